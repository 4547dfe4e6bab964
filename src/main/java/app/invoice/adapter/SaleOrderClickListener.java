/*
 * Handles a tap on a sale order row. In action mode the tap toggles that order's selection;
 * otherwise the adapter's single highlighted position moves to this row and both the previous and
 * the new rows are redrawn.
 */
package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.model.SaleOrderWithClient;

public class SaleOrderClickListener implements View.OnClickListener {
    public final SaleOrderListAdapter.SaleOrderViewHolder holder;
    public final SaleOrderWithClient saleOrder;
    public final int position;

    public SaleOrderClickListener(SaleOrderListAdapter.SaleOrderViewHolder holder, SaleOrderWithClient saleOrder, int position) {
        this.holder = holder;
        this.saleOrder = saleOrder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (holder.outer().inActionMode) {
            SaleOrderListAdapter.SaleOrderViewHolder.toggleSelection(holder,saleOrder);
        } else {
            // unusedCounter holds the old selectedPosition so that row can still be passed to
            // notifyItemChanged after selectedPosition changes.
            holder.outer().unusedCounter = holder.outer().selectedPosition;
            holder.outer().selectedPosition = position;
            holder.outer().notifyItemChanged(holder.outer().unusedCounter);
            holder.outer().notifyItemChanged(holder.outer().selectedPosition);
        }
    }
}
