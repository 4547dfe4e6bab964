/*
 * Opens the tax report's footer period spinner on click, by simulating a click on the spinner so
 * its dropdown appears.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.TaxReport;

public class TaxReportButtonClickListener implements View.OnClickListener {

    private final TaxReport report;

    public TaxReportButtonClickListener(TaxReport report) {
        this.report = report;
    }


    @Override
    public void onClick(View v) {
        report.binding.footerBinding.spinnerFilter.performClick();
    }
}
