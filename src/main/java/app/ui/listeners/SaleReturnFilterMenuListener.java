/*
 * Sets the sale-return list's mode from the chosen filter item, shows the item's title in the
 * toolbar and reloads the list. The all, paid, unpaid and overdue items map to modes 0 to 3.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.SaleReturnListActivity;

public class SaleReturnFilterMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final SaleReturnListActivity activity;

    public SaleReturnFilterMenuListener(SaleReturnListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_all:
                activity.listMode = 0;
                // The check state is flipped, not set, so choosing the same item twice toggles its
                // checkmark off again.
                item.setChecked(!item.isChecked());
                break;
            case R.id.action_paid:
                activity.listMode = 1;
                item.setChecked(!item.isChecked());
                break;
            case R.id.action_unpaid:
                activity.listMode = 2;
                item.setChecked(!item.isChecked());
                break;
            case R.id.action_overdue:
                activity.listMode = 3;
                item.setChecked(!item.isChecked());
                break;
        }
        // The label and reload happen for any item, including ids outside the switch, which keep
        // the previous listMode.
        activity.binding.toolbar.amountLabelText.setText(item.getTitle());
        activity.reloadList();
        // Returning true marks the click as consumed.
        return true;
    }
}
