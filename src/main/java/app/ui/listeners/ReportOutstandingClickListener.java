/*
 * Opens the outstanding report with the extra Type set to 0. The paid listener differs only by
 * passing 1.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.NewOutstandingReport;
import com.zero.invoice.activity.ReportActivity;

public class ReportOutstandingClickListener implements View.OnClickListener {
    public final ReportActivity activity;

    public ReportOutstandingClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity,
                NewOutstandingReport.class);
        // setFlags replaces any existing flags. CLEAR_TOP closes the activities above an existing
        // report instance in the task rather than stacking another on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Type", 0);
        activity.startActivity(intent);
    }
}
