/*
 * When the button is unchecked, moves leftSwitch from tab 2 to tab 0, so tab 2 does not stay
 * selected after unchecking.
 */
package app.billform.ui;

import android.widget.CompoundButton;

public class TaxTabListener implements CompoundButton.OnCheckedChangeListener {

    public final TaxSettingDialog fragment;

    public TaxTabListener(TaxSettingDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        if (!b) {
            if (fragment.binding.leftSwitch.getSelectedTab() == 2) {
                fragment.binding.leftSwitch.setSelectedTab(0);
            }
        }
    }
}
