/*
 * Forwards the selected segment index of the company profile switch to the activity's selectTab
 * and ignores the tab text.
 */
package app.ui.listener;

import com.zero.invoice.setting.activity.CompanyProfileActivity;

import lib.kingja.switchbutton.SwitchMultiButton;

public class CompanyProfileSwitchListener implements SwitchMultiButton.OnSwitchListener {

    public final CompanyProfileActivity activity;

    public CompanyProfileSwitchListener(CompanyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitch(int position, String tabText) {
        activity.selectTab(position);
    }
}
