/*
 * Applies the number format chosen from a popup menu to the shared setting held in the static
 * BoardingScreen.setting, then asks AdvanceSettingFragment to refresh its label. Each of the five
 * recognised items writes a matching trio: a pattern string, a decimal separator and a grouping
 * separator, with the separators mirroring the symbols in the pattern.
 */
package app.invoice.ui2;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.BoardingScreen;

public class NumberFormatMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final AdvanceSettingFragment fragment;

    public NumberFormatMenuListener(AdvanceSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The three fields are set together so the pattern and separators stay consistent; an
        // unrecognised item changes nothing but still refreshes the label.
        if (item.getItemId() == R.id.action_comma_three) {
            BoardingScreen.setting.getSetting().setNumberFormat("###,###,###.00");
            BoardingScreen.setting.getSetting().setDecimalSeparator(".");
            BoardingScreen.setting.getSetting().setCommaSeparator(",");
        } else if (item.getItemId() == R.id.action_comma_two) {
            BoardingScreen.setting.getSetting().setNumberFormat("##,##,##,###.00");
            BoardingScreen.setting.getSetting().setDecimalSeparator(".");
            BoardingScreen.setting.getSetting().setCommaSeparator(",");
        } else if (item.getItemId() == R.id.action_dot_three) {
            BoardingScreen.setting.getSetting().setNumberFormat("###.###.###,00");
            BoardingScreen.setting.getSetting().setDecimalSeparator(",");
            BoardingScreen.setting.getSetting().setCommaSeparator(".");
        } else if (item.getItemId() == R.id.action_dot_two) {
            BoardingScreen.setting.getSetting().setNumberFormat("##.##.##.###,00");
            BoardingScreen.setting.getSetting().setDecimalSeparator(",");
            BoardingScreen.setting.getSetting().setCommaSeparator(".");
        } else if (item.getItemId() == R.id.action_space_three) {
            BoardingScreen.setting.getSetting().setNumberFormat("### ### ###,00");
            BoardingScreen.setting.getSetting().setDecimalSeparator(",");
            BoardingScreen.setting.getSetting().setCommaSeparator(" ");
        }
        fragment.updateNumberFormatLabel();
        // Returning false reports the click to PopupMenu as not consumed.
        return false;
    }
}
