/*
 * Empties the purchase order search box on click. If PurchaseOrderSearchWatcher is attached, it
 * then hides the clear icon and restores the full list.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.PurchaseOrderListActivity;

public class PurchaseOrderSearchClearClickListener implements View.OnClickListener {

  private final PurchaseOrderListActivity activity;

  public PurchaseOrderSearchClearClickListener(PurchaseOrderListActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.binding.searchBox.searchInput.setText("");
  }
}
