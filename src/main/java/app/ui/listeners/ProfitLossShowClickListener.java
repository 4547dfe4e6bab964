/*
 * Sets the profit and loss screen's mode to 1 and rebuilds the report through the activity's
 * static updateReport.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.ProfitLossActivity;

public class ProfitLossShowClickListener implements View.OnClickListener {
    public final ProfitLossActivity activity;

    public ProfitLossShowClickListener(ProfitLossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mode = 1;
        ProfitLossActivity.updateReport(activity);
    }
}
