/*
 * Applies the estimate status popup choice. It toggles the item's check mark, stores the matching
 * status code in statusFilter, shows the item title on the toolbar and asks the activity to
 * refresh the estimates.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.EstimateListActivity;

public class EstimateStatusMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final EstimateListActivity estimateActivity;

    public EstimateStatusMenuListener(EstimateListActivity estimateActivity) {
        this.estimateActivity = estimateActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        item.setChecked(!item.isChecked());
        int i = item.getItemId();
        // Codes are 0 for all, then 11 to 15 in menu order. An unmatched id keeps the old filter
        // but still relabels and refreshes.
        if (i == R.id.menu_all) {
            estimateActivity.statusFilter = 0;
        } else if (i == R.id.menu_open) {
            estimateActivity.statusFilter = 11;
        } else if (i == R.id.menu_follow) {
            estimateActivity.statusFilter = 12;
        } else if (i == R.id.menu_negotiate) {
            estimateActivity.statusFilter = 13;
        } else if (i == R.id.menu_not_interested) {
            estimateActivity.statusFilter = 14;
        } else if (i == R.id.menu_finalised) {
            estimateActivity.statusFilter = 15;
        }
        estimateActivity.binding.toolbar.amountLabelText.setText(item.getTitle());
        estimateActivity.refreshEstimates();
        return true;
    }
}
