/*
 * Sets the account report's dateSelectionMode to 1 on a click, then opens the date picker through
 * the static showDatePickerDialog, passing the activity.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.AccountReportActivity;

public class AccountReportEnableClickListener implements View.OnClickListener {
    public final AccountReportActivity activity;

    public AccountReportEnableClickListener(AccountReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Stored before the dialog call, so the new mode is in place when it runs.
        activity.dateSelectionMode = 1;
        AccountReportActivity.showDatePickerDialog(activity);
    }
}
