/*
 * When its broadcast arrives and the stored setting has auto backup on, schedules
 * BackupWorkManager as unique periodic work named "Backup" that repeats every 12 hours and runs
 * only while the device is charging. With auto backup off it neither schedules nor cancels
 * anything. Exceptions are reported through TextFormatUtils.reportException and swallowed.
 */
package com.zero.invoice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.zero.invoice.backup.BackupWorkManager;

import app.text.TextFormatUtils;
import app.crypto.AppPreferences;

import java.util.concurrent.TimeUnit;

public class BackupBookCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (AppPreferences.getSetting(context).getSetting().isAutoBackup()) {
                Constraints.Builder constraintsBuilder = new Constraints.Builder();
                constraintsBuilder.setRequiresCharging(true);
                Constraints constraints = constraintsBuilder.build();

                // Periodic backup work, repeated every 12 hours
                PeriodicWorkRequest.Builder workRequestBuilder = new PeriodicWorkRequest.Builder(BackupWorkManager.class, 12L, TimeUnit.HOURS);
                // The tag "BACKUP" is separate from the unique name "Backup", and the work can be
                // found or cancelled by either one.
                workRequestBuilder.addTag("BACKUP");
                workRequestBuilder.setConstraints(constraints);
                PeriodicWorkRequest workRequest = workRequestBuilder.build();


                WorkManager instance = WorkManager.getInstance(context);
                // REPLACE cancels any existing "Backup" work before enqueueing this request, so
                // each broadcast restarts the 12-hour period.
                if (instance != null)
                    instance.enqueueUniquePeriodicWork(
                            "Backup",
                            ExistingPeriodicWorkPolicy.REPLACE, workRequest);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }
}
