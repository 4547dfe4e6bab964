/*
 * Acts on the product-name check. onStatus saves a new product with a fresh unique key when
 * formMode is 1, otherwise it updates the existing one. onData receives the product already using
 * the name and shows the name error, except when that product is marked deleted and the form is
 * creating.
 */
package app.ui.listeners;

import com.zero.invoice.R;
import com.zero.invoice.activity.ProductCreateActivity;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.utils.AppUtils;

import app.callback.StatusCallback;

/**
 * Message callback for the product name check.
 *
 */
public class ProductCreateCallback implements StatusCallback {

    private final ProductCreateActivity activity;

    public ProductCreateCallback(ProductCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int status, String message) {
        if (activity.formMode == 1) {
            String key = AppUtils.generateUniqueKey(activity.context);
            activity.saveProduct(0, 0, key);
        } else {
            activity.updateProduct();
        }
    }

    @Override
    public void onData(Object data, String message) {
        ProductService product = (ProductService) data;
        if (product.getDeleted() == 1) {
            if (activity.formMode == 1) {
                // Reuses the deleted product's id and unique key, so the save lands on that
                // record.
                activity.saveProduct(product.getId(), 0, product.getUniqueKeyProduct());
            } else {
                AppUtils.showToast(activity.context, activity.getString(R.string.error_product_name));
            }
        } else {
            AppUtils.showToast(activity.context, activity.getString(R.string.error_product_name));
        }
    }
}
