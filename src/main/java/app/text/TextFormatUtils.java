/*
 * Static helpers that chain StringBuilder appends, join strings and do small arithmetic, plus a
 * few Android view, intent and error-reporting calls. Most builder helpers change a builder the
 * caller owns. They then return its text, copy all of it into a second builder, or return a fresh
 * builder seeded with the next piece, so a caller can build long text in segments. Currency
 * helpers read the decimal places from the settings object and format through
 * AppUtils.addCurrencyToDouble. Error helpers print one throwable and record the other with
 * Crashlytics. No state is kept between calls.
 */
package app.text;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.room.util.TableInfo;

import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.ReleaseNote;
import com.zero.invoice.model.Setting;
import com.zero.invoice.utils.AppUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.report.html.ExpenseHtmlBuilder;
import app.report.html.InvoiceHtmlGenerator;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class TextFormatUtils {

    /** returns builder.append(a).append(b).toString() */
    public static String appendTwo(StringBuilder builder, String a, String b) {
        // The builder is changed in place, so a caller that reuses it still holds the appended
        // text on its next call.
        return builder.append(a).append(b).toString();
    }

    /** returns builder.append(a).append(b).append(c).toString() */
    public static String appendThree(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }

    /** returns builder.append(a).append(b).append(c).append(d).toString() */
    public static String appendFour(StringBuilder builder, String a, String b, String c, String d) {
        return builder.append(a).append(b).append(c).append(d).toString();
    }

    /** simpleDateFormat.format(Long.valueOf(date.getTime())) */
    public static String formatDate(Date date, SimpleDateFormat simpleDateFormat) {
        // The time is boxed as a Long, and SimpleDateFormat accepts a Number as milliseconds since
        // the epoch. A null date throws NullPointerException.
        return simpleDateFormat.format(Long.valueOf(date.getTime()));
    }

    /** builder.append(parser.getPositionDescription()).append(errorMsg).toString() */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String errorMsg) {
        // The position description is followed directly by errorMsg with no separator, so any
        // spacing must be part of errorMsg.
        return builder.append(parser.getPositionDescription()).append(errorMsg).toString();
    }

    /** new StringBuilder().append(s) */
    public static StringBuilder newBuilderFromChar(char s) {
        // The char is appended as a character, not as its numeric code, so 'x' gives "x".
        return new StringBuilder().append(s);
    }

    /** Appends the resource text and suffix to sb, copies sb into sb2 and returns a fresh builder. */
    public static StringBuilder appendResourceAndReset(Context context, int resId, StringBuilder sb, String suffix, StringBuilder sb2) {
        // sb keeps the appended text, and sb2 receives a snapshot of all of sb, including text
        // appended before this call. The returned builder is empty and shares nothing with either.
        sb2.append(sb.append(context.getString(resId)).append(suffix).toString());
        return new StringBuilder();
    }

    /** (s.length() * mul) + add */
    public static int lengthScaledOffset(String s, int mul, int add) {
        // Example: ("abc", 2, 1) gives 3 * 2 + 1 = 7. An empty string gives just add, and very
        // large products wrap as int overflow.
        return (s.length() * mul) + add;
    }

    /** Appends the formatted currency amount and suffix to sb, copies sb into invoice
     *  and returns a new builder starting with nextStart. */
    public static StringBuilder appendCurrencyAndStart(ApplicationSetting applicationSetting,
                                                       String symbol, String name, double amount,
                                                       StringBuilder sb, String suffix, StringBuilder invoice,
                                                       String nextStart) {
        // The whole of sb, not just the new amount, is copied into invoice.
        invoice.append(sb.append(
                AppUtils.addCurrencyToDouble(symbol, name, amount
                        , applicationSetting.getSetting().getDecimalPlace())).append(suffix).toString());
        // sb is not cleared, so a caller that moves on to the returned builder still holds the old
        // text in sb.
        return new StringBuilder().append(nextStart);
    }

    /** new StringBuilder().append(s) */
    public static StringBuilder newBuilderWith(String s) {
        // A null s is appended as the text "null".
        return new StringBuilder().append(s);
    }

    /** new StringBuilder().append(a).append(i).append(b) */
    public static StringBuilder concatWithInt(String a, int i, String b) {
        // The int is appended as decimal digits: ("Page ", 3, " of") gives "Page 3 of".
        return new StringBuilder().append(a).append(i).append(b);
    }

    /** new StringBuilder().append(a).append(i).append(s).append(j).append(b) */
    public static StringBuilder concatMixed(String a, int i, String s, int j, String b) {
        return new StringBuilder().append(a).append(i).append(s).append(j).append(b);
    }

    /** new StringBuilder().append(a).append(b) */
    public static StringBuilder concatTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /** new StringBuilder().append(a).append(b).append(c) */
    public static StringBuilder concatThree(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /** new StringBuilder().append(a).append(b).append(c).append(d).append(e) */
    public static StringBuilder concatFive(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /** sb.append(s); returns a new builder starting with n. */
    public static StringBuilder appendAndStart(StringBuilder sb, String s, String n) {
        sb.append(s);
        // n goes only into the returned builder, never into sb.
        return new StringBuilder().append(n);
    }

    /** sb.append(s).append(c); returns a new builder starting with n. */
    public static StringBuilder appendTwoAndStart(StringBuilder sb, String s, String c, String n) {
        sb.append(s).append(c);
        return new StringBuilder().append(n);
    }

    /**
     * Appends s and c to sb, copies all of sb into invoice, then returns a new builder that starts
     * with n.
     */
    public static StringBuilder appendAndStartCopy(StringBuilder sb, String s, String c, StringBuilder invoice, String n) {
        sb.append(s).append(c);
        // The copy must come after the appends, or s and c would be left out of invoice.
        invoice.append(sb.toString());
        return new StringBuilder().append(n);
    }

    public static View inflateLayout(ViewGroup root, int layoutRes, ViewGroup attachTo, boolean attach) {
        // The inflater comes from root's context, but the view is attached to attachTo only when
        // attach is true. In that case inflate returns attachTo rather than the inflated view.
        return LayoutInflater.from(root.getContext()).inflate(layoutRes, attachTo, attach);
    }

    public static HashSet putAndCreateSet(HashMap map, String key, TableInfo.Column value, int size) {
        // Replaces any earlier value stored under the same key.
        map.put(key, value);
        // The returned set is empty, and size is only its initial capacity. A negative size throws
        // IllegalArgumentException.
        return new HashSet(size);
    }

    public static Map unmodifiableCopy(HashMap hashMap) {
        // Copying first means later changes to hashMap do not show through the result. Any write
        // to the returned map throws UnsupportedOperationException.
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    public static void appendResource(Context context, int resId, StringBuilder a, String b) {
        // getString throws Resources.NotFoundException for an unknown id, before anything is
        // appended.
        a.append(context.getString(resId)).append(b);
    }

    public static void appendResourceTo(Context context, int resId, StringBuilder a, String b, StringBuilder invoice) {
        // invoice receives the full contents of a after the append, not just the resource text.
        invoice.append(a.append(context.getString(resId)).append(b).toString());
    }

    public static void reportResourceError(Resources.NotFoundException e, Resources.NotFoundException e2) {
        // e is printed and e2 is passed to Crashlytics. Callers may pass the same exception for both.
        e.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(e2);
    }

    public static void setReleaseVersion(Context activity, int resId, StringBuilder version,
                                         String information, ReleaseNote invoice) {
        // The version builder is changed in place, and its whole resulting text becomes the
        // release note's version.
        invoice.setVersion(version.append(activity.getString(resId)).append(information).toString());
    }

    public static void setCurrencyText(ApplicationSetting applicationSetting, String symbol, String s2, double v, TextView textView) {
        // The decimal places come from the setting held by applicationSetting. The sibling at
        // setSettingCurrencyText takes a Setting directly.
        textView.setText(AppUtils.addCurrencyToDouble(symbol, s2, v, applicationSetting.getSetting().getDecimalPlace()));
    }

    public static float scaleAndOffset(float value, float sub, float mul, float add) {
        // Example: (5 - 1) * 2 + 3 = 11.
        return (value - sub) * mul + add;
    }

    public static void appendCurrencyTo(ApplicationSetting applicationSetting, String symbol, String name, double amount,
                                        StringBuilder sb, String suffix, StringBuilder invoice) {
        // Works the same way as appendCurrencyAndStart but returns no new builder.
        invoice.append(sb.append(
                AppUtils.addCurrencyToDouble(symbol, name, amount, applicationSetting.getSetting().getDecimalPlace()))
                .append(suffix).toString());
    }

    public static String resourceText(Context context, int resId, StringBuilder constantId) {
        // The returned string includes anything constantId held before the call.
        return constantId.append(context.getString(resId)).toString();
    }

    public static void appendLogoPath(Company company, InvoiceHtmlGenerator generator, boolean b, boolean b2, StringBuilder sb) {
        // b and b2 are passed unchanged to imageToDataUri, and the result is appended with no
        // suffix.
        sb.append(generator.imageToDataUri(company.getLogo_path(), b, b2));
    }

    public static String appendResourceAndSuffix(Context context, int resId, StringBuilder sb, String suffix) {
        return sb.append(context.getString(resId)).append(suffix).toString();
    }

    public static void appendAddress(Company company, StringBuilder appId, String purposeKey) {
        appId.append(company.getAddress()).append(purposeKey);
    }

    /**
     * Fills rn with the date and the resource text as its feature list, then returns a separate,
     * empty ReleaseNote, not rn.
     */
    public static ReleaseNote fillReleaseNote(ReleaseNote rn, String date, Context activity, int resId) {
        rn.setDate(date);
        rn.setFeatureList(activity.getString(resId));
        return new ReleaseNote();
    }

    public static String appendLogoFile(Company invoice, ExpenseHtmlBuilder builder, StringBuilder sb, String suffix) {
        // The result includes everything sb held before the call, followed by the logo data and
        // suffix.
        sb.append(builder.loadImageAsDataUri(invoice.getLogo_path())).append(suffix);
        return sb.toString();
    }

    public static void appendCompanyName(Company company, StringBuilder name2, String value) {
        name2.append(company.getCompanyName()).append(value);
    }

    public static String addressText(Company company, StringBuilder sb, String suffix) {
        // Returns all of sb's text, so earlier appended parts come before the address.
        return sb.append(company.getAddress()).append(suffix).toString();
    }

    public static void appendContactNumber(Company company, StringBuilder builder, String purposeKey) {
        builder.append(company.getContactNumber()).append(purposeKey);
    }

    public static String contactText(Company invoice, StringBuilder constantId, String purposeKey) {
        return constantId.append(invoice.getContactNumber()).append(purposeKey).toString();
    }

    public static void setSettingCurrencyText(Setting settings, String currencySymbol, String companyName,
                                              double amount, TextView textView) {
        // Same output as setCurrencyText, but the decimal places are read from settings directly.
        textView.setText(AppUtils.addCurrencyToDouble(currencySymbol, companyName, amount, settings.getDecimalPlace()));
    }

    public static String emailText(Company company, StringBuilder constantId, String purposeKey) {
        return constantId.append(company.getDisplayEmail()).append(purposeKey).toString();
    }

    public static void startActivityWithFlags(Context activity, Class activityClass, int extra) {
        Intent intent = new Intent(activity, activityClass);
        // setFlags replaces any flags already on the intent instead of adding to them. Starting
        // from a Context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK among these flags.
        intent.setFlags(extra);
        activity.startActivity(intent);
    }

    public static String websiteText(Company company, StringBuilder constantId, String purposeKey) {
        return constantId.append(company.getWebsite()).append(purposeKey).toString();
    }

    public static void replaceText(CharSequence original, String regex, String replacement, EditText editText) {
        // String.replace treats regex as literal text, not a pattern, and replaces every
        // occurrence: ("1,000", ",", "") gives "1000".
        editText.setText(original.toString().replace(regex, replacement));
    }

    public static String appendSimpleNames(Class cls, StringBuilder sb, String suffix, String suffix2) {
        // The simple name is written twice, once before suffix and once before suffix2.
        return sb.append(cls.getSimpleName()).append(suffix).append(cls.getSimpleName()).append(suffix2).toString();
    }

    public static void reportException(Throwable e, Throwable e2) {
        // As in reportResourceError, e is printed and e2 is recorded, and the two may be the same
        // throwable.
        e.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(e2);
    }

    /**
     * Outlined from RxJava's subscribe: a fatal error (VirtualMachineError, ThreadDeath,
     * LinkageError) is rethrown, e2 is printed, and a NullPointerException with message and cause
     * is returned for the caller to throw.
     */
    public static NullPointerException toNullPointer(Throwable e, Throwable e2, String message, Throwable cause) {
        // The fatal error types are rethrown before anything is printed, so e2 is never printed
        // for them.
        if (e instanceof VirtualMachineError) {
            throw (VirtualMachineError) e;
        } else if (e instanceof ThreadDeath) {
            throw (ThreadDeath) e;
        } else if (e instanceof LinkageError) {
            throw (LinkageError) e;
        }
        e2.printStackTrace();
        NullPointerException npe = new NullPointerException(message);
        // initCause succeeds because the message-only constructor leaves the cause unset. Passing
        // the new exception as its own cause is impossible, since it is created here.
        npe.initCause(cause);
        return npe;
    }

    public static String concatWithChar(String prefix, char sep, String suffix) {
        // Since prefix is a String, the char joins as a character: ("a", '-', "b") gives "a-b".
        return prefix + sep + suffix;
    }

    public static void reportNumberError(NumberFormatException e, NumberFormatException e2) {
        e.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(e2);
    }

    public static int scaleInts(int value, int sub, int mul, int add) {
        // Example: (10 - 4) * 3 + 1 = 19. Overflow wraps silently.
        return (value - sub) * mul + add;
    }

    public static void appendThreeStrings(StringBuilder sb, String version, String freetrial, String gold) {
        sb.append(version).append(freetrial).append(gold);
    }

    public static String concatStringInt(String prefix, int l) {
        return prefix + l;
    }

    public static void appendFourStrings(StringBuilder constantId, String context, String resId, String freetrial,
                                         String gold) {
        constantId.append(context).append(resId).append(freetrial).append(gold);
    }

    public static String concatStringIntString(String prefix, int l, String freetrial) {
        // Example: ("v", 2, "x") gives "v2x".
        return prefix + l + freetrial;
    }

    public static void appendTwoAndCopy(StringBuilder sb, String appId, String purposeKey, StringBuilder builder2) {
        sb.append(appId).append(purposeKey);
        // builder2 receives all of sb after the append, including earlier contents.
        builder2.append(sb.toString());
    }

    public static String concatTwoIntPair(String prefix, int a, String suffix, int b) {
        return prefix + a + suffix + b;
    }

    public static String concatLong(String prefix, long l) {
        return prefix + l;
    }

    public static void appendAndCopyTwice(StringBuilder sb, String appId, String purposeKey,
                                          StringBuilder template1, String template2) {
        sb.append(appId).append(purposeKey);
        template1.append(sb.toString());
        // template2 is appended after the copy, so it goes into template1 only and never into sb.
        template1.append(template2);
    }

    public static String concatUri(String prefix, Uri uri) {
        // The Uri is joined through its toString, and a null uri gives "null".
        return prefix + uri;
    }

    public static void appendBuilders(StringBuilder sb, String s1, String s2, StringBuilder b2, StringBuilder b3) {
        // b2 and b3 are appended by their contents at the time of the call.
        sb.append(s1).append(s2).append(b2).append(b3);
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static void appendAndCopy(StringBuilder sb, String appId, StringBuilder template1) {
        sb.append(appId);
        template1.append(sb.toString());
    }

    public static String concatTwoObjects(String prefix, TableInfo first, String suffix,
                                          TableInfo second) {
        return prefix + first + suffix + second;
    }

    public static boolean containsIgnoreCase(String app, String value) {
        // Only app is trimmed and lowercased, and value is searched as given. ("Inv ", "my
        // invoice") is true, while ("inv", "INVOICE") is false.
        return value.contains(app.trim().toLowerCase());
    }

    public static String concatPair(String prefix, String suffix) {
        return prefix + suffix;
    }

    /** Returns the element i positions back from the end of the list. */
    public static Object getFromEnd(List list, int i) {
        // i = 1 gives the last element, and for [a, b, c] with i = 2 the index is 1, giving b. i =
        // 0 or i greater than the size throws IndexOutOfBoundsException.
        return list.get(list.size() - i);
    }

    public static String concatStrings3(String prefix, String suffix, String v1) {
        return prefix + suffix + v1;
    }

    public static String buildWithCapacity(int capacity, String prefix, int value) {
        // capacity only sets the initial buffer, which grows as needed. A negative capacity throws
        // NegativeArraySizeException.
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static String concatFour(String prefix, String v1, String suffix, String v2) {
        return prefix + v1 + suffix + v2;
    }

    public static int multiplyDivideAdd(int value, int numerator, int denominator, int subtract) {
        // The integer division truncates before the value passed as subtract is added: (7 * 3) / 2
        // + 1 = 10 + 1 = 11. A zero denominator throws ArithmeticException.
        return (value * numerator) / denominator + subtract;
    }

    public static String concatType(String prefix, Type type) {
        // The Type is joined through its toString.
        return prefix + type;
    }

    public static String appendIntAndString(StringBuilder sb, int l, String constantId) {
        // The int is appended as decimal digits after whatever sb already holds.
        sb.append(l).append(constantId);
        return sb.toString();
    }

    public static String appendLongAndString(StringBuilder sb, long appId, String purposeKey) {
        // Works the same way as appendIntAndString but for a long.
        sb.append(appId).append(purposeKey);
        return sb.toString();
    }
}
