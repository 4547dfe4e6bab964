/*
 * Handles a tap on a bill item row by opening a ProductEntryDialog prefilled with the item at the
 * stored position of the bill form's productItems list. The adapter's total callback is cast to
 * BillFormActivity to reach the form's product list, modes, setting and fragment manager. A
 * callback of any other type makes that cast throw.
 */
package app.invoice.adapter;

import android.os.Bundle;
import android.view.View;

import com.zero.invoice.activity.BillFormActivity;
import com.zero.invoice.model.ProductService;

import app.billform.ui.ProductEntryDialog;
import app.invoice.api.BillTotalCallback;

public class ProductAddClickListener implements View.OnClickListener {
    public final BillItemAdapter.BillItemViewHolder owner;
    public final ProductService product;
    public final int position;

    public ProductAddClickListener(BillItemAdapter.BillItemViewHolder owner, ProductService product, int position) {
        this.owner = owner;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        BillTotalCallback callback = owner.owner.totalCallback;
        // This is the position captured when the row was bound; if productItems has changed since,
        // it can point at a different item.
        int position = this.position;

        // The last argument to initWithProducts is true only for form types 1, 2 and 5.
        int type = ((BillFormActivity) callback).formType;

        if (((BillFormActivity) callback).productItems != null) {
            ((BillFormActivity) callback).productDialog = new ProductEntryDialog();
            ((BillFormActivity) callback).productDialog.initWithProducts(((BillFormActivity) callback).productServices,
                    ((BillFormActivity) callback).invoiceMode,
                    ((BillFormActivity) callback).discountMode,
                    ((BillFormActivity) callback).taxType,
                    2,
                    ((BillFormActivity) callback).mSetting,
                    type == 1 || type == 2 || type == 5);
            ((BillFormActivity) callback).productDialog.host = ((BillFormActivity) callback);

            // The position must still be a valid index in productItems, or get throws.
            ProductService serviceProduct = ((BillFormActivity) callback).productItems.get(position);

            // The item and its index go to the dialog as arguments under the keys "product" and
            // "position".
            Bundle args = new Bundle();
            args.putSerializable("product", serviceProduct);
            args.putInt("position", position);
            ((BillFormActivity) callback).productDialog.setArguments(args);
            ((BillFormActivity) callback).productDialog.show(((BillFormActivity) callback).getSupportFragmentManager(), null);
        }
    }
}
