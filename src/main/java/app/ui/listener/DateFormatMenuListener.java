/*
 * Maps the chosen date item to one of four date patterns in the setting, then refreshes the
 * activity's date display.
 */
package app.ui.listener;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.setting.activity.PrefixAndLocalizationActivity;

public class DateFormatMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final PrefixAndLocalizationActivity activity;

    public DateFormatMenuListener(PrefixAndLocalizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // For example, the third item stores "dd MMM yyyy", which shows the day, a short month
        // name and a four-digit year.
        if (item.getItemId() == R.id.action_date_1) {
            activity.applicationSetting.getSetting().setDateFormat("dd-MM-yyyy");
        } else if (item.getItemId() == R.id.action_date_2) {
            activity.applicationSetting.getSetting().setDateFormat("MM-dd-yyyy");
        } else if (item.getItemId() == R.id.action_date_3) {
            activity.applicationSetting.getSetting().setDateFormat("dd MMM yyyy");
        } else if (item.getItemId() == R.id.action_date_4) {
            activity.applicationSetting.getSetting().setDateFormat("MMM dd yyyy");
        }
        // Runs even for an unmatched item id, which keeps the old pattern but still refreshes.
        activity.updateDateFormat();
        return false;
    }
}
