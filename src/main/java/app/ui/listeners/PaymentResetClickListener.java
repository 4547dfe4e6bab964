/*
 * Returns the payment screen to its empty state. It re-enables and clears the client input, zeroes
 * the balance and amount, hides the client, invoice and summary sections, resets the client area
 * background and drops the selected client.
 */
package app.ui.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.zero.invoice.R;
import com.zero.invoice.activity.PaymentActivity;

public class PaymentResetClickListener implements View.OnClickListener {
  private final PaymentActivity activity;

  public PaymentResetClickListener(PaymentActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.binding.clientInput.setEnabled(true);
    activity.binding.clientInput.getText().clear();
    activity.binding.tvBalance.setText("0");
    activity.amount = 0.0;
    activity.binding.amountInput.setText("0");
    activity.binding.layoutClientDetails.setVisibility(View.GONE);
    activity.binding.layoutInvoices.setVisibility(View.GONE);
    activity.binding.layoutSummary.setVisibility(View.GONE);
    activity.binding.layoutClient.setBackgroundColor(ContextCompat.getColor(activity.context, R.color.colorWhite));
    activity.selectedClient = null;
    // The payment list may not exist yet; when it does, it is emptied in place and the adapter is
    // notified so the shown rows disappear.
    if (activity.paymentList != null) {
      activity.paymentList.clear();
      activity.paymentAdapter.notifyDataSetChanged();
    }
  }
}
