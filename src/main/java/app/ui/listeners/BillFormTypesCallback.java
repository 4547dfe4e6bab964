package app.ui.listeners;

import com.zero.invoice.activity.BillFormActivity;

import app.callback.StatusCallback;

import java.util.ArrayList;

/**
 * Message callback that stores the loaded list on the bill form.
 *
 */
public class BillFormTypesCallback implements StatusCallback {

    private final BillFormActivity activity;

    public BillFormTypesCallback(BillFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int status, String message) {

    }

    @Override
    public void onData(Object data, String message) {
        // Replaces productServices (the product suggestions) with the loaded list; the raw cast expects an ArrayList.
        activity.productServices = (ArrayList) data;
    }
}
