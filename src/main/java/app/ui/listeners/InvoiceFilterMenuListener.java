/*
 * Applies the invoice list's status filter from a popup menu. Each item sets a status code on the
 * activity: all is 0, paid 1, unpaid 2 and overdue 3. It also flips the item's check mark, shows
 * the item's title in the toolbar label and reloads the list.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.InvoiceListActivity;

public class InvoiceFilterMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final InvoiceListActivity activity;

    public InvoiceFilterMenuListener(InvoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // A switch on resource ids compiles only where those ids are constant fields.
        switch (item.getItemId()) {
            case R.id.action_paid:
                activity.statusFilter = 1;
                item.setChecked(!item.isChecked());
                break;
            case R.id.action_unpaid:
                activity.statusFilter = 2;
                item.setChecked(!item.isChecked());
                break;
            case R.id.action_overdue:
                activity.statusFilter = 3;
                item.setChecked(!item.isChecked());
                break;
            case R.id.action_all:
                activity.statusFilter = 0;
                item.setChecked(!item.isChecked());
                break;
        }
        // These last steps run for every item, so an id outside the switch still changes the label
        // and reloads with the previous filter.
        activity.binding.toolbar.amountLabelText.setText(item.getTitle());
        activity.reloadList();
        // Returning true marks the click as handled.
        return true;
    }
}
