/*
 * Filters the account list fragment as the search text changes. After each edit it shows the clear
 * icon only when the text is not empty. It then rebuilds fragment.accounts from
 * fragment.allAccounts and rebinds the adapter, rewriting the fragment's lists in place.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zero.invoice.activity.AccountCategoryList;
import com.zero.invoice.model.Account;

import app.text.TextFormatUtils;
import app.invoice.ui2.AccountListFragment;

public class AccountCategorySearchWatcher implements TextWatcher {
    private final AccountCategoryList categoryList;

    public AccountCategorySearchWatcher(AccountCategoryList list) {
        this.categoryList = list;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() > 0)
            categoryList.binding.searchLayout.clearIcon.setVisibility(View.VISIBLE);
        else
            categoryList.binding.searchLayout.clearIcon.setVisibility(View.GONE);
        AccountListFragment fragment = categoryList.fragment;
        if (fragment != null) {
            String query = s.toString();
            try {
                // The visible list is emptied first, so each edit filters from the full
                // allAccounts set and not from the previous result.
                fragment.accounts.clear();
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(query)) {
                    for (Account account : fragment.allAccounts) {
                        // A name matches if it contains the trimmed query, ignoring case; for
                        // example "  cash" matches "Petty Cash". The untrimmed text decides the
                        // branch, so a query of only spaces trims to "" and matches every name.
                        if (account.getAccountName().toLowerCase().contains(query.trim().toLowerCase())) {
                            fragment.accounts.add(account);
                        }
                    }
                } else
                    fragment.accounts.addAll(fragment.allAccounts);
                fragment.adapter.notifyDataSetChanged();
                fragment.binding.recyclerView.setAdapter(fragment.adapter);
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        }
    }
}
