package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import lib.kingja.switchbutton.SwitchMultiButton;

/**
 * Holds a view pager with a mode switch and add and import floating buttons. The floating button
 * menu, header panel and divider passed in are not exposed as fields.
 */
public final class PagerFabBinding {
    public final RelativeLayout rootView;
    public final FloatingActionButton addButton;
    public final FloatingActionButton importButton;
    public final SortSearchBinding headerBinding;
    public final SwitchMultiButton modeSwitch;
    public final ViewPager pager;
    public final FilterToolbarBinding commonToolbar;

    public PagerFabBinding(RelativeLayout rootView, FloatingActionButton addCustomer,
           FloatingActionButton importCustomer, FloatingActionsMenu visibilityToggle, FilterToolbarBinding commonToolbar,
           SortSearchBinding headerBinding, LinearLayout headerPanel, View divider,
           SwitchMultiButton modeSwitch, ViewPager pager) {
        this.rootView = rootView;
        this.addButton = addCustomer;
        this.importButton = importCustomer;
        this.commonToolbar = commonToolbar;
        this.headerBinding = headerBinding;
        this.modeSwitch = modeSwitch;
        this.pager = pager;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
