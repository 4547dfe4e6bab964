/*
 * Opens the total report screen from the report screen; with CLEAR_TOP, an existing instance in
 * the task is brought forward and the activities above it are closed, instead of a second copy
 * being stacked.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.ReportActivity;
import com.zero.invoice.activity.TotalReportActivity;

public class ReportToTotalClickListener implements View.OnClickListener{
    public final ReportActivity activity;

    public ReportToTotalClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, TotalReportActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
