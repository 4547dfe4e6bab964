/*
 * Starts multi-selection when a purchase order row is long-pressed. Only the first long press
 * switches the adapter into action mode, notifies the selection callback, selects the pressed
 * order and passes the adapter to handleResult.
 */
package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.model.PurchaseOrderWithClient;

public class PurchaseOrderLongClickListener implements View.OnLongClickListener {

    public final PurchaseOrderAdapter.PurchaseOrderViewHolder holder;
    public final PurchaseOrderWithClient client;

    public PurchaseOrderLongClickListener(PurchaseOrderAdapter.PurchaseOrderViewHolder holder,PurchaseOrderWithClient client) {
        this.holder = holder;
        this.client = client;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!holder.outer().inActionMode) {
            holder.outer().inActionMode = true;
            holder.outer().selectionCallback.onToggle(true);
            PurchaseOrderAdapter.PurchaseOrderViewHolder.toggleSelection(holder, client);
            holder.outer().selectionCallback.handleResult(holder.outer());
        }

        // Returning true consumes the long press even when action mode is already active, so no
        // click follows it.
        return true;
    }

}
