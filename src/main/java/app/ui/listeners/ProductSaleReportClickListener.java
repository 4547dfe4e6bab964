/*
 * Opens ProductSaleReportActivity from the report screen with a Type extra of 3. CLEAR_TOP removes
 * any screens above an existing instance of it in the task.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.ProductSaleReportActivity;
import com.zero.invoice.activity.ReportActivity;

public class ProductSaleReportClickListener implements View.OnClickListener {
  private final ReportActivity activity;

  public ProductSaleReportClickListener(ReportActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    Intent mIntent = new Intent(activity, ProductSaleReportActivity.class);
    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    mIntent.putExtra("Type", 3);
    activity.startActivity(mIntent);
  }
}
