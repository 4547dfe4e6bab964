/*
 * Click handler that opens the release notes screen from the main activity.
 */
package app.invoice.ui;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.MainActivity;
import com.zero.invoice.activity.ReleaseNoteActivity;

public class ReleaseNoteClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public ReleaseNoteClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ReleaseNoteActivity.class);
        // CLEAR_TOP finishes any activities above an existing release notes instance instead of
        // stacking a second copy on the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
