/*
 * Opens the invoice report screen from the reports screen on click, passing 1 as the "Type" extra.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.InvoiceReportActivity;
import com.zero.invoice.activity.ReportActivity;

public class InvoiceReportOpenListener implements View.OnClickListener {
    private final ReportActivity activity;

    public InvoiceReportOpenListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, InvoiceReportActivity.class);
        // If the report screen is already in the task, the screens above it are closed rather than
        // a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Type", 1);
        activity.startActivity(intent);
    }
}
