/*
 * Sets the account report's dateSelectionMode to 0 on a click, then opens the date picker through
 * the static showDatePickerDialog, passing the activity.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.AccountReportActivity;

public class AccountReportDisableClickListener implements View.OnClickListener {
    public final AccountReportActivity activity;

    public AccountReportDisableClickListener(AccountReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Written first, so the mode is already stored when the dialog is opened.
        activity.dateSelectionMode = 0;
        AccountReportActivity.showDatePickerDialog(activity);
    }
}
