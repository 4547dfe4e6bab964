/*
 * Opens ClientListActivity from the report screen with FLAG_ACTIVITY_CLEAR_TOP. If that activity
 * is already in the task, the activities above it are closed instead of a second copy being
 * stacked.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.ClientListActivity;
import com.zero.invoice.activity.ReportActivity;

public class ReportClientListListener implements View.OnClickListener {

    private final ReportActivity activity;

    public ReportClientListListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, ClientListActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
    }
}
