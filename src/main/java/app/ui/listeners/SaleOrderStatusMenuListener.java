/*
 * Applies the sale order status popup choice. It toggles the item's check mark, sets the
 * activity's statusFilter code, shows the item title on the toolbar and refreshes the orders.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.SaleOrderListActivity;

public class SaleOrderStatusMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final SaleOrderListActivity saleOrderActivity;

    public SaleOrderStatusMenuListener(SaleOrderListActivity activity) {
        this.saleOrderActivity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        item.setChecked(!item.isChecked());
        int itemId = item.getItemId();
        // Codes do not follow menu order: all is 0, booked 4, processing 6, delivered 5, completed
        // 7 and cancelled 8. An unmatched id keeps the old filter but still relabels and
        // refreshes.
        if (itemId == R.id.menu_all) {
            saleOrderActivity.statusFilter = 0;
        } else if (itemId == R.id.menu_booked) {
            saleOrderActivity.statusFilter = 4;
        } else if (itemId == R.id.menu_processing) {
            saleOrderActivity.statusFilter = 6;
        } else if (itemId == R.id.menu_delivered) {
            saleOrderActivity.statusFilter = 5;
        } else if (itemId == R.id.menu_completed) {
            saleOrderActivity.statusFilter = 7;
        } else if (itemId == R.id.menu_cancelled) {
            saleOrderActivity.statusFilter = 8;
        }
        saleOrderActivity.binding.toolbar.amountLabelText.setText(item.getTitle());
        saleOrderActivity.refreshOrders();
        return true;
    }
}
