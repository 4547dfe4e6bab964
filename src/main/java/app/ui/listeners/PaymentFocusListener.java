/*
 * When the watched view gains focus, the client input's dropdown opens and onDropDownOpened is
 * called, as on a click; losing focus does nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.PaymentActivity;

public class PaymentFocusListener implements View.OnFocusChangeListener {
    private final PaymentActivity paymentActivity;

    public PaymentFocusListener(PaymentActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            paymentActivity.binding.clientInput.showDropDown();
            paymentActivity.onDropDownOpened();
        }
    }
}
