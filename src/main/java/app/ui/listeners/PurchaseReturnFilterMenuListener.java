/*
 * Filters the purchase return list from a popup menu. Paid, unpaid, overdue and all set the
 * activity's listMode to 1, 2, 3 and 0. The toolbar label then takes the item's title and the list
 * is refreshed.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.PurchaseReturnListActivity;

public class PurchaseReturnFilterMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final PurchaseReturnListActivity activity;

    public PurchaseReturnFilterMenuListener(PurchaseReturnListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_paid:
                activity.listMode = 1;
                // Flips the item's checked state instead of setting it, so choosing the same item
                // twice unchecks it.
                menuItem.setChecked(!menuItem.isChecked());
                break;
            case R.id.action_unpaid:
                activity.listMode = 2;
                menuItem.setChecked(!menuItem.isChecked());
                break;
            case R.id.action_overdue:
                activity.listMode = 3;
                menuItem.setChecked(!menuItem.isChecked());
                break;
            case R.id.action_all:
                activity.listMode = 0;
                menuItem.setChecked(!menuItem.isChecked());
                break;
        }
        // Runs for every clicked item, including ids not matched above, which keep the previous
        // listMode.
        activity.binding.toolbar.amountLabelText.setText(menuItem.getTitle());
        activity.refreshList();
        return true;
    }
}
