/*
 * Opens ProfitLossActivity from the report screen with FLAG_ACTIVITY_CLEAR_TOP. If it is already
 * in the task, the activities above it are closed rather than another copy being stacked.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.ProfitLossActivity;
import com.zero.invoice.activity.ReportActivity;

public class ReportProfitLossListener implements View.OnClickListener {

    private final ReportActivity activity;

    public ReportProfitLossListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, ProfitLossActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
    }
}
