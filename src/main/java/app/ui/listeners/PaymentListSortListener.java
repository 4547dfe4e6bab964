/*
 * Changes how the payment list is sorted, from a popup menu. Each item stores a sort code under
 * the "sort_payment_list" preference key so the choice persists. It also sets the same code on the
 * activity, reloads the list and updates the sort label. Date maps to 7, name to 2 and amount to
 * 5.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.crypto.AppPreferences;
import com.zero.invoice.R;
import com.zero.invoice.activity.PaymentListActivity;

public class PaymentListSortListener implements PopupMenu.OnMenuItemClickListener{

    private final PaymentListActivity activity;

    public PaymentListSortListener(PaymentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Persist the chosen sort order, apply it and update the header title
        if (item.getItemId() == R.id.action_date) {
            AppPreferences.setIntByKey(activity.getApplicationContext(), 7, "sort_payment_list");
            // The stored preference and this field hold the same code, and the field is set before
            // reloading.
            activity.sortOrder = 7;
            activity.reloadList();
            activity.binding.searchLayout.sortText.setText(activity.getString(R.string.title_by_date));
        } else if (item.getItemId() == R.id.action_company_name) {
            AppPreferences.setIntByKey(activity.getApplicationContext(), 2, "sort_payment_list");
            activity.sortOrder = 2;
            activity.reloadList();
            activity.binding.searchLayout.sortText.setText(activity.getString(R.string.title_by_name));
        } else if (item.getItemId() == R.id.action_amount) {
            AppPreferences.setIntByKey(activity.getApplicationContext(), 5, "sort_payment_list");
            activity.sortOrder = 5;
            activity.reloadList();
            activity.binding.searchLayout.sortText.setText(activity.getString(R.string.title_by_amount));
        }
        // Unknown items change nothing, and returning false reports the click as not handled.
        return false;
    }
}
