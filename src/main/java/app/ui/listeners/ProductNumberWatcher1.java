/*
 * Normalises the text it watches as that text changes, writing the result into the product form's
 * sell rate field. Text that ValueChecker.checkInvalidData rejects under the activity's appSetting
 * resets the field to "0". Otherwise the result of checkInvalidDecimal picks a separator swap
 * through TextFormatUtils.replaceText: 1 turns commas into dots and 2 turns dots into commas.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.text.TextFormatUtils;
import com.zero.invoice.activity.ProductCreateActivity;
import com.zero.invoice.utils.ValueChecker;

public class ProductNumberWatcher1 implements TextWatcher {
    private final ProductCreateActivity activity;

    public ProductNumberWatcher1(ProductCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (ValueChecker.checkInvalidData(s.toString(), activity.appSetting)) {
            activity.binding.etSellRate.setText("0");
        } else if (ValueChecker.checkInvalidDecimal(s.toString(), activity.appSetting) == 1) {
            TextFormatUtils.replaceText(s, ",", ".",
                    activity.binding.etSellRate);

        } else if (ValueChecker.checkInvalidDecimal(s.toString(),
                activity.appSetting) == 2) {
            TextFormatUtils
                    .replaceText(s, ".", ",",
                            activity.binding.etSellRate);


        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
