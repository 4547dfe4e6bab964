/*
 * Exercises the reminder from three entry points: the settings screen, the boot receiver and the
 * alarm receiver, each on a fresh database. Effects are observed through Robolectric shadows of
 * the alarm and notification managers and through the package manager. Receivers are invoked by
 * calling onReceive directly with a built intent, not through a broadcast.
 */
package com.zero.invoice.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zero.invoice.R;
import com.zero.invoice.activity.BillFormTestSupport;
import com.zero.invoice.activity.NotificationReminderActivity;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Purchase;
import com.zero.invoice.model.ReminderSetting;
import com.zero.invoice.receiver.AlarmBootReceiver;
import com.zero.invoice.receiver.AlarmReceiver;
import com.zero.invoice.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import app.crypto.AppPreferences;

/**
 * The due-bills reminder: its schedule, its return after a reboot, and the overdue counting of the
 * alarm (invoices and purchases due today or earlier with a balance; one notification).
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private AppDatabase db;

    /**
     * A fresh database per test keeps the bills of one counting test out of the other.
     */
    @Before
    public void setUp() {
        db = SettingTestSupport.freshDatabase();
    }

    @Test
    public void reminderIsScheduledAndBootReceiverEnabled() {
        NotificationReminderActivity screen = Robolectric.buildActivity(NotificationReminderActivity.class).setup().get();
        // Turning the switch on and saving must do three things, all checked below: schedule an
        // alarm, store the reminder with disable 0, and enable the boot receiver component.
        BillFormTestSupport.tap(screen.binding.reminderSwitch);
        BillFormTestSupport.tap(screen.binding.footer.saveText);

        AlarmManager alarmManager = (AlarmManager) screen.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarmManager).getNextScheduledAlarm());
        assertEquals(0, SettingTestSupport.storedSetting(db).getSetting().getReminderSetting().getDisable());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, screen.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(screen, AlarmBootReceiver.class)));
    }

    @Test
    public void bootReceiverSchedulesTheReminderAgain() {
        Context context = SettingTestSupport.context();
        ApplicationSetting setting = AppPreferences.getSetting(context);
        // The reminder is written straight into preferences with hour 9, so the receiver alone,
        // with no screen involved, has to schedule the alarm from the stored setting.
        ReminderSetting reminder = new ReminderSetting();
        reminder.setHour(9);
        setting.getSetting().setReminderSetting(reminder);
        AppPreferences.setSetting(context, setting);

        new AlarmBootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarmManager).getNextScheduledAlarm());
    }

    @Test
    public void overdueBillsAreCountedForTheReminder() {
        Context context = SettingTestSupport.context();
        String today = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
        // Of four invoices two count: inv-due (2020-01-01, 50) and inv-today (today, 10); inv-paid
        // shares the old date but has 0, and inv-later falls in 2999.
        SettingTestSupport.invoice(db, "inv-due", "INV-1", "2020-01-01", 50);
        SettingTestSupport.invoice(db, "inv-today", "INV-2", today, 10);
        SettingTestSupport.invoice(db, "inv-paid", "INV-3", "2020-01-01", 0);
        SettingTestSupport.invoice(db, "inv-later", "INV-4", "2999-12-31", 70);
        // One purchase due 2020-02-01 with balance 30, already past, so the purchase count is 1.
        Purchase purchase = new Purchase();
        purchase.setPurchaseNumber("PUR-1");
        purchase.setPurchaseDate("2020-01-01");
        purchase.setPurchaseDueDate("2020-02-01");
        purchase.setUniqueKeyPurchase("pur-1");
        purchase.setUniqueKeyClient("client-1");
        purchase.setOrganizationId(SettingTestSupport.ORG);
        purchase.setBalance(30);
        db.purchaseDao().insertAll(Collections.singletonList(purchase));

        new AlarmReceiver().onReceive(context, new Intent());

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        String text = shadowOf(notifications.get(0)).getContentText().toString();
        // The counts print as doubles, each followed by its label with no separator after the
        // label: "2.0 " + title_out_balance + "1.0 " + title_out_payment, that is two invoices and
        // then one purchase.
        assertEquals("2.0 " + context.getString(R.string.title_out_balance) + "1.0 " + context.getString(R.string.title_out_payment), text);
        // The notification's content intent carries the extra "notification" set to true.
        assertEquals(Boolean.TRUE, shadowOf(notifications.get(0).contentIntent).getSavedIntent().getExtras().get("notification"));
    }

    @Test
    public void noNotificationWithoutOverdueBills() {
        Context context = SettingTestSupport.context();
        SettingTestSupport.invoice(db, "inv-later", "INV-4", "2999-12-31", 70);
        // With only a far-future invoice, no notification is posted at all, not even one with zero
        // counts.
        new AlarmReceiver().onReceive(context, new Intent());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
