/*
 * Sets the number of decimal places, 2, 3 or 4, from the chosen popup item and refreshes the
 * activity's display.
 */
package app.ui.listener;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.setting.activity.PrefixAndLocalizationActivity;

public class DecimalPlaceMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final PrefixAndLocalizationActivity activity;

    public DecimalPlaceMenuListener(PrefixAndLocalizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_decimal_2) {
            activity.applicationSetting.getSetting().setDecimalPlace(2);
        } else if (item.getItemId() == R.id.action_decimal_3) {
            activity.applicationSetting.getSetting().setDecimalPlace(3);
        } else if (item.getItemId() == R.id.action_decimal_4) {
            activity.applicationSetting.getSetting().setDecimalPlace(4);
        }
        // Called after every click; an item outside the three ids keeps the previous count.
        activity.updateDecimalPlace();
        // Returning false leaves the click unconsumed.
        return false;
    }
}
