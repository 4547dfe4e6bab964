/*
 * Moves the payment pager to the page at the position of the tab picked on the multi-switch
 * button, so tab positions must line up with page indexes. The tab text is not used.
 */
package app.ui.listeners;

import com.zero.invoice.activity.PaymentListActivity;

import lib.kingja.switchbutton.SwitchMultiButton;

public class PaymentListSwitchListener implements SwitchMultiButton.OnSwitchListener {
    public final PaymentListActivity activity;

    public PaymentListSwitchListener(PaymentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitch(int position, String tabText) {
        activity.binding.viewPager.setCurrentItem(position);
    }
}
