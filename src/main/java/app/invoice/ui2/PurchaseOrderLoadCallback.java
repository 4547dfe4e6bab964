/*
 * Receives purchase orders loaded for PurchaseOrderListFragment and replaces both of its lists. It
 * applies the sort order captured when the load started and updates the empty view. A status
 * report only updates the empty view.
 */
package app.invoice.ui2;

import com.zero.invoice.model.PurchaseOrderWithClient;

import app.callback.StatusCallback;

import java.util.Collection;

public class PurchaseOrderLoadCallback implements StatusCallback {

    public final PurchaseOrderListFragment owner;
    public final int sortOrder;

    public PurchaseOrderLoadCallback(PurchaseOrderListFragment owner, int sortOrder) {

        this.owner = owner;
        this.sortOrder = sortOrder;
    }

    @Override
    public void onStatus(int code, String message) {
        this.owner.toggleEmptyView(this.owner.purchaseOrderAdapter.getItemCount());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onData(Object data, String text) {

        // Both lists are cleared and refilled in place, so the adapter keeps showing the same list
        // object. The full list is copied from the filtered one, so the two start out identical.
        this.owner.filteredPurchaseOrders.clear();
        this.owner.purchaseOrders.clear();
        this.owner.filteredPurchaseOrders.addAll((Collection<PurchaseOrderWithClient>) data);
        this.owner.purchaseOrders.addAll(this.owner.filteredPurchaseOrders);
        this.owner.purchaseOrderAdapter.setListType(this.sortOrder);
        this.owner.purchaseOrderAdapter.notifyDataSetChanged();
        this.owner.toggleEmptyView(this.owner.purchaseOrderAdapter.getItemCount());
    }
}
