/*
 * Maps a popup menu choice to an account form on the owning screen: the payment item opens form 1
 * and the expense item opens form 2.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.AccountCreation;

public class AccountCreationMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final AccountCreation activity;

    public AccountCreationMenuListener(AccountCreation activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_payment) {
            activity.showAccountForm(1);
        } else if (item.getItemId() == R.id.action_expense) {
            activity.showAccountForm(2);
        }

        // Any other item id does nothing, and returning false reports the click as not handled.
        return false;
    }
}
