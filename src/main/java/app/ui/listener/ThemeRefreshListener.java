/*
 * Opens the activity's color selection dialog whenever the view is clicked.
 */
package app.ui.listener;

import android.view.View;

import com.zero.invoice.setting.activity.ThemeAndTemplateActivity;

public class ThemeRefreshListener implements View.OnClickListener {

    private final ThemeAndTemplateActivity activity;

    public ThemeRefreshListener(ThemeAndTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int templateIndex = ThemeAndTemplateActivity.templateIndex;
        activity.showColorDialog();
    }
}
