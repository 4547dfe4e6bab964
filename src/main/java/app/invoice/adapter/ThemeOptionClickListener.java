/*
 * Passes a chosen background option to the theme screen. Position 0 sends an empty string; any
 * other position sends the string form of the adapter's option at that index. The adapter's
 * listener must be a ThemeAndTemplateActivity.
 */
package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.setting.activity.ThemeAndTemplateActivity;

public class ThemeOptionClickListener implements View.OnClickListener {

    public final BackgroundAdapter adapter;
    public final int position;

    public ThemeOptionClickListener(BackgroundAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Position 0 never reads adapter.options, so whatever is stored in that slot has no effect
        // here.
        if (position == 0) {
            ((ThemeAndTemplateActivity) adapter.listener).onBackgroundOptionChanged("");
        } else {
            BackgroundAdapter.BackgroundSelectCallback callback = adapter.listener;
            String background = adapter.options.get(position).toString();
            ((ThemeAndTemplateActivity) callback).onBackgroundOptionChanged(background);
        }
    }
}
