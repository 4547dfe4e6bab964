package com.zero.invoice.setting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Setting;
import com.zero.invoice.utils.AppUtils;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.invoice.ui.BaseActivity;
import app.text.TextFormatUtils;
import app.ui.binding.CustomMessageActivityBinding;
import app.ui.listener.CustomMessageItemSelectedListener;

/**
 * Message templates sent to a client when an order reaches a status, one per status in the order
 * booked, process, completed, delivered, cancelled. Tags such as the client's name are replaced
 * when a message is sent.
 */
public class CustomMessageActivity extends BaseActivity implements View.OnClickListener {

    public CustomMessageActivityBinding binding;
    public ApplicationSetting setting;
    public long organizationId;
    /** The five templates being edited, in status order. */
    public String[] messages;
    /** The status whose template the message box shows; -1 before the first selection. */
    public int selectedIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CustomMessageActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.titleText.setText(getString(R.string.title_custom_message));
        binding.toolbar.addTopLayout.setVisibility(View.GONE);

        organizationId = AppPreferences.getOrganizationId(this);
        setting = AppPreferences.getSetting(this);
        Setting current = setting.getSetting();
        messages = new String[]{current.getMessageBooked(), current.getMessageProcess(), current.getMessageCompleted(),
                current.getMessageDelivered(), current.getMessageCancelled()};
        binding.tagsText.setText(getString(R.string.title_tags, TextUtils.join(", ", AppUtils.originalTags(this))));
        binding.statusSpinner.setOnItemSelectedListener(new CustomMessageItemSelectedListener(this));
        binding.footer.saveLayout.setOnClickListener(this);
        binding.footer.saveText.setOnClickListener(this);
        binding.footer.cancelText.setOnClickListener(this);
    }

    /**
     * Keeps the text of the status shown so far, then returns the template of the given status.
     */
    public String getMessage(int index) {
        if (selectedIndex >= 0) {
            messages[selectedIndex] = binding.messageText.getText().toString();
        }
        selectedIndex = index;
        return messages[index] == null ? "" : messages[index];
    }

    @Override
    public void onClick(View v) {
        if (v == binding.footer.cancelText) {
            finish();
        } else if (v == binding.footer.saveLayout || v == binding.footer.saveText) {
            saveMessages();
        }
    }

    /**
     * Stores the five templates in the setting (flag 1: to sync).
     */
    public void saveMessages() {
        getMessage(selectedIndex < 0 ? 0 : selectedIndex);
        Setting current = setting.getSetting();
        current.setMessageBooked(messages[0]);
        current.setMessageProcess(messages[1]);
        current.setMessageCompleted(messages[2]);
        current.setMessageDelivered(messages[3]);
        current.setMessageCancelled(messages[4]);
        try {
            int row = DatabaseManager.getInstance(this).database.applicationSettingDao().updateSetting(organizationId, current, 1);
            if (row > 0) {
                AppPreferences.setSetting(this, setting);
                AppUtils.showToast(getApplicationContext(), getString(R.string.title_setting_updated));
                AppUtils.syncData(this);
                finish();
            } else {
                AppUtils.showToast(getApplicationContext(), getString(R.string.error_record_not_save));
            }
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
