/*
 * Handles a pick from an account popup menu by showing the item's title in the anchor text view
 * and making the matching account the activity's from account.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zero.invoice.activity.FunTransferActivity;

public class FunTransferMenuListener2 implements PopupMenu.OnMenuItemClickListener {
    public final FunTransferActivity activity;

    public final TextView anchorView;

    public FunTransferMenuListener2(FunTransferActivity activity, TextView anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        anchorView.setText(item.getTitle());
        // The item's order is used as an index into accounts, so each item must be added with an
        // order equal to its account's position. An order outside the list throws.
        activity.fromAccount = activity.accounts.get(item.getOrder());
        // Returning false reports the click as not consumed.
        return false;
    }
}
