/*
 * Sets the outstanding payment report's reportMode to 0 on a click, then rebuilds it through the
 * static refreshReport, passing the report.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.OutstandingPaymentReport;

public class OutstandingPaymentDisableClickListener implements View.OnClickListener {
    public final OutstandingPaymentReport report;

    public OutstandingPaymentDisableClickListener(OutstandingPaymentReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View view) {
        // Stored first, so refreshReport sees the new mode.
        report.reportMode = 0;
        OutstandingPaymentReport.refreshReport(report);
    }
}
