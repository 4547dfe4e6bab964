/*
 * Shows a popup menu of the payment accounts, anchored to the account text, and passes the user's
 * pick to PaymentMenuItemListener with that same text view.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zero.invoice.activity.PaymentActivity;

public class PaymentAccountMenuListener implements View.OnClickListener {

    private final PaymentActivity activity;

    public PaymentAccountMenuListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TextView textContent = activity.binding.accountText;
        PopupMenu popupMenu = new PopupMenu(activity.context, textContent);
        for (int i = 0; i < activity.accountList.size(); i++) {
            // Each account's list index becomes both its group id and its order, while the item id
            // is always 1. Only the index tells items apart; for example, the third account gets
            // group 2 and order 2.
            popupMenu.getMenu().add(i, 1, i, activity.accountList.get(i).getAccountName());
        }
        popupMenu.setOnMenuItemClickListener(new PaymentMenuItemListener(activity, textContent));
        popupMenu.show();
    }
}
