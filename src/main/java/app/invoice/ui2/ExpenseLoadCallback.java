/*
 * Applies an expense load result to its fragment. onData refills both lists, then resets the
 * adapter before notifying it. filterType takes the sort order captured when this callback was
 * created, selectedPosition becomes -1, and the selected keys and shown dates are emptied.
 * onStatus only updates the empty state.
 */
package app.invoice.ui2;

import app.callback.StatusCallback;
import app.invoice.adapter.ExpenseListAdapter;

import java.util.Collection;

public class ExpenseLoadCallback implements StatusCallback {
    public final ExpenseListFragment owner;

    public final int sortOrder;

    public ExpenseLoadCallback(ExpenseListFragment owner, int sortOrder) {
        this.owner = owner;
        this.sortOrder = sortOrder;
    }

    @Override
    public void onStatus(int status, String payload) {
        owner.updateEmptyState(owner.adapter.getItemCount());
    }

    @Override
    public void onData(Object data, String payload) {
        owner.expenses.clear();
        owner.filteredExpenses.clear();
        owner.expenses.addAll((Collection) data);
        owner.filteredExpenses.addAll(owner.expenses);
        ExpenseListAdapter adapter = owner.adapter;
        int sortOrder = this.sortOrder;
        adapter.filterType = sortOrder;
        // Selection and shown-date state from the previous result is dropped here, so none of it
        // is applied to the new rows when they are redrawn.
        adapter.selectedPosition = -1;
        adapter.selectedKeys.clear();
        adapter.shownDates.clear();
        owner.adapter.notifyDataSetChanged();
        owner.updateEmptyState(owner.adapter.getItemCount());
    }
}
