/*
 * Sets the sale detail report's expandMode to 0, then calls reloadReport so the report is rebuilt
 * after the mode changes.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.SaleDetailReport;

public class SaleDetailCollapseListener implements View.OnClickListener{
    public final SaleDetailReport report;

    public SaleDetailCollapseListener(SaleDetailReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View view) {
        report.expandMode = 0;
        SaleDetailReport.reloadReport(report);
    }
}
