/*
 * Clicking empties the account category list's search input; any TextWatcher attached to that
 * field then runs with the empty text.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.AccountCategoryList;

public class AccountCategoryClearSearchListener implements View.OnClickListener {
    private final AccountCategoryList categoryList;

    public AccountCategoryClearSearchListener(AccountCategoryList list) {
        this.categoryList = list;
    }

    @Override
    public void onClick(View view) {
        categoryList.binding.searchLayout.searchInput.setText("");
    }
}
