/*
 * Groups the views of a list screen: a toolbar, a save/cancel footer, a panel with two
 * SwitchMultiButton controls and a RecyclerView. All references are final and set by the
 * constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import lib.kingja.switchbutton.SwitchMultiButton;

public final class FilterListBinding {
    public final RelativeLayout rootView;
    public final SaveCancelBinding footerBinding;
    public final LinearLayout panel;
    public final SwitchMultiButton leftSwitch;
    public final RecyclerView recyclerView;
    public final SwitchMultiButton rightSwitch;
    public final FilterToolbarBinding commonToolbar;

    /**
     * modePanel is stored as panel, modeSwitch as leftSwitch and snToggleSwitch as rightSwitch, so
     * code reading the fields must use those names.
     */
    public FilterListBinding(RelativeLayout rootView, SaveCancelBinding footerBinding, FilterToolbarBinding commonToolbar, LinearLayout modePanel,
            RecyclerView recyclerView, SwitchMultiButton modeSwitch, SwitchMultiButton snToggleSwitch) {
        this.rootView = rootView;
        this.footerBinding = footerBinding;
        this.commonToolbar = commonToolbar;
        this.panel = modePanel;
        this.recyclerView = recyclerView;
        this.leftSwitch = modeSwitch;
        this.rightSwitch = snToggleSwitch;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
