/*
 * Handles a long press on an estimate row by turning on the adapter's selection mode, notifying
 * its callback, selecting the pressed row and passing the adapter to handleResult.
 */
package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.model.EstimateWithClient;

public class EstimateLongClickListener implements View.OnLongClickListener {

    public final EstimateAdapter.EstimateViewHolder holder;
    public final EstimateWithClient client;

    public EstimateLongClickListener(EstimateAdapter.EstimateViewHolder holder, EstimateWithClient client) {
        this.holder = holder;
        this.client = client;
    }

    @Override
    public boolean onLongClick(View v) {
        // Only the first long press starts selection; once selection is active, further long
        // presses change nothing here.
        if (!holder.getAdapter().selectionActive) {
            holder.getAdapter().selectionActive = true;
            holder.getAdapter().selectionCallback.onToggle(true);
            EstimateAdapter.EstimateViewHolder.toggleSelection(holder, client);
            holder.getAdapter().selectionCallback.handleResult(holder.getAdapter());
        }

        // Returning true consumes the long press even when nothing changed.
        return true;
    }
}
