/*
 * Opens the outstanding payment report from the reports screen on click, passing 3 as the "Type"
 * extra.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.OutstandingPaymentReport;
import com.zero.invoice.activity.ReportActivity;

public class OutstandingReportAltOpenListener implements View.OnClickListener {
    private final ReportActivity activity;

    public OutstandingReportAltOpenListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OutstandingPaymentReport.class);
        // If that report is already in the task, the screens above it are closed rather than
        // another copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Type", 3);
        activity.startActivity(intent);
    }
}
