/*
 * Opens ProductSaleReportActivity from the reports screen on a click and passes the extra Type
 * with the value 1.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.ProductSaleReportActivity;
import com.zero.invoice.activity.ReportActivity;

public class ReportOpenProductSaleReportClickListener implements View.OnClickListener {
    public final ReportActivity activity;

    public ReportOpenProductSaleReportClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent stockList = new Intent(activity, ProductSaleReportActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing instance in the task
        // instead of stacking a new copy.
        stockList.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        stockList.putExtra("Type", 1);
        activity.startActivity(stockList);
    }
}
