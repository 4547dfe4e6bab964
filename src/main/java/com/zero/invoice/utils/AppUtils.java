package com.zero.invoice.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.OpenableColumns;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.ClientInvoiceList;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.FieldType;
import com.zero.invoice.model.FontSize;
import com.zero.invoice.model.MessagePojo;
import com.zero.invoice.model.PdfPosition;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.Rights;
import com.zero.invoice.model.Setting;
import com.zero.invoice.model.UserHalfDetails;
import com.zero.invoice.model.UserRights;
import com.zero.invoice.model.WidgetModel;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.report.html.InvoiceDocument;
import com.zero.invoice.services.SyncingService;

/**
 * Shared helpers: amounts formatted with the currency, number format and decimal places of the
 * settings, user rights from the stored user, permissions, files, sync and the licence gate.
 */
public class AppUtils {

    /**
     * Page scripts that set the template font sizes; ThemeAndTemplateActivity and the document
     * builders call changeSFont(...) and the others with a size such as "12px".
     */
    public static String scriptFontSString = "<script> function changeSFont(size) { var root = document.querySelector(':root');root.style.setProperty('--s-font', size)}</script> ";
    public static String scriptFontMString = "<script> function changeMFont(size) { var root = document.querySelector(':root');root.style.setProperty('--m-font', size)}</script> ";
    public static String scriptFontXMString = "<script> function changeXMFont(size) { var root = document.querySelector(':root');root.style.setProperty('--xm-font', size)}</script> ";
    public static String scriptFontLString = "<script> function changeLFont(size) { var root = document.querySelector(':root');root.style.setProperty('--l-font', size)}</script> ";
    public static String scriptFontXLString = "<script> function changeXLFont(size) { var root = document.querySelector(':root');root.style.setProperty('--xl-font', size)}</script> ";
    public static String scriptFontXXLString = "<script> function changeXXLFont(size) { var root = document.querySelector(':root');root.style.setProperty('--xxl-font', size)}</script> ";

    private static final String DEFAULT_NUMBER_FORMAT = "###,###,###.00";
    private static final AtomicInteger KEY_SEQUENCE = new AtomicInteger();

    /**
     * Order status codes 0..4 as stored on a sale order (booked, processing, completed, delivered,
     * cancelled) and estimate status codes 0..4 (open, follow up, negotiation, not interested,
     * finalised).
     */
    private static final int[] ORDER_STATUS_NAMES = {R.string.status_booked, R.string.status_processing,
            R.string.status_completed, R.string.status_delivered, R.string.status_cancelled};
    private static final int[] ESTIMATE_STATUS_NAMES = {R.string.status_open, R.string.status_follow_up,
            R.string.status_negotiation, R.string.status_not_interested, R.string.status_finalised};
    /** Right values 0..6 as the rights menu stores them. */
    private static final int[] RIGHT_VALUE_NAMES = {R.string.right_all, R.string.right_none, R.string.right_create,
            R.string.right_create_edit, R.string.right_create_delete, R.string.right_edit, R.string.right_edit_delete};
    /**
     * Field codes 1..14 of the rights list (UserRightActivity): invoice, client, product, estimate,
     * sale order, purchase, purchase order, payment, sale return, delivery, inventory, expense,
     * report (13), purchase return (14). Index 0 is unused.
     */
    private static final int[] RIGHT_FIELD_NAMES = {0, R.string.right_field_invoice, R.string.right_field_client,
            R.string.right_field_product, R.string.right_field_estimate, R.string.right_field_sale_order,
            R.string.right_field_purchase, R.string.right_field_purchase_order, R.string.right_field_payment,
            R.string.right_field_sale_return, R.string.right_field_delivery, R.string.right_field_inventory,
            R.string.right_field_expense, R.string.right_field_report, R.string.right_field_purchase_return};
    /** Tags a status message template may hold; generateMessage gives each its value. */
    private static final String[] MESSAGE_TAGS = {"#CLIENT_NAME#", "#CLIENT_COMPANY#", "#ORDER_NO#", "#ORDER_DATE#",
            "#ORDER_AMOUNT#", "#DELIVERY_DATE#", "#SHIPPING_ADDRESS#"};
    private static final int[] MESSAGE_TAG_NAMES = {R.string.tag_client_name, R.string.tag_client_company,
            R.string.tag_order_no, R.string.tag_order_date, R.string.tag_order_amount, R.string.tag_delivery_date,
            R.string.tag_shipping_address};

    // ---------------------------------------------------------------- amounts and numbers

    /**
     * Formats amount with the grouping and decimal separator of numberFormat (one of the five
     * formats of the number format menu, e.g. "###,###,###.00", "##,##,##,###.00" or
     * "###.###.###,00") rounded half up to decimalPlace digits, after the currency and a space.
     * An empty currency gives the number alone. Example: ("$", "###,###,###.00", 1234.5, 2) gives
     * "$ 1,234.50"; ("", "##,##,##,###.00", 1234567, 2) gives "12,34,567.00".
     */
    public static String addCurrencyToDouble(String currency, String numberFormat, double amount, int decimalPlace) {
        String number = formatNumber(numberFormat, amount, decimalPlace);
        if (currency == null || currency.trim().isEmpty()) {
            return number;
        }
        return currency + " " + number;
    }

    /**
     * As addCurrencyToDouble, but trailing zero decimals are dropped: 2.50 gives "2.5" and 3.00
     * gives "3" (used for quantities and rates).
     */
    public static String valueWithoutZero(String currency, String numberFormat, double amount, int decimalPlace) {
        String number = formatNumber(numberFormat, amount, decimalPlace);
        char decimalChar = decimalSeparator(numberFormat);
        int index = number.lastIndexOf(decimalChar);
        if (index >= 0) {
            int end = number.length();
            while (end > index + 1 && number.charAt(end - 1) == '0') {
                end--;
            }
            if (end == index + 1) {
                end = index;
            }
            number = number.substring(0, end);
        }
        if (currency == null || currency.trim().isEmpty()) {
            return number;
        }
        return currency + " " + number;
    }

    private static String formatNumber(String numberFormat, double amount, int decimalPlace) {
        if (numberFormat == null || numberFormat.trim().isEmpty()) {
            numberFormat = DEFAULT_NUMBER_FORMAT;
        }
        if (decimalPlace < 0) {
            decimalPlace = 0;
        }
        char decimalChar = decimalSeparator(numberFormat);
        Character groupChar = groupSeparator(numberFormat, decimalChar);
        boolean indian = isIndianGrouping(numberFormat, groupChar);
        if (Double.isNaN(amount) || Double.isInfinite(amount)) {
            amount = 0;
        }
        BigDecimal value = BigDecimal.valueOf(amount).setScale(decimalPlace, RoundingMode.HALF_UP);
        boolean negative = value.signum() < 0;
        String plain = value.abs().toPlainString();
        String integerPart = plain;
        String fraction = "";
        int dot = plain.indexOf('.');
        if (dot >= 0) {
            integerPart = plain.substring(0, dot);
            fraction = plain.substring(dot + 1);
        }
        StringBuilder grouped = new StringBuilder();
        if (groupChar == null) {
            grouped.append(integerPart);
        } else {
            int length = integerPart.length();
            int count = 0;
            int groupSize = 3;
            for (int i = length - 1; i >= 0; i--) {
                grouped.append(integerPart.charAt(i));
                count++;
                if (count == groupSize && i > 0) {
                    grouped.append(groupChar.charValue());
                    count = 0;
                    if (indian) {
                        groupSize = 2;
                    }
                }
            }
            grouped.reverse();
        }
        if (negative) {
            grouped.insert(0, '-');
        }
        if (decimalPlace > 0) {
            grouped.append(decimalChar).append(fraction);
        }
        return grouped.toString();
    }

    /** The decimal separator of a number format: the last '.' or ',' of it. */
    private static char decimalSeparator(String numberFormat) {
        if (numberFormat == null || numberFormat.trim().isEmpty()) {
            numberFormat = DEFAULT_NUMBER_FORMAT;
        }
        int dot = numberFormat.lastIndexOf('.');
        int comma = numberFormat.lastIndexOf(',');
        return comma > dot ? ',' : '.';
    }

    private static Character groupSeparator(String numberFormat, char decimalChar) {
        for (int i = 0; i < numberFormat.length(); i++) {
            char c = numberFormat.charAt(i);
            if (c != '#' && c != '0' && c != decimalChar) {
                return c;
            }
        }
        return null;
    }

    /** "##,##,##,###.00": groups of two before the last group of three. */
    private static boolean isIndianGrouping(String numberFormat, Character groupChar) {
        if (groupChar == null) {
            return false;
        }
        int first = numberFormat.indexOf(groupChar.charValue());
        return first == 2 && numberFormat.indexOf(groupChar.charValue(), first + 1) == 5;
    }

    private static String decimalSeparator(ApplicationSetting setting) {
        if (setting == null || setting.getSetting() == null) {
            return ".";
        }
        return decimalSeparator(setting.getSetting());
    }

    private static String decimalSeparator(Setting setting) {
        String separator = setting.getDecimalSeparator();
        if (separator == null || separator.isEmpty()) {
            return String.valueOf(decimalSeparator(setting.getNumberFormat()));
        }
        return separator;
    }

    /**
     * Reads a number typed by the user, whose decimal separator is the one of the settings:
     * "12,5" gives 12.5 when the separator is ','. Text that is no number gives 0.
     */
    public static double getDoubleValue(String value, ApplicationSetting setting) {
        return parseTyped(value, decimalSeparator(setting));
    }

    public static double getDoubleValue(String value, Setting setting) {
        return parseTyped(value, setting == null ? "." : decimalSeparator(setting));
    }

    /** numberFormat: the number format of the settings, whose last '.' or ',' is the separator. */
    public static double getDoubleValue(String value, String numberFormat) {
        return parseTyped(value, String.valueOf(decimalSeparator(numberFormat)));
    }

    private static double parseTyped(String value, String separator) {
        if (value == null) {
            return 0;
        }
        String text = value.trim();
        if (text.isEmpty()) {
            return 0;
        }
        if (",".equals(separator)) {
            text = text.replace(".", "").replace(',', '.');
        } else {
            text = text.replace(",", "");
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Reads back an amount as addCurrencyToDouble wrote it: the currency and the grouping are
     * dropped and the decimal separator of the settings is read. "$ 1,234.50" gives 1234.5.
     */
    public static double getStringToDouble(String value, ApplicationSetting setting) {
        return parseFormatted(value, decimalSeparator(setting));
    }

    public static double getStringToDouble(String value, Setting setting) {
        return parseFormatted(value, setting == null ? "." : decimalSeparator(setting));
    }

    private static double parseFormatted(String value, String separator) {
        if (value == null) {
            return 0;
        }
        int start = -1;
        for (int i = 0; i < value.length(); i++) {
            if (Character.isDigit(value.charAt(i))) {
                start = i;
                break;
            }
        }
        if (start < 0) {
            return 0;
        }
        boolean negative = value.substring(0, start).contains("-");
        char decimalChar = separator == null || separator.isEmpty() ? '.' : separator.charAt(0);
        StringBuilder number = new StringBuilder();
        for (int i = start; i < value.length(); i++) {
            char c = value.charAt(i);
            if (Character.isDigit(c)) {
                number.append(c);
            } else if (c == decimalChar) {
                number.append('.');
            }
        }
        try {
            double result = Double.parseDouble(number.toString());
            return negative ? -result : result;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The amount as plain editable text: rounded to the decimal places of the settings, with
     * their decimal separator and no grouping or currency ("1234,50").
     */
    public static String getDoubleToString(double value, ApplicationSetting setting) {
        int decimalPlace = setting == null || setting.getSetting() == null ? 2 : setting.getSetting().getDecimalPlace();
        String text = BigDecimal.valueOf(value).setScale(decimalPlace, RoundingMode.HALF_UP).toPlainString();
        return text.replace(".", decimalSeparator(setting));
    }

    /**
     * True when value is not a number the settings accept: more than one decimal separator, or
     * any character other than digits and the separators.
     */
    public static boolean checkInvalidValue(String value, ApplicationSetting setting) {
        return ValueChecker.checkInvalidData(value, setting);
    }

    public static boolean checkInvalidValue(String value, Setting setting) {
        return ValueChecker.checkInvalidData(value, setting);
    }

    /** Rounds half up to places decimals: round(2.345, 2) gives 2.35. */
    public static double round(double value, int places) {
        if (places < 0 || Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * A tax rate as shown beside its name: a flat tax shows its amount with the currency, a rate
     * shows "18%" (trailing zero decimals dropped).
     */
    public static String getPercentageString(double percentage, boolean flat, ApplicationSetting setting) {
        Setting s = setting.getSetting();
        if (flat) {
            return addCurrencyToDouble(s.getCurrency(), s.getNumberFormat(), percentage, s.getDecimalPlace());
        }
        return valueWithoutZero("", s.getNumberFormat(), percentage, s.getDecimalPlace()) + "%";
    }

    // ---------------------------------------------------------------- messages and keys

    public static void showToast(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A new unique key for a stored row: user id, time in milliseconds and a running count, so
     * keys made in the same millisecond still differ.
     */
    public static String generateUniqueKey(Context context) {
        long userId = AppPreferences.getUserId(context);
        return userId + "" + System.currentTimeMillis() + String.format(Locale.ENGLISH, "%03d",
                KEY_SEQUENCE.getAndIncrement() % 1000);
    }

    /** Waits wait milliseconds, then makes a unique key (callers making keys in a row). */
    public static String getKeyWait(int wait, Context context) {
        try {
            Thread.sleep(wait);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return generateUniqueKey(context);
    }

    /** Splits list into consecutive sublists of at most size elements. */
    public static <T> List<List<T>> chunkedLists(List<T> list, int size) {
        List<List<T>> chunks = new ArrayList<>();
        if (list == null || size <= 0) {
            return chunks;
        }
        for (int i = 0; i < list.size(); i += size) {
            chunks.add(new ArrayList<>(list.subList(i, Math.min(list.size(), i + size))));
        }
        return chunks;
    }

    // ---------------------------------------------------------------- sync and network

    /** Starts the background sync (SyncingService) when the user is logged in and online. */
    public static void syncData(Context context) {
        if (context == null) {
            return;
        }
        try {
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (!AppPreferences.getAccessToken(appContext).isEmpty() && isNetworkAvailable(appContext)) {
                SyncingService.enqueue(appContext, new Intent(appContext, SyncingService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Reopens (or opens) the app database of this process. */
    public static void openDatabase(Context context) {
        DatabaseManager.getInstance(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    // ---------------------------------------------------------------- licence

    /**
     * True while the organization's plan is active: a paid (1) or trial (3) purchase status whose
     * stored expiry time lies ahead, or a purchase code whose expiry lies ahead. Nothing stored,
     * an expired plan or an expired code gives false.
     */
    public static boolean isPurchaseCodeValid(Context context) {
        long now = System.currentTimeMillis();
        long status = AppPreferences.getOrganizationPurchaseStatus(context);
        long expiry = AppPreferences.getOrganizationExpiryTime(context);
        if ((status == 1 || status == 3) && toMillis(expiry) > now) {
            return true;
        }
        SharedPreferences preferences = context.getSharedPreferences("application_preference", Context.MODE_PRIVATE);
        String code = preferences.getString("promo_code", "");
        long codeExpiry = preferences.getLong("promo_expiry", 0);
        return code != null && !code.isEmpty() && toMillis(codeExpiry) > now;
    }

    /** Server times may come in epoch seconds (as the rows' epochTime) or milliseconds. */
    private static long toMillis(long time) {
        return time < 100000000000L ? time * 1000L : time;
    }

    /**
     * Gate of the screens that create documents. When it gives false the caller shows the
     * subscription-expired message, opens SubscriptionActivity and closes its screen.
     */
    public static boolean allowToUseApp(Context context) {
        return isPurchaseCodeValid(context);
    }

    // ---------------------------------------------------------------- rights and users

    /** Rights of a user with no stored rights (the owner): everything allowed. */
    public static String getDefaultRights() {
        Rights rights = new Rights();
        rights.setReportAccess(0);
        return new Gson().toJson(rights);
    }

    /**
     * The rights of the logged-in user: the JSON the sync stores under "rightAccess"; before any
     * sync, the entry for this user in the settings' user rights; else everything allowed.
     */
    public static Rights getRightsAccess(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("application_preference", Context.MODE_PRIVATE);
        Rights rights = null;
        try {
            String json = preferences.getString("rightAccess", null);
            if (json != null) {
                rights = new Gson().fromJson(json, Rights.class);
            } else {
                ApplicationSetting setting = AppPreferences.getSetting(context);
                long userId = AppPreferences.getUserId(context);
                if (setting != null && setting.getSetting() != null && setting.getSetting().getUserRights() != null) {
                    for (UserRights userRights : setting.getSetting().getUserRights()) {
                        if (userRights.getUserId() == userId && userRights.getRightsAccess() != null) {
                            rights = userRights.getRightsAccess();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (rights == null) {
            rights = new Gson().fromJson(getDefaultRights(), Rights.class);
        }
        return rights;
    }

    public static String getRightValueName(int value, Context context) {
        if (value < 0 || value >= RIGHT_VALUE_NAMES.length) {
            return "";
        }
        return context.getString(RIGHT_VALUE_NAMES[value]);
    }

    public static String getRightFieldName(int fieldCode, Context context) {
        if (fieldCode < 1 || fieldCode >= RIGHT_FIELD_NAMES.length) {
            return "";
        }
        return context.getString(RIGHT_FIELD_NAMES[fieldCode]);
    }

    /** User id to name (or e-mail) of the organization's users stored under "userRights". */
    public static HashMap<Long, String> getUserName(Context context) {
        HashMap<Long, String> names = new HashMap<>();
        SharedPreferences preferences = context.getSharedPreferences("application_preference", Context.MODE_PRIVATE);
        String json = preferences.getString("userRights", "");
        if (json == null || json.isEmpty()) {
            return names;
        }
        try {
            List<UserHalfDetails> users = new Gson().fromJson(json, new TypeToken<List<UserHalfDetails>>() {
            }.getType());
            if (users != null) {
                for (UserHalfDetails user : users) {
                    String name = user.getUserName();
                    if (name == null || name.isEmpty()) {
                        name = user.getEmail();
                    }
                    names.put(user.getUserDetailsId(), name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return names;
    }

    // ---------------------------------------------------------------- statuses, names and tags

    public static String getStatusCode(int status, Context context) {
        if (status < 0 || status >= ORDER_STATUS_NAMES.length) {
            return "";
        }
        return context.getString(ORDER_STATUS_NAMES[status]);
    }

    /** The reverse of getStatusCode(int, Context): a status name gives its code, else -1. */
    public static int getStatusCode(String name, Context context) {
        for (int i = 0; i < ORDER_STATUS_NAMES.length; i++) {
            if (context.getString(ORDER_STATUS_NAMES[i]).equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public static String getEstimateStatusCode(int status, Context context) {
        if (status < 0 || status >= ESTIMATE_STATUS_NAMES.length) {
            return "";
        }
        return context.getString(ESTIMATE_STATUS_NAMES[status]);
    }

    /** Account type 1 holds payment accounts, the others expense accounts. */
    public static String getAccountType(Context context, int accountType) {
        return context.getString(accountType == 1 ? R.string.account_type_payment : R.string.account_type_expense);
    }

    public static String getFieldType(Context context, FieldType fieldType) {
        switch (fieldType) {
            case NUMBER:
                return context.getString(R.string.field_type_number);
            case DATE:
                return context.getString(R.string.field_type_date);
            default:
                return context.getString(R.string.field_type_text);
        }
    }

    public static String getFieldPosition(Context context, PdfPosition position) {
        switch (position) {
            case TABLE_BOTTOM:
                return context.getString(R.string.pdf_position_table_bottom);
            case FOOTER:
                return context.getString(R.string.pdf_position_footer);
            case CALCULATION:
                return context.getString(R.string.pdf_position_calculation);
            default:
                return context.getString(R.string.pdf_position_table_top);
        }
    }

    /** The tags a status message may hold, replaced by generateMessage or convertTags. */
    public static String[] originalTags(Context context) {
        return MESSAGE_TAGS.clone();
    }

    /** Tag to its value for one order. */
    public static HashMap<String, String> generateMessage(Context context, MessagePojo messagePojo) {
        HashMap<String, String> map = new HashMap<>();
        map.put(MESSAGE_TAGS[0], nonNull(messagePojo.getClientName()));
        map.put(MESSAGE_TAGS[1], nonNull(messagePojo.getClientCompanyName()));
        map.put(MESSAGE_TAGS[2], nonNull(messagePojo.getOrderNo()));
        map.put(MESSAGE_TAGS[3], nonNull(messagePojo.getOrderDate()));
        map.put(MESSAGE_TAGS[4], nonNull(messagePojo.getOrderAmount()));
        map.put(MESSAGE_TAGS[5], nonNull(messagePojo.getDeliveryDate()));
        map.put(MESSAGE_TAGS[6], nonNull(messagePojo.getShippingAddress()));
        return map;
    }

    /** Tag to its readable name, to show a template without an order. */
    public static HashMap<String, String> convertTags(Context context) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < MESSAGE_TAGS.length; i++) {
            map.put(MESSAGE_TAGS[i], "<" + context.getString(MESSAGE_TAG_NAMES[i]) + ">");
        }
        return map;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    // ---------------------------------------------------------------- settings and templates

    /** Dashboard widgets with no stored choice: every figure for this month (0). */
    public static WidgetModel getDefualtWidget() {
        return new WidgetModel();
    }

    /** First-run settings: number format, separators, two decimals, date format and the currency of the device locale. */
    public static ApplicationSetting setupDefaultSetting(Context context) {
        ApplicationSetting applicationSetting = new ApplicationSetting();
        Setting setting = new Setting();
        setting.setNumberFormat(DEFAULT_NUMBER_FORMAT);
        setting.setDecimalSeparator(".");
        setting.setCommaSeparator(",");
        setting.setDecimalPlace(2);
        setting.setDateFormat("dd-MM-yyyy");
        String currency = "";
        try {
            currency = Currency.getInstance(Locale.getDefault()).getSymbol();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setting.setCurrency(currency);
        applicationSetting.setSetting(setting);
        applicationSetting.setOrganizationId(AppPreferences.getOrganizationId(context));
        return applicationSetting;
    }

    /**
     * Template font sizes in px for the stored font size index: 5 smallest, 1 small, 0 normal,
     * 2 large, 3 larger, 4 largest.
     */
    public static FontSize getFontSizes(int index) {
        int step;
        switch (index) {
            case 5:
                step = -2;
                break;
            case 1:
                step = -1;
                break;
            case 2:
                step = 1;
                break;
            case 3:
                step = 2;
                break;
            case 4:
                step = 3;
                break;
            default:
                step = 0;
                break;
        }
        FontSize fontSize = new FontSize();
        fontSize.S = 10 + step;
        fontSize.XM = 11 + step;
        fontSize.M = 12 + step;
        fontSize.L = 14 + step;
        fontSize.XL = 16 + step;
        fontSize.XXL = 20 + step;
        return fontSize;
    }

    /** Page width for the page size preference (A4, A5, A3, letter, legal); A4 otherwise. */
    public static String pageWidth(String pageSize) {
        if ("A5".equalsIgnoreCase(pageSize)) return "148mm";
        if ("A3".equalsIgnoreCase(pageSize)) return "297mm";
        if ("letter".equalsIgnoreCase(pageSize) || "legal".equalsIgnoreCase(pageSize)) return "216mm";
        return "210mm";
    }

    public static String pageHeight(String pageSize) {
        if ("A5".equalsIgnoreCase(pageSize)) return "210mm";
        if ("A3".equalsIgnoreCase(pageSize)) return "420mm";
        if ("letter".equalsIgnoreCase(pageSize)) return "279mm";
        if ("legal".equalsIgnoreCase(pageSize)) return "356mm";
        return "297mm";
    }

    /**
     * A sample invoice to preview the templates with: the stored company (or a sample one), a
     * sample client and two items, with the currency and formats of the settings.
     */
    public static InvoiceDocument getPdfData(Context context) {
        InvoiceDocument document = new InvoiceDocument(context);
        Company company = null;
        try {
            company = DatabaseManager.getInstance(context).database.companyDao()
                    .getByOrganizationId(AppPreferences.getOrganizationId(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (company == null) {
            company = new Company();
            company.setCompanyName(context.getString(R.string.sample_company_name));
            company.setAddress(context.getString(R.string.sample_address));
        }
        Client client = new Client();
        client.setName(context.getString(R.string.sample_client_name));
        client.setAddress(context.getString(R.string.sample_address));
        ArrayList<ProductService> products = new ArrayList<>();
        ProductService first = new ProductService();
        first.setProductName(context.getString(R.string.sample_product_name) + " 1");
        first.setQuantity(2);
        first.setRate(50);
        first.setTotalAmount(100);
        first.setTaxEntityArrayList(new ArrayList<>());
        products.add(first);
        ProductService second = new ProductService();
        second.setProductName(context.getString(R.string.sample_product_name) + " 2");
        second.setQuantity(1);
        second.setRate(150);
        second.setTotalAmount(150);
        second.setTaxEntityArrayList(new ArrayList<>());
        products.add(second);
        String today = DateUtils.convertDateToString("yyyy-MM-dd", new java.util.Date());
        document.populate(company, client, products, "", today, today, "INV-1", 250, 0, 0, 0,
                0, 250, 0, "", 0, products.size(), "", 0, new ArrayList<>(), 0, "",
                String.valueOf(System.currentTimeMillis() / 1000), "");
        document.payments = new ArrayList<>();
        document.taxEntities = new ArrayList<>();
        document.taxRates = new ArrayList<>();
        document.setDocumentType(1);
        return document;
    }

    /** Images of the Background folder offered as invoice backgrounds. */
    public static ArrayList<Uri> getOptionList(Context context) {
        ArrayList<Uri> options = new ArrayList<>();
        File folder = new File(FileUtils.getStoragePath(context), FileUtils.BACKGROUND_FOLDER);
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    options.add(Uri.fromFile(file));
                }
            }
        }
        return options;
    }

    // ---------------------------------------------------------------- permissions and files

    /** Runtime permissions exist from Android 6 (API 23) on. */
    public static boolean isAbove23(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /** True when every requested permission was granted (and at least one was asked). */
    public static boolean isPermissionGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Makes the app folder and its document folders under the storage path. */
    public static void createAppFolder(Context context) {
        String root = FileUtils.getStoragePath(context);
        String[] folders = {"", FileUtils.BACKUP_FOLDER, FileUtils.COMPANY_FOLDER, FileUtils.INVOICE_FOLDER,
                FileUtils.ESTIMATE_FOLDER, FileUtils.PURCHASE_FOLDER, FileUtils.PURCHASE_ORDER_FOLDER,
                FileUtils.SALE_ORDER_FOLDER, FileUtils.REPORT_FOLDER, FileUtils.LEDGER_FOLDER, FileUtils.EXCEL_FOLDER,
                FileUtils.BACKGROUND_FOLDER, FileUtils.RECEIPT_FOLDER, FileUtils.SALE_RETURN_FOLDER,
                FileUtils.DELIVERY_FOLDER};
        for (String folder : folders) {
            File file = folder.isEmpty() ? new File(root) : new File(root, folder);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

    /** The display name of a content URI, else its last path segment. */
    public static String getFileName(Context context, Uri uri) {
        String result = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0) {
                        result = cursor.getString(index);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result == null ? -1 : result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /** Shares an exported Excel file through the app's file provider. */
    public static void shareExcel(String path, Context context) {
        if (path == null) {
            return;
        }
        shareExcel(new File(path), context);
    }

    public static void shareExcel(File file, Context context) {
        try {
            Uri uri = FileProvider.getUriForFile(context, "com.zero.invoice.provider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/vnd.ms-excel");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, context.getString(R.string.title_share_excel));
            if (!(context instanceof android.app.Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(context, context.getString(R.string.error_share_excel));
        }
    }

    /** The phone's contacts with a number, as new clients. */
    public static List<ClientInvoiceList> getPhoneContacts(Context context) {
        List<ClientInvoiceList> contacts = new ArrayList<>();
        if (!hasPermissions(context, android.Manifest.permission.READ_CONTACTS)) {
            return contacts;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Client client = new Client();
                    client.setContactClientId(cursor.getLong(0));
                    client.setName(cursor.getString(1));
                    client.setContactNo(cursor.getString(2));
                    client.setNew(true);
                    ClientInvoiceList item = new ClientInvoiceList();
                    item.setClient(client);
                    contacts.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contacts;
    }

    // ---------------------------------------------------------------- images

    /** Decodes an image URI, scaled down to about 1024 x 1024. Null when it cannot be read. */
    public static Bitmap decodeUriToBitmap(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream input = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(input, null, options);
            if (input != null) {
                input.close();
            }
            options.inSampleSize = calculateInSampleSize(options, 1024, 1024);
            options.inJustDecodeBounds = false;
            input = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
            if (input != null) {
                input.close();
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The largest power of two that keeps both sides at least the requested size. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /** Scales image to fit in maxWidth x maxHeight, keeping its proportions. */
    public static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (image == null || maxHeight <= 0 || maxWidth <= 0) {
            return image;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        float ratioBitmap = (float) width / (float) height;
        float ratioMax = (float) maxWidth / (float) maxHeight;
        int finalWidth = maxWidth;
        int finalHeight = maxHeight;
        if (ratioMax > ratioBitmap) {
            finalWidth = (int) ((float) maxHeight * ratioBitmap);
        } else {
            finalHeight = (int) ((float) maxWidth / ratioBitmap);
        }
        return Bitmap.createScaledBitmap(image, Math.max(1, finalWidth), Math.max(1, finalHeight), true);
    }
}
