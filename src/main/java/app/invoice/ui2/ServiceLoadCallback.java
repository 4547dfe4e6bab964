/*
 * Applies a purchase load result to its PurchaseListFragment. onData fills filteredPurchases from
 * the returned collection first, then copies those rows into purchases. It switches the adapter's
 * view mode to the sort order given at construction and redraws the adapter. onStatus only toggles
 * the empty view from the adapter's current item count.
 */
package app.invoice.ui2;

import com.zero.invoice.model.PurchaseWithClient;

import app.callback.StatusCallback;

import java.util.Collection;

/**
 * Callback class for handling data load for purchase list
 */
class ServiceLoadCallback implements StatusCallback {

    private final PurchaseListFragment owner;
    private final int sortOrder;

    ServiceLoadCallback(PurchaseListFragment owner, int sortOrder) {

        this.owner = owner;
        this.sortOrder = sortOrder;
    }

    @Override
    public void onStatus(int code, String message) {

        this.owner.toggleEmptyView(this.owner.purchaseAdapter.getItemCount());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onData(Object data, String text) {

        this.owner.filteredPurchases.clear();
        this.owner.purchases.clear();
        // The cast is unchecked, so elements of another type are not caught here and would fail
        // only when they are read as PurchaseWithClient.
        this.owner.filteredPurchases.addAll((Collection<PurchaseWithClient>) data);
        this.owner.purchases.addAll(this.owner.filteredPurchases);
        this.owner.purchaseAdapter.setViewMode(this.sortOrder);
        this.owner.purchaseAdapter.notifyDataSetChanged();
        this.owner.toggleEmptyView(this.owner.purchaseAdapter.getItemCount());
    }
}
