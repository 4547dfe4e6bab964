/*
 * Sets the invoice report's reportMode to 0 on a click, then rebuilds the report through the
 * static refreshReport, passing the activity.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.InvoiceReportActivity;

public class InvoiceReportDisableClickListener implements View.OnClickListener {
    public final InvoiceReportActivity activity;

    public InvoiceReportDisableClickListener(InvoiceReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Stored first, so refreshReport runs with the new mode already set.
        activity.reportMode = 0;
        InvoiceReportActivity.refreshReport(activity);
    }
}
