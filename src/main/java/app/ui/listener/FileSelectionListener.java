/*
 * Records the outcome of a file save into the shared BackupTask object: the status flag and the
 * saved file's URI.
 */
package app.ui.listener;

import android.net.Uri;

import app.backup.BackupCallback;
import com.zero.invoice.setting.activity.BackupRestoreActivity;

public class FileSelectionListener implements BackupCallback {

    private final BackupRestoreActivity.BackupTask state;

    public FileSelectionListener(BackupRestoreActivity.BackupTask state) {
        this.state = state;
    }

    @Override
    public void onResult(boolean status, String message) {
        // The message text is not kept; only the boolean result reaches the task.
        state.success = status;
    }

    @Override
    public void onFileSaved(Uri uri) {
        state.backupUri = uri;
    }
}
