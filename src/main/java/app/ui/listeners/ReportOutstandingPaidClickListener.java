/*
 * Opens the outstanding report from the report screen with the extra Type set to 1, clearing the
 * activities above any existing report instance.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.NewOutstandingReport;
import com.zero.invoice.activity.ReportActivity;

public class ReportOutstandingPaidClickListener implements View.OnClickListener {
    public final ReportActivity activity;

    public ReportOutstandingPaidClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity,
                NewOutstandingReport.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Only this Type value differs from the listener that passes 0. The key string must match
        // what the report reads.
        intent.putExtra("Type", 1);
        activity.startActivity(intent);
    }

}
