/*
 * Receives the result of the account list query started by AccountListFragment.loadAccounts and
 * copies it into that fragment's lists, then refreshes its adapter and switches between list and
 * placeholder. A status-only result just re-evaluates the empty view from the adapter's current
 * count.
 */
package app.invoice.ui2;

import com.zero.invoice.model.Account;

import app.callback.StatusCallback;

import java.util.Collection;

public class AccountListCallback implements StatusCallback {
    public final AccountListFragment fragment;

    public AccountListCallback(AccountListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatus(int code, String message) {
        fragment.updateEmptyView(fragment.adapter.getItemCount());
    }

    @Override
    public void onData(Object data, String msg) {
        fragment.accounts.clear();
        fragment.allAccounts.clear();
        fragment.accounts.addAll((Collection<Account>) data);
        fragment.allAccounts.addAll(fragment.accounts);

        fragment.adapter.notifyDataSetChanged();

        fragment.updateEmptyView(fragment.adapter.getItemCount());
    }
}
