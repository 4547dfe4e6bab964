/*
 * Forwards a tap on a notification's reminder text to the adapter's listener as action code 1,
 * with that row's item. The text is visible only on rows whose invoicePurchase is 0, and the
 * listener must be a NotificationActivity.
 */
package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.activity.NotificationActivity;
import com.zero.invoice.model.NotificationItemModel;

public class NotificationReminderClickListener implements View.OnClickListener {

    public final NotificationAdapter.NotificationViewHolder holder;
    public final NotificationItemModel item;

    public NotificationReminderClickListener(NotificationAdapter.NotificationViewHolder holder, NotificationItemModel item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ((NotificationActivity) holder.adapter.listener).onNotificationAction(item, 1);
    }
}
