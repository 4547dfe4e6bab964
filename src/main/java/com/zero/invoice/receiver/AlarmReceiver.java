/*
 * Posts a reminder notification about outstanding records when its broadcast arrives. onReceive
 * reads the current organization id and today's date as yyyy-MM-dd, then asks
 * invoiceDao().countOverdueInvoices and purchaseDao().countOverdue for two counts. Only when their
 * sum is above zero does it build a PendingIntent to MainActivity and pass it, with both counts,
 * to showNotification. showNotification registers the "Outstanding" channel where the platform
 * needs one and posts a single notification on it. Both methods report any exception through
 * TextFormatUtils.reportException and return without rethrowing.
 */
package com.zero.invoice.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zero.invoice.MainActivity;
import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.utils.DateUtils;
import com.zero.invoice.utils.NotificationHelper;

import app.text.TextFormatUtils;
import app.data.DatabaseManager;
import app.crypto.AppPreferences;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Builds the text from whichever counts are positive, each appended as a double and then a
     * string resource, so invoiceCount 3 and purchaseCount 0 give "3.0 " followed by the
     * title_out_balance text; with both at zero the text is empty.
     */
    public void showNotification(Context context, PendingIntent pendingIntent,
                                 double invoiceCount, double purchaseCount) {
        try {
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from Android 8.0 (API 26). Registering an id that
            // already exists does not add a second channel, so running this on every alarm keeps
            // one "Outstanding" channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("Outstanding",
                        "Rewards Notifications", NotificationManager.IMPORTANCE_DEFAULT);

                // Configure the notification channel.
                notificationChannel.setDescription("Channel description");

                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.GREEN);

                // Times in milliseconds: start at once, vibrate 500, pause 200, vibrate 500.
                notificationChannel.setVibrationPattern(new long[]{0, 500, 200, 500});

                notificationChannel.enableVibration(true);

                notificationManager.createNotificationChannel(notificationChannel);
            }

            StringBuilder stringBuilder = new StringBuilder();
            if (invoiceCount > 0)
                stringBuilder.append(invoiceCount).append(" ").append(context.getString(R.string.title_out_balance));
            if (purchaseCount > 0)
                stringBuilder.append(purchaseCount).append(" ").append(context.getString(R.string.title_out_payment));

            // This id must match the channel registered above, because on API 26 and later a
            // notification posted to a channel that was never created is not shown.
            NotificationCompat.Builder boB = new NotificationCompat.Builder(context, "Outstanding");
            boB.setContentTitle(context.getString(R.string.app_name));
            boB.setSmallIcon(R.drawable.ic_notification);
            boB.setContentText(stringBuilder.toString());
            boB.setAutoCancel(true);
            boB.setSound(defaultSoundUri);
            boB.setContentIntent(pendingIntent);
            // With a fixed id, each alarm replaces the previous notification instead of adding
            // another.
            notificationManager.notify(NotificationHelper.ALARM_TYPE_RTC, boB.build());

        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            AppDatabase appDatabase = DatabaseManager.getInstance(context).database;

            long organizationId = AppPreferences.getOrganizationId(context);
            // Putting the year first means comparing these strings as text orders them the same
            // way as the dates.
            String currentDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");

            double invoiceCount = appDatabase.invoiceDao().countOverdueInvoices(organizationId, currentDate);
            double purchaseCount = appDatabase.purchaseDao().countOverdue(organizationId, currentDate);

            // The sum only decides whether to notify; the two counts are still passed on
            // separately.
            double totalCount = invoiceCount + purchaseCount;

            if (totalCount > 0) {
                Intent intent1 = new Intent(context, MainActivity.class);
                // If MainActivity is already in the task, the activities above it are closed and
                // it comes to the front.
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("notification", true);

                PendingIntent pendingIntent;

                // FLAG_IMMUTABLE is only available from API 23. FLAG_UPDATE_CURRENT makes an
                // existing pending intent with the same request code and matching intent take the
                // new extras rather than keep the old ones.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    pendingIntent = PendingIntent.getActivity(context, NotificationHelper.ALARM_TYPE_RTC, intent1,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    pendingIntent = PendingIntent.getActivity(context, NotificationHelper.ALARM_TYPE_RTC, intent1,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                }
                showNotification(context, pendingIntent, invoiceCount, purchaseCount);
            }

        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }
}
