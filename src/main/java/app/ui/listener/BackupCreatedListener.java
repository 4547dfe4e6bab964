/*
 * Handles a finished Drive backup upload by closing the progress dialog and telling the user with
 * a toast.
 */
package app.ui.listener;

import android.app.ProgressDialog;

import com.google.android.gms.tasks.OnSuccessListener;
import com.zero.invoice.setting.activity.BackupRestoreActivity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.GoogleDriveFileHolder;

public class BackupCreatedListener implements OnSuccessListener<GoogleDriveFileHolder> {

    private final BackupRestoreActivity activity;
    private final ProgressDialog dialog;

    public BackupCreatedListener(BackupRestoreActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(GoogleDriveFileHolder googleDriveFileHolder) {
        new com.google.gson.Gson();
        // The file holder passed in is not read; only the dialog and the toast change.
        BackupRestoreActivity.dismissProgress(activity, dialog);
        AppUtils.showToast(activity, "Backup Created");
    }
}
