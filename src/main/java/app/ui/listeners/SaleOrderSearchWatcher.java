/*
 * Filters the sale order list fragment on every edit of the search box. filteredOrders is the full
 * source, and orders is cleared and rebuilt from it each time. The adapter's group mode is then
 * reapplied and the list redrawn. The clear icon follows whether the box holds any characters.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.invoice.ui2.SaleOrderListFragment;

import com.zero.invoice.activity.SaleOrderListActivity;
import com.zero.invoice.model.SaleOrderWithClient;

import app.text.TextFormatUtils;
import org.apache.commons.lang3.StringUtils;

public class SaleOrderSearchWatcher implements TextWatcher {

    private final SaleOrderListActivity activity;

    public SaleOrderSearchWatcher(SaleOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {}

    @Override
    public void afterTextChanged(Editable editable) {
        // This check uses the raw length, so text made only of spaces shows the clear icon, while
        // the blank test below lists every order.
        if (editable.toString().length() > 0) {
            activity.binding.searchBox.clearIcon.setVisibility(View.VISIBLE);
        } else {
            activity.binding.searchBox.clearIcon.setVisibility(View.GONE);
        }
        SaleOrderListFragment fragment = activity.saleOrderFragment;
        // Without a fragment, only the clear icon changes.
        if (fragment != null) {
            String searchText = editable.toString();
            // Nothing here catches exceptions, so a null name, number or notes on any order
            // propagates out of afterTextChanged.
            fragment.orders.clear();
            if (StringUtils.isNotBlank(searchText)) {
                for (SaleOrderWithClient order : fragment.filteredOrders) {
                    // Each field is lowercased and paired with the untrimmed search text. A row
                    // matches on company name, order number, notes, or String.valueOf of the
                    // total. Example: a total of 250.0 can match "50" or "250.0".
                    if (TextFormatUtils.containsIgnoreCase(searchText, order.getCompanyName().toLowerCase()) ||
                            TextFormatUtils.containsIgnoreCase(searchText, order.getSaleOrder().getSaleOrderNumber().toLowerCase()) ||
                            TextFormatUtils.containsIgnoreCase(searchText, String.valueOf(order.getSaleOrder().getTotalAmount()).toLowerCase()) ||
                            TextFormatUtils.containsIgnoreCase(searchText, order.getSaleOrder().getNotes().toLowerCase())) {
                        fragment.orders.add(order);
                    }
                }
            } else {
                fragment.orders.addAll(fragment.filteredOrders);
            }
            // The fragment's current sortOption is reapplied as the group mode before the adapter
            // is notified and set on the list again.
            fragment.adapter.setGroupMode(fragment.sortOption);
            fragment.adapter.notifyDataSetChanged();
            fragment.binding.recyclerView.setAdapter(fragment.adapter);
        }
    }
}
