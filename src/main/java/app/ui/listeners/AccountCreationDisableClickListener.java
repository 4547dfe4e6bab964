/*
 * Toggles the disable flag on the activity's account each time the view is clicked, then asks the
 * activity to redraw.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.AccountCreation;

public class AccountCreationDisableClickListener implements View.OnClickListener {
    public final AccountCreation creation;

    public AccountCreationDisableClickListener(AccountCreation creation) {
        this.creation = creation;
    }

    @Override
    public void onClick(View v) {
        int check = 0;
        // Only 0 maps to 1, and any other stored value such as 1 or 2 maps back to 0, so the flag
        // always ends as 0 or 1.
        if (creation.account.getDisable() == 0) {
            check = 1;
        }
        creation.account.setDisable(check);
        creation.updateView();
    }
}
