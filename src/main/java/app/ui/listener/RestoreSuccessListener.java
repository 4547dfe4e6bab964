/*
 * After the restore download succeeds, keeps the pair's second value as the restore data, closes
 * the progress dialog and starts a RestoreTask on the activity's restore path.
 */
package app.ui.listener;

import android.app.ProgressDialog;

import com.google.android.gms.tasks.OnSuccessListener;
import com.zero.invoice.setting.activity.BackupRestoreActivity;

public class RestoreSuccessListener implements OnSuccessListener<androidx.core.util.Pair> {

    private final BackupRestoreActivity activity;
    private final ProgressDialog dialog;

    public RestoreSuccessListener(BackupRestoreActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(androidx.core.util.Pair pair) {
        String content = (String) pair.first;
        activity.restoreData = (String) pair.second;
        BackupRestoreActivity.dismissProgress(activity, dialog);
        // RestoreTask is an inner class, so it is created through the activity instance.
        activity.new RestoreTask().execute(activity.restorePath);
    }
}
