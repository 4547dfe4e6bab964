/*
 * Maps a picked status menu item to the activity's filterType code, shows the item's title as the
 * filter label and reloads the list through refreshList.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.SubscriptionListActivity;

/**
 * SubscriptionListActivity status filter: -1 all, otherwise the one status picked (0 active,
 * 1 paused, 2 completed, 3 cancelled, 4 expired). Updates the label and reloads.
 */
public class SubscriptionStatusMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final SubscriptionListActivity activity;

    public SubscriptionStatusMenuListener(SubscriptionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        // An item with none of these ids keeps the previous filterType, yet its title is still
        // shown and the list still reloads.
        if (itemId == R.id.menu_all) {
            activity.filterType = -1;
        } else if (itemId == R.id.menu_active) {
            activity.filterType = 0;
        } else if (itemId == R.id.menu_paused) {
            activity.filterType = 1;
        } else if (itemId == R.id.menu_completed) {
            activity.filterType = 2;
        } else if (itemId == R.id.menu_cancelled) {
            activity.filterType = 3;
        } else if (itemId == R.id.menu_expired) {
            activity.filterType = 4;
        }
        activity.binding.toolbar.amountLabelText.setText(item.getTitle());
        // refreshList runs after filterType is set, so the reload reads the new code.
        activity.refreshList();
        // Returning true marks the click as handled here.
        return true;
    }
}
