/*
 * Schedules repeating broadcasts to AlarmReceiver and toggles AlarmBootReceiver. One elapsed-time
 * alarm fires about every 15 minutes, and one wall-clock alarm fires daily at a given hour and
 * minute. The static fields keep the AlarmManager and PendingIntent from the last schedule call of
 * each kind, so a cancel method only has an effect after its matching schedule call in the same
 * process; otherwise the manager is null and nothing happens. The request codes 101 and 100 keep
 * the two PendingIntents distinct.
 */
package com.zero.invoice.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.zero.invoice.receiver.AlarmBootReceiver;
import com.zero.invoice.receiver.AlarmReceiver;

import app.text.TextFormatUtils;

import java.util.Calendar;

public class NotificationHelper {
    public static int ALARM_TYPE_ELAPSED = 101;
    public static int ALARM_TYPE_RTC = 100;
    private static PendingIntent alarmIntentElapsed;
    private static PendingIntent alarmIntentRTC;
    private static AlarmManager alarmManagerElapsed;
    private static AlarmManager alarmManagerRTC;

    public static void cancelAlarmElapsed() {
        AlarmManager alarmManager = alarmManagerElapsed;
        if (alarmManager != null) {
            alarmManager.cancel(alarmIntentElapsed);
        }
    }

    /**
     * Any exception is caught and passed to TextFormatUtils.reportException instead of being
     * thrown to the caller.
     */
    public static void cancelAlarmRTC() {
        try {
            AlarmManager alarmManager = alarmManagerRTC;
            if (alarmManager != null) {
                alarmManager.cancel(alarmIntentRTC);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    public static void disableBootReceiver(Context context) {
        try {
            ComponentName componentName = new ComponentName(context, AlarmBootReceiver.class);
            // Argument 2 is COMPONENT_ENABLED_STATE_DISABLED and 1 is DONT_KILL_APP, so the
            // receiver is switched off without stopping the app.
            context.getPackageManager().setComponentEnabledSetting(componentName, 2, 1);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    public static void enableBootReceiver(Context context) {
        try {
            ComponentName componentName = new ComponentName(context, AlarmBootReceiver.class);
            // Argument 1 is COMPONENT_ENABLED_STATE_ENABLED, with DONT_KILL_APP as the flag.
            context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    public static void scheduleRepeatingElapsedNotification(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // FLAG_IMMUTABLE is added only from Android M, where it exists. FLAG_UPDATE_CURRENT reuses
        // any existing PendingIntent with the same request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmIntentElapsed = PendingIntent.getBroadcast(context, ALARM_TYPE_ELAPSED, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            alarmIntentElapsed = PendingIntent.getBroadcast(context, ALARM_TYPE_ELAPSED, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManagerElapsed = alarmManager;
        // Type 2 is ELAPSED_REALTIME_WAKEUP. The first alarm fires 15 minutes from now and then
        // repeats every 900000 ms; the repeat is inexact, so the system may shift it.
        alarmManager.setInexactRepeating(2, SystemClock.elapsedRealtime() + (15 * 60 * 1000), 15 * 60 * 1000, alarmIntentElapsed);
    }


    public static void scheduleRepeatingRTCNotification(Context context, int hour, int minute) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            // If the chosen time today has already passed, it moves to tomorrow: at 14:00 a
            // request for 9:30 fires at 9:30 the next day. Seconds and milliseconds keep their
            // current values.
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
            Intent intent = new Intent(context, AlarmReceiver.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmIntentRTC = PendingIntent.getBroadcast(context, ALARM_TYPE_RTC, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                alarmIntentRTC = PendingIntent.getBroadcast(context, ALARM_TYPE_RTC, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManagerRTC = alarmManager;
            // Type 0 is RTC_WAKEUP, and 86400000 ms is 24 hours, so the alarm repeats daily at the
            // same wall-clock time.
            alarmManager.setRepeating(0, calendar.getTimeInMillis(), 86400000L, alarmIntentRTC);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }
}
