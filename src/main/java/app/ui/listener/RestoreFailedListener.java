package app.ui.listener;

import com.google.android.gms.tasks.OnFailureListener;
import com.zero.invoice.setting.activity.BackupRestoreActivity;
import com.zero.invoice.utils.AppUtils;

public class RestoreFailedListener implements OnFailureListener {

    private final BackupRestoreActivity activity;

    public RestoreFailedListener(BackupRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        // Only a toast is shown; the exception is not logged and no progress dialog is closed
        // here.
        AppUtils.showToast(activity, "Restore Failed");
    }
}
