/*
 * Checks that the currency, decimal places and date format picked on the prefix-and-localization
 * screen are stored, and then used when a due invoice is shown in the notification list. The
 * screen is driven through its popups and save footer, and the stored setting is read back from
 * the database. The list row is bound by hand so that its text can be read directly.
 */
package com.zero.invoice.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import com.zero.invoice.R;
import com.zero.invoice.activity.BillFormTestSupport;
import com.zero.invoice.activity.NotificationActivity;
import com.zero.invoice.activity.PopupTestSupport;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.setting.activity.PrefixAndLocalizationActivity;
import com.zero.invoice.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.invoice.adapter.NotificationAdapter;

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

    @Test
    public void currencyDecimalsAndDateFormatAreApplied() throws Exception {
        PrefixAndLocalizationActivity screen = Robolectric.buildActivity(PrefixAndLocalizationActivity.class).setup().get();
        BillFormTestSupport.tap(screen.binding.currencyText);
        PopupTestSupport.choose("€");
        BillFormTestSupport.tap(screen.binding.decimalPlaceText);
        PopupTestSupport.choose("3");
        BillFormTestSupport.tap(screen.binding.dateFormatText);
        PopupTestSupport.choose("dd MMM yyyy");
        // The chosen currency already shows on the screen before saving; the database changes only
        // after the save tap below.
        assertEquals("€", screen.binding.currencyText.getText().toString());
        BillFormTestSupport.tap(screen.binding.footer.saveText);
        assertEquals("€", SettingTestSupport.storedSetting(db).getSetting().getCurrency());
        assertEquals("dd MMM yyyy", SettingTestSupport.storedSetting(db).getSetting().getDateFormat());

        // The helper sets the total to the balance plus 10, so with a balance of 1234.5 the total
        // is 1244.5. The row check below therefore proves that the balance, not the total, is
        // shown.
        SettingTestSupport.invoice(db, "inv-1", "INV-1", "2026-01-31", 1234.5);
        NotificationActivity list = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // The notification list loads on a background thread, so the test polls until the single
        // due invoice arrives.
        assertTrue(SettingTestSupport.waitFor(() -> list.notifications.size() == 1));
        // Binding a holder by hand to a throwaway FrameLayout parent reads row 0 without depending
        // on the RecyclerView having laid itself out.
        NotificationAdapter.NotificationViewHolder row = list.adapter.onCreateViewHolder(new FrameLayout(list), 0);
        list.adapter.onBindViewHolder(row, 0);
        // With three decimal places and comma grouping, 1234.5 becomes 1,234.500, prefixed by the
        // currency and a space.
        assertEquals("€ 1,234.500", row.binding.firstText.getText().toString());
        assertEquals(list.getString(R.string.title_due_date) + " : "
                + DateUtils.convertDateToString("dd MMM yyyy", DateUtils.convertStringToDate("yyyy-MM-dd", "2026-01-31")),
                row.binding.fourthText.getText().toString());
        // The expectation above is computed through DateUtils, so this literal check pins the
        // actual day, month-name and year text independently of it.
        assertTrue(row.binding.fourthText.getText().toString().endsWith("31 Jan 2026"));
    }
}
