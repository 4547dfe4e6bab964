/*
 * Passes the selected segment of the sale switch on the home screen to the widget model.
 */
package app.ui.listener;

import com.zero.invoice.setting.activity.HomeScreenActivity;

import lib.kingja.switchbutton.SwitchMultiButton;

public class SaleSwitchListener implements SwitchMultiButton.OnSwitchListener {

    public final HomeScreenActivity activity;

    public SaleSwitchListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitch(int position, String tabText) {
        // Only the position is recorded; the label text is dropped.
        activity.widgetModel.setSale(position);
    }
}
