/*
 * Handles the result of saving an account. A data result confirms the save with a toast, starts a
 * sync and closes the screen.
 */
package app.ui.listeners;

import com.zero.invoice.R;
import com.zero.invoice.activity.AccountCreation;
import com.zero.invoice.utils.AppUtils;

import app.callback.StatusCallback;

public class AccountCreationSaveCallback implements StatusCallback {
    public final AccountCreation creation;

    public AccountCreationSaveCallback(AccountCreation creation) {
        this.creation = creation;
    }

    /**
     * Status results are ignored, so the screen stays open and no message is shown.
     */
    @Override
    public void onStatus(int status, String message) {
    }

    /**
     * Neither the data nor the message is read, so any data result counts as a completed save.
     */
    @Override
    public void onData(Object data, String message) {
        AppUtils.showToast(creation.context,
                creation.getString(R.string.record_save));
        AppUtils.syncData(creation.context);
        creation.finish();
    }
}
