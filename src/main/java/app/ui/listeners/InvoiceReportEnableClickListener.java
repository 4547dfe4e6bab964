/*
 * Sets the invoice report's reportMode to 1 on a click, then rebuilds the report through the
 * static refreshReport, passing the activity.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.InvoiceReportActivity;

public class InvoiceReportEnableClickListener implements View.OnClickListener {
    public final InvoiceReportActivity activity;

    public InvoiceReportEnableClickListener(InvoiceReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Stored first, so refreshReport runs with the new mode already set.
        activity.reportMode = 1;
        InvoiceReportActivity.refreshReport(activity);
    }
}
