package app.ui.listener;

import android.app.ProgressDialog;

import com.google.android.gms.tasks.OnFailureListener;
import com.zero.invoice.setting.activity.BackupRestoreActivity;
import com.zero.invoice.utils.AppUtils;

public class RestoreFailedListener implements OnFailureListener {

    private final BackupRestoreActivity activity;
    private final ProgressDialog dialog;

    public RestoreFailedListener(BackupRestoreActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Exception e) {
        // The progress dialog is closed here as it is on success, and a toast is shown; the
        // exception is not logged.
        BackupRestoreActivity.dismissProgress(activity, dialog);
        AppUtils.showToast(activity, "Restore Failed");
    }
}
