/*
 * Copies a backup or restore outcome into a BackupResult object owned by the backup screen, so
 * that screen can read the result once the callback has run.
 */
package app.ui.listener;

import android.net.Uri;

import app.backup.BackupCallback;

import com.zero.invoice.setting.activity.BackupRestoreActivity;

public class BackupRestoreCallback implements BackupCallback {

    public final BackupRestoreActivity.BackupResult callback;

    public BackupRestoreCallback(BackupRestoreActivity.BackupResult callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, String message) {
        // Both values are written onto the shared result object rather than kept here, so the
        // activity reads the latest outcome from its own field.
        callback.success = success;
        callback.message = message;

    }

    @Override
    public void onFileSaved(Uri result) {

    }
}
