package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.PaymentActivity;

/**
 * Click listener that resets the selected index and refreshes the payment screen.
 *
 */
public class PaymentResetClickListener2 implements View.OnClickListener {

    private final PaymentActivity activity;

    public PaymentResetClickListener2(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The index is reset before refresh so the refresh reads index 0.
        activity.selectedIndex = 0;
        activity.refresh();
    }
}
