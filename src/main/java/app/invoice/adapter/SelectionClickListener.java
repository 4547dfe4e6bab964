package app.invoice.adapter;

import android.view.View;

/**
 * Moves a list's selection to this row: the old selected position is kept in unusedCount, the new
 * index is stored, and both rows are redrawn so the old one loses its highlight and the new one
 * gains it.
 */
public class SelectionClickListener implements View.OnClickListener {

    public final PaymentListAdapter.PaymentListViewHolder holder;
    public final int index;

    public SelectionClickListener(PaymentListAdapter.PaymentListViewHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.unusedCount = holder.adapter.selectedPosition;
        holder.adapter.selectedPosition = index;

        // If the same row is tapped again, both notifications refer to that one row.
        holder.adapter.notifyItemChanged(holder.adapter.unusedCount);
        holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
    }
}
