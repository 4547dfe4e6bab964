/*
 * Reacts to each finished edit of the subscription search box by toggling the clear icon and
 * passing the whole current text to the activity's list fragment as the filter.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zero.invoice.activity.SubscriptionListActivity;

/**
 * SubscriptionListActivity search box: shows the clear button while there is text and filters
 * the list fragment.
 */
public class SubscriptionSearchWatcher implements TextWatcher {
    private final SubscriptionListActivity activity;

    public SubscriptionSearchWatcher(SubscriptionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.binding.searchBox.clearIcon.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
        // listFragment can be null; then the text only changes the icon and no filtering happens.
        if (activity.listFragment != null) {
            activity.listFragment.filterSubscriptions(editable.toString());
        }
    }
}
