/*
 * Lists the due documents of the current organization and lets the user send a reminder for a row
 * or dismiss it. onCreate binds the notifications list to a NotificationAdapter, which reports
 * taps back through onNotificationAction. loadNotifications starts DueNotificationTask with a
 * NotificationCallback wrapping this activity. Dismissing a row changes only the in-memory list,
 * and nothing is written to the database here. sendReminder builds the message from the stored
 * setting and hands it to an app chooser.
 */
package com.zero.invoice.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.NotificationItemModel;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.invoice.adapter.NotificationAdapter;
import app.invoice.ui.BaseActivity;
import app.text.TextFormatUtils;
import app.ui.binding.NotificationListBinding;
import app.ui.listeners.NotificationCallback;

/**
 * Due invoices and purchases with a balance. A row's reminder sends the client a message; tapping
 * a row dismisses it from the list.
 */
public class NotificationActivity extends BaseActivity implements NotificationAdapter.NotificationListener {

    public NotificationListBinding binding;
    public NotificationAdapter adapter;
    /**
     * The adapter shares this list by reference, so changes made here show after
     * notifyDataSetChanged.
     */
    public List<NotificationItemModel> notifications = new ArrayList<>();
    public ApplicationSetting setting;

    /**
     * Shows the empty message when there is nothing due, else the list.
     */
    public static void updateEmptyState(NotificationActivity activity, int count) {
        // The activity comes in as a parameter, so code outside the instance can call this with a
        // count such as adapter.getItemCount().
        activity.binding.emptyText.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        activity.binding.recyclerView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NotificationListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.titleText.setText(getString(R.string.title_notification));
        binding.toolbar.addTopLayout.setVisibility(View.GONE);

        // The whole ApplicationSetting is kept because sendReminder reads the currency, number
        // format, decimal places, date format and message mode from it on each send.
        setting = AppPreferences.getSetting(this);
        adapter = new NotificationAdapter(notifications, this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        loadNotifications();
    }

    public void loadNotifications() {
        ReportTasks.getInstance().new DueNotificationTask(DatabaseManager.getInstance(this).database,
                new NotificationCallback(this), AppPreferences.getOrganizationId(this)).execute();
    }

    /**
     * action 1: remind the client of the bill; action 2: dismiss the row.
     */
    public void onNotificationAction(NotificationItemModel item, int action) {
        if (action == 1) {
            sendReminder(item);
        } else if (action == 2) {
            // remove matches the item by equals. The whole list is then redrawn and the empty
            // state is recomputed from the adapter's count.
            notifications.remove(item);
            adapter.notifyDataSetChanged();
            updateEmptyState(this, adapter.getItemCount());
        }
    }

    /**
     * Sends the reminder text by SMS when message mode is 0, else by WhatsApp, as order messages are
     * sent; by email when the client has no number.
     */
    public void sendReminder(NotificationItemModel item) {
        try {
            // The balance is formatted with the setting's currency symbol, number format and
            // decimal places.
            String amount = AppUtils.addCurrencyToDouble(setting.getSetting().getCurrency(), setting.getSetting().getNumberFormat(),
                    item.getBalance(), setting.getSetting().getDecimalPlace());
            String dueDate = DateUtils.convertDateToString(setting.getSetting().getDateFormat(),
                    DateUtils.convertStringToDate("yyyy-MM-dd", item.getDueDate()));
            // The string resource takes three arguments in this order: the formatted amount, the
            // document number and the due date as shown to the user.
            String message = getString(R.string.title_reminder_message, amount, item.getNumber(), dueDate);
            Intent intent;
            // A non-empty phone number leads to SMS or WhatsApp. An empty or null number falls
            // back to email.
            if (StringUtils.isNotEmpty(item.getClientNumber())) {
                if (setting.getSetting().getMessageMode() == 0) {
                    intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + item.getClientNumber()));
                    intent.putExtra("sms_body", message);
                } else {
                    // The message goes in the text query parameter, so it is encoded with
                    // Uri.encode. The phone number is appended as stored.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone="
                            + item.getClientNumber() + "&text=" + Uri.encode(message)));
                }
            } else {
                // The mailto: URI carries no address, so the recipient comes from EXTRA_EMAIL. The
                // document number becomes the subject.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{item.getClientEmail()});
                intent.putExtra(Intent.EXTRA_SUBJECT, item.getNumber());
                intent.putExtra(Intent.EXTRA_TEXT, message);
            }
            // The user picks the sending app through a chooser.
            startActivity(Intent.createChooser(intent, getString(R.string.title_send_reminder)));
        } catch (Exception e) {
            // Any exception while building or starting the intent is reported here and nothing is
            // sent.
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
