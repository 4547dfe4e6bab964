package listener;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zero.invoice.activity.ProductCreateActivity;
import com.zero.invoice.model.Account;

import java.util.List;

/**
 * ProductCreateActivity.showAccountMenu: the item id is the position in the filtered list. The
 * chosen account becomes the warehouse (type 3) or the category (type 4) and its name is shown.
 */
public final class AccountMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final ProductCreateActivity activity;
    public final List<Account> accounts;
    public final TextView textView;
    public final int accountType;

    public AccountMenuItemClickListener(ProductCreateActivity activity, List<Account> accounts, TextView textView, int accountType) {
        this.activity = activity;
        this.accounts = accounts;
        this.textView = textView;
        this.accountType = accountType;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Account account = accounts.get(item.getItemId());
        textView.setText(account.getAccountName());
        if (accountType == WarehouseClickListener.ACCOUNT_TYPE) {
            activity.selectedWarehouse = account;
        } else {
            activity.selectedCategory = account;
        }
        return false;
    }
}
