/*
 * Lets a popup menu choose the daily, weekly or monthly period of the product sale report, then
 * shows the matching title and reloads the data.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.ProductSaleReportActivity;

public class ProductSaleReportPeriodMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final ProductSaleReportActivity productSaleReportActivity;

    public ProductSaleReportPeriodMenuListener(ProductSaleReportActivity productSaleReportActivity) {
        this.productSaleReportActivity = productSaleReportActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_monthly) {
            // reportPeriod is a static field, so the choice is shared across instances of the
            // activity; 0 is daily, 1 weekly and 2 monthly.
            ProductSaleReportActivity.reportPeriod = 2;
            productSaleReportActivity.binding.particularText.setText(productSaleReportActivity.getString(R.string.title_monthly));
        } else if (item.getItemId() == R.id.action_weekly) {
            ProductSaleReportActivity.reportPeriod = 1;

            productSaleReportActivity.binding.particularText.setText(productSaleReportActivity.getString(R.string.title_weekly));
        } else if (item.getItemId() == R.id.action_daily) {
            ProductSaleReportActivity.reportPeriod = 0;

            productSaleReportActivity.binding.particularText.setText(productSaleReportActivity.getString(R.string.title_daily));
        }
        productSaleReportActivity.loadReportData();

        // Returning false leaves the click unconsumed; the data has already been reloaded above,
        // whatever the item.
        return false;
    }
}
