/*
 * On click, empties the search input that sits in the empty-state layout of the owning
 * ProductListFragment.
 */
package app.invoice.ui2;

import android.view.View;

public class ClearSearchClickListener implements View.OnClickListener {
    public final ProductListFragment owner;

    public ClearSearchClickListener(ProductListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.binding.emptyState.searchInput.setText("");
    }
}
