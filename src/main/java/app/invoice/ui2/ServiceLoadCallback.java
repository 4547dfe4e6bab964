package app.invoice.ui2;

import app.callback.StatusCallback;

import java.util.Collection;

public class ServiceLoadCallback implements StatusCallback {
    public final PurchaseListFragment owner;

    public final int sortOrder;

    public ServiceLoadCallback(PurchaseListFragment owner, int sortOrder) {
        this.owner = owner;
        this.sortOrder = sortOrder;
    }

    @Override
    public void onStatus(int status, String payload) {
        owner.toggleEmptyView(owner.purchaseAdapter.getItemCount());
    }

    /**
     * Fills filteredPurchases from the result and copies it into purchases, so both hold the same
     * rows. The sort is set on the adapter before the redraw.
     */
    @Override
    public void onData(Object data, String payload) {
        owner.filteredPurchases.clear();
        owner.purchases.clear();
        owner.filteredPurchases.addAll((Collection) data);
        owner.purchases.addAll(owner.filteredPurchases);
        owner.purchaseAdapter.setSortOrder(sortOrder);
        owner.purchaseAdapter.notifyDataSetChanged();
        owner.toggleEmptyView(owner.purchaseAdapter.getItemCount());
    }
}
