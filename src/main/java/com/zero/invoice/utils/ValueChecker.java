package com.zero.invoice.utils;

import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Setting;

/**
 * Checks a number as the user types it against the decimal separator of the settings. The text
 * watchers reset invalid text to "0" and swap a separator typed the other way.
 */
public class ValueChecker {

    /**
     * True when text is no number: a separator alone, more than one separator, or any character
     * other than digits, '.' and ','. Empty text and "0" are valid. Example: "1.2.3" and "abc"
     * are invalid, "12,5" and "12.5" are valid (the separator is swapped by checkInvalidDecimal).
     */
    public static boolean checkInvalidData(String text, ApplicationSetting setting) {
        return invalid(text);
    }

    public static boolean checkInvalidData(String text, Setting setting) {
        return invalid(text);
    }

    /** format: the number format (or decimal separator) of the settings. */
    public static boolean checkInvalidData(String text, String format) {
        return invalid(text);
    }

    /**
     * 1 when text holds ',' but the settings' decimal separator is '.' (the watcher turns ',' into
     * '.'), 2 when text holds '.' but the separator is ',' (the watcher turns '.' into ','), 0
     * otherwise.
     */
    public static int checkInvalidDecimal(String text, ApplicationSetting setting) {
        Setting s = setting == null ? null : setting.getSetting();
        return checkInvalidDecimal(text, s);
    }

    public static int checkInvalidDecimal(String text, Setting setting) {
        String separator = setting == null ? null : setting.getDecimalSeparator();
        if (separator == null || separator.isEmpty()) {
            separator = setting == null ? "." : String.valueOf(separatorOf(setting.getNumberFormat()));
        }
        return decimal(text, separator.charAt(0));
    }

    /** format: the number format of the settings, or its decimal separator alone. */
    public static int checkInvalidDecimal(String text, String format) {
        return decimal(text, separatorOf(format));
    }

    private static char separatorOf(String format) {
        if (format == null || format.isEmpty()) {
            return '.';
        }
        return format.lastIndexOf(',') > format.lastIndexOf('.') ? ',' : '.';
    }

    private static int decimal(String text, char separator) {
        if (text == null) {
            return 0;
        }
        if (separator == '.' && text.contains(",")) {
            return 1;
        }
        if (separator == ',' && text.contains(".")) {
            return 2;
        }
        return 0;
    }

    private static boolean invalid(String text) {
        if (text == null) {
            return false;
        }
        String value = text.trim();
        if (value.isEmpty()) {
            return false;
        }
        int separators = 0;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '.' || c == ',') {
                separators++;
            } else if (!Character.isDigit(c) && !(c == '-' && i == 0)) {
                return true;
            }
        }
        return separators > 1 || value.equals(".") || value.equals(",") || value.equals("-");
    }
}
