/*
 * Filters the estimate list fragment on every edit of the search box. filteredEstimates is the
 * full source, and estimates is cleared and rebuilt from it each time. The adapter's totals are
 * then recomputed and the list is redrawn. The clear icon follows whether the box holds any
 * characters at all.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.invoice.ui2.EstimateListFragment;

import com.zero.invoice.activity.EstimateListActivity;
import com.zero.invoice.model.EstimateWithClient;

import app.text.TextFormatUtils;
import org.apache.commons.lang3.StringUtils;

public class EstimateSearchWatcher implements TextWatcher {

    private final EstimateListActivity activity;

    public EstimateSearchWatcher(EstimateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {}

    @Override
    public void afterTextChanged(Editable editable) {
        // This check uses the raw length, so a box holding only spaces shows the clear icon, while
        // the blank test below still lists every estimate.
        if (editable.toString().length() > 0) {
            activity.binding.searchBox.clearIcon.setVisibility(View.VISIBLE);
        } else {
            activity.binding.searchBox.clearIcon.setVisibility(View.GONE);
        }
        EstimateListFragment fragment = activity.estimateFragment;
        // With no fragment attached, only the clear icon is updated.
        if (fragment != null) {
            String searchText = editable.toString();
            try {
                // estimates is emptied first, so filteredEstimates must keep the unfiltered set;
                // rows dropped from it could not come back.
                fragment.estimates.clear();
                if (StringUtils.isNotBlank(searchText)) {
                    for (EstimateWithClient estimate : fragment.filteredEstimates) {
                        // A row matches on a case-insensitive substring of the trimmed text in the
                        // company name, estimate number, notes, or String.valueOf of the total.
                        // Example: "12.5" matches a total of 112.5, but "12.50" does not, because
                        // the total prints as 112.5. A null name, number or notes throws into the
                        // catch, which reports it and skips the redraw.
                        if (estimate.getCompanyName().toLowerCase().contains(searchText.trim().toLowerCase()) ||
                                estimate.getEstimate().getEstimateNumber().toLowerCase().contains(searchText.trim().toLowerCase()) ||
                                String.valueOf(estimate.getEstimate().getTotalAmount()).toLowerCase().contains(searchText.trim().toLowerCase()) ||
                                estimate.getEstimate().getNotes().toLowerCase().contains(searchText.trim().toLowerCase())) {
                            fragment.estimates.add(estimate);
                        }
                    }
                } else {
                    fragment.estimates.addAll(fragment.filteredEstimates);
                }
                // Totals are recomputed with the fragment's current sortOrder before the adapter
                // is notified and set on the list again.
                fragment.adapter.computeGroupTotals(fragment.sortOrder);
                fragment.adapter.notifyDataSetChanged();
                fragment.binding.recyclerView.setAdapter(fragment.adapter);
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        }
    }
}
