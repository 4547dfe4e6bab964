/*
 * Handles a pick from the account popup that PaymentDialog builds. It shows the chosen title on
 * the anchor view and stores the matching account as the dialog's selection.
 */
package app.billform.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

public class AccountMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final PaymentDialog dialog;
    public final TextView menuAnchor;

    public AccountMenuListener(PaymentDialog dialog, TextView menuAnchor) {
        this.dialog = dialog;
        this.menuAnchor = menuAnchor;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        menuAnchor.setText(menuItem.getTitle());
        // Each item was added with its order equal to its list index, so getOrder() maps straight
        // back into accounts; the third item, for example, has order 2.
        dialog.selectedAccount = dialog.accounts.get(menuItem.getOrder());
        return false;
    }
}
