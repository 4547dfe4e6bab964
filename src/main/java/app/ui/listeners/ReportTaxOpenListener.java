/*
 * Opens the tax report with Type 1 in the extras and FLAG_ACTIVITY_CLEAR_TOP, which clears the
 * activities above an existing instance; the detail listener opens the same screen with Type 3.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.ReportActivity;
import com.zero.invoice.activity.TaxReport;

public class ReportTaxOpenListener implements View.OnClickListener {
    private final ReportActivity reportActivity;

    public ReportTaxOpenListener(ReportActivity reportActivity) {
        this.reportActivity = reportActivity;
    }

    @Override
    public void onClick(View v) {
        Intent myIntent = new Intent(reportActivity, TaxReport.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.putExtra("Type", 1);
        reportActivity.startActivity(myIntent);
    }
}
