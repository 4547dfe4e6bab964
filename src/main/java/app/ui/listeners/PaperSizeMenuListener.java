/*
 * Saves the paper size chosen from a popup menu into app preferences and shows the stored value on
 * the printer settings screen. The items map to the stored strings A4, A5, A3, letter and legal.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.crypto.AppPreferences;
import com.zero.invoice.R;
import com.zero.invoice.activity.PrinterSettingActivity;

public class PaperSizeMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final PrinterSettingActivity activity;

    public PaperSizeMenuListener(PrinterSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_a4) {
            AppPreferences.setPageSize(activity.getApplicationContext(), "A4");
        } else if (item.getItemId() == R.id.action_a5) {
            AppPreferences.setPageSize(activity.getApplicationContext(), "A5");
        } else if (item.getItemId() == R.id.action_a3) {
            AppPreferences.setPageSize(activity.getApplicationContext(), "A3");
        } else if (item.getItemId() == R.id.action_letter) {
            AppPreferences.setPageSize(activity.getApplicationContext(), "letter");
        } else if (item.getItemId() == R.id.action_legal) {
            AppPreferences.setPageSize(activity.getApplicationContext(), "legal");
        }
        // The label is read back from preferences rather than taken from the item, so it shows
        // what is stored. When an unknown item is clicked, that is the previous size.
        activity.binding.tvPaperSize.setText(AppPreferences.getPageSize(activity));
        // Returning false reports the click as not handled.
        return false;
    }
}
