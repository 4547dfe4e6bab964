/*
 * Opens InvoiceReportActivity from the reports screen on a click and passes the extra Type with
 * the value 3.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.InvoiceReportActivity;
import com.zero.invoice.activity.ReportActivity;

public class ReportOpenInvoiceReportClickListener implements View.OnClickListener {
    public final ReportActivity activity;

    public ReportOpenInvoiceReportClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent invoiceReport = new Intent(activity, InvoiceReportActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if an InvoiceReportActivity is already in the task, the
        // activities above it are finished instead of another copy being stacked on top.
        invoiceReport.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        invoiceReport.putExtra("Type", 3);
        activity.startActivity(invoiceReport);
    }
}
