/*
 * Chooses the daily, weekly or monthly period of the sale and purchase report from a popup, then
 * sets the heading and reloads.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.SalePurchaseReport;

public class SalePurchaseReportPeriodMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final SalePurchaseReport salePurchaseReport;

    public SalePurchaseReportPeriodMenuListener(SalePurchaseReport salePurchaseReport) {
        this.salePurchaseReport = salePurchaseReport;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_monthly) {
            // reportType is static and shared by every instance of the screen; 2 is monthly, 1
            // weekly and 0 daily, as in the other report period menus.
            SalePurchaseReport.reportType = 2;

            salePurchaseReport.binding.particularText.setText(salePurchaseReport.getString(R.string.title_monthly));
        } else if (item.getItemId() == R.id.action_weekly) {
            SalePurchaseReport.reportType = 1;

            salePurchaseReport.binding.particularText.setText(salePurchaseReport.getString(R.string.title_weekly));
        } else if (item.getItemId() == R.id.action_daily) {
            SalePurchaseReport.reportType = 0;

            salePurchaseReport.binding.particularText.setText(salePurchaseReport.getString(R.string.title_daily));
        }
        salePurchaseReport.loadReports();

        // Returning false leaves the click unconsumed, after the reload.
        return false;
    }
}
