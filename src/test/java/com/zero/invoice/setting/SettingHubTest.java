/*
 * Opens the settings hub and taps its rows, reading from the shadow activity the intent each tap
 * started. From it the tests check the target screen, the request code of the language screen and
 * the type extra of the two import rows. The last test sets the theme screen's static
 * templateIndex directly and checks that saving stores it as the template number.
 */
package com.zero.invoice.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.AccountCategoryList;
import com.zero.invoice.activity.AccountTransferList;
import com.zero.invoice.activity.BillFormTestSupport;
import com.zero.invoice.activity.FieldListActivity;
import com.zero.invoice.activity.PrinterSettingActivity;
import com.zero.invoice.activity.UserListActivity;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.setting.activity.BackupRestoreActivity;
import com.zero.invoice.setting.activity.ImportActivity;
import com.zero.invoice.setting.activity.LangaugeActivity;
import com.zero.invoice.setting.activity.SettingActivity;
import com.zero.invoice.setting.activity.TaxActivity;
import com.zero.invoice.setting.activity.ThemeAndTemplateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The settings hub opens its screens; the theme screen saves the chosen template.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingHubTest {

    private AppDatabase db;

    /**
     * The theme test reads the stored setting from this database, so each test starts from a fresh
     * one.
     */
    @Before
    public void setUp() {
        db = SettingTestSupport.freshDatabase();
    }

    @Test
    public void hubOpensItsScreens() {
        SettingActivity hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
        BillFormTestSupport.tap(hub.binding.taxText);
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals(TaxActivity.class.getName(), started.getComponent().getClassName());

        BillFormTestSupport.tap(hub.binding.languageText);
        // The language screen is started for result; its intent and request code are read together
        // from the for-result record.
        ShadowActivity.IntentForResult forResult = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(LangaugeActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(1000, forResult.requestCode);
    }

    @Test
    public void hubOpensPrinterFieldsUsersAccountsTransfersImportAndBackup() {
        SettingActivity hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // rows and screens pair up by index, so a row added to one array needs its screen at the
        // same position in the other; the intent of each tap is read right after it.
        View[] rows = {hub.binding.printerText, hub.binding.customFieldText, hub.binding.usersText,
                hub.binding.accountCategoryText, hub.binding.fundTransferText, hub.binding.backupRestoreText};
        Class<?>[] screens = {PrinterSettingActivity.class, FieldListActivity.class, UserListActivity.class,
                AccountCategoryList.class, AccountTransferList.class, BackupRestoreActivity.class};
        for (int i = 0; i < rows.length; i++) {
            BillFormTestSupport.tap(rows[i]);
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }

        BillFormTestSupport.tap(hub.binding.importClientText);
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals(ImportActivity.class.getName(), started.getComponent().getClassName());
        // The -1 default makes a missing type extra fail the check instead of matching a type.
        assertEquals(ImportActivity.TYPE_CLIENT, started.getIntExtra("type", -1));
        BillFormTestSupport.tap(hub.binding.importProductText);
        started = shadowOf(hub).getNextStartedActivity();
        assertEquals(ImportActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ImportActivity.TYPE_PRODUCT, started.getIntExtra("type", -1));
    }

    @Test
    public void themeScreenSavesTheTemplate() {
        ThemeAndTemplateActivity screen = Robolectric.buildActivity(ThemeAndTemplateActivity.class).setup().get();
        // templateIndex is a static field, set here without tapping a cell; saving must store its
        // value, 3, as the template number.
        ThemeAndTemplateActivity.templateIndex = 3;
        BillFormTestSupport.tap(screen.binding.headerBlock.saveText);
        assertEquals(3, SettingTestSupport.storedSetting(db).getSetting().getTemplateNumber());
    }
}
