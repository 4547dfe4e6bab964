/*
 * Applies a picked color: stores it in the setting, saves the setting, tints the first label and
 * sends the color to the preview page as an rgb() string.
 */
package app.ui.listener;

import android.graphics.Color;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import app.crypto.AppPreferences;
import com.zero.invoice.setting.activity.ThemeAndTemplateActivity;

public class ThemeColorListener implements ColorEnvelopeListener {

    private final ThemeAndTemplateActivity activity;

    public ThemeColorListener(ThemeAndTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(ColorEnvelope color, boolean fromUser) {
        try {
            // The picker's hex code gets a leading # so that Color.parseColor can read it below.
            activity.applicationSetting.getSetting().setSelectedColor("#" + color.getHexCode());
            AppPreferences.setSetting(activity.context, activity.applicationSetting);
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(activity.applicationSetting.getSetting().getSelectedColor())) {
                activity.binding.firstLabel.setBackgroundColor(Color.parseColor(activity.applicationSetting.getSetting().getSelectedColor()));
            } else {
                // Black is the fallback when the stored color string is empty.
                activity.binding.firstLabel.setBackgroundColor(Color.BLACK);
            }
            int[] pair = ThemeAndTemplateActivity.parseRgb(activity.applicationSetting.getSetting().getSelectedColor());
            // For example, parts 255, 0 and 0 give "rgb(255,0,0)" for the page's changeColor
            // function.
            String rgbString = "rgb(" + pair[0] + "," + pair[1] + "," + pair[2] + ")";
            activity.binding.webView.evaluateJavascript("javascript:changeColor('" + rgbString + "')", null);
        } catch (Exception e) {
            // Any failure stops the remaining steps, though the setting may already be saved.
            e.printStackTrace();
        }
    }
}
