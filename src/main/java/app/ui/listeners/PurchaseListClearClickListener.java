/*
 * Empties the purchase list search box on a click; setText notifies any TextWatcher attached to
 * that field with the new empty text.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.PurchaseListActivity;

public class PurchaseListClearClickListener implements View.OnClickListener {
    public final PurchaseListActivity activity;

    public PurchaseListClearClickListener(PurchaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.binding.searchBox.searchInput.setText("");
    }
}
