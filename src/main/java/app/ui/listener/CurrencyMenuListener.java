/*
 * Stores the chosen popup item's title as the currency in the shared setting, then asks the
 * activity to refresh its display.
 */
package app.ui.listener;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.setting.activity.PrefixAndLocalizationActivity;

public class CurrencyMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final PrefixAndLocalizationActivity activity;

    public CurrencyMenuListener(PrefixAndLocalizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.applicationSetting.getSetting().setCurrency(item.getTitle().toString());
        activity.updateCurrency();
        // Returns false, so the click is not reported as consumed.
        return false;
    }
}
