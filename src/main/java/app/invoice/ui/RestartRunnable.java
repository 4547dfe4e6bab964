/*
 * Restarts the app by launching its launch activity in a fresh task and then ending the current
 * process.
 */
package app.invoice.ui;

import android.content.Intent;

import com.zero.invoice.MainActivity;

public class RestartRunnable implements Runnable {

    private final MainActivity activity;

    public RestartRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent mStartActivity = activity.getBaseContext()
                .getPackageManager()
                .getLaunchIntentForPackage(
                        activity.getBaseContext().getPackageName());
        // CLEAR_TASK together with NEW_TASK empties the existing task, so the launch activity
        // becomes its only entry.
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        activity.startActivity(mStartActivity);
        // Exiting kills the current process, so the relaunched activity starts in a new process
        // with freshly loaded state.
        System.exit(0);
    }
}
