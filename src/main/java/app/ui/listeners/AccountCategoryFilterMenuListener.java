/*
 * Handles choices from the account filter popup. The chosen item sets the list's filterType code
 * and its title becomes the filter label. The fragment, if present, then reloads its accounts with
 * that code. Failures during the reload are reported, not thrown.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.AccountCategoryList;

import app.text.TextFormatUtils;
import app.invoice.ui2.AccountListFragment;

public class AccountCategoryFilterMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final AccountCategoryList categoryList;

    public AccountCategoryFilterMenuListener(AccountCategoryList accountCategoryList) {
        categoryList = accountCategoryList;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_all:
                // Codes 0, 9 and 10 are passed unchanged to loadAccounts. An unmatched item id
                // keeps the previous filterType but still relabels and reloads.
                categoryList.filterType = 0;
                item.setChecked(!item.isChecked());
                break;
            case R.id.action_enable:
                categoryList.filterType = 9;
                item.setChecked(!item.isChecked());
                break;
            case R.id.action_disable:
                categoryList.filterType = 10;
                item.setChecked(!item.isChecked());
                break;
        }
        categoryList.binding.filterTitle.setText(item.getTitle());
        int filterType=categoryList.filterType;
        try {
            AccountListFragment fragment = categoryList.fragment;
            if (fragment != null) {
                fragment.loadAccounts(filterType);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        // Returning true marks the click as consumed.
        return true;
    }
}
