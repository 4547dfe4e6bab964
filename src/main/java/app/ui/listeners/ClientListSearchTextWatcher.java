/*
 * Filters the client and supplier lists while the search box changes, and shows the clear icon
 * only while the box holds text. Only afterTextChanged does any work; the other two callbacks are
 * empty.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zero.invoice.activity.ClientListActivity;

public class ClientListSearchTextWatcher implements TextWatcher {
    public final ClientListActivity activity;

    public ClientListSearchTextWatcher(ClientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence query, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty box hides the clear icon with GONE, so it takes up no layout space.
        if (s.toString().length() > 0) {
            activity.binding.searchBar.clearIcon.setVisibility(View.VISIBLE);
        } else {
            activity.binding.searchBar.clearIcon.setVisibility(View.GONE);
        }
        // Each fragment is checked on its own: a null one is skipped, and the other still filters
        // with the same query string.
        if (activity.clientListFragment != null) {
            activity.clientListFragment.filterClients(s.toString());
        }
        if (activity.supplierListFragment != null) {
            activity.supplierListFragment.filterClients(s.toString());
        }
    }
}
