/*
 * Sets PaymentActivity's mode to 1, then calls onModeSelected, so the handler runs with the new
 * mode already stored.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.PaymentActivity;

public class PaymentModeClickListener implements View.OnClickListener {

    private final PaymentActivity activity;

    public PaymentModeClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mode = 1;
        activity.onModeSelected();
    }
}
