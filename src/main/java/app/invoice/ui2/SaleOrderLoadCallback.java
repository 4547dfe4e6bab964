/*
 * Receives a sale-order load result and replaces both the shown and the unfiltered order lists of
 * SaleOrderListFragment with it before refreshing the list.
 */
package app.invoice.ui2;

import app.callback.StatusCallback;

import com.zero.invoice.model.SaleOrderWithClient;

import java.util.Collection;

public class SaleOrderLoadCallback implements StatusCallback {
    public final SaleOrderListFragment fragment;
    public final int position;

    public SaleOrderLoadCallback(SaleOrderListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onStatus(int status, String message) {
        SaleOrderListFragment.updateEmptyView(fragment, fragment.adapter.getItemCount());
    }

    @Override
    public void onData(Object data, String message) {
        fragment.orders.clear();
        fragment.filteredOrders.clear();
        fragment.orders.addAll((Collection<SaleOrderWithClient>) data);
        fragment.filteredOrders.addAll(fragment.orders);
        // The position given at construction sets the adapter's group mode before the redraw; the
        // empty view then follows the adapter count.
        fragment.adapter.setGroupMode(position);
        fragment.adapter.notifyDataSetChanged();
        SaleOrderListFragment.updateEmptyView(fragment, fragment.adapter.getItemCount());
    }
}
