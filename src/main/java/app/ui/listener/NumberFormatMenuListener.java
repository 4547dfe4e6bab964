/*
 * Applies one of five number formats chosen from the popup, setting the grouping pattern together
 * with the matching decimal and grouping separators, then refreshes the display.
 */
package app.ui.listener;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.setting.activity.PrefixAndLocalizationActivity;

public class NumberFormatMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final PrefixAndLocalizationActivity activity;

    public NumberFormatMenuListener(PrefixAndLocalizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each branch sets all three values so the pattern and separators stay consistent; for
        // example, the dot-three item gives pattern ###.###.###,00 with decimal "," and grouping
        // ".".
        if (item.getItemId() == R.id.action_comma_three) {
            activity.applicationSetting.getSetting().setNumberFormat("###,###,###.00");
            activity.applicationSetting.getSetting().setDecimalSeparator(".");
            activity.applicationSetting.getSetting().setCommaSeparator(",");
        } else if (item.getItemId() == R.id.action_comma_two) {
            // This pattern spells out two-digit groups ahead of a final three-digit group, with
            // the same separators as the comma-three item.
            activity.applicationSetting.getSetting().setNumberFormat("##,##,##,###.00");
            activity.applicationSetting.getSetting().setDecimalSeparator(".");
            activity.applicationSetting.getSetting().setCommaSeparator(",");
        } else if (item.getItemId() == R.id.action_dot_three) {
            activity.applicationSetting.getSetting().setNumberFormat("###.###.###,00");
            activity.applicationSetting.getSetting().setDecimalSeparator(",");
            activity.applicationSetting.getSetting().setCommaSeparator(".");
        } else if (item.getItemId() == R.id.action_dot_two) {
            activity.applicationSetting.getSetting().setNumberFormat("##.##.##.###,00");
            activity.applicationSetting.getSetting().setDecimalSeparator(",");
            activity.applicationSetting.getSetting().setCommaSeparator(".");
        } else if (item.getItemId() == R.id.action_space_three) {
            // A space is the grouping separator here, with a comma for decimals.
            activity.applicationSetting.getSetting().setNumberFormat("### ### ###,00");
            activity.applicationSetting.getSetting().setDecimalSeparator(",");
            activity.applicationSetting.getSetting().setCommaSeparator(" ");
        }

        // Runs for any item, so an unknown id refreshes with the previous values.
        activity.updateNumberFormat();
        return false;
    }
}
