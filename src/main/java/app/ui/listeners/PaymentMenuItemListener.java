package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zero.invoice.activity.PaymentActivity;

/**
 * Popup menu listener that shows the chosen title and stores the matching entry.
 *
 */
public class PaymentMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    private final PaymentActivity activity;

    private final TextView titleView;

    public PaymentMenuItemListener(PaymentActivity activity, TextView titleView) {
        this.activity = activity;
        this.titleView = titleView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        titleView.setText(item.getTitle());
        // The item's order is the index into accountList, so menu items must be added with orders
        // that match list positions.
        activity.selectedAccount = activity.accountList.get(item.getOrder());
        // Returning false leaves the click unconsumed.
        return false;
    }
}
