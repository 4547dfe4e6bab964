/*
 * Opens SalePurchaseReport from the report screen. CLEAR_TOP removes any screens above an existing
 * instance of it in the task.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.ReportActivity;
import com.zero.invoice.activity.SalePurchaseReport;

public class SalePurchaseReportOpenClickListener implements View.OnClickListener {
  private final ReportActivity activity;

  public SalePurchaseReportOpenClickListener(ReportActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    Intent mIntent = new Intent(activity, SalePurchaseReport.class);
    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(mIntent);
  }
}
