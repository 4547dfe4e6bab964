/*
 * Maps the monthly, weekly and daily popup items to filterType 2, 1 and 0, sets the label to match
 * and reloads the sale report.
 */
package app.ui.listeners;

import androidx.appcompat.widget.PopupMenu;
import android.view.MenuItem;

import com.zero.invoice.R;
import com.zero.invoice.activity.SaleReport;

public class SaleReportMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final SaleReport report;

    public SaleReportMenuListener(SaleReport report) {
        this.report = report;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_monthly) {
            // filterType is static on SaleReport, so the chosen value is shared by every
            // SaleReport instance.
            SaleReport.filterType = 2;
            report.binding.particularText
                    .setText(report.getString(R.string.title_monthly));

        } else if (item.getItemId() == R.id.action_weekly) {
            SaleReport.filterType = 1;
            report.binding.particularText
                    .setText(report.getString(R.string.title_weekly));

        } else if (item.getItemId() == R.id.action_daily) {
            SaleReport.filterType = 0;
            report.binding.particularText
                    .setText(report.getString(R.string.title_daily));
        }
        // loadReport runs for any item, even one whose id matched no branch and left the filter
        // and label unchanged.
        report.loadReport();

        // Returning false reports the click as not consumed.
        return false;
    }
}
