/*
 * Calls performClick on the invoice report footer's filter spinner on a click, so the spinner
 * reacts as if it had been tapped itself.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.InvoiceReportActivity;

public class InvoiceReportClickListener implements View.OnClickListener {
    public final InvoiceReportActivity activity;

    public InvoiceReportClickListener(InvoiceReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.binding.footerBinding.spinnerFilter.performClick();
    }
}
