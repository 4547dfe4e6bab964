/*
 * Guards the tax dialog's base switch. Choosing position 2 while the dialog's rememberCheckBox is
 * unchecked shows an error toast and moves the switch back to tab 0.
 */
package app.billform.ui;

import android.widget.Toast;

import com.zero.invoice.R;

import lib.kingja.switchbutton.SwitchMultiButton;

public class TaxBaseSwitchListener implements SwitchMultiButton.OnSwitchListener {

    public final TaxSettingDialog taxDialog;

    public TaxBaseSwitchListener(TaxSettingDialog taxDialog) {
        this.taxDialog = taxDialog;
    }

    @Override
    public void onSwitch(int position, String tabText) {
        if (position == 2) {
            if (!taxDialog.binding.rememberCheckBox.isChecked()) {
                Toast.makeText(taxDialog.context, R.string.title_base_error, Toast.LENGTH_LONG).show();
                taxDialog.binding.leftSwitch.setSelectedTab(0);
            }
        }
    }

}
