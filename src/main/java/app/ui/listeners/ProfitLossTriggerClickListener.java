/*
 * Clicking passes a tap to the totals filter spinner through performClick, so this view opens the
 * same spinner as tapping it directly.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.ProfitLossActivity;

public class ProfitLossTriggerClickListener implements View.OnClickListener {
    private final ProfitLossActivity profitLossActivity;

    public ProfitLossTriggerClickListener(ProfitLossActivity profitLossActivity) {
        this.profitLossActivity = profitLossActivity;
    }

    @Override
    public void onClick(View view) {
        profitLossActivity.binding.totalsBinding.spinnerFilter.performClick();
    }
}
