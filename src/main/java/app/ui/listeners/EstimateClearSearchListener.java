/*
 * Clicking empties the estimate list's search box input; any TextWatcher attached to that field
 * then runs with the empty text.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.EstimateListActivity;

public class EstimateClearSearchListener implements View.OnClickListener {
    private final EstimateListActivity estimateActivity;

    public EstimateClearSearchListener(EstimateListActivity activity) {
        estimateActivity = activity;
    }

    @Override
    public void onClick(View v) {
        estimateActivity.binding.searchBox.searchInput.setText("");
    }
}
