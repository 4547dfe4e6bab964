/*
 * Opens the time period drop-down by forwarding a click on another view to the filter spinner's
 * performClick.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.SaleDetailReport;

/**
 * Click listener for sale detail report.
 *
 */
public class SaleDetailClickListener implements View.OnClickListener {

    private final SaleDetailReport report;

    public SaleDetailClickListener(SaleDetailReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        report.binding.filter.spinnerFilter.performClick();
    }
}
