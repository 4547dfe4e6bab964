/*
 * Maps the four date-format menu items to date patterns in the shared setting, then asks
 * AdvanceSettingFragment to redraw its date sample.
 */
package app.invoice.ui2;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.BoardingScreen;

/**
 * PopupMenu listener for selecting a date format from the date format selection menu.
 */
public class DateFormatMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final AdvanceSettingFragment fragment;


    public DateFormatMenuListener(AdvanceSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // An item with any other id leaves the stored pattern unchanged, though the label is still
        // redrawn.
        if (item.getItemId() == R.id.action_date_1) {
            BoardingScreen.setting.getSetting().setDateFormat("dd-MM-yyyy");
        } else if (item.getItemId() == R.id.action_date_2) {
            BoardingScreen.setting.getSetting().setDateFormat("MM-dd-yyyy");
        } else if (item.getItemId() == R.id.action_date_3) {
            BoardingScreen.setting.getSetting().setDateFormat("dd MMM yyyy");
        } else if (item.getItemId() == R.id.action_date_4) {
            BoardingScreen.setting.getSetting().setDateFormat("MMM dd yyyy");
        }
        // Requires BoardingScreen.setting to be non-null, since both the setters above and the
        // label update read it.
        fragment.updateDateFormatLabel();
        return false;
    }
}
