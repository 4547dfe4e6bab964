/*
 * Forwards a click to the account report's filter spinner through performClick, so the spinner
 * opens its list of choices as if it had been tapped directly.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.AccountReportActivity;

public class AccountReportSearchClickListener implements View.OnClickListener {
    public final AccountReportActivity activity;

    public AccountReportSearchClickListener(AccountReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.binding.filterBinding.spinnerFilter.performClick();
    }
}
