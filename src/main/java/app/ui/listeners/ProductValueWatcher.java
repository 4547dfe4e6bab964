/*
 * Sanitises numeric input on the product form and writes the outcome to etMinimumStock. Text that
 * checkInvalidData rejects under appSetting becomes "0". A checkInvalidDecimal result of 1 swaps
 * commas for dots, and a result of 2 swaps dots for commas.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.zero.invoice.activity.ProductCreateActivity;
import com.zero.invoice.utils.ValueChecker;

import app.text.TextFormatUtils;

public class ProductValueWatcher implements TextWatcher {

    private final ProductCreateActivity activity;

    public ProductValueWatcher(ProductCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The reset to "0" takes priority over any separator swap. The decimal check may run
        // twice, once for each of the later branches.
        if (ValueChecker.checkInvalidData(s.toString(), activity.appSetting)) {
            activity.binding.etMinimumStock.setText("0");
        } else if (ValueChecker.checkInvalidDecimal(s.toString(), activity.appSetting) == 1) {
            TextFormatUtils.replaceText(s, ",", ".", activity.binding.etMinimumStock);
        } else if (ValueChecker.checkInvalidDecimal(s.toString(), activity.appSetting) == 2) {
            TextFormatUtils.replaceText(s, ".", ",", activity.binding.etMinimumStock);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
