/*
 * Filters the account report list as the user types in the search box. After each edit it rebuilds
 * the fragment's shown list from its full list and refreshes the adapter. It reads and writes the
 * fragment's list, adapter and binding fields directly, so these must exist once the fragment is
 * set on the activity.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.text.TextFormatUtils;
import app.invoice.ui2.ExpenseReportFragment;
import com.zero.invoice.activity.AccountReportActivity;
import com.zero.invoice.model.AccountReportData;

public class AccountReportSearchWatcher implements TextWatcher {
    private final AccountReportActivity activity;

    public AccountReportSearchWatcher(AccountReportActivity activity) {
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
        ExpenseReportFragment fragment = activity.accountListFragment;
        // Typing does nothing until the activity has its account list fragment.
        if (fragment != null) {
            String query = s.toString();
            try {
                // Rebuild the shown list from the full list, matching names case-insensitively
                fragment.reportItems.clear();
                // When StringUtils.isNotEmpty rejects the query, the full list is shown unfiltered.
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(query)) {
                    for (AccountReportData data : fragment.allReportItems) {
                        // The query is trimmed and names are not. A query of only spaces is not
                        // empty, trims to "", and so matches every row. For example, " rent"
                        // matches "Office Rent".
                        if (data.getName().toLowerCase().contains(query.trim().toLowerCase())) {
                            fragment.reportItems.add(data);
                        }
                    }
                } else {
                    fragment.reportItems.addAll(fragment.allReportItems);
                }
                // Notifying after the rebuild is needed because the list is changed in place
                // rather than replaced.
                fragment.adapter.notifyDataSetChanged();
                fragment.binding.recyclerView.setAdapter(fragment.adapter);
            } catch (Exception e) {
                // If anything throws, reportItems keeps only the rows added before the failure.
                TextFormatUtils.reportException(e, e);
            }
        }
    }
}
