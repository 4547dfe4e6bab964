/*
 * Handles a tap on a delivery row. While the adapter's action mode is on, the tap toggles that
 * delivery's selection; otherwise the adapter's single highlighted position moves to this row and
 * both the old and new rows are redrawn.
 */
package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.model.DeliveryWithClient;

public class DeliveryItemClickListener implements View.OnClickListener {
    public final DeliveryAdapter.DeliveryViewHolder holder;
    public final DeliveryWithClient delivery;
    public final int position;

    public DeliveryItemClickListener(DeliveryAdapter.DeliveryViewHolder holder, DeliveryWithClient delivery, int position) {
        this.holder = holder;
        this.delivery = delivery;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (holder.adapter().actionModeActive) {
            DeliveryAdapter.DeliveryViewHolder.toggleSelection(holder,delivery);
        } else {
            // checkedCount holds the previous selectedPosition here so notifyItemChanged can
            // redraw that row after selectedPosition moves on.
            holder.adapter().checkedCount = holder.adapter().selectedPosition;
            holder.adapter().selectedPosition = position;
            holder.adapter().notifyItemChanged(holder.adapter().checkedCount);
            holder.adapter().notifyItemChanged(holder.adapter().selectedPosition);
        }
    }
}
