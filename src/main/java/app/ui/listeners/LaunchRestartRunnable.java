/*
 * Restarts the app by starting its own launch intent in a fresh, cleared task.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Build;

import com.zero.invoice.activity.LaunchScreen;

/**
 * Restart application.
 *
 */
public class LaunchRestartRunnable implements Runnable {

    private final LaunchScreen screen;

    public LaunchRestartRunnable(LaunchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        Intent intent = screen.getBaseContext().getPackageManager().getLaunchIntentForPackage(screen.getBaseContext().getPackageName());
        // setFlags replaces any flags already on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        screen.startActivity(intent);
        // On versions below N the old process is left running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            System.exit(0);
        }
    }
}
