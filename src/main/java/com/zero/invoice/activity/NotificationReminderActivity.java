/*
 * Edits the daily reminder settings of the current organization. onCreate shows the switch and
 * time from the stored ReminderSetting. Tapping the time opens a 24-hour TimePickerDialog whose
 * listener is given this activity. saveReminder is the only path that persists anything. It writes
 * the database first, then preferences, and then changes the alarm and boot receiver to match the
 * switch.
 */
package com.zero.invoice.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.ReminderSetting;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.NotificationHelper;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.invoice.ui.BaseActivity;
import app.text.TextFormatUtils;
import app.ui.binding.ReminderBinding;
import app.ui.listeners.NotificationReminderTimeListener;

/**
 * The daily reminder of due bills: on or off, and its time. Save stores it in the setting and
 * schedules AlarmReceiver (and its boot receiver), or cancels them.
 */
public class NotificationReminderActivity extends BaseActivity implements View.OnClickListener {

    public ReminderBinding binding;
    public ApplicationSetting setting;
    /**
     * This can be null when the setting has no reminder yet. Every reader here falls back to hour
     * 10 and minute 0.
     */
    public ReminderSetting reminderSetting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ReminderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.titleText.setText(getString(R.string.title_reminder));
        binding.toolbar.addTopLayout.setVisibility(View.GONE);

        setting = AppPreferences.getSetting(this);
        reminderSetting = setting.getSetting().getReminderSetting();
        // disable 0 is on; no reminder setting yet is off, with 10:00 offered
        binding.reminderSwitch.setChecked(reminderSetting != null && reminderSetting.getDisable() == 0);
        if (reminderSetting != null) {
            // The time is shown unpadded as hour : minute, so hour 9 and minute 5 display as "9 :
            // 5".
            binding.tvTime.setText(reminderSetting.getHour() + " : " + reminderSetting.getMinute());
        } else {
            binding.tvTime.setText("10 : 0");
        }
        binding.tvTime.setOnClickListener(this);
        binding.footer.saveLayout.setOnClickListener(this);
        binding.footer.saveText.setOnClickListener(this);
        binding.footer.cancelText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvTime) {
            // The picker opens at the stored time, or at 10:00 when there is none. The final true
            // argument makes it a 24-hour picker.
            int hour = reminderSetting != null ? reminderSetting.getHour() : 10;
            int minute = reminderSetting != null ? reminderSetting.getMinute() : 0;
            new TimePickerDialog(this, new NotificationReminderTimeListener(this), hour, minute, true).show();
        } else if (v == binding.footer.cancelText) {
            finish();
        } else if (v == binding.footer.saveLayout || v == binding.footer.saveText) {
            saveReminder();
        }
    }

    public void saveReminder() {
        if (reminderSetting == null) {
            // A new setting gets hour 10 to match the time offered in onCreate, and its minute
            // keeps whatever value ReminderSetting starts with.
            reminderSetting = new ReminderSetting();
            reminderSetting.setHour(10);
        }
        boolean enabled = binding.reminderSwitch.isChecked();
        // The value is stored inverted: a checked switch saves disable 0.
        reminderSetting.setDisable(enabled ? 0 : 1);
        setting.getSetting().setReminderSetting(reminderSetting);
        try {
            // The database is written first. If the update throws, preferences, the alarm and the
            // receiver are left unchanged and the screen stays open.
            DatabaseManager.getInstance(this).database.applicationSettingDao()
                    .updateSetting(AppPreferences.getOrganizationId(this), setting.getSetting(), 1);
            AppPreferences.setSetting(this, setting);
            if (enabled) {
                // When the switch is on, the alarm is scheduled at the setting's hour and minute
                // and the boot receiver is enabled. When it is off, both are cancelled.
                NotificationHelper.scheduleRepeatingRTCNotification(this, reminderSetting.getHour(), reminderSetting.getMinute());
                NotificationHelper.enableBootReceiver(this);
            } else {
                NotificationHelper.cancelAlarmRTC();
                NotificationHelper.disableBootReceiver(this);
            }
            AppUtils.showToast(getApplicationContext(), getString(R.string.title_setting_updated));
            // The screen closes only after a successful save.
            finish();
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
