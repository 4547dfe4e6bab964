/*
 * Stores the selected switch tab's position as the widget data value in the shared setting;
 * nothing is saved or refreshed here.
 */
package app.ui.listener;

import com.zero.invoice.setting.activity.PrefixAndLocalizationActivity;

import lib.kingja.switchbutton.SwitchMultiButton;

public class PrefixSwitchListener implements SwitchMultiButton.OnSwitchListener {

    private final PrefixAndLocalizationActivity activity;

    public PrefixSwitchListener(PrefixAndLocalizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitch(int position, String tabText) {
        activity.applicationSetting.getSetting().setWidgetData(position);
    }
}
