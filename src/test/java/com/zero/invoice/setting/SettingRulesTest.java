package com.zero.invoice.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.Menu;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.NotificationActivity;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.setting.activity.PrefixAndLocalizationActivity;
import com.zero.invoice.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.invoice.adapter.NotificationAdapter;
import app.ui.listener.CurrencyMenuListener;
import app.ui.listener.DateFormatMenuListener;
import app.ui.listener.DecimalPlaceMenuListener;

/**
 * The rules the settings drive: the chosen currency, decimal places and date format are applied
 * to what is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingRulesTest {

    private AppDatabase db;

    @Before
    public void setUp() {
        db = SettingTestSupport.freshDatabase();
    }

    private static Menu menu(Context context, int menuRes) {
        PopupMenu popupMenu = new PopupMenu(context, new FrameLayout(context));
        popupMenu.getMenuInflater().inflate(menuRes, popupMenu.getMenu());
        return popupMenu.getMenu();
    }

    @Test
    public void currencyDecimalsAndDateFormatAreApplied() throws Exception {
        PrefixAndLocalizationActivity screen = Robolectric.buildActivity(PrefixAndLocalizationActivity.class).setup().get();
        Menu currencies = new PopupMenu(screen, screen.binding.currencyText).getMenu();
        new CurrencyMenuListener(screen).onMenuItemClick(currencies.add("€"));
        new DecimalPlaceMenuListener(screen).onMenuItemClick(menu(screen, R.menu.menu_decimal_place).findItem(R.id.action_decimal_3));
        new DateFormatMenuListener(screen).onMenuItemClick(menu(screen, R.menu.menu_date_format).findItem(R.id.action_date_3));
        assertEquals("€", screen.binding.currencyText.getText().toString());
        screen.binding.footer.saveText.performClick();
        assertEquals("€", SettingTestSupport.storedSetting(db).getSetting().getCurrency());
        assertEquals("dd MMM yyyy", SettingTestSupport.storedSetting(db).getSetting().getDateFormat());

        SettingTestSupport.invoice(db, "inv-1", "INV-1", "2026-01-31", 1234.5);
        NotificationActivity list = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertTrue(SettingTestSupport.waitFor(() -> list.notifications.size() == 1));
        NotificationAdapter.NotificationViewHolder row = list.adapter.onCreateViewHolder(new FrameLayout(list), 0);
        list.adapter.onBindViewHolder(row, 0);
        assertEquals("€ 1,234.500", row.binding.firstText.getText().toString());
        assertEquals(list.getString(R.string.title_due_date) + " : "
                + DateUtils.convertDateToString("dd MMM yyyy", DateUtils.convertStringToDate("yyyy-MM-dd", "2026-01-31")),
                row.binding.fourthText.getText().toString());
        assertTrue(row.binding.fourthText.getText().toString().endsWith("31 Jan 2026"));
    }
}
