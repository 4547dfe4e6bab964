/*
 * Opens the outstanding payment report's period spinner when the button is clicked, by simulating
 * a click on the spinner so its dropdown appears.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.OutstandingPaymentReport;

public class ReportButtonClickListener implements View.OnClickListener {

    private final OutstandingPaymentReport report;

    public ReportButtonClickListener(OutstandingPaymentReport report) {
        this.report = report;
    }


    @Override
    public void onClick(View v) {
        report.binding.filter.spinnerFilter.performClick();
    }
}
