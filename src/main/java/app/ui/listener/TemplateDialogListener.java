/*
 * Opens an OpacityDialog through the activity's fragment manager, with the tag "Dialog", each time
 * the view is clicked.
 */
package app.ui.listener;

import android.view.View;

import app.billform.ui.OpacityDialog;
import com.zero.invoice.setting.activity.ThemeAndTemplateActivity;

public class TemplateDialogListener implements View.OnClickListener {

    private final ThemeAndTemplateActivity activity;

    public TemplateDialogListener(ThemeAndTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int templateIndex = ThemeAndTemplateActivity.templateIndex;
        // A new dialog instance is shown on every click.
        new OpacityDialog().show(activity.getSupportFragmentManager(), "Dialog");
    }
}
