/*
 * Choosing tab 1 unchecks and disables rememberCheckBox; any other tab re-enables it but leaves it
 * unchecked until it is ticked again.
 */
package app.billform.ui;

import lib.kingja.switchbutton.SwitchMultiButton;

public class TaxToggleListener implements SwitchMultiButton.OnSwitchListener {

    public final TaxSettingDialog fragment;

    public TaxToggleListener(TaxSettingDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwitch(int position, String name) {
        if (position == 1) {
            fragment.binding.rememberCheckBox.setChecked(false);
            fragment.binding.rememberCheckBox.setEnabled(false);
        } else {
            fragment.binding.rememberCheckBox.setEnabled(true);
        }
    }
}
