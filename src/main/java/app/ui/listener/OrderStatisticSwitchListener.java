/*
 * Passes the selected segment of the order statistic switch to the home screen widget model as its
 * new setting.
 */
package app.ui.listener;

import com.zero.invoice.setting.activity.HomeScreenActivity;

import lib.kingja.switchbutton.SwitchMultiButton;

public class OrderStatisticSwitchListener implements SwitchMultiButton.OnSwitchListener {
    public final HomeScreenActivity activity;

    public OrderStatisticSwitchListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitch(int position, String tabText) {
        // Only the numeric position is stored; the tab label text is ignored.
        activity.widgetModel.setOrderStatistic(position);

    }
}
