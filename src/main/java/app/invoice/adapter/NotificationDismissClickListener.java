/*
 * Forwards a tap on a whole notification row to the adapter's listener as action code 2, with that
 * row's item. The listener must be a NotificationActivity, because it is cast to that type.
 */
package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.activity.NotificationActivity;
import com.zero.invoice.model.NotificationItemModel;

public class NotificationDismissClickListener implements View.OnClickListener {

    public final NotificationAdapter.NotificationViewHolder holder;
    public final NotificationItemModel item;

    public NotificationDismissClickListener(NotificationAdapter.NotificationViewHolder holder, NotificationItemModel item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ((NotificationActivity) holder.adapter.listener).onNotificationAction(item, 2);
    }
}
