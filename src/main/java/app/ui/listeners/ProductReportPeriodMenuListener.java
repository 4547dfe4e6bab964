/*
 * Switches the product report between daily, weekly and monthly periods from a popup menu, then
 * updates the heading and reloads the report.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.ProductReportActivity;

public class ProductReportPeriodMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final ProductReportActivity productReportActivity;

    public ProductReportPeriodMenuListener(ProductReportActivity productReportActivity) {
        this.productReportActivity = productReportActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_monthly) {
            // periodType is static, so the choice is shared by every ProductReportActivity
            // instance; codes are 0 daily, 1 weekly and 2 monthly.
            ProductReportActivity.periodType = 2;
            productReportActivity.binding.particularText.setText(productReportActivity.getString(R.string.title_monthly));
        } else if (item.getItemId() == R.id.action_weekly) {
            ProductReportActivity.periodType = 1;

            productReportActivity.binding.particularText.setText(productReportActivity.getString(R.string.title_weekly));
        } else if (item.getItemId() == R.id.action_daily) {
            ProductReportActivity.periodType = 0;

            productReportActivity.binding.particularText.setText(productReportActivity.getString(R.string.title_daily));
        }
        // The reload also runs for an unmatched item, using the previous period.
        productReportActivity.loadReports();
        return false;
    }
}
