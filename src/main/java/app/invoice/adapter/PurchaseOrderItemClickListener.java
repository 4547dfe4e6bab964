/*
 * Handles a tap on a purchase order row. In action mode it toggles the order's selection;
 * otherwise it moves the single expanded row to this position by rebinding the old and new
 * positions.
 */
package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.model.PurchaseOrderWithClient;

public class PurchaseOrderItemClickListener implements View.OnClickListener {
    public final PurchaseOrderAdapter.PurchaseOrderViewHolder viewHolder;
    public final PurchaseOrderWithClient purchaseOrder;
    public final int position;
    public PurchaseOrderItemClickListener(PurchaseOrderAdapter.PurchaseOrderViewHolder viewHolder, PurchaseOrderWithClient purchaseOrder, int position) {
        this.viewHolder = viewHolder;
        this.purchaseOrder = purchaseOrder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PurchaseOrderAdapter item = viewHolder.outer();

        if (item.inActionMode) {
            PurchaseOrderAdapter.PurchaseOrderViewHolder.toggleSelection(viewHolder, purchaseOrder);
        } else {
            // Moves the expanded row to the clicked position
            item.pendingMode = item.selectedPosition;
            item.selectedPosition = position;

            // pendingMode holds the previously expanded position so it can be rebound here and
            // collapse. Tapping the expanded row again notifies the same position twice, which
            // keeps it open.
            item.notifyItemChanged(item.pendingMode);
            PurchaseOrderAdapter des = viewHolder.outer();
            des.notifyItemChanged(des.selectedPosition);
        }
    }
}
