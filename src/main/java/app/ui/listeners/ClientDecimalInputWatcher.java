/*
 * Keeps the client amount field in the activity's decimal format. On each text change, input that
 * ValueChecker finds invalid is reset to "0". Otherwise ValueChecker's decimal check decides
 * whether TextFormatUtils.replaceText swaps the separator.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.zero.invoice.activity.ClientCreateActivity;
import com.zero.invoice.utils.ValueChecker;

import app.text.TextFormatUtils;

public class ClientDecimalInputWatcher implements TextWatcher {

    private final ClientCreateActivity clientActivity;

    public ClientDecimalInputWatcher(ClientCreateActivity clientActivity) {
        this.clientActivity = clientActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence cs, int i, int i1, int i2) {
        if (ValueChecker.checkInvalidData(cs.toString(), clientActivity.decimalFormat)) {
            clientActivity.binding.amountInput.setText("0");

        } else {
            // Result 1 calls replaceText with "," then ".", result 2 with the pair reversed; any
            // other result leaves the text unchanged.
            if (ValueChecker.checkInvalidDecimal(cs.toString(), clientActivity.decimalFormat) == 1) {
                TextFormatUtils.replaceText(cs, ",", ".", clientActivity.binding.amountInput);
            } else if (ValueChecker.checkInvalidDecimal(cs.toString(), clientActivity.decimalFormat) == 2) {
                TextFormatUtils.replaceText(cs, ".", ",", clientActivity.binding.amountInput);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
