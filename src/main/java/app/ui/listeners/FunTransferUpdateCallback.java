/*
 * Completes an update of an existing fund transfer. A data result shows the updated message,
 * starts a sync and closes the screen, and a status result does nothing.
 */
package app.ui.listeners;

import com.zero.invoice.R;
import com.zero.invoice.activity.FunTransferActivity;
import com.zero.invoice.utils.AppUtils;

import app.callback.StatusCallback;

public class FunTransferUpdateCallback implements StatusCallback {
    public final FunTransferActivity activity;

    public FunTransferUpdateCallback(FunTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int status, String message) {

    }

    @Override
    public void onData(Object data, String message) {
        // Unlike the save callback, no transfer number or setting is written here.
        AppUtils.showToast(activity.context,
                activity.getString(R.string.record_update));
        AppUtils.syncData(activity.context);
        activity.finish();
    }
}
