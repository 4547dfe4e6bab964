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
    public final SwitchMultiButton firstSwitch;
    public final SwitchMultiButton secondSwitch;
    public final SwitchMultiButton thirdSwitch;
    public final SwitchMultiButton fourthSwitch;
    public final SwitchMultiButton fifthSwitch;
    public final SwitchMultiButton sixthSwitch;
    public final SwitchMultiButton seventhSwitch;
    public final SwitchMultiButton eighthSwitch;

    /**
     * Eight switches of the same type are passed positionally. Reordering them compiles but remaps
     * every switch field. commonToolbar and panel are nested bindings, not plain views.
     */
    public SwitchPanelBinding(RelativeLayout rootLayout, FilterToolbarBinding commonToolbar, SaveCancelBinding panel, SwitchMultiButton firstSwitch, SwitchMultiButton secondSwitch, SwitchMultiButton thirdSwitch, SwitchMultiButton fourthSwitch, SwitchMultiButton fifthSwitch, SwitchMultiButton sixthSwitch, SwitchMultiButton seventhSwitch, SwitchMultiButton eighthSwitch) {
        this.rootLayout = rootLayout;
        this.commonToolbar = commonToolbar;
        this.panel = panel;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.fourthSwitch = fourthSwitch;
        this.fifthSwitch = fifthSwitch;
        this.sixthSwitch = sixthSwitch;
        this.seventhSwitch = seventhSwitch;
        this.eighthSwitch = eighthSwitch;
    }

    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
