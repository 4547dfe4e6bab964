/*
 * Shows the page-size row only while the switch is at position 0.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.PrinterSettingActivity;

import lib.kingja.switchbutton.SwitchMultiButton;

public class PrinterSettingSwitchListener implements SwitchMultiButton.OnSwitchListener {
    public final PrinterSettingActivity activity;

    public PrinterSettingSwitchListener(PrinterSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitch(int position, String tabText) {
        if (position == 0) {
            activity.binding.pageSizeLayout.setVisibility(View.VISIBLE);
        } else {
            // For any other position the slow-printing switch is forced off and the page-size row
            // is hidden with GONE, so it takes up no layout space.
            activity.binding.slowPrintingSwitch.setChecked(false);
            activity.binding.pageSizeLayout.setVisibility(View.GONE);
        }
    }
}
