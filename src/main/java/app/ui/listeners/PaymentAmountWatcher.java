/*
 * Copies the full current text of the watched amount input into amountText on every change, not
 * just the edited span.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.zero.invoice.activity.PaymentActivity;

public class PaymentAmountWatcher implements TextWatcher {

    private final PaymentActivity activity;

    public PaymentAmountWatcher(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.binding.amountText.setText(s.toString());
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void afterTextChanged(Editable s) {}
}
