/*
 * Holds a settings screen with five SwitchCompat toggles, a SwitchMultiButton, a RecyclerView, and
 * shared toolbar and footer bindings, all set once by the constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import lib.kingja.switchbutton.SwitchMultiButton;

public final class PreferencesBinding {
    public final RelativeLayout rootView;
    public final SwitchCompat deliveredSwitch;
    public final SwitchCompat completedSwitch;
    public final SaveCancelBinding footerBinding;
    public final LinearLayout messageRow;
    public final RecyclerView recyclerView;
    public final SwitchMultiButton messageModeSwitch;
    public final SwitchCompat cancelledSwitch;
    public final SwitchCompat processSwitch;
    public final SwitchCompat bookedSwitch;
    public final FilterToolbarBinding commonToolbar;

    /**
     * Parameters land in differently named fields: adjustButtonPanel in messageRow, backupSwitch
     * in bookedSwitch, darkModeSwitch in cancelledSwitch, printSwitch in completedSwitch,
     * previewSwitch in deliveredSwitch, notifySwitch in processSwitch and modeSwitch in
     * messageModeSwitch. Code that reads a field must go by the field name, not the parameter
     * name.
     */
    public PreferencesBinding(RelativeLayout rootView, FilterToolbarBinding commonToolbar,
            LinearLayout adjustButtonPanel, SaveCancelBinding footerBinding, RecyclerView recyclerView,
            SwitchCompat backupSwitch, SwitchCompat darkModeSwitch, SwitchCompat printSwitch,
            SwitchCompat previewSwitch, SwitchMultiButton modeSwitch, SwitchCompat notifySwitch) {
        this.rootView = rootView;
        this.commonToolbar = commonToolbar;
        this.messageRow = adjustButtonPanel;
        this.footerBinding = footerBinding;
        this.recyclerView = recyclerView;
        this.bookedSwitch = backupSwitch;
        this.cancelledSwitch = darkModeSwitch;
        this.completedSwitch = printSwitch;
        this.deliveredSwitch = previewSwitch;
        this.messageModeSwitch = modeSwitch;
        this.processSwitch = notifySwitch;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
