/*
 * Empties the owning fragment's header search field when the clear icon is clicked, which lets any
 * text watcher on that field react to the empty text.
 */
package app.invoice.ui2;

import android.view.View;

import androidx.annotation.NonNull;

@SuppressWarnings("RedundantSuppression")
public class SearchClearClickListener implements View.OnClickListener {

    public final InventoryProductListFragment owner;

    public SearchClearClickListener(@NonNull InventoryProductListFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.binding.headerBinding.searchInput.setText("");
    }
}
