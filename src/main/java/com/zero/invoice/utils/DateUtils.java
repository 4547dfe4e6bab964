/*
 * Converts between Date values, epoch millis and formatted strings, and works out the yyyy-MM-dd
 * bounds of report periods such as the current or previous week, the month, the quarter, the
 * calendar year and the financial year. Every method builds its own SimpleDateFormat and Calendar,
 * so the class keeps no shared mutable state and needs no call order. Unless a zone is passed in,
 * values are read and written in the device default time zone. The parsing helpers fail in
 * different ways: convertStringToDate falls back to the current time, convertStringToDateTime
 * returns null, and dateCount returns 0.
 */
package com.zero.invoice.utils;

import android.text.TextUtils;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

public class DateUtils {
    /**
     * Period codes 0 to 7, one distinct value per report range, so callers can switch on them.
     */
    public static final int ALL_TIME = 0;
    public static final int THIS_WEEK = 1;
    public static final int LAST_WEEK = 2;
    public static final int THIS_MONTH = 3;
    public static final int LAST_MONTH = 4;
    public static final int THIS_QUARTER = 5;
    public static final int THIS_YEAR = 6;
    public static final int CUSTOM_DATE = 7;

    /**
     * Every range helper here formats with this pattern and Locale.ENGLISH, and zero-padded
     * yyyy-MM-dd text sorts in date order when compared as plain strings.
     */
    public static final String DATE_DATABASE_FORMAT = "yyyy-MM-dd";

    public static final String DATE_FORMAT_yyyy_MM_dd_HH_mm_ss_SSS = "yyyy-MM-dd HH:mm:ss.SSS";
    public static final String DATE_FORMAT_DD_MM_YY = "dd-MM-yyyy";
    public static final String DATE_FORMAT_DD_MON_YYYY = "dd MMM yyyy";
    public static final String DATE_FORMAT_MON_DD_YYYY = "MMM dd yyyy";

    public static final String DATE_FORMAT_MM_DD_YY = "MM-dd-yyyy";

    public static final String DATE_FILE_FORMAT = "yyyy_MM_dd HH_mm_ss";


    /**
     * The timezone is applied only when StringUtils.isNotEmpty accepts it; otherwise the device default zone is
     * used. A null date returns null rather than throwing.
     */
    public static String convertDateTimeToString(Date date, String dateFormat, String timezone, Locale locale) {
        // A new formatter per call means concurrent callers share no SimpleDateFormat, whose
        // instances are not thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, locale);
        if (StringUtils.isNotEmpty(timezone)) {
            // An unrecognised zone ID makes TimeZone.getTimeZone return GMT instead of failing.
            TimeZone timeZone = TimeZone.getTimeZone(timezone);
            simpleDateFormat.setTimeZone(timeZone);
        }
        return (date != null) ? simpleDateFormat.format(date) : null;
    }


    /**
     * Returns "" when StringUtils.isNotEmpty rejects the pattern. The default locale is used, so month names follow
     * the device language.
     */
    public static String convertDateToString(String datetimePattern, Date date) {
        String datetimeString = "";
        if (StringUtils.isNotEmpty(datetimePattern)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datetimePattern);
            // Unlike convertDateTimeToString, this method does not check the date for null before
            // formatting.
            datetimeString = simpleDateFormat.format(date);
        }
        return datetimeString;
    }

    /**
     * Gives the same result as convertDateToString for every input, since both empty checks treat
     * only null and the zero-length string as empty.
     */
    public static String convertDateToStringForDisplay(String datetimePattern, Date date) {
        String datetimeString = "";
        if (TextUtils.isEmpty(datetimePattern)) {
            return datetimeString;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datetimePattern);
        datetimeString = simpleDateFormat.format(date);
        return datetimeString;
    }

    public static String convertEpochToDateFormat(long millis, String dateFormat, Locale locale) {
        String date = "";
        // millis is read in the device default zone, so on a UTC device 0 with "dd-MM-yyyy" gives
        // "01-01-1970". A bad pattern throws inside the try, and the method then returns "".
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            date = new SimpleDateFormat(dateFormat, locale).format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * Falls back to the current time when StringUtils.isNotEmpty rejects the input or parsing fails, so the result
     * is never null.
     */
    public static Date convertStringToDate(String dateFormat, String datetimeString) {
        // The formatter is built outside the try, so a null or malformed pattern throws to the
        // caller instead of falling back to the current time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        Date date = new Date();
        try {
            if (StringUtils.isNotEmpty(datetimeString)) {
                // The default formatter is lenient and reads only a leading match: with
                // yyyy-MM-dd, "2024-02-30" becomes 1 Mar 2024 and "2024-03-05xyz" becomes 5 Mar
                // 2024.
                date = simpleDateFormat.parse(datetimeString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * The text is read as wall-clock time in the given zone, or in the device zone when timezone
     * is empty. Only ParseException is caught and turned into null, so a caller that chains
     * getTime() on the result needs text that matches dateFormat.
     */
    public static Date convertStringToDateTime(String datetimeString, String dateFormat, String timezone, Locale locale) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, locale);
        Date date;
        try {
            if (StringUtils.isNotEmpty(timezone)) {
                TimeZone timeZone = TimeZone.getTimeZone(timezone);
                simpleDateFormat.setTimeZone(timeZone);
            }

            date = simpleDateFormat.parse(datetimeString);
        } catch (ParseException e) {
            date = null;
            e.printStackTrace();
        }
        return date;
    }

    public static String convertStringToStringDate(String outputFormat, String datetimeString, String dateFormat) {
        // convertStringToDate never returns null, so unparseable input is silently replaced by the
        // current time. With "yyyy-MM-dd" in and "dd MMM yyyy" out, "2024-03-05" becomes "05 Mar
        // 2024" under an English default locale.
        Date stringToDate = convertStringToDate(dateFormat, datetimeString);
        return convertDateToString(outputFormat, stringToDate);
    }


    /**
     * Counts whole days from datetimeString, or from now when it is empty, up to date. The count
     * is truncated toward zero and then taken modulo 365: a 36-hour gap gives 1, 400 days give 35,
     * and an earlier date gives a negative count. A null date or a parse failure returns 0.
     */
    public static long dateCount(Date date, String dateFormat, String datetimeString) {
        Date startDate = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        try {
            if (StringUtils.isNotEmpty(datetimeString)) {
                startDate = simpleDateFormat.parse(datetimeString);
            }
            if (date != null) {
                long diff = date.getTime() - startDate.getTime();
                // 1000 * 60 * 60 * 24 is 86,400,000, which fits in an int, and Java's % keeps the
                // sign of diff.
                long daysDiff = ((diff / (1000 * 60 * 60 * 24)) % 365);
                return daysDiff;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The day is taken in the device default zone and the digits use Locale.ENGLISH, so any date
     * in February 2024 gives "2024-02-29".
     */
    public static String getCurrentMonthLastDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // getActualMaximum counts the days of this particular month, so leap years come out right.
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        date = calendar.getTime();
        return new SimpleDateFormat(DATE_DATABASE_FORMAT, Locale.ENGLISH).format(date);
    }

    public static String getCurrentMonthStartDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        calendar.set(Calendar.DATE, 1);
        date = calendar.getTime();
        return new SimpleDateFormat(DATE_DATABASE_FORMAT, Locale.ENGLISH).format(date);
    }


    // return current system date for given dateFormat
    public static String getCurrentSystemDate(String dateFormat) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Formats now as UTC wall-clock text, then parses that text back in the device zone, so the
     * result is shifted by the device's UTC offset. On a UTC+05:30 device at 12:00 UTC, the text
     * "12:00" is read as 12:00 local time, which is 06:30 UTC. Fields absent from dateFormat are
     * lost, so "yyyy-MM-dd" gives midnight.
     */
    public static long getCurrentUTCDateInEpochTime(String dateFormat) {
        Date date1 = Calendar.getInstance().getTime();
        String date0 = convertDateTimeToString(date1, dateFormat, TimeZone.getTimeZone("UTC").getID(), Locale.ENGLISH);
        return convertStringToDateTime(date0, dateFormat, null, Locale.ENGLISH).getTime();
    }

    /**
     * Makes the same round trip as getCurrentUTCDateInEpochTime, but returns the Date instead of
     * its epoch millis.
     */
    public static Date getCurrentUTCDateTime(String dateFormat) {
        Date date1 = Calendar.getInstance().getTime();
        String date0 = convertDateTimeToString(date1, dateFormat, TimeZone.getTimeZone("UTC").getID(), Locale.ENGLISH);
        return convertStringToDateTime(date0, dateFormat, null, Locale.ENGLISH);
    }


    public static String getCurrentWeekFirstDay() {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        // With Locale.ENGLISH the week starts on Sunday (1), and the +1 moves to Monday. On a
        // Wednesday (4), 1 - 4 + 1 = -2, which lands on Monday. A Sunday closes its week, so it
        // first steps back seven days and then lands on the Monday six days earlier.
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            calendar.add(Calendar.DATE, -7);
        }
        calendar.add(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek() - calendar.get(Calendar.DAY_OF_WEEK) + 1);
        Date date = calendar.getTime();
        return new SimpleDateFormat(DATE_DATABASE_FORMAT, Locale.ENGLISH).format(date);
    }

    /**
     * Finds the Monday exactly as getCurrentWeekFirstDay does, then adds six days to reach Sunday,
     * so on Wednesday 2024-03-13 the result is "2024-03-17".
     */
    public static String getCurrentWeekLastDay() {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            calendar.add(Calendar.DATE, -7);
        }
        calendar.add(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek() - calendar.get(Calendar.DAY_OF_WEEK) + 1);
        // Adding to DAY_OF_YEAR carries over month and year ends, so a week starting 2024-12-30
        // ends on "2025-01-05".
        calendar.add(Calendar.DAY_OF_YEAR, 6);
        Date date = calendar.getTime();
        return new SimpleDateFormat(DATE_DATABASE_FORMAT, Locale.ENGLISH).format(date);
    }

    /**
     * startOfDate and endToDate pin the time to the first and last millisecond of the day. Their
     * callers format only yyyy-MM-dd, so these times never show in the output.
     */
    private static void startOfDate(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private static void endToDate(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }


    /** The number of days of date's month: 28 to 31. */
    public static int getTotalDaysInMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The year the financial year holding date starts in. financialMonth is the first month of
     * the financial year, 0 for January (the default) to 11 for December. With April (3),
     * 15 Feb 2024 is in the year starting 2023 and 1 Apr 2024 in the one starting 2024.
     */
    public static String getFinancialYearFromDate(int financialMonth, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        if (calendar.get(Calendar.MONTH) < financialMonth) {
            year--;
        }
        return String.valueOf(year);
    }

    /**
     * First and last day (yyyy-MM-dd) of the financial year starting in year, then of the one
     * before it. With April (3) and "2024": 2024-04-01, 2025-03-31, 2023-04-01, 2024-03-31.
     */
    public static String[] getFinancialYearDateRangeFromYear(int financialMonth, String year) {
        String[] range = new String[4];
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_DATABASE_FORMAT, Locale.ENGLISH);
        // A null year throws NullPointerException from trim, and non-numeric text throws
        // NumberFormatException.
        int startYear = Integer.parseInt(year.trim());
        for (int i = 0; i < 2; i++) {
            Calendar start = Calendar.getInstance();
            // clear drops the current time of day, so start is midnight on the first day of
            // financialMonth.
            start.clear();
            start.set(startYear - i, financialMonth, 1);
            Calendar end = (Calendar) start.clone();
            end.add(Calendar.YEAR, 1);
            // Moves one year on and then back one day, so January (0) with "2024" gives 2024-01-01
            // to 2024-12-31.
            end.add(Calendar.DATE, -1);
            range[i * 2] = simpleDateFormat.format(start.getTime());
            range[i * 2 + 1] = simpleDateFormat.format(end.getTime());
        }
        return range;
    }

    /**
     * Returns the first and last day of the current calendar year in the device zone.
     */
    public static String[] getCurrentYear() {
        String[] currentYear = new String[2];
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_DATABASE_FORMAT, Locale.ENGLISH);
        Calendar calendar1 = GregorianCalendar.getInstance();
        calendar1.roll(Calendar.YEAR, 0);
        calendar1.set(Calendar.DAY_OF_YEAR, 1);
        startOfDate(calendar1);
        currentYear[0] = simpleDateFormat.format(calendar1.getTime());

        // The calendar is in January here, where day of month equals day of year. Setting DATE to
        // 365 (or 366) therefore makes the lenient calendar land on 31 December.
        calendar1.set(Calendar.DATE, calendar1.getActualMaximum(Calendar.DAY_OF_YEAR));
        endToDate(calendar1);
        currentYear[1] = simpleDateFormat.format(calendar1.getTime());

        return currentYear;
    }

    public static String[] getLastMonthDate() {
        String[] value = new String[2];
        Calendar calendar = GregorianCalendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_DATABASE_FORMAT, Locale.ENGLISH);
        // Stepping back a month first clamps a day that would overflow: from 2024-03-31 this gives
        // 29 Feb, and the bounds become "2024-02-01" and "2024-02-29". In January the year steps
        // back as well.
        calendar.add(Calendar.MONTH, -1);

        calendar.set(Calendar.DAY_OF_MONTH, 1);
        startOfDate(calendar);
        value[0] = simpleDateFormat.format(calendar.getTime());
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        endToDate(calendar);
        value[1] = simpleDateFormat.format(calendar.getTime());

        return value;
    }

    public static String[] getLastWeekDate() {
        String[] value = new String[2];
        Calendar calendar = GregorianCalendar.getInstance();
        // Weeks start on Monday here. On a Wednesday (4), -((4 - 2 + 7) % 7) - 7 = -9 reaches the
        // previous week's Monday, on a Sunday (1) -13 does, and six more days reach its Sunday.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7) - 7);
        Date fromDate = calendar.getTime();
        calendar.add(Calendar.DATE, 6);
        Date toDate = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_DATABASE_FORMAT, Locale.ENGLISH);
        value[0] = simpleDateFormat.format(fromDate);
        value[1] = simpleDateFormat.format(toDate);
        return value;
    }

    /**
     * A null currentDate gives January of the current year, while an empty or unparseable one
     * gives the current month through convertStringToDate's fallback. Month names follow the
     * default locale and are joined to the year with no space, so "2024-03-05" gives "Mar2024" in
     * English.
     */
    public static String getMonth(String currentDate, String dateFormat) {
        Calendar calendar = Calendar.getInstance();
        int month = 1;
        if (currentDate != null) {
            Date date = DateUtils.convertStringToDate(dateFormat, currentDate);
            calendar.setTime(date);
            month = calendar.get(Calendar.MONTH) + 1;
        }
        int year = calendar.get(Calendar.YEAR);
        DateFormatSymbols dateFormatSymbols = new DateFormatSymbols();
        String[] months = dateFormatSymbols.getShortMonths();
        return months[month - 1] + year;
    }


    public static String[] getThisQuarterDate(Date date) {
        String[] range = new String[2];
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(date);
        // The day is set to 1 before the month changes, so a day such as 31 cannot overflow into
        // the next month when the quarter's first month is shorter.
        calendar.set(Calendar.DATE, 1);
        // Integer division maps a month to its quarter's first month: August (7) gives 6, which is
        // July.
        calendar.set(Calendar.MONTH, ((calendar.get(Calendar.MONTH)) / 3) * 3);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_DATABASE_FORMAT, Locale.ENGLISH);
        String quarterStart = simpleDateFormat.format(calendar.getTime());
        range[0] = quarterStart;

        // With the day still 1, moving to the quarter's third month cannot overflow, and the last
        // day is set afterwards. Any August 2024 date gives "2024-07-01" to "2024-09-30".
        calendar.set(Calendar.MONTH, (((calendar.get(Calendar.MONTH)) / 3) * 3) + 2);
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String quarterEnd = simpleDateFormat.format(calendar.getTime());
        range[1] = quarterEnd;
        return range;
    }

    /**
     * Which Sunday is chosen depends on the default locale's week. Where weeks start on Sunday,
     * 2024-03-13 moves to 10 March and the result is "10-17 Mar 2024". Month and year come from
     * the end date seven days later, so 2024-03-31 gives "31-7 Apr 2024".
     */
    public static String getWeek(String currentDate, String dateFormat) {
        Calendar calendar = Calendar.getInstance();
        Date date = DateUtils.convertStringToDate(dateFormat, currentDate);
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        int startDate = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        DateFormatSymbols dateFormatSymbols = new DateFormatSymbols();
        String[] months = dateFormatSymbols.getShortMonths();
        return String.valueOf(startDate) + "-" + calendar.get(Calendar.DAY_OF_MONTH) + " " + months[month - 1] + " " + year;
    }

    /**
     * Returns "" for a null date, and count may be negative. Calendar.add carries across month
     * ends, so 31 Jan 2024 plus 30 gives 1 Mar 2024.
     */
    public static String increaseDateByCount(Date receiptDate, String dateFormat, int count) {
        String receiptOverdueDate = "";
        if (receiptDate != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
            Calendar cal = Calendar.getInstance();
            cal.setTime(receiptDate);
            cal.add(Calendar.DATE, count);
            receiptOverdueDate = simpleDateFormat.format(cal.getTime());
        }
        return receiptOverdueDate;
    }

}
