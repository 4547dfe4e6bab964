/*
 * Opens SaleDetailReport with the extra "Type" set to 1 and FLAG_ACTIVITY_CLEAR_TOP, so an
 * existing copy in the task has the activities above it closed.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.ReportActivity;
import com.zero.invoice.activity.SaleDetailReport;

public class ReportSaleDetailListener implements View.OnClickListener {

    private final ReportActivity activity;

    public ReportSaleDetailListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, SaleDetailReport.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("Type", 1);
        activity.startActivity(i);
    }
}
