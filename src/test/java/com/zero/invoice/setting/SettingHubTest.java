package com.zero.invoice.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zero.invoice.database.AppDatabase;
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

    @Before
    public void setUp() {
        db = SettingTestSupport.freshDatabase();
    }

    @Test
    public void hubOpensItsScreens() {
        SettingActivity hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
        hub.binding.taxText.performClick();
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals(TaxActivity.class.getName(), started.getComponent().getClassName());

        hub.binding.languageText.performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(LangaugeActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(1000, forResult.requestCode);
    }

    @Test
    public void themeScreenSavesTheTemplate() {
        ThemeAndTemplateActivity screen = Robolectric.buildActivity(ThemeAndTemplateActivity.class).setup().get();
        ThemeAndTemplateActivity.templateIndex = 3;
        screen.binding.headerBlock.saveText.performClick();
        assertEquals(3, SettingTestSupport.storedSetting(db).getSetting().getTemplateNumber());
    }
}
