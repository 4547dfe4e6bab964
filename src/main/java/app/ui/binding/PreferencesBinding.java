package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import lib.kingja.switchbutton.SwitchMultiButton;

/**
 * Holds the switches, list and footer of a preferences screen. Callers must pass the switch
 * arguments in the constructor's exact order, because several share the type SwitchCompat.
 */
public final class PreferencesBinding {
    public final RelativeLayout rootView;
    public final SwitchCompat autoSaveSwitch;
    public final SwitchCompat darkModeSwitch;
    public final SaveCancelBinding footerBinding;
    public final LinearLayout panel;
    public final RecyclerView recyclerView;
    public final SwitchMultiButton modeSwitch;
    public final SwitchCompat notifySwitch;
    public final SwitchCompat printSwitch;
    public final SwitchCompat syncSwitch;
    public final FilterToolbarBinding commonToolbar;

    public PreferencesBinding(RelativeLayout rootView, FilterToolbarBinding commonToolbar,
            LinearLayout adjustButtonPanel, SaveCancelBinding footerBinding, RecyclerView recyclerView,
            SwitchCompat backupSwitch, SwitchCompat darkModeSwitch, SwitchCompat printSwitch,
            SwitchCompat previewSwitch, SwitchMultiButton modeSwitch, SwitchCompat notifySwitch) {
        this.rootView = rootView;
        this.commonToolbar = commonToolbar;
        this.panel = adjustButtonPanel;
        this.footerBinding = footerBinding;
        this.recyclerView = recyclerView;
        this.syncSwitch = backupSwitch;
        this.notifySwitch = darkModeSwitch;
        this.darkModeSwitch = printSwitch;
        this.autoSaveSwitch = previewSwitch;
        this.modeSwitch = modeSwitch;
        this.printSwitch = notifySwitch;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
