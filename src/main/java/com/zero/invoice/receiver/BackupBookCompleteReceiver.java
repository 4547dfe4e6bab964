package com.zero.invoice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import b.e0.a0.l_2;
import b.e0.d_2;
import b.e0.g_2;
import b.e0.s;
import b.e0.x;

import com.zero.invoice.backup.BackupWorkManager;

import app.text.TextFormatUtils;
import app.crypto.AppPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Schedules the backup work, repeating every 12 hours, but only when auto backup is on in the
 * settings.
 */
public class BackupBookCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (AppPreferences.getSetting(context).getSetting().isAutoBackup()) {
                d_2.a_2 constraintsBuilder = new d_2.a_2();
                constraintsBuilder.a = true;
                d_2 constraints = new d_2(constraintsBuilder);

                // Periodic backup work, repeated every 12 hours
                x.a_2 workRequestBuilder = new s.a_2(BackupWorkManager.class, 12L, TimeUnit.HOURS);
                // Tagged "BACKUP" and enqueued under the name "Backup"; both strings identify this
                // work elsewhere.
                workRequestBuilder.c.add("BACKUP");
                workRequestBuilder.b_4.j = constraints;
                s workRequest = (s) workRequestBuilder.a();


                l_2 instance = l_2.b(context);
                // With no instance, nothing is scheduled.
                if (instance != null)
                    instance.a(
                            "Backup",
                            g_2.REPLACE, workRequest);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }
}
