/*
 * Fills the notification list from a loaded result and keeps the empty-state view matched to the
 * adapter's item count.
 */
package app.ui.listeners;

import com.zero.invoice.activity.NotificationActivity;

import java.util.Collection;

import app.callback.StatusCallback;

public class NotificationCallback implements StatusCallback {
    public final NotificationActivity activity;

    public NotificationCallback(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int status, String message) {
        // A status result leaves the list as it is and only refreshes the empty state.
        NotificationActivity.updateEmptyState(activity, activity.adapter.getItemCount());
    }

    @Override
    public void onData(Object data, String message) {
        // The contents are replaced in place, so the adapter keeps the same list object. The data
        // must be a Collection, or the cast throws.
        activity.notifications.clear();
        activity.notifications.addAll((Collection) data);
        activity.adapter.notifyDataSetChanged();
        NotificationActivity.updateEmptyState(activity, activity.adapter.getItemCount());
    }
}
