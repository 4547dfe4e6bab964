/*
 * Sets the outstanding payment report's reportMode to 1 on a click, then rebuilds it through the
 * static refreshReport, passing the report.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.OutstandingPaymentReport;

public class OutstandingPaymentEnableClickListener implements View.OnClickListener {
    public final OutstandingPaymentReport report;

    public OutstandingPaymentEnableClickListener(OutstandingPaymentReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View view) {
        // Stored first, so refreshReport sees the new mode.
        report.reportMode = 1;
        OutstandingPaymentReport.refreshReport(report);
    }
}
