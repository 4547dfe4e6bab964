/*
 * Sets the tax report's reportMode to 0 on a click, then rebuilds it through the static
 * refreshReport, passing the report.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.TaxReport;

public class TaxReportDisableClickListener implements View.OnClickListener {
    public final TaxReport report;

    public TaxReportDisableClickListener(TaxReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View view) {
        report.reportMode = 0;
        TaxReport.refreshReport(report);
    }
}
