/*
 * Chooses the daily, weekly or monthly period of the sale payment report from a popup menu, then
 * updates the heading text and reloads the report.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.SalePaymentReport;

public class SalePaymentReportPeriodMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final SalePaymentReport salePaymentReport;

    public SalePaymentReportPeriodMenuListener(SalePaymentReport salePaymentReport) {
        this.salePaymentReport = salePaymentReport;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_monthly) {
            // reportPeriod is static, so the period is shared by all instances of the report
            // screen; 0 is daily, 1 weekly and 2 monthly.
            SalePaymentReport.reportPeriod = 2;

            salePaymentReport.binding.particularText.setText(salePaymentReport.getString(R.string.title_monthly));
        } else if (item.getItemId() == R.id.action_weekly) {
            SalePaymentReport.reportPeriod = 1;

            salePaymentReport.binding.particularText.setText(salePaymentReport.getString(R.string.title_weekly));
        } else if (item.getItemId() == R.id.action_daily) {
            SalePaymentReport.reportPeriod = 0;

            salePaymentReport.binding.particularText.setText(salePaymentReport.getString(R.string.title_daily));
        }

        // Reloads on every click, including an unmatched item, which keeps the earlier period.
        salePaymentReport.loadReports();
        return false;
    }
}
