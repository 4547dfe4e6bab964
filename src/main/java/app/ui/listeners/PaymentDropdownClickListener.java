/*
 * Clicking opens the client input's dropdown and then notifies the payment activity through
 * onDropDownOpened, in that order.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.PaymentActivity;

public class PaymentDropdownClickListener implements View.OnClickListener {
    private final PaymentActivity paymentActivity;

    public PaymentDropdownClickListener(PaymentActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onClick(View view) {
        paymentActivity.binding.clientInput.showDropDown();
        paymentActivity.onDropDownOpened();
    }
}
