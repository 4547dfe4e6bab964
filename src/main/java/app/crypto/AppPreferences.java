/*
 * Stores and reads app-wide values in one private SharedPreferences file, with one static method
 * per value, so any component holding a Context can reach them without sharing an instance. Every
 * method opens the same file by name. Setters put a single key into an editor and commit it with
 * apply(), which updates the in-memory copy at once and writes to disk in the background. The
 * application setting object and the subscription map are kept as Gson JSON strings. The other
 * values are primitives or plain strings, and each falls back to a fixed default when absent.
 */
package app.crypto;

import android.content.Context;
import android.content.SharedPreferences;

import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.subscription.SubscriptionPurchase;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class AppPreferences {
  /**
   * Name of the one preferences file that every method opens; changing it would leave all values
   * saved under the old name unreachable.
   */
  private static final String APPLICATION_PREFERENCE = "application_preference";
  /**
   * The string values below are the keys actually persisted. Renaming a constant is harmless, but
   * changing its string orphans data already saved under the old key.
   */
  private static final String EASY_INVOICE_FIREBASE = "firebase";
  private static final String EASY_INVOICE_HEADER_HEIGHT = "header_ht";
  private static final String EASY_INVOICE_HEADER_STATUS = "header_status";
  private static final String EASY_INVOICE_TIME = "time";
  private static final String EASY_INVOICE_WATERMARK_OPACITY = "opacity";
  private static final String EASY_INVOICE_ORGANIZATION_ID = "organization_id";
  private static final String EASY_INVOICE_USER_EMAIL = "user_email";
  private static final String EASY_INVOICE_USER_ID = "user_id";
  private static final String EASY_INVOICE_USER_MODE = "user_mode";
  private static final String DATA_SYNC_TIME = "data_sync_time";
  private static final String LOGGED_IN = "logged_in";
  private static final String SYNCING = "syncing";
  private static final String MAX_DATE = "max_date";
  private static final String MIN_DATE = "min_date";
  private static final String FETCH_USER = "fetch_user";
  private static final String ORGANIZATION_EXPIRY_TIME = "organization_expiry_time";
  private static final String ORGANIZATION_PURCHASE_STATUS = "organization_purchase_status";
  private static final String ACCESS_TOKEN = "access_token";
  private static final String SETTING = "setting";
  private static final String APP_VERSION = "app_version";
  private static final String SLOW_PRINTING = "slow_printing";
  private static final String PURCHASE_SYNC = "purchase_sync";
  private static final String PAGE_SIZE = "page-size";


  /**
   * Holds a JSON object that maps string keys to SubscriptionPurchase entries; getSubscriptions
   * reads it back.
   */
  private static final String SUBSCRIPTION = "subscription";


  public static void setPageSize(Context context, String value) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = pref.edit();
    editor.putString(PAGE_SIZE, value);
    // apply() returns before the disk write finishes, but a getPageSize call made right after
    // still sees the new value, because the in-memory map is updated immediately.
    editor.apply();
  }

  public static String getPageSize(Context context) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    // Returns "A4" until a size has been saved, so callers always get a non-null string here.
    return pref.getString(PAGE_SIZE, "A4");
  }


  public static HashMap<String, SubscriptionPurchase> getSubscriptions(Context context) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    Gson gson = new Gson();
    // The default is an empty string, which Gson turns into null, so callers get null rather than
    // an empty map when nothing is stored. Stored text that is not valid JSON makes Gson throw
    // JsonSyntaxException.
    String temp = pref.getString(SUBSCRIPTION, "");
    // The anonymous TypeToken subclass keeps the generic HashMap<String, SubscriptionPurchase>
    // type at runtime, so values deserialize as SubscriptionPurchase objects and not as generic
    // maps.
    return gson.fromJson(temp, new TypeToken<HashMap<String, SubscriptionPurchase>>() {
    }.getType());
  }


  public static void setDataSyncTime(Context context, long time) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = pref.edit();
    editor.putLong(DATA_SYNC_TIME, time);
    editor.apply();
  }

  public static long getDataSyncTime(Context context) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    // Returns 0 until a time has been stored, so a stored 0 cannot be told apart from no value.
    return pref.getLong(DATA_SYNC_TIME, 0);
  }

  public static void setLoggedIn(Context context, boolean loggedIn) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = pref.edit();
    editor.putBoolean(LOGGED_IN, loggedIn);
    editor.apply();
  }

  public static void setSyncing(Context context, boolean syncing) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = pref.edit();
    editor.putBoolean(SYNCING, syncing);
    editor.apply();
  }

  public static void setMinDate(Context context, long number) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = pref.edit();
    editor.putLong(MIN_DATE, number);
    editor.apply();
  }


  public static void setFetchUser(Context context, boolean user) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = pref.edit();
    editor.putBoolean(FETCH_USER, user);
    editor.apply();
  }

  public static void setOrganizationExpiryTime(Context context, long time) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = pref.edit();
    editor.putLong(ORGANIZATION_EXPIRY_TIME, time);
    editor.apply();
  }

  public static long getOrganizationExpiryTime(Context context) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    return pref.getLong(ORGANIZATION_EXPIRY_TIME, 0);
  }

  /**
   * The status is written with putLong and read back with getLong under the same key. Storing it
   * as another type would make getOrganizationPurchaseStatus throw ClassCastException.
   */
  public static void setOrganizationPurchaseStatus(Context context, long time) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = pref.edit();
    editor.putLong(ORGANIZATION_PURCHASE_STATUS, time);
    editor.apply();
  }

  public static long getOrganizationPurchaseStatus(Context context) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    return pref.getLong(ORGANIZATION_PURCHASE_STATUS, 0);
  }

  public static boolean isSyncing(Context context) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    // Returns false when the flag was never written.
    return pref.getBoolean(SYNCING, false);
  }

  public static long getMaxDate(Context context) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    return pref.getLong(MAX_DATE, 0);
  }

  public static void setPurchaseSync(Context context, boolean value) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = pref.edit();
    editor.putBoolean(PURCHASE_SYNC, value);
    editor.apply();
  }


  /**
   * Marking a static method final only stops subclasses from hiding it. The value is written with
   * putInt and read back by getAppVersion with getInt, defaulting to 0.
   */
  public static final void setAppVersion(Context context, int value) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = pref.edit();
    editor.putInt(APP_VERSION, value);
    editor.apply();
  }

  public static final int getAppVersion(Context context) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    return pref.getInt(APP_VERSION, 0);
  }


  public static void setSetting(Context context, ApplicationSetting setting) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = pref.edit();
    Gson gson = new Gson();
    // Serializes the whole ApplicationSetting into one JSON string stored under a single key, so
    // every save replaces the previous object completely.
    String temp = gson.toJson(setting, new TypeToken<ApplicationSetting>() {
    }.getType());
    editor.putString(SETTING, temp);
    editor.apply();
  }

  public static ApplicationSetting getSetting(Context context) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    Gson gson = new Gson();
    String temp = pref.getString(SETTING, "");
    ApplicationSetting setting = null;
    // An empty string means nothing was ever saved. Skipping the parse then returns null, so
    // callers must handle a null setting.
    if (!temp.equals(""))
      setting = gson.fromJson(temp, new TypeToken<ApplicationSetting>() {
      }.getType());
    return setting;
  }



  public static String getAccessToken(Context context) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    return pref.getString(ACCESS_TOKEN, "");
  }

  /**
   * Writes any caller-chosen key into the shared file. The key must not reuse one of the constants
   * above with a different type, or the typed getter for that key would throw ClassCastException.
   */
  public static void setIntByKey(Context context, int value, String key) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = pref.edit();
    editor.putInt(key, value);
    editor.apply();
  }

  public static int getIntByKey(Context context, String key) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    // An absent key yields 0.
    return pref.getInt(key, 0);
  }

  public static int getIntByKeyOrDefault(Context context, String key) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    // Same lookup as getIntByKey, but an absent key yields 7; a stored 0 is still returned as 0.
    return pref.getInt(key, 7);
  }

  public static String getFirebase(Context context) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    return pref.getString(EASY_INVOICE_FIREBASE, "");
  }

  public static long getOrganizationId(Context context) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    // The organization id is a long, and it is 0 when absent.
    return pref.getLong(EASY_INVOICE_ORGANIZATION_ID, 0);
  }

  public static int getHeaderHeight(Context context) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    return pref.getInt(EASY_INVOICE_HEADER_HEIGHT, 0);
  }

  public static boolean getHeaderStatus(Context context) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    return pref.getBoolean(EASY_INVOICE_HEADER_STATUS, false);
  }

  public static float getOpacity(Context context) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    // Defaults to 0.1f when no value is stored. It is read with getFloat, so it must be written as
    // a float.
    return pref.getFloat(EASY_INVOICE_WATERMARK_OPACITY, .1f);
  }


  public static long getTime(Context context) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    return pref.getLong(EASY_INVOICE_TIME, 0);
  }

  public static String getUserEmail(Context context) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    return pref.getString(EASY_INVOICE_USER_EMAIL, "");
  }

  public static long getUserId(Context context) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    return pref.getLong(EASY_INVOICE_USER_ID, 0);
  }

  /**
   * The user mode is stored as a long, not an int, so any writer must use putLong for this key.
   */
  public static long getUserMode(Context context) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    return pref.getLong(EASY_INVOICE_USER_MODE, 0);
  }


  public static boolean isSlowPrinting(Context context) {
    SharedPreferences pref = context.getSharedPreferences(APPLICATION_PREFERENCE, Context.MODE_PRIVATE);
    return pref.getBoolean(SLOW_PRINTING, false);
  }
}
