/*
 * Opens the sale detail report with Type 3 in the extras. With FLAG_ACTIVITY_CLEAR_TOP, an
 * instance already in the task has the activities above it cleared instead of another one stacking
 * up.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.ReportActivity;
import com.zero.invoice.activity.SaleDetailReport;

public class ReportSaleDetailOpenListener implements View.OnClickListener {
    private final ReportActivity reportActivity;

    public ReportSaleDetailOpenListener(ReportActivity reportActivity) {
        this.reportActivity = reportActivity;
    }

    @Override
    public void onClick(View view) {
        Intent myIntent = new Intent(reportActivity, SaleDetailReport.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.putExtra("Type", 3);
        reportActivity.startActivity(myIntent);
    }
}
