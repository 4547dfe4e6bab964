/*
 * Carries the result of a delivery load into DeliveryListFragment. onData replaces the fragment's
 * full and filtered lists, applies position as the adapter's group mode and refreshes the list.
 * onStatus only recomputes the empty state from the adapter's current count.
 */
package app.invoice.ui2;

import java.util.Collection;

import app.callback.StatusCallback;

public class ContactLoadCallback implements StatusCallback {

    public final DeliveryListFragment fragment;
    public final int position;

    public ContactLoadCallback(DeliveryListFragment fragment, int p) {

        this.fragment = fragment;
        this.position = p;
    }

    @Override
    public void onStatus(int statusCode, String message) {
        fragment.updateEmptyState(fragment.adapter.getItemCount());
    }

    @Override
    public void onData(Object data, String message) {
        // The data must be a Collection or the cast throws. The filtered list restarts as a full
        // copy, which drops any earlier filter.
        fragment.deliveries.clear();
        fragment.filteredDeliveries.clear();
        fragment.deliveries.addAll((Collection) data);
        fragment.filteredDeliveries.addAll(fragment.deliveries);
        fragment.adapter.setGroupMode(position);
        fragment.adapter.notifyDataSetChanged();
        fragment.updateEmptyState(fragment.adapter.getItemCount());
    }
}
