/*
 * Forwards a backup result to the main activity's backup task by copying the result flag into its
 * backupRunning field, and ignores saved-file notices.
 */
package app.invoice.ui;

import android.net.Uri;

import com.zero.invoice.MainActivity;

import app.backup.BackupCallback;

public class PermissionStateListener implements BackupCallback {

    private final MainActivity.BackupTask listener;

    public PermissionStateListener(MainActivity.BackupTask listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean result, String status) {
        this.listener.backupRunning = result;
    }

    @Override
    public void onFileSaved(Uri uri) {

    }
}
