/*
 * Records the chosen tab on InvoiceReportActivity as a boolean, true for any tab but the first,
 * and reloads the report so it reflects the choice.
 */
package app.ui.listeners;

import com.zero.invoice.activity.InvoiceReportActivity;

import lib.kingja.switchbutton.SwitchMultiButton;

public class InvoiceReportSwitchListener implements
    SwitchMultiButton.OnSwitchListener {

  private final InvoiceReportActivity activity;

  public InvoiceReportSwitchListener(InvoiceReportActivity activity) {
    this.activity = activity;
  }

  @Override public void onSwitch(int position, String tabText) {
    activity.secondTabSelected = position != 0;
    activity.loadReport();
  }
}
