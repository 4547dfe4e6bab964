/*
 * Delivers an estimate load result to its fragment. onData replaces both lists with the returned
 * rows and has the adapter recompute its group totals for the sort order captured at construction.
 * It then refreshes the adapter and the empty state. onStatus only updates the empty state.
 */
package app.invoice.ui2;

import app.callback.StatusCallback;

import java.util.Collection;

public class EstimateLoadCallback implements StatusCallback {
    public final EstimateListFragment owner;

    public final int sortOrder;

    public EstimateLoadCallback(EstimateListFragment owner, int sortOrder) {
        this.owner = owner;
        this.sortOrder = sortOrder;
    }

    @Override
    public void onStatus(int status, String payload) {
        owner.updateEmptyState(owner.adapter.getItemCount());
    }

    @Override
    public void onData(Object data, String payload) {
        owner.estimates.clear();
        owner.filteredEstimates.clear();
        owner.estimates.addAll((Collection) data);
        owner.filteredEstimates.addAll(owner.estimates);
        owner.adapter.computeGroupTotals(sortOrder);
        owner.adapter.notifyDataSetChanged();
        owner.updateEmptyState(owner.adapter.getItemCount());
    }
}
