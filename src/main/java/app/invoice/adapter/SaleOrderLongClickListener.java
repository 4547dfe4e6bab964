/*
 * Starts selection mode on a long press of a sale order row. The first long press sets
 * inActionMode, calls selectionCallback.onToggle(true), selects the pressed order and hands the
 * adapter to handleResult.
 */
package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.model.SaleOrderWithClient;

public class SaleOrderLongClickListener implements View.OnLongClickListener {
    public final SaleOrderListAdapter.SaleOrderViewHolder holder;
    public final SaleOrderWithClient saleOrder;

    public SaleOrderLongClickListener(SaleOrderListAdapter.SaleOrderViewHolder holder, SaleOrderWithClient saleOrder) {
        this.holder = holder;
        this.saleOrder = saleOrder;
    }


    @Override
    public boolean onLongClick(View view) {
        if (!holder.outer().inActionMode) {
            holder.outer().inActionMode = true;
            holder.outer().selectionCallback.onToggle(true);
            SaleOrderListAdapter.SaleOrderViewHolder.toggleSelection(holder,saleOrder);
            holder.outer().selectionCallback.handleResult(holder.outer());
        }

        // Always consumes the long press, so a tap is not also fired, even when action mode was
        // already on.
        return true;
    }
}
