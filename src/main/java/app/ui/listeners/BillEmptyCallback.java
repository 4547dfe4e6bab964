/*
 * A StatusCallback whose status and data notifications both do nothing, for saves that still need
 * a callback.
 */
package app.ui.listeners;

import app.callback.StatusCallback;
import com.zero.invoice.activity.BillFormActivity;

public class BillEmptyCallback implements StatusCallback {
    /**
     * The activity argument is not stored.
     */
    public BillEmptyCallback(BillFormActivity billFormActivity) {
    }

    @Override
    public void onStatus(int val, String message) {
        // nothing to do
    }

    @Override
    public void onData(Object data, String message) {
        // nothing to do
    }
}
