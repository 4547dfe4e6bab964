/*
 * Reports the outcome of saving a client. A status result reopens the database and shows the
 * not-saved error, leaving the form open. A data result shows the saved message, starts a sync and
 * closes the screen.
 */
package app.ui.listeners;

import com.zero.invoice.R;
import com.zero.invoice.activity.ClientCreateActivity;
import com.zero.invoice.utils.AppUtils;

import app.callback.StatusCallback;

public class ClientCreateSaveCallback implements StatusCallback {
    public final ClientCreateActivity activity;

    public ClientCreateSaveCallback(ClientCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int status, String message) {
        AppUtils.openDatabase(activity.context);
        AppUtils.showToast(activity.context, activity.context.getString(R.string.error_record_not_save));
    }

    @Override
    public void onData(Object data, String message) {
        // The data is not read, so any data result is treated as a completed save.
        AppUtils.showToast(activity.context, activity.context.getString(R.string.record_save));
        AppUtils.syncData(activity.context);
        activity.finish();
    }
}
