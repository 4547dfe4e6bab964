/*
 * Starts ProductReportActivity from the reports screen without extras. FLAG_ACTIVITY_CLEAR_TOP
 * finishes any activities above an existing instance in the task instead of stacking another copy
 * on top.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.ProductReportActivity;
import com.zero.invoice.activity.ReportActivity;

public class ReportOpenProductReportClickListener implements View.OnClickListener {
    public final ReportActivity activity;

    public ReportOpenProductReportClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent stockList = new Intent(activity, ProductReportActivity.class);
        stockList.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(stockList);
    }
}
