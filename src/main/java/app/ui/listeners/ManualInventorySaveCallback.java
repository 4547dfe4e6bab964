/*
 * Handles the end of a manual inventory save. Any onStatus call shows the not-saved toast,
 * whatever the code. onData confirms the save, starts a data sync and closes the screen.
 */
package app.ui.listeners;

import app.callback.StatusCallback;

import com.zero.invoice.R;
import com.zero.invoice.activity.ManualInventory;
import com.zero.invoice.utils.AppUtils;

public class ManualInventorySaveCallback implements StatusCallback {

    private final ManualInventory activity;

    public ManualInventorySaveCallback(ManualInventory activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int i, String str) {
        AppUtils.showToast(activity.context, activity.getString(R.string.error_record_not_save));
    }

    @Override
    public void onData(Object obj, String str) {
        AppUtils.showToast(activity.context, activity.getString(R.string.record_save));
        // The sync starts before finish(), while the activity and its context are still open.
        AppUtils.syncData(activity.context);
        activity.finish();
    }
}
