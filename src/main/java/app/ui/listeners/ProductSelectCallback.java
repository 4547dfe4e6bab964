/*
 * When the selected product loads, stores it on the product form, marks it as loaded and fills the
 * form from it; onStatus does nothing.
 */
package app.ui.listeners;

import com.zero.invoice.activity.ProductCreateActivity;
import com.zero.invoice.model.ProductService;

import app.callback.StatusCallback;

/**
 * Message callback for selected product load.
 *
 */
public class ProductSelectCallback implements StatusCallback {

    private final ProductCreateActivity activity;

    public ProductSelectCallback(ProductCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(Object data, String message) {
        activity.product = (ProductService) data;
        activity.productLoaded = true;
        // Runs last, after the product and flag are set on the activity.
        ProductCreateActivity.populateForm(activity);
    }

    @Override
    public void onStatus(int status, String message) {

    }
}
