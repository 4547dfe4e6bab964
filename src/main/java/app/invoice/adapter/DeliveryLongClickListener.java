/*
 * Starts selection mode on a long press of a delivery row. The first long press sets the adapter's
 * action-mode flag, tells selectionListener via onToggle(true), selects the pressed delivery and
 * passes the adapter to handleResult.
 */
package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.model.DeliveryWithClient;

public class DeliveryLongClickListener implements View.OnLongClickListener {
    public final DeliveryAdapter.DeliveryViewHolder holder;
    public final DeliveryWithClient delivery;

    public DeliveryLongClickListener(DeliveryAdapter.DeliveryViewHolder holder, DeliveryWithClient delivery) {
        this.holder = holder;
        this.delivery = delivery;
    }


    @Override
    public boolean onLongClick(View view) {
        if (!holder.adapter().actionModeActive) {
            holder.adapter().actionModeActive = true;
            holder.adapter().selectionListener.onToggle(true);
            DeliveryAdapter.DeliveryViewHolder.toggleSelection(holder,delivery);
            holder.adapter().selectionListener.handleResult(holder.adapter());
        }
        // Returning true consumes the long press, so no regular click follows it. This also holds
        // when action mode is already on and nothing else happens.
        return true;
    }
}
