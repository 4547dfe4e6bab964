/*
 * When the client list loads, stores it on the payment screen and attaches a ClientSpinnerAdapter
 * over it to the client autocomplete box. onStatus does nothing, and errors are only printed.
 */
package app.ui.listeners;

import com.zero.invoice.R;
import com.zero.invoice.activity.PaymentActivity;

import app.callback.StatusCallback;
import app.invoice.adapter.ClientSpinnerAdapter;

import java.util.ArrayList;

/**
 * Message callback for client auto complete load.
 *
 */
public class PaymentCompanyCallback implements StatusCallback {

    private final PaymentActivity activity;

    public PaymentCompanyCallback(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(Object data, String message) {
        try {
            // A non-list value throws here, before the assignment, so the previous clientList and
            // adapter stay in place.
            activity.clientList = (ArrayList) data;
            ClientSpinnerAdapter adapter = new ClientSpinnerAdapter
                    (activity, R.layout.layout_client_spinner, activity.clientList);
            activity.binding.clientInput.setAdapter(adapter);
            // A threshold of 1 shows suggestions after the first typed character.
            activity.binding.clientInput.setThreshold(1);
            activity.binding.clientInput.setDropDownHeight(360);
            activity.binding.clientInput.setDropDownVerticalOffset(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStatus(int status, String message) {

    }
}
