/*
 * Opens a PaymentAmountDialog seeded with the text of the payment amount input and set to call
 * back into the payment activity.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;

import com.zero.invoice.activity.PaymentActivity;

import app.billform.ui.PaymentAmountDialog;

public class PaymentDialogClickListener implements View.OnClickListener{
    public final PaymentActivity activity;

    public PaymentDialogClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String amount;
            amount = activity.binding.amountInput.getText().toString();
        PaymentAmountDialog dialog = new PaymentAmountDialog();

        Bundle args = new Bundle();
        // The raw input text is passed unparsed under the key amount, so it may be empty.
        args.putString("amount",  amount);
        dialog.setArguments(args);
        dialog.callback = activity;
        dialog.show(activity.getSupportFragmentManager(), "Dialog");
    }
}
