package app.ui.listener;

import android.app.ProgressDialog;

import com.google.android.gms.tasks.OnSuccessListener;
import com.zero.invoice.setting.activity.BackupRestoreActivity;

public class RestoreSuccessListener implements OnSuccessListener<b.h.i.b_2> {

    private final BackupRestoreActivity activity;
    private final ProgressDialog dialog;

    public RestoreSuccessListener(BackupRestoreActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(b.h.i.b_2 pair) {
        // Both pair values must be Strings, or the casts throw ClassCastException.
        String content = (String) pair.a;
        activity.restoreData = (String) pair.b;
        BackupRestoreActivity.dismissProgress(activity, dialog);
        // RestoreTask starts on restorePath only after the progress dialog is closed.
        activity.new RestoreTask().execute(activity.restorePath);
    }
}
