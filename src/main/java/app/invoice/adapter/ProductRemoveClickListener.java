/*
 * Removes the bill item at the stored position from the bill form's productItems list. It then has
 * the BillFormActivity, reached by casting the adapter's total callback, recompute totals and
 * reload its adapter.
 */
package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.activity.BillFormActivity;
import com.zero.invoice.model.ProductService;

import app.invoice.api.BillTotalCallback;

public class ProductRemoveClickListener implements View.OnClickListener {
    public final BillItemAdapter.BillItemViewHolder owner;
    public final ProductService product;
    public final int position;

    public ProductRemoveClickListener(BillItemAdapter.BillItemViewHolder owner, ProductService product, int position) {
        this.owner = owner;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        BillTotalCallback callback = owner.owner.totalCallback;
        int position = this.position;

        // The size check only skips an empty list; a position at or past the end still makes
        // remove throw.
        if (((BillFormActivity) callback).productItems.size() > 0) {
            ((BillFormActivity) callback).productItems.remove(position);

            ((BillFormActivity) callback).notifyTotalChange();
            ((BillFormActivity) callback).reloadAdapter();

            // When the last item is removed, the base amount is reset to zero, both in the field
            // and through updateBaseAmount.
            if (((BillFormActivity) callback).productItems.size() == 0) {
                ((BillFormActivity) callback).baseAmount = 0;
                ((BillFormActivity) callback).updateBaseAmount(0);
            }
        }
    }
}
