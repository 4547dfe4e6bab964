/*
 * Sets the profit and loss screen's mode to 0 and rebuilds the report. The paired show listener
 * does the same with mode 1.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.ProfitLossActivity;

public class ProfitLossHideClickListener implements View.OnClickListener {
    public final ProfitLossActivity activity;

    public ProfitLossHideClickListener(ProfitLossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mode = 0;
        ProfitLossActivity.updateReport(activity);
    }
}
