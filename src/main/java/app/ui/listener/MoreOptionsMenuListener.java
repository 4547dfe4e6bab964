/*
 * Sends the two entries of a popup menu to dialogs shown over ThemeAndTemplateActivity. The margin
 * item opens MarginDialog and the header item opens HeaderSettingsDialog, both through the
 * activity's support fragment manager under the tag "Dialog".
 */
package app.ui.listener;

import android.view.MenuItem;

import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.setting.activity.ThemeAndTemplateActivity;

import app.billform.ui.HeaderSettingsDialog;
import app.billform.ui.MarginDialog;

/**
 * ThemeAndTemplateActivity's more-options menu: opens the margin or the header settings dialog.
 */
public class MoreOptionsMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final ThemeAndTemplateActivity activity;

    public MoreOptionsMenuListener(ThemeAndTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // An item with any other id opens nothing, and each click builds a new dialog instance.
        if (item.getItemId() == R.id.action_margin) {
            new MarginDialog().show(activity.getSupportFragmentManager(), "Dialog");
        } else if (item.getItemId() == R.id.action_header) {
            new HeaderSettingsDialog().show(activity.getSupportFragmentManager(), "Dialog");
        }
        return false;
    }
}
