/*
 * Runs as a background WorkManager task that writes one database backup file into a Backup folder
 * under the app's storage path. The constructor fixes the file name once, from a timestamp taken
 * when the worker is created. doWork then fills in a DatabaseBackup, starts it, and turns the
 * outcome its callback reports into a work Result.
 */
package com.zero.invoice.backup;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.utils.DateUtils;
import com.zero.invoice.utils.FileUtils;

import app.text.TextFormatUtils;
import app.backup.BackupCallback;
import app.backup.DatabaseBackup;
import app.data.DatabaseManager;
import app.crypto.AppPreferences;

import java.io.File;

public class BackupWorkManager extends Worker {
    public final Context context;
    public final String backupFileName;
    public boolean isBackupSuccessful = false;

    public BackupWorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        // The name is DATA_BACKUP_ plus the creation time in dd_MMM_yyyy_HH_mm_ss form plus .uni,
        // so two workers built in the same second get the same name.
        this.backupFileName = TextFormatUtils.newBuilderWith("DATA_BACKUP_")
                .append(DateUtils.getCurrentSystemDate("dd_MMM_yyyy_HH_mm_ss"))
                .append(".uni")
                .toString();
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            AppDatabase database = DatabaseManager.getInstance(getApplicationContext()).database;

            DatabaseBackup backup = new DatabaseBackup();
            backup.database = database;
            backup.backupDir = FileUtils.getStoragePath(context) + File.separator + "Backup";
            backup.fileName = backupFileName;
            backup.encryptionKey = "BACKUP_KEY_PLACEHOLDER";
            // The inner assignment sets backup.context before that same context is passed in to
            // look up the organization id.
            backup.companyId = AppPreferences.getOrganizationId(backup.context = getApplicationContext());
            backup.callback = new BackupCallback() {
                @Override
                public void onFileSaved(Uri uri) {
                }

                @Override
                public void onResult(boolean isSuccess, String message) {
                    if (isSuccess) {
                        isBackupSuccessful = true;
                    }
                }
            };
            backup.createBackup();

            // The flag is read as soon as createBackup returns, so only a success reported by then
            // counts. A thrown exception, or no success report, ends in failure.
            if (isBackupSuccessful)
                return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result.failure();
    }
}
