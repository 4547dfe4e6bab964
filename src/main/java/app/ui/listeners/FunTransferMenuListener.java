/*
 * Handles a choice from the destination account popup: the title is shown in the given text view
 * and toAccount is set from the activity's accounts list.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zero.invoice.activity.FunTransferActivity;

public class FunTransferMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final FunTransferActivity funTransferActivity;
    private final TextView targetView;

    public FunTransferMenuListener(FunTransferActivity activity, TextView targetView) {
        this.funTransferActivity = activity;
        this.targetView = targetView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        targetView.setText(item.getTitle());
        // The item's order is used as the list index, so each menu item's order must equal its
        // account's position in accounts.
        funTransferActivity.toAccount = funTransferActivity.accounts.get(item.getOrder());
        return false;
    }
}
