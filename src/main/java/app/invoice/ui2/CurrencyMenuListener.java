/*
 * Stores a picked currency popup title as the shared setting's currency and refreshes the
 * fragment's currency label.
 */
package app.invoice.ui2;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.activity.BoardingScreen;

public class CurrencyMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final AdvanceSettingFragment fragment;


    public CurrencyMenuListener(AdvanceSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        BoardingScreen.setting.getSetting().setCurrency(item.getTitle().toString());
        fragment.updateCurrencyLabel();
        // Returning false reports the click as not handled by this listener.
        return false;
    }
}
