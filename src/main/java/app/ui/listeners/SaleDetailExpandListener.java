/*
 * Sets the sale detail report's expandMode to 1, then calls reloadReport so the report is rebuilt
 * after the mode changes.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.SaleDetailReport;

public class SaleDetailExpandListener implements View.OnClickListener{
    public final SaleDetailReport report;

    public SaleDetailExpandListener(SaleDetailReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View view) {
        report.expandMode = 1;
        SaleDetailReport.reloadReport(report);
    }
}
