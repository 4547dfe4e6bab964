/*
 * Completes a saved fund transfer. It confirms the save, advances the stored transfer number when
 * the suggested number was kept, writes the settings to preferences and the database, starts a
 * sync and closes the screen.
 */
package app.ui.listeners;

import com.zero.invoice.R;
import com.zero.invoice.activity.FunTransferActivity;
import com.zero.invoice.utils.AppUtils;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.callback.StatusCallback;

public class FunTransferSaveCallback implements StatusCallback {
    public final FunTransferActivity activity;

    public FunTransferSaveCallback(FunTransferActivity activity) {
        this.activity = activity;
    }

    /**
     * Status results are ignored and the screen stays open.
     */
    @Override
    public void onStatus(int status, String message) {

    }

    @Override
    public void onData(Object data, String message) {
        AppUtils.showToast(activity.context,
                activity.getString(R.string.record_save));
        String strNumber = activity.binding.serialNumberInput.getText().toString().trim();
        // The counter only advances when the trimmed input equals the format prefix followed by
        // nextNumber, as "FT" and 12 give "FT12". A hand-edited number leaves the counter
        // unchanged.
        if (strNumber.equals(activity.transactionFormat + activity.nextNumber)) {
            activity.setting.setFundTransNumber(String.valueOf(activity.nextNumber));
        }
        AppPreferences.setSetting(activity.context, activity.appSetting);
        // This runs after the counter step above, so the setting written to the database carries
        // any new transfer number.
        DatabaseManager.getInstance(activity.context).database
                .applicationSettingDao()
                .updateSetting(activity.organizationId, activity.setting,
                        1);
        AppUtils.syncData(activity.context);
        activity.finish();
    }
}
