/*
 * Clears the delivery list screen's search input when the view this listener is attached to is
 * tapped.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.DeliveryListActivity;

public class DeliveryClearListener implements View.OnClickListener{
    public final DeliveryListActivity activity;

    public DeliveryClearListener(DeliveryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.binding.searchBox.searchInput.setText("");
    }
}
