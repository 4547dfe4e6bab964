/*
 * Filters the purchase list while the search box changes, and shows the clear icon only while the
 * box holds text. Only afterTextChanged does any work.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zero.invoice.activity.PurchaseListActivity;

public class PurchaseListSearchTextWatcher implements TextWatcher {
    public final PurchaseListActivity activity;

    public PurchaseListSearchTextWatcher(PurchaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text hides the icon with GONE, so it takes up no layout space.
        if (s.toString().length() > 0) {
            activity.binding.searchBox.clearIcon.setVisibility(View.VISIBLE);
        } else {
            activity.binding.searchBox.clearIcon.setVisibility(View.GONE);
        }

        // When the fragment is null, only the icon is updated and no filtering happens.
        if (activity.purchaseListFragment != null) {
            activity.purchaseListFragment.filterPurchases(s.toString());
        }
    }
}
