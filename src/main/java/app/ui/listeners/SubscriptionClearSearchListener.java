package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.SubscriptionListActivity;

/**
 * SubscriptionListActivity: clears the search text, which shows the whole list again.
 */
public class SubscriptionClearSearchListener implements View.OnClickListener {
    private final SubscriptionListActivity activity;

    public SubscriptionClearSearchListener(SubscriptionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.binding.searchBox.searchInput.setText("");
    }
}
