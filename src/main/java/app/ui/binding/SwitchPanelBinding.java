/*
 * Holds a layout's root, a toolbar sub-binding, a SaveCancelBinding panel and eight
 * SwitchMultiButton controls, all supplied by the caller. It looks nothing up, and getRoot returns
 * the RelativeLayout passed in.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import lib.kingja.switchbutton.SwitchMultiButton;

/**
 * ViewBinding class for switch option layouts.
 */
public final class SwitchPanelBinding {
    public final RelativeLayout rootLayout;
    public final FilterToolbarBinding commonToolbar;
    public final SaveCancelBinding panel;
    public final SwitchMultiButton expenseSwitch;
    public final SwitchMultiButton orderStatisticSwitch;
    public final SwitchMultiButton outBalSwitch;
    public final SwitchMultiButton profitLossSwitch;
    public final SwitchMultiButton paymentPaidSwitch;
    public final SwitchMultiButton purchaseSwitch;
    public final SwitchMultiButton paymentReceivedSwitch;
    public final SwitchMultiButton saleSwitch;

    /**
     * The eight switches are assigned purely by position. The first argument becomes
     * expenseSwitch, the fourth profitLossSwitch and the eighth saleSwitch. Reordering arguments
     * at a call site silently changes which control each field refers to.
     */
    public SwitchPanelBinding(RelativeLayout rootLayout, FilterToolbarBinding commonToolbar, SaveCancelBinding panel, SwitchMultiButton firstSwitch, SwitchMultiButton secondSwitch, SwitchMultiButton thirdSwitch, SwitchMultiButton fourthSwitch, SwitchMultiButton fifthSwitch, SwitchMultiButton sixthSwitch, SwitchMultiButton seventhSwitch, SwitchMultiButton eighthSwitch) {
        this.rootLayout = rootLayout;
        this.commonToolbar = commonToolbar;
        this.panel = panel;
        this.expenseSwitch = firstSwitch;
        this.orderStatisticSwitch = secondSwitch;
        this.outBalSwitch = thirdSwitch;
        this.profitLossSwitch = fourthSwitch;
        this.paymentPaidSwitch = fifthSwitch;
        this.purchaseSwitch = sixthSwitch;
        this.paymentReceivedSwitch = seventhSwitch;
        this.saleSwitch = eighthSwitch;
    }

    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
