/*
 * Chooses the period for the purchase payment report from a popup. Monthly, weekly and daily set
 * reportMode to 2, 1 and 0 and update particularLabel with the matching title. The report is then
 * reloaded.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.PurchasePaymentReportActivity;

public class ReportPeriodMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final PurchasePaymentReportActivity activity;

    public ReportPeriodMenuListener(PurchasePaymentReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if(item.getItemId() == R.id.action_monthly) {
            // reportMode is static, so the chosen period is held on the class and shared by every
            // instance.
            PurchasePaymentReportActivity.reportMode = 2;
            activity.binding.particularLabel.setText(activity.getString(R.string.title_monthly));
        } else if(item.getItemId() == R.id.action_weekly) {
            PurchasePaymentReportActivity.reportMode = 1;
            activity.binding.particularLabel.setText(activity.getString(R.string.title_weekly));
        } else if(item.getItemId() == R.id.action_daily) {
            PurchasePaymentReportActivity.reportMode = 0;
            activity.binding.particularLabel.setText(activity.getString(R.string.title_daily));
        }
        // Reloads even for items not matched above, which keep the previous mode.
        activity.loadReport();
        return false;
    }
}
