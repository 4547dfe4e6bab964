/*
 * Submits the payment screen on click. If validatePayments accepts the payment list, it updates
 * the payment in edit mode or saves a new one, passing the client type and 1; otherwise it shows
 * an invalid-data toast.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.R;
import com.zero.invoice.activity.PaymentActivity;
import com.zero.invoice.utils.AppUtils;

public class PaymentSubmitClickListener implements View.OnClickListener {
  private final PaymentActivity activity;

  public PaymentSubmitClickListener(PaymentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {

    if (PaymentActivity.validatePayments(activity, activity.paymentList)) {
      if (activity.editMode) {
        activity.updatePayment(activity.clientType, 1);
      } else {
        activity.savePayment(activity.clientType, 1);
      }

    } else {
      AppUtils.showToast(activity.context, activity.getString(R.string.error_invalid_data));
    }
  }
}
