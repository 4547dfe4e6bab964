/*
 * Shows a sign-in failure toast when a Google task fails; the exception is neither logged nor
 * shown, and no dialog is touched.
 */
package app.ui.listener;

import com.google.android.gms.tasks.OnFailureListener;
import com.zero.invoice.setting.activity.BackupRestoreActivity;
import com.zero.invoice.utils.AppUtils;

public class BackupFailureListener implements OnFailureListener {

    private final BackupRestoreActivity activity;

    public BackupFailureListener(BackupRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.showToast(activity, "Unable to sign in");
    }
}
