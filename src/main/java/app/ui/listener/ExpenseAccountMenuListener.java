/*
 * Handles the account popup on the expense form. The first menu entry opens account creation, and
 * any other entry picks an account from the activity's list.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zero.invoice.activity.AccountCreation;
import com.zero.invoice.setting.activity.ExpenseCreationActivity;

public class ExpenseAccountMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final TextView textView;
    public final ExpenseCreationActivity activity;

    public ExpenseAccountMenuListener(ExpenseCreationActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Order 0 is reserved for the create-account entry, so real accounts start at order 1.
        if(item.getOrder() == 0) {
            // First entry opens the account creation screen
            Intent intent = new Intent(activity, AccountCreation.class);
            intent.putExtra("ViewMode", 1);
            intent.putExtra("Type", 2);
            activity.startActivity(intent);
        } else {
            textView.setText(item.getTitle());
            // The order is shifted down by one to index the accounts list, so the menu item with
            // order 3 selects accounts.get(2).
            activity.selectedAccount = activity.accounts.get(item.getOrder()-1);
        }
        // Returning false means the click is not reported as handled.
        return false;
    }
}
