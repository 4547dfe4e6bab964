/*
 * Shows the chosen popup entry's title on the expense form and stores the matching menu item on
 * the activity as the selection.
 */
package app.ui.listener;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zero.invoice.setting.activity.ExpenseCreationActivity;

public class ExpenseCreationMenuListener implements PopupMenu.OnMenuItemClickListener{

    public final ExpenseCreationActivity activity;
    public final TextView textView;

    public ExpenseCreationMenuListener(ExpenseCreationActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        textView.setText(item.getTitle());
        // The menu order is the list index with no offset, so the entry with order 2 selects
        // menuItems.get(2).
        activity.selectedMenuItem = activity.menuItems.get(item.getOrder());

        return false;
    }
}
