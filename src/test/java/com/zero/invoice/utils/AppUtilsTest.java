/*
 * Tests AppUtils and ValueChecker on their own, without a database. Amounts are formatted and
 * parsed with a given currency, number format, decimal separator and number of places, and round
 * is checked for half-up behaviour. Rights are read from the application_preference store, and the
 * licence gate is checked against the stored plan status, expiry time and purchase code. Enclosed
 * runs each nested class as its own Robolectric test class, and the setting helper builds an
 * in-memory ApplicationSetting so each case can pick its own format.
 */
package com.zero.invoice.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Rights;
import com.zero.invoice.model.Setting;

import app.crypto.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shared helpers: amounts with the currency and number format of the settings, rounding,
 * the rights of the stored user, and the licence gate.
 */
@RunWith(Enclosed.class)
public class AppUtilsTest {

    /**
     * Only the number format, separator, places and a $ currency are set; the other Setting fields
     * keep their defaults.
     */
    private static ApplicationSetting setting(String numberFormat, String decimalSeparator, int decimalPlace) {
        Setting setting = new Setting();
        setting.setNumberFormat(numberFormat);
        setting.setDecimalSeparator(decimalSeparator);
        setting.setDecimalPlace(decimalPlace);
        setting.setCurrency("$");
        ApplicationSetting applicationSetting = new ApplicationSetting();
        applicationSetting.setSetting(setting);
        return applicationSetting;
    }

    /** Amounts formatted with the currency, grouping, decimal separator and decimal places. */
    @RunWith(RobolectricTestRunner.class)
    public static class AmountFormatting {

        @Test
        public void westernGroupingWithCurrency() {
            assertEquals("$ 1,234.50", AppUtils.addCurrencyToDouble("$", "###,###,###.00", 1234.5, 2));
        }

        @Test
        public void indianGrouping() {
            // The pattern groups two digits above the last three, so 1234567.891 becomes
            // 12,34,567.89, with the third decimal rounded off.
            assertEquals("₹ 12,34,567.89", AppUtils.addCurrencyToDouble("₹", "##,##,##,###.00", 1234567.891, 2));
        }

        @Test
        public void negativeAmount() {
            // An empty currency leaves no prefix and no space, and the minus sign leads the
            // digits.
            assertEquals("-1,500.25", AppUtils.addCurrencyToDouble("", "###,###,###.00", -1500.25, 2));
        }

        @Test
        public void noStoredFormatUsesTheFirstMenuFormat() {
            // A null currency and an empty pattern still give 1,000.00: no prefix, thousands
            // grouping and a dot as the decimal mark.
            assertEquals("1,000.00", AppUtils.addCurrencyToDouble(null, "", 1000, 2));
        }

        @Test
        public void valueWithoutZeroDropsTrailingZeros() {
            // Trailing zeros of the fraction are dropped, and so is the decimal mark when nothing
            // is left: 3 with three places gives 3, not 3.000. The third case uses the pattern
            // with dot grouping and a comma decimal.
            assertEquals("2.5", AppUtils.valueWithoutZero("", "###,###,###.00", 2.5, 2));
            assertEquals("3", AppUtils.valueWithoutZero("", "###,###,###.00", 3, 3));
            assertEquals("1.234,5", AppUtils.valueWithoutZero("", "###.###.###,00", 1234.5, 2));
        }

        @Test
        public void formattedAmountsReadBack() {
            ApplicationSetting dot = setting("###,###,###.00", ".", 2);
            ApplicationSetting comma = setting("###.###.###,00", ",", 2);
            // The currency prefix and grouping marks are removed, and the setting's decimal
            // separator is read as the point, so both texts give 1234.5.
            assertEquals(1234.5, AppUtils.getStringToDouble("$ 1,234.50", dot), 0);
            assertEquals(1234.5, AppUtils.getStringToDouble("€ 1.234,50", comma), 0);
            assertEquals(-20.0, AppUtils.getStringToDouble("$ -20.00", dot), 0);
            // Empty text reads as zero rather than failing.
            assertEquals(0.0, AppUtils.getStringToDouble("", dot), 0);
            // Formatting then reading rounds to the decimal places.
            String text = AppUtils.addCurrencyToDouble("Rs.", "###,###,###.00", 10.456, 2);
            // 10.456 is written as Rs. 10.46, so reading it back gives 10.46. The Rs. prefix
            // differs from the setting's $ and is still removed.
            assertEquals(10.46, AppUtils.getStringToDouble(text, dot), 0);
        }

        @Test
        public void typedNumbersFollowTheDecimalSeparator() {
            // Typed input follows the setting's separator: 12,5 is 12.5 under a comma setting, and
            // text that is not a number reads as 0.
            assertEquals(12.5, AppUtils.getDoubleValue("12,5", setting("###.###.###,00", ",", 2)), 0);
            assertEquals(12.5, AppUtils.getDoubleValue("12.5", setting("###,###,###.00", ".", 2)), 0);
            assertEquals(0.0, AppUtils.getDoubleValue("abc", setting("###,###,###.00", ".", 2)), 0);
            // The plain string form has no grouping and uses the comma separator with two places.
            assertEquals("1234,50", AppUtils.getDoubleToString(1234.5, setting("###.###.###,00", ",", 2)));
        }

        @Test
        public void percentagesAndFlatTaxes() {
            ApplicationSetting s = setting("###,###,###.00", ".", 2);
            // A percentage tax shows as a bare number with a % sign; a flat tax shows as a
            // currency amount with the setting's places.
            assertEquals("18%", AppUtils.getPercentageString(18, false, s));
            assertEquals("$ 5.00", AppUtils.getPercentageString(5, true, s));
        }

        @Test
        public void valueChecker() {
            ApplicationSetting dot = setting("###,###,###.00", ".", 2);
            ApplicationSetting comma = setting("###.###.###,00", ",", 2);
            // Two separators or a letter mark the input as invalid; empty text is accepted.
            assertTrue(ValueChecker.checkInvalidData("1.2.3", dot));
            assertTrue(ValueChecker.checkInvalidData("12a", dot));
            assertFalse(ValueChecker.checkInvalidData("0", dot));
            assertFalse(ValueChecker.checkInvalidData("", dot));
            // checkInvalidDecimal returns 0 when the typed separator matches the setting, 1 for a
            // comma under a dot setting, and 2 for a dot under a comma setting.
            assertEquals(1, ValueChecker.checkInvalidDecimal("12,5", dot));
            assertEquals(2, ValueChecker.checkInvalidDecimal("12.5", comma));
            assertEquals(0, ValueChecker.checkInvalidDecimal("12.5", dot));
        }
    }

    /** Half-up rounding to the decimal places of the settings. */
    @RunWith(RobolectricTestRunner.class)
    public static class Rounding {

        @Test
        public void roundsHalfUp() {
            assertEquals(2.35, AppUtils.round(2.345, 2), 0);
            // The double nearest to 1.005 lies just below it, yet 1.01 is required, so rounding
            // cannot work on the raw binary value alone.
            assertEquals(1.01, AppUtils.round(1.005, 2), 0);
            assertEquals(2.346, AppUtils.round(2.3456, 3), 0);
            // Halves move away from zero: -2.5 becomes -3, where Math.round would give -2.
            assertEquals(-3.0, AppUtils.round(-2.5, 0), 0);
            // Rounding can carry into the units: 9.9999 rounded to two places is 10.00.
            assertEquals(10.0, AppUtils.round(9.9999, 2), 0);
        }
    }

    /** Rights of the stored user. */
    @RunWith(RobolectricTestRunner.class)
    public static class RightsAccess {
        private Context context;

        @Before
        public void setUp() {
            context = RuntimeEnvironment.getApplication();
            // Clearing the store makes each test start with no stored rights, user or setting.
            context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).edit().clear().commit();
        }

        @Test
        public void noStoredRightsAllowEverything() {
            Rights rights = AppUtils.getRightsAccess(context);
            // Absent rights read as 0, which the name lookup further down maps to All.
            assertEquals(0, rights.getInvoiceAccess());
            assertEquals(0, rights.getReportAccess());
            assertEquals(0, rights.getPurchaseReturnAccess());
        }

        @Test
        public void storedRightsAreRead() {
            Rights stored = new Rights();
            stored.setInvoiceAccess(1);
            stored.setPaymentAccess(3);
            stored.setReportAccess(1);
            context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).edit()
                    .putString("rightAccess", new com.google.gson.Gson().toJson(stored)).commit();
            Rights rights = AppUtils.getRightsAccess(context);
            assertEquals(1, rights.getInvoiceAccess());
            assertEquals(3, rights.getPaymentAccess());
            assertEquals(1, rights.getReportAccess());
            // A field missing from the stored JSON reads as 0.
            assertEquals(0, rights.getClientAccess());
        }

        @Test
        public void rightNamesFollowTheMenuCodes() {
            assertEquals("All", AppUtils.getRightValueName(0, context));
            assertEquals("None", AppUtils.getRightValueName(1, context));
            assertEquals("Edit and Delete", AppUtils.getRightValueName(6, context));
            assertEquals("Invoice", AppUtils.getRightFieldName(1, context));
            assertEquals("Reports", AppUtils.getRightFieldName(13, context));
            assertEquals("Purchase Return", AppUtils.getRightFieldName(14, context));
        }

        @Test
        public void beforeAnySyncTheSettingsEntryOfTheUserIsRead() {
            // With no stored rightAccess string, the rights come from the setting's user-rights
            // entry whose user id matches the stored user_id, here 7.
            context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).edit()
                    .putLong("user_id", 7).commit();
            Rights mine = new Rights();
            mine.setEstimateAccess(2);
            com.zero.invoice.model.UserRights entry = new com.zero.invoice.model.UserRights();
            entry.setUserId(7);
            entry.setRightsAccess(mine);
            ApplicationSetting applicationSetting = setting("###,###,###.00", ".", 2);
            java.util.List<com.zero.invoice.model.UserRights> list = new java.util.ArrayList<>();
            list.add(entry);
            applicationSetting.getSetting().setUserRights(list);
            AppPreferences.setSetting(context, applicationSetting);
            assertEquals(2, AppUtils.getRightsAccess(context).getEstimateAccess());
        }

        @Test
        public void orderStatusNamesAndCodes() {
            String delivered = AppUtils.getStatusCode(3, context);
            assertEquals("Delivered", delivered);
            // The two overloads map both ways: code 3 to its name and the name back to 3. An
            // unknown name gives -1.
            assertEquals(3, AppUtils.getStatusCode(delivered, context));
            assertEquals(-1, AppUtils.getStatusCode("unknown", context));
        }
    }

    /** The licence gate: only an active plan or purchase code lets the document screens open. */
    @RunWith(RobolectricTestRunner.class)
    public static class LicenceGate {
        /**
         * One day in milliseconds, used to put expiry times in the past or the future.
         */
        private static final long DAY = 24L * 60 * 60 * 1000;
        private Context context;
        private SharedPreferences preferences;

        @Before
        public void setUp() {
            context = RuntimeEnvironment.getApplication();
            preferences = context.getSharedPreferences("application_preference", Context.MODE_PRIVATE);
            // Starting from empty preferences means no plan status, expiry time or purchase code
            // is present.
            preferences.edit().clear().commit();
        }

        @Test
        public void nothingStoredOrUnpaidIsRefused() {
            assertFalse(AppUtils.isPurchaseCodeValid(context));
            assertFalse(AppUtils.allowToUseApp(context));
            AppPreferences.setOrganizationPurchaseStatus(context, 0);
            AppPreferences.setOrganizationExpiryTime(context, System.currentTimeMillis() - DAY);
            assertFalse(AppUtils.allowToUseApp(context));
            // An unpaid status with a future time is refused too.
            AppPreferences.setOrganizationExpiryTime(context, System.currentTimeMillis() + DAY);
            assertFalse(AppUtils.allowToUseApp(context));
        }

        @Test
        public void expiredPlanOrTrialIsRefused() {
            AppPreferences.setOrganizationPurchaseStatus(context, 1);
            AppPreferences.setOrganizationExpiryTime(context, System.currentTimeMillis() - DAY);
            assertFalse(AppUtils.allowToUseApp(context));
            AppPreferences.setOrganizationPurchaseStatus(context, 3);
            // Status 3 with the same past expiry is refused as well.
            assertFalse(AppUtils.allowToUseApp(context));
        }

        @Test
        public void expiredPurchaseCodeIsRefused() {
            // A purchase code grants access only until its own promo_expiry time.
            preferences.edit().putString("promo_code", "CODE").putLong("promo_expiry", System.currentTimeMillis() - DAY).commit();
            assertFalse(AppUtils.allowToUseApp(context));
        }

        @Test
        public void activePlanTrialOrCodeIsAllowed() {
            AppPreferences.setOrganizationPurchaseStatus(context, 1);
            AppPreferences.setOrganizationExpiryTime(context, System.currentTimeMillis() + DAY);
            assertTrue(AppUtils.allowToUseApp(context));
            AppPreferences.setOrganizationPurchaseStatus(context, 3);
            // Status 3 with the future expiry set above makes isPurchaseCodeValid true.
            assertTrue(AppUtils.isPurchaseCodeValid(context));
            // Clearing first leaves the purchase code as the only source of access for the next
            // check.
            preferences.edit().clear().commit();
            preferences.edit().putString("promo_code", "CODE").putLong("promo_expiry", System.currentTimeMillis() + DAY).commit();
            assertTrue(AppUtils.allowToUseApp(context));
        }

        @Test
        public void expiryInEpochSecondsIsRead() {
            long nowSeconds = System.currentTimeMillis() / 1000;
            AppPreferences.setOrganizationPurchaseStatus(context, 1);
            // This expiry is given in seconds, far below the current millisecond clock. Because
            // the future case passes, the gate must scale such values rather than read them as
            // long past.
            AppPreferences.setOrganizationExpiryTime(context, nowSeconds + 24 * 60 * 60);
            assertTrue(AppUtils.allowToUseApp(context));
            AppPreferences.setOrganizationExpiryTime(context, nowSeconds - 24 * 60 * 60);
            assertFalse(AppUtils.allowToUseApp(context));
        }
    }
}
