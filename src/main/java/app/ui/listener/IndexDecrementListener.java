/*
 * Moves the template selection one step back, stopping at 0, then updates the title and reloads
 * the preview.
 */
package app.ui.listener;

import android.view.View;

import com.zero.invoice.setting.activity.ThemeAndTemplateActivity;

public class IndexDecrementListener implements View.OnClickListener {

    private final ThemeAndTemplateActivity activity;

    public IndexDecrementListener(ThemeAndTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int templateIndex = ThemeAndTemplateActivity.templateIndex;
        // At index 0 the value stays 0, so a click there cannot make it negative.
        ThemeAndTemplateActivity.templateIndex = templateIndex == 0 ? templateIndex : templateIndex - 1;
        activity.updateTemplateTitle();
        activity.loadPreview();
    }
}
