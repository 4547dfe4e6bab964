/*
 * Handles a failed backup task: prints the exception's stack trace, closes the progress dialog and
 * shows a failure toast.
 */
package app.ui.listener;

import android.app.ProgressDialog;

import com.google.android.gms.tasks.OnFailureListener;
import com.zero.invoice.setting.activity.BackupRestoreActivity;
import com.zero.invoice.utils.AppUtils;

public class BackupFailedListener implements OnFailureListener {

    private final BackupRestoreActivity activity;
    private final ProgressDialog dialog;

    public BackupFailedListener(BackupRestoreActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Exception e) {
        // The printed trace is the only record of the cause; the user sees a generic message.
        e.printStackTrace();
        BackupRestoreActivity.dismissProgress(activity, dialog);
        AppUtils.showToast(activity, "Backup Failed");
    }
}
