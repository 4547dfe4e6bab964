/*
 * Stores a time picked in the reminder dialog on the activity's reminder setting and shows it in
 * the time label.
 */
package app.ui.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.zero.invoice.activity.NotificationReminderActivity;
import com.zero.invoice.model.ReminderSetting;

public class NotificationReminderTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final NotificationReminderActivity activity;

    public NotificationReminderTimeListener(NotificationReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // The setting is created on first use, so a time can be set even before any reminder
        // setting exists on the activity.
        if (activity.reminderSetting == null) {
            activity.reminderSetting = new ReminderSetting();
        }
        activity.reminderSetting.setHour(hourOfDay);
        activity.reminderSetting.setMinute(minute);
        // The values are not zero-padded, so 9 hours and 5 minutes show as "9 : 5".
        activity.binding.tvTime.setText(hourOfDay + " : " + minute);
    }
}
