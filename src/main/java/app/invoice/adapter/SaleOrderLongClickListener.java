package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.model.SaleOrderWithClient;

public class SaleOrderLongClickListener implements View.OnLongClickListener {
    public final SaleOrderAdapter.SaleOrderViewHolder holder;
    public final SaleOrderWithClient saleOrder;

    public SaleOrderLongClickListener(SaleOrderAdapter.SaleOrderViewHolder holder, SaleOrderWithClient saleOrder) {
        this.holder = holder;
        this.saleOrder = saleOrder;
    }


    /**
     * Only the first long press starts action mode and selects this order; later long presses
     * change nothing. Returning true consumes the press.
     */
    @Override
    public boolean onLongClick(View view) {
        if (!holder.adapter.inActionMode) {
            holder.adapter.inActionMode = true;
            holder.adapter.selectionCallback.setActionMode(true);
            SaleOrderAdapter.SaleOrderViewHolder.toggleSelection(holder,saleOrder);
            holder.adapter.selectionCallback.onSelectionChanged(holder.adapter);
        }

        return true;
    }
}
