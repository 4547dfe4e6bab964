/*
 * Handles a tap on an estimate row. In selection mode it toggles that row's selection; otherwise
 * it makes the row the adapter's single selected position and refreshes the old and new rows.
 */
package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.model.EstimateWithClient;

public class EstimateClickListener implements View.OnClickListener{
    public final EstimateAdapter.EstimateViewHolder holder;
    public final EstimateWithClient client;
    public final int position;

    public EstimateClickListener(EstimateAdapter.EstimateViewHolder _holder, EstimateWithClient client, int pos) {
        holder = _holder;
        this.client = client;
        this.position = pos;
    }

    @Override
    public void onClick(View view) {
        if (holder.getAdapter().selectionActive) {
            EstimateAdapter.EstimateViewHolder.toggleSelection(holder, client);
        } else {
            // The old position is kept in reservedValue so it can be redrawn after
            // selectedPosition moves; with 2 selected and a tap on 5, rows 2 and 5 are refreshed.
            holder.getAdapter().reservedValue = holder.getAdapter().selectedPosition;
            holder.getAdapter().selectedPosition = position;
            holder.getAdapter().notifyItemChanged(holder.getAdapter().reservedValue);
            holder.getAdapter().notifyItemChanged(holder.getAdapter().selectedPosition);
        }
    }
}
