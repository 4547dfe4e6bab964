package app.ui.listener;

import android.content.Context;
import android.content.SharedPreferences;

import com.zero.invoice.setting.activity.ThemeAndTemplateActivity;

import lib.kingja.switchbutton.SwitchMultiButton;

public class FontSizeSwitchListener implements SwitchMultiButton.OnSwitchListener {

    private final ThemeAndTemplateActivity activity;

    public FontSizeSwitchListener(ThemeAndTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitch(int position, String tabText) {
        // Positions 0, 1, 3, 4 and 5 become 5, 1, 2, 3 and 4, the inverse of the tab onCreate
        // selects for a stored index. Position 2 or any other value gives 0.
        int templateIndex = ThemeAndTemplateActivity.templateIndex;

        // Maps the switch position to the stored font size value.
        activity.fontSizeIndex = position == 0 ? 5 : position == 1 ? 1 : position == 3 ? 2 : position == 4 ? 3 : position == 5 ? 4 : 0;
        SharedPreferences.Editor editor = activity.context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).edit();
        editor.putInt("font_size", activity.fontSizeIndex);
        // apply() saves asynchronously under "font_size" in "application_preference".
        editor.apply();
        activity.loadPreview();
    }
}
