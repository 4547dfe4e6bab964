/*
 * Applies the status filter picked from the purchase list's popup menu. The chosen item sets
 * statusFilter to a code, the toolbar label takes the item's title, and applyFilter refilters the
 * list.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.PurchaseListActivity;

public class PurchaseListFilterMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final PurchaseListActivity activity;

    public PurchaseListFilterMenuListener(PurchaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Codes: action_all 0, action_paid 1, action_unpaid 2, action_overdue 3. Any other item
        // leaves statusFilter unchanged, but the label and applyFilter still run.
        switch (menuItem.getItemId()) {
            case R.id.action_all:
                activity.statusFilter = 0;
                // The check mark is toggled rather than set, so choosing the same item twice
                // clears it again.
                menuItem.setChecked(!menuItem.isChecked());
                break;
            case R.id.action_paid:
                activity.statusFilter = 1;
                menuItem.setChecked(!menuItem.isChecked());
                break;
            case R.id.action_unpaid:
                activity.statusFilter = 2;
                menuItem.setChecked(!menuItem.isChecked());
                break;
            case R.id.action_overdue:
                activity.statusFilter = 3;
                menuItem.setChecked(!menuItem.isChecked());
                break;
            default:
                break;
        }
        activity.binding.toolbar.amountLabelText.setText(menuItem.getTitle());
        activity.applyFilter();
        // Returning true tells PopupMenu that the click has been handled.
        return true;
    }
}
