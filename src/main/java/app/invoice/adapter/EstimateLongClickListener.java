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
        // A long press only starts selection mode; once selection is active it does nothing here.
        if (!holder.adapter.selectionActive) {
            holder.adapter.selectionActive = true;
            holder.adapter.selectionCallback.onSelectionModeChanged(true);
            EstimateAdapter.EstimateViewHolder.toggleSelection(holder, client);
            holder.adapter.selectionCallback.onSelectionChanged(holder.adapter);
        }

        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
