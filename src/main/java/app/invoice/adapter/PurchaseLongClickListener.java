/*
 * Enters selection mode on the purchase list when a row is long-pressed. Only the first press
 * acts: it sets the flag, reports onToggle(true), toggles this purchase's selection, then hands
 * the adapter to handleResult. Every long press is consumed.
 */
package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.model.PurchaseWithClient;

public class PurchaseLongClickListener implements View.OnLongClickListener {
    private final PurchaseAdapter.PurchaseViewHolder holder;
    private final PurchaseWithClient purchase;

    public PurchaseLongClickListener(PurchaseAdapter.PurchaseViewHolder holder, PurchaseWithClient purchase) {
        this.holder = holder;
        this.purchase = purchase;
    }

    @Override
    public boolean onLongClick(View view) {
        PurchaseAdapter adapter = holder.outerAdapter();
        if (!adapter.selectionMode) {
            adapter.selectionMode =  true;
            adapter.selectionListener.onToggle( true);
            PurchaseAdapter.PurchaseViewHolder.toggleSelection(holder, purchase);
            adapter.selectionListener.handleResult(adapter);

        }
        return true;
    }
}
