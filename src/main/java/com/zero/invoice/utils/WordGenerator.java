/*
 * Spells an amount string in English words for the documents. getNumberToWord parses the amount,
 * reads the unit names and the grouping style from the stored settings, and splits the amount into
 * a whole part and a two-digit minor part before spelling each. The whole part goes to
 * westernWords (groups of three) or indianWords (lakh and crore), and the minor part always goes
 * to westernWords; both build on hundreds for values below one thousand. If the settings cannot be
 * read, words are still produced, but without units and with western grouping.
 */
package com.zero.invoice.utils;

import android.content.Context;

import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Setting;

import java.math.BigDecimal;

import app.crypto.AppPreferences;

/**
 * Amount in words for the documents: the major currency unit in words, then the minor unit
 * ("One Thousand Two Hundred Fifty Rupees and Fifty Paise"). Units come from the settings
 * (currencyMajorUnit, currencyMinorUnit); the Indian number format counts in lakh and crore.
 */
public class WordGenerator {

    /**
     * Indexed by value 0 to 19; index 0 is empty so that a zero digit adds no word.
     */
    private static final String[] UNITS = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight",
            "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen",
            "Eighteen", "Nineteen"};
    /**
     * Indexed by the tens digit; entries 0 and 1 stay empty because values below 20 come from
     * UNITS.
     */
    private static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy",
            "Eighty", "Ninety"};

    /**
     * amount: the amount as plain text with '.' as the decimal point ("1250.50"). Gives "" when it
     * is no number. Example: "1250.50" gives "One Thousand Two Hundred Fifty and Fifty" followed
     * by the units where the settings name them.
     */
    public static String getNumberToWord(String amount, Context context) {
        BigDecimal value;
        try {
            // Commas are stripped as group separators, so "1,250.50" parses as 1250.50; a null
            // amount also fails here and gives "".
            value = new BigDecimal(amount.trim().replace(",", ""));
        } catch (Exception e) {
            return "";
        }
        String major = "";
        String minor = "";
        boolean indian = false;
        try {
            ApplicationSetting applicationSetting = AppPreferences.getSetting(context);
            Setting setting = applicationSetting == null ? null : applicationSetting.getSetting();
            if (setting != null) {
                major = setting.getCurrencyMajorUnit() == null ? "" : setting.getCurrencyMajorUnit().trim();
                minor = setting.getCurrencyMinorUnit() == null ? "" : setting.getCurrencyMinorUnit().trim();
                // Either separator style counts, so a format starting "##,##," or "##.##." selects
                // lakh and crore grouping.
                indian = setting.getNumberFormat() != null && setting.getNumberFormat().startsWith("##,##,")
                        || setting.getNumberFormat() != null && setting.getNumberFormat().startsWith("##.##.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean negative = value.signum() < 0;
        value = value.abs();
        long whole = value.longValue();
        BigDecimal fraction = value.subtract(BigDecimal.valueOf(whole));
        int scale = Math.max(value.scale(), 0);
        // Example: 1250.505 gives whole 1250 and fraction 0.505, which moves two places to 50.5
        // and rounds half up to 51, so the words end "and Fifty One".
        long cents = scale == 0 ? 0 : fraction.movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();

        StringBuilder words = new StringBuilder();
        if (negative) {
            words.append("Minus ");
        }
        // The helpers give "" for 0, so zero has to be named here; "0.75" gives "Zero and Seventy
        // Five" plus the units.
        words.append(whole == 0 ? "Zero" : (indian ? indianWords(whole) : westernWords(whole)));
        if (!major.isEmpty()) {
            words.append(' ').append(major);
        }
        if (cents > 0) {
            words.append(" and ").append(westernWords(cents));
            if (!minor.isEmpty()) {
                words.append(' ').append(minor);
            }
        }
        return words.toString().trim();
    }

    /** Below one thousand. */
    private static String hundreds(int number) {
        StringBuilder words = new StringBuilder();
        // Example 115: "One Hundred", then the remainder 15 after a space, "Fifteen".
        if (number >= 100) {
            words.append(UNITS[number / 100]).append(" Hundred");
            number %= 100;
            if (number > 0) {
                words.append(' ');
            }
        }
        if (number >= 20) {
            words.append(TENS[number / 10]);
            if (number % 10 > 0) {
                words.append(' ').append(UNITS[number % 10]);
            }
        } else if (number > 0) {
            words.append(UNITS[number]);
        }
        return words.toString();
    }

    private static String westernWords(long number) {
        String[] scales = {"", " Thousand", " Million", " Billion", " Trillion", " Quadrillion", " Quintillion"};
        StringBuilder words = new StringBuilder();
        int index = 0;
        // Takes three digits at a time from the right and puts each group in front of the words so
        // far. Empty groups are skipped, so 1000005 gives "One Million Five". Seven scale names
        // are enough because the largest long has seven groups of three digits.
        while (number > 0) {
            int part = (int) (number % 1000);
            if (part > 0) {
                String text = hundreds(part) + scales[index];
                words.insert(0, words.length() > 0 ? text + " " : text);
            }
            number /= 1000;
            index++;
        }
        return words.toString();
    }

    /** Thousand, lakh (100,000) and crore (10,000,000); above that the crores are counted again. */
    private static String indianWords(long number) {
        StringBuilder words = new StringBuilder();
        // Example 123456789: crore 12, lakh 34, thousand 56, rest 789, giving "Twelve Crore Thirty
        // Four Lakh Fifty Six Thousand Seven Hundred Eighty Nine". Below one crore, lakh and
        // thousand are at most 99, so hundreds can spell them.
        long crore = number / 10000000L;
        number %= 10000000L;
        if (crore > 0) {
            // Crore counts above 99 are spelled the same way, so 10^12 is 100000 crore, "One Lakh
            // Crore".
            words.append(indianWords(crore)).append(" Crore");
        }
        int lakh = (int) (number / 100000L);
        number %= 100000L;
        if (lakh > 0) {
            words.append(words.length() > 0 ? " " : "").append(hundreds(lakh)).append(" Lakh");
        }
        int thousand = (int) (number / 1000L);
        number %= 1000L;
        if (thousand > 0) {
            words.append(words.length() > 0 ? " " : "").append(hundreds(thousand)).append(" Thousand");
        }
        if (number > 0) {
            words.append(words.length() > 0 ? " " : "").append(hundreds((int) number));
        }
        return words.toString();
    }
}
