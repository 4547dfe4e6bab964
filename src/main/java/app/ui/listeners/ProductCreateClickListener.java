/*
 * Opens the product creation screen for the product shown on the inventory info screen. It passes
 * that product's unique key under "key" and waits for a result.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.InventoryProductInfoActivity;
import com.zero.invoice.activity.ProductCreateActivity;

public class ProductCreateClickListener implements View.OnClickListener {

    private final InventoryProductInfoActivity activity;

    public ProductCreateClickListener(InventoryProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, ProductCreateActivity.class);
        intent.putExtra("key", activity.product.getUniqueKey());
        // The result comes back to the info activity tagged with request code 2.
        activity.startActivityForResult(intent, 2);
    }
}
