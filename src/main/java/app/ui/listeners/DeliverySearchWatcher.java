/*
 * Filters the delivery list fragment as the search text changes. Only afterTextChanged acts: it
 * shows the clear icon while there is text and rebuilds fragment.deliveries from
 * fragment.filteredDeliveries. That source list is never changed here. It then reapplies the
 * grouping and rebinds the adapter so the list shows the new contents.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zero.invoice.activity.DeliveryListActivity;
import com.zero.invoice.model.DeliveryWithClient;

import app.invoice.ui2.DeliveryListFragment;
import app.text.TextFormatUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Search text watcher for delivery list.
 *
 */
public class DeliverySearchWatcher implements TextWatcher {

    private final DeliveryListActivity activity;

    public DeliverySearchWatcher(DeliveryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() > 0) {
            activity.binding.searchBox.clearIcon.setVisibility(View.VISIBLE);
        } else {
            activity.binding.searchBox.clearIcon.setVisibility(View.GONE);
        }
        DeliveryListFragment fragment = activity.listFragment;
        // With no fragment attached, only the clear icon is updated.
        if (fragment != null) {
            String text = s.toString();
            try {
                // The shown list is emptied first, so each keystroke rebuilds it from scratch
                // rather than narrowing the previous result.
                fragment.deliveries.clear();
                // Text that fails StringUtils.isNotBlank shows the whole delivery list.
                if (StringUtils.isNotBlank(text)) {
                    // Trimming and lowercasing make the match a case-insensitive substring test,
                    // e.g. " INV " becomes "inv" and matches "Inv-12".
                    String query = text.trim().toLowerCase();
                    // Match on company, delivery number, total amount or notes
                    for (DeliveryWithClient delivery : fragment.filteredDeliveries) {
                        if (delivery.getCompanyName().toLowerCase().contains(query)
                                || delivery.getDeliveryChallan().getDeliveryNumber().toLowerCase().contains(query)
                                || String.valueOf(delivery.getDeliveryChallan().getTotalAmount()).toLowerCase().contains(query)
                                || delivery.getDeliveryChallan().getNotes().toLowerCase().contains(query)) {
                            fragment.deliveries.add(delivery);
                        }
                    }
                } else {
                    fragment.deliveries.addAll(fragment.filteredDeliveries);
                }
                fragment.adapter.setGroupMode(fragment.sortOrder);
                fragment.adapter.notifyDataSetChanged();
                fragment.binding.recyclerView.setAdapter(fragment.adapter);
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        }
    }
}
