/*
 * Handles the end of the first sync for the main activity. If the stored app version is below 25,
 * it loads the organization's accounts and hands them to AccountSyncCallback, which updates
 * payments and then closes the progress dialog. Otherwise it closes the dialog and stores version
 * 130 itself.
 */
package app.invoice.ui;

import android.content.Context;

import com.zero.invoice.MainActivity;

import app.callback.StatusCallback;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.data.TaskLauncher;

public class FirstSyncCallback implements StatusCallback {

    private final MainActivity activity;

    public FirstSyncCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int status, String status_message) {
        AppPreferences.setAppVersion(activity, 130);
    }

    @Override
    public void onData(Object data, String type) {
        // Both paths end with version 130 stored, so once the account pass completes, later calls
        // take the else branch.
        if (AppPreferences.getAppVersion(activity) < 25) {
            TaskLauncher.getInstance();
            Context applicationContext = activity.getApplicationContext();
            long organizationId = activity.organizationId;
            AccountSyncCallback callback = new AccountSyncCallback(activity);
            ReportTasks.getInstance().new AccountListTask(
                    DatabaseManager.getInstance(applicationContext).database, callback, organizationId, 0).execute();
        } else {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            AppPreferences.setAppVersion(activity, 130);
        }
    }
}
