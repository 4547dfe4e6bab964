/*
 * Opens the client list from the report screen with extras Report 501 and Type 1. With
 * FLAG_ACTIVITY_CLEAR_TOP, if a client list is already in the task, the activities above it are
 * cleared.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.ClientListActivity;
import com.zero.invoice.activity.ReportActivity;

public class ReportOpenClientListListener implements View.OnClickListener {

    private final ReportActivity activity;

    public ReportOpenClientListListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent myIntent = new Intent(activity, ClientListActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.putExtra("Report", 501);
        myIntent.putExtra("Type", 1);
        activity.startActivity(myIntent);

    }
}
