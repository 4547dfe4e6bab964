/*
 * Validates the product form on save, then chooses between a name lookup, a create and an update.
 * Name, sell rate and purchase rate are checked in that order, and only the first failure gets a
 * toast. A name that differs from originalName goes through TaskLauncher.queryByCode with a
 * ProductCreateCallback. An unchanged name is created or updated directly, depending on formMode.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;

import app.data.TaskLauncher;

import com.zero.invoice.R;
import com.zero.invoice.activity.ProductCreateActivity;
import com.zero.invoice.utils.AppUtils;

import app.text.TextFormatUtils;

public class ProductSaveClickListener implements View.OnClickListener {

    private final ProductCreateActivity activity;

    public ProductSaveClickListener(ProductCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // validation and save
        boolean isValid = true;
        try {
            String productName = activity.binding.etName.getText().toString().trim();
            String sellRate = activity.binding.etSellRate.getText().toString().trim();
            String purchaseRate = activity.binding.etPurchaseRate.getText().toString().trim();
            if (TextUtils.isEmpty(productName)) {
                isValid = false;
                AppUtils.showToast(activity.context, activity.getString(R.string.enter_product_name));
            } else if (TextUtils.isEmpty(sellRate) || sellRate.equals(".") || sellRate.equals(",") || AppUtils.checkInvalidValue(sellRate, activity.appSetting)) {
                isValid = false;
                AppUtils.showToast(activity.context, activity.getString(R.string.invalid_sell_rate));
            } else if (purchaseRate.equals(".") || purchaseRate.equals(",") || AppUtils.checkInvalidValue(purchaseRate, activity.appSetting)) {
                isValid = false;
                AppUtils.showToast(activity.context, activity.getString(R.string.invalid_purchase_rate));
            }
        } catch (Exception e) {
            // Any exception while reading or checking the fields counts as invalid, so nothing is
            // saved or queried.
            TextFormatUtils.reportException(e, e);
            isValid = false;
        }

        if (isValid) {
            // The name is re-read and trimmed exactly as during validation, so the comparison with
            // originalName sees the same string.
            String productName = activity.binding.etName.getText().toString().trim();
            if (!activity.originalName.equals(productName)) {
                TaskLauncher.getInstance().queryByCode(activity.context, productName,
                        activity.organizationId, new ProductCreateCallback(activity));
            } else if (activity.formMode == 1) {
                // formMode 1 creates the product with two zero arguments and a fresh key from
                // generateUniqueKey; any other mode updates the existing product.
                activity.saveProduct(0, 0, AppUtils.generateUniqueKey(activity.context));
            } else {
                activity.updateProduct();
            }
        }
    }

}
