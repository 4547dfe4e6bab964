/*
 * Starts multi-selection on a long press of a product row. If the adapter is not already in
 * selection mode, it turns the mode on, calls showProgress(true) on the ProductListFragment,
 * toggles this row's product and starts a support action mode with the adapter as its callback,
 * storing the result in the fragment.
 */
package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.activity.ProductListActivity;

import app.invoice.ui2.ProductListFragment;

public class ProductLongClickListener implements View.OnLongClickListener {
    public final ProductListAdapter.ProductViewHolder holder;

    public ProductLongClickListener(ProductListAdapter.ProductViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!holder.adapter.selectionMode) {
            holder.adapter.selectionMode = true;
            ((ProductListFragment) holder.adapter.selectionCallback).showProgress(true);
            ProductListAdapter.ProductViewHolder.toggleSelection(holder, holder.product);
            // Start the action mode for selection
            ProductListFragment fragment = (ProductListFragment) holder.adapter.selectionCallback;
            // The fragment's activity field is assigned here as a side effect, just before the
            // action mode starts.
            fragment.actionMode = (fragment.activity = (ProductListActivity) fragment.getActivity())
                    .startSupportActionMode(holder.adapter);
        }
        // Returns true in both cases, so the long press is consumed and no click follows.
        return true;
    }
}
