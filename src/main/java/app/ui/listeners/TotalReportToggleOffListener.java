/*
 * On click, sets the total report's reportType to 0 and has TotalReportActivity.refreshReport
 * rebuild the report for that type.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.TotalReportActivity;

public class TotalReportToggleOffListener implements View.OnClickListener {
    private final TotalReportActivity activity;

    public TotalReportToggleOffListener(TotalReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportType = 0;
        TotalReportActivity.refreshReport(activity);
    }
}
