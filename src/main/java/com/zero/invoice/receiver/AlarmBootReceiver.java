package com.zero.invoice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.ReminderSetting;
import com.zero.invoice.utils.NotificationHelper;

import app.crypto.AppPreferences;
import app.text.TextFormatUtils;

/**
 * Alarms are lost on reboot: after boot this schedules the daily due-bills reminder again at the
 * stored time, when it is on. NotificationHelper enables this receiver only while it is.
 */
public class AlarmBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            return;
        }
        try {
            ApplicationSetting setting = AppPreferences.getSetting(context);
            ReminderSetting reminderSetting = setting != null && setting.getSetting() != null ? setting.getSetting().getReminderSetting() : null;
            if (reminderSetting != null && reminderSetting.getDisable() == 0) {
                NotificationHelper.scheduleRepeatingRTCNotification(context, reminderSetting.getHour(), reminderSetting.getMinute());
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }
}
