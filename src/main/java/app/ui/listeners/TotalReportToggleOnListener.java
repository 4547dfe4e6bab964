/*
 * On click, sets the total report's reportType to 1 and has TotalReportActivity.refreshReport
 * rebuild the report for that type.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.TotalReportActivity;

public class TotalReportToggleOnListener implements View.OnClickListener {
    private final TotalReportActivity activity;

    public TotalReportToggleOnListener(TotalReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportType = 1;
        TotalReportActivity.refreshReport(activity);
    }
}
