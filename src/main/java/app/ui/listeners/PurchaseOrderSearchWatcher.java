/*
 * Filters the purchase order list as the search text changes. After each edit, it shows the clear
 * icon only when text is present and rebuilds the fragment's filtered list from its full list. It
 * then re-binds the adapter with the fragment's sort order. Nothing is filtered while the list
 * fragment is null.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.text.TextFormatUtils;

import com.zero.invoice.activity.PurchaseOrderListActivity;
import com.zero.invoice.model.PurchaseOrderWithClient;
import org.apache.commons.lang3.StringUtils;

public class PurchaseOrderSearchWatcher implements TextWatcher {

  private final PurchaseOrderListActivity activity;

  public PurchaseOrderSearchWatcher(PurchaseOrderListActivity activity) {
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

    if (activity.listFragment != null) {
      // The filtered list is emptied in place on every edit, so no earlier results carry over.
      activity.listFragment.filteredPurchaseOrders.clear();
      String query = s.toString();
      // Blank text, including text of only spaces, restores every order.
      if (!StringUtils.isNotBlank(query)) {
        // If the query is empty, show all purchase orders
        activity.listFragment.filteredPurchaseOrders.addAll(activity.listFragment.purchaseOrders);
      } else {
        // Filter the purchase orders based on the search query
        for (PurchaseOrderWithClient data : activity.listFragment.purchaseOrders) {
          // An order is kept when containsIgnoreCase accepts the query against its company name,
          // order number, total amount as text, reference or notes; checking stops at the first
          // match.
          if (TextFormatUtils.containsIgnoreCase(query, data.getCompanyName().toLowerCase()) ||
              TextFormatUtils.containsIgnoreCase(query, data.getPurchaseOrder()
                  .getPurchaseOrderNumber().toLowerCase()) ||
              TextFormatUtils.containsIgnoreCase(query, String.valueOf(data.getPurchaseOrder()
                  .getTotalAmount()).toLowerCase()) ||
              TextFormatUtils.containsIgnoreCase(query, data.getPurchaseOrder().getReference()
                  .toLowerCase()) ||
              TextFormatUtils.containsIgnoreCase(query, data.getPurchaseOrder().getNotes()
                  .toLowerCase())) {
            activity.listFragment.filteredPurchaseOrders.add(data);
          }
        }
      }
      // The adapter gets the current sort order before the change notice and is set on the
      // recycler view again.
      activity.listFragment.purchaseOrderAdapter.setListType(activity.listFragment.sortOrder);
      activity.listFragment.purchaseOrderAdapter.notifyDataSetChanged();
      activity.listFragment.binding.recyclerView.setAdapter(activity.listFragment.purchaseOrderAdapter);
    }
  }
}
