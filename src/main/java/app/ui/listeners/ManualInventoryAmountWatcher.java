/*
 * Cleans up the manual-inventory amount field as text changes. Input that checkInvalidData rejects
 * under the activity's setting is replaced with "0". Otherwise, a checkInvalidDecimal result of 1
 * swaps commas for dots, and a result of 2 swaps dots for commas.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.zero.invoice.activity.ManualInventory;
import com.zero.invoice.utils.ValueChecker;

import app.text.TextFormatUtils;

public class ManualInventoryAmountWatcher implements TextWatcher {

    private final ManualInventory activity;

    public ManualInventoryAmountWatcher(ManualInventory activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the first branch that applies acts, and the reset to "0" takes priority.
        // checkInvalidDecimal is called a second time when its first result is not 1.
        if (ValueChecker.checkInvalidData(s.toString(), activity.setting)) {
            activity.binding.amountInput.setText("0");
        } else if (ValueChecker.checkInvalidDecimal(s.toString(), activity.setting) == 1) {
            TextFormatUtils.replaceText(s, ",", ".", activity.binding.amountInput);
        } else if (ValueChecker.checkInvalidDecimal(s.toString(), activity.setting) == 2) {
            TextFormatUtils.replaceText(s, ".", ",", activity.binding.amountInput);
        }
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void afterTextChanged(Editable s) {}
}
