/*
 * Opens PurchaseActivity from a purchase order in one of two modes. Before a purchase has been
 * created from the order, it passes ViewMode 3 with the order data; afterwards it passes ViewMode
 * 2 with the linked purchase's unique key.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.PurchaseActivity;
import com.zero.invoice.activity.PurchaseOrderActivity;

public class PurchaseOrderOpenClickListener implements View.OnClickListener {
  private final PurchaseOrderActivity activity;

  public PurchaseOrderOpenClickListener(PurchaseOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    PurchaseOrderActivity activity = this.activity;
    // purchaseCreated decides whether the whole order or only the linked purchase key is sent.
    if (!activity.purchaseCreated) {
      Intent intent = new Intent(activity.context, PurchaseActivity.class);
      intent.putExtra("ViewMode", 3);
      intent.putExtra("data", activity.purchaseOrderData);
      activity.startActivity(intent);
    } else {
      Intent intent = new Intent(activity.context, PurchaseActivity.class);
      intent.putExtra("ViewMode", 2);
      intent.putExtra("UniqueKey", activity.linkedPurchaseKey);
      activity.startActivity(intent);
    }
  }
}
