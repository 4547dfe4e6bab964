/*
 * Sets the tax report's reportMode to 1 on a click, then rebuilds it through the static
 * refreshReport, passing the report.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.TaxReport;

public class TaxReportEnableClickListener implements View.OnClickListener {
    public final TaxReport report;

    public TaxReportEnableClickListener(TaxReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View view) {
        report.reportMode = 1;
        TaxReport.refreshReport(report);
    }
}
