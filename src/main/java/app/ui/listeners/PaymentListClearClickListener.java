/*
 * Clears the payment search input when clicked. The clicked view is not used and nothing else on
 * the screen is changed here.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.PaymentListActivity;

public class PaymentListClearClickListener implements View.OnClickListener {
    public final PaymentListActivity activity;

    public PaymentListClearClickListener(PaymentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.searchLayout.searchInput.setText("");
    }
}
