/*
 * Sets filterEnabled to false for switch position 0 and to true for any other position, then calls
 * updateReport so the report is rebuilt with that flag.
 */
package app.ui.listeners;

import com.zero.invoice.activity.OutstandingPaymentReport;

import lib.kingja.switchbutton.SwitchMultiButton;

public class OutstandingPaymentSwitchListener implements SwitchMultiButton.OnSwitchListener {
    public final OutstandingPaymentReport report;

    public OutstandingPaymentSwitchListener(OutstandingPaymentReport report) {
        this.report = report;
    }

    @Override
    public void onSwitch(int position, String tabText) {
        report.filterEnabled = position != 0;
        report.updateReport();
    }
}
