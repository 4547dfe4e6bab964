/*
 * Handles the third payment option button. If PaymentActivity.isValidInput accepts the activity's
 * paymentInput, it updates the existing payment in edit mode and otherwise saves a new one,
 * passing the client type and option 3. Invalid input only shows an error toast.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.R;
import com.zero.invoice.activity.PaymentActivity;
import com.zero.invoice.utils.AppUtils;

public class PaymentOptionThreeListener implements View.OnClickListener {
    private final PaymentActivity activity;

    public PaymentOptionThreeListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PaymentActivity.isValidInput(activity, activity.paymentInput)) {
            if (activity.editMode) {
                activity.updatePayment(activity.clientType, 3);
            } else {
                activity.savePayment(activity.clientType, 3);
            }
        } else {
            AppUtils.showToast(activity.context, activity.getString(R.string.error_invalid_data));

        }
    }
}
