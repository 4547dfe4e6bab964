/*
 * Delivers a transfer load result to its fragment. onData replaces both of the fragment's lists
 * with the returned collection, refreshes the adapter and updates the empty state. onStatus only
 * updates the empty state from the adapter's current count.
 */
package app.invoice.ui2;

import app.callback.StatusCallback;

import java.util.Collection;

public class AccountTransferLoadCallback implements StatusCallback {
    public final AccountTransferListFragment owner;

    public AccountTransferLoadCallback(AccountTransferListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStatus(int status, String payload) {
        owner.updateEmptyState(owner.adapter.getItemCount());
    }

    @Override
    public void onData(Object data, String payload) {
        owner.transfers.clear();
        owner.filteredTransfers.clear();
        owner.transfers.addAll((Collection) data);
        owner.filteredTransfers.addAll(owner.transfers);
        owner.adapter.notifyDataSetChanged();
        owner.updateEmptyState(owner.adapter.getItemCount());
    }
}
