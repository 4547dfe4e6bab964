/*
 * Passes the selected segment of the payment paid switch on the home screen to the widget model.
 */
package app.ui.listener;

import com.zero.invoice.setting.activity.HomeScreenActivity;

import lib.kingja.switchbutton.SwitchMultiButton;

public class PaymentPaidSwitchListener implements SwitchMultiButton.OnSwitchListener {

    public final HomeScreenActivity activity;

    public PaymentPaidSwitchListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitch(int position, String tabText) {
        // Only the position reaches the model; the tab text is not used.
        activity.widgetModel.setPaymentPaid(position);
    }
}
