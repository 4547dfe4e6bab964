/*
 * Handles a tap on a purchase row. In selection mode it toggles the purchase's selection;
 * otherwise, depending on the adapter's listType, it either moves the single selected row or
 * passes the purchase to the adapter's action listener.
 */
package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.model.PurchaseWithClient;

public class PurchaseClickListener implements View.OnClickListener {
    public final PurchaseAdapter.PurchaseViewHolder owner;
    public final PurchaseWithClient purchase;
    public final int position;

    public PurchaseClickListener(PurchaseAdapter.PurchaseViewHolder owner, PurchaseWithClient purchase, int position) {
        this.owner = owner;
        this.purchase = purchase;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (owner.outerAdapter().selectionMode) {
            PurchaseAdapter.PurchaseViewHolder.toggleSelection(owner, purchase);
        } else {
            // 0: move the selection to this row, 1: run the action on this purchase
            if (owner.outerAdapter().listType == 0) {
                // The old selection is saved before selectedPosition changes, and both rows are
                // then notified, so the old row redraws unselected and the new one selected.
                owner.outerAdapter().previousPosition = owner.outerAdapter().selectedPosition;
                owner.outerAdapter().selectedPosition = position;
                owner.outerAdapter().notifyItemChanged(owner.outerAdapter().previousPosition);
                owner.outerAdapter().notifyItemChanged(owner.outerAdapter().selectedPosition);
            } else if (owner.outerAdapter().listType == 1) {
                // The purchase is read from the adapter's list at the stored position, not taken
                // from the purchase field.
                owner.outerAdapter().actionListener.onItemClick(view,
                        owner.outerAdapter().purchases.get(position),
                        5);
            }
        }
    }
}
