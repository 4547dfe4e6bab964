/*
 * Checks the amount-in-words text that WordGenerator.getNumberToWord builds. Each test first
 * stores a Setting through AppPreferences, and its number format decides whether digits are
 * grouped by thousands and millions or by thousands, lakhs and crores. The major and minor unit
 * words from that Setting follow the whole and the fractional parts.
 */
package com.zero.invoice.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Setting;

import app.crypto.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Amounts in words with the currency units and the counting of the number format. */
@RunWith(RobolectricTestRunner.class)
public class WordGeneratorTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Empties this preference file before each test so no stored setting carries over, and
        // noNumberGivesEmptyText runs with no setting stored at all.
        context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * The format only chooses the grouping of the words, and the unit names are the words placed
     * after each part.
     */
    private void store(String numberFormat, String major, String minor) {
        Setting setting = new Setting();
        setting.setNumberFormat(numberFormat);
        setting.setCurrencyMajorUnit(major);
        setting.setCurrencyMinorUnit(minor);
        ApplicationSetting applicationSetting = new ApplicationSetting();
        applicationSetting.setSetting(setting);
        AppPreferences.setSetting(context, applicationSetting);
    }

    @Test
    public void westernAmount() {
        store("###,###,###.00", "Dollars", "Cents");
        assertEquals("One Thousand Two Hundred Fifty Dollars and Fifty Cents",
                WordGenerator.getNumberToWord("1250.50", context));
        // A zero fraction drops the whole "and ... Cents" part, and the lone 5 after two million
        // reads as "Five".
        assertEquals("Two Million Five Dollars", WordGenerator.getNumberToWord("2000005.00", context));
        // A single fraction digit is read as tenths, so .5 gives Fifty Cents and not Five.
        assertEquals("Twelve Dollars and Fifty Cents", WordGenerator.getNumberToWord("12.5", context));
    }

    @Test
    public void indianAmount() {
        store("##,##,##,###.00", "Rupees", "Paise");
        // The 2-digit grouping splits 1234567 into 12 lakh, 34 thousand and 567, where the western
        // format would read one million.
        assertEquals("Twelve Lakh Thirty Four Thousand Five Hundred Sixty Seven Rupees",
                WordGenerator.getNumberToWord("1234567.00", context));
        // An amount without a decimal point is accepted, and ten million reads as one crore.
        assertEquals("One Crore Rupees", WordGenerator.getNumberToWord("10000000", context));
    }

    @Test
    public void noNumberGivesEmptyText() {
        // Text that is not a number gives an empty result and no exception.
        assertEquals("", WordGenerator.getNumberToWord("abc", context));
        // A zero amount gives "Zero" with no unit word.
        assertEquals("Zero", WordGenerator.getNumberToWord("0.00", context));
    }
}
