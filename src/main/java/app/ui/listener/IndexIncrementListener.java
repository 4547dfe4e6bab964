/*
 * Moves the template selection one step forward, stopping at 12, then updates the title and
 * reloads the preview.
 */
package app.ui.listener;

import android.view.View;

import com.zero.invoice.setting.activity.ThemeAndTemplateActivity;

public class IndexIncrementListener implements View.OnClickListener {

    private final ThemeAndTemplateActivity activity;

    public IndexIncrementListener(ThemeAndTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int templateIndex = ThemeAndTemplateActivity.templateIndex;
        // Only the value 12 stops the step: 11 becomes 12, and 12 stays 12.
        ThemeAndTemplateActivity.templateIndex = templateIndex == 12 ? templateIndex : templateIndex + 1;
        activity.updateTemplateTitle();
        activity.loadPreview();
    }
}
