package com.zero.invoice.activity;

import androidx.core.content.FileProvider;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.utils.AppUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;

/**
 * Shared set-up of the bill form tests: default settings, a running trial (the forms refuse to
 * save without one), a fresh database with the company, and helpers to fill a form and wait for
 * the background save.
 */
public final class BillFormTestSupport {
    static final long ORG = 0;

    private BillFormTestSupport() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static AppDatabase freshDatabase() {
        Context context = context();
        DatabaseManager.instance = null;
        ApplicationSetting setting = AppUtils.setupDefaultSetting(context);
        AppPreferences.setSetting(context, setting);
        AppPreferences.setOrganizationPurchaseStatus(context, 3);
        AppPreferences.setOrganizationExpiryTime(context, System.currentTimeMillis() + 86400000L);
        AppDatabase db = DatabaseManager.getInstance(context).database;
        // Onboarding stores the company; the forms read it.
        Company company = new Company();
        company.setCompanyName("My Shop");
        company.setOrganizationId(ORG);
        db.companyDao().insert(company);
        return db;
    }

    static Client client(AppDatabase db, String key, String name) {
        Client client = new Client();
        client.setUniqueKey(key);
        client.setCompanyName(name);
        client.setOrganizationId(ORG);
        db.clientDao().insertClient(client);
        return client;
    }

    static Intent newForm(Class<?> form) {
        return new Intent(context(), form).putExtra("ViewMode", 1);
    }

    static ProductService item(String name, double quantity, double rate) {
        ProductService product = new ProductService();
        product.setProductName(name);
        product.setQuantity(quantity);
        product.setRate(rate);
        product.setUniqueKeyProduct("prod-" + name);
        return product;
    }

    /**
     * Puts the client and the lines on the form and runs the totals as the line list does.
     */
    static void fill(BillFormActivity form, Client client, double baseAmount, ProductService... items) {
        form.client = client;
        for (ProductService item : items) {
            form.productItems.add(item);
        }
        form.notifyTotalChange();
        form.updateBaseAmount(baseAmount);
    }

    /**
     * Runs the main looper until the condition holds (the saves run on background threads).
     */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        // Polls until the condition holds. The deadline is generous: it only ends a run that
        // would fail anyway, and a slow machine just makes a passing run take longer.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            if (System.nanoTime() > deadline) {
                return false;
            }
            Thread.sleep(10);
        }
    }

    /**
     * A paired Bluetooth printer chosen in the printer settings: the phone knows it (an imaging
     * printer), may use Bluetooth, and keeps its address as the chosen device.
     */
    public static BluetoothDevice chosenPrinter(Context context, String address) {
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance(address);
        Parcel printerClass = Parcel.obtain();
        printerClass.writeInt(0x0680);
        printerClass.setDataPosition(0);
        shadowOf(printer).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(printerClass));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
        shadowOf((Application) context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH);
        context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).edit().putString("device", address).commit();
        return printer;
    }

    /** FileProvider keeps the roots of the first application it met; each test has its own. */
    public static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The list's row at that position once the list has laid it out (scrolled to it first). */
    public static RecyclerView.ViewHolder shownRow(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        assertTrue("row " + position + " is not laid out", waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The words a bar shows a user: those of its text views that are shown with a size. */
    public static List<String> shownWords(View view) {
        List<String> words = new ArrayList<>();
        if (view instanceof TextView && showsWord(view)) {
            words.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            words.addAll(shownWords(((ViewGroup) view).getChildAt(i)));
        }
        return words;
    }

    /**
     * Taps a control as a user can: it is shown, has a size and carries its word, hint or picture
     * (its own, or a child's for a group), or a word stands beside it: the project's placeholder
     * shapes are no picture. Then touches it at the middle of its visible part, through its window,
     * as a finger does, once scrolled into sight: the touch must reach the control itself (a view that covers it or a child
     * that takes the touch fails the tap).
     */
    public static void tap(View control) {
        touch(control, 0.5f, false);
    }

    /** Taps one part of a control drawn as several side by side (tabs): at that fraction of its visible width. */
    public static void tap(View control, float across) {
        touch(control, across, false);
    }

    /** Holds a finger on the control's visible middle until the touch counts as a long press. */
    public static void longPress(View control) {
        touch(control, 0.5f, true);
    }

    private static void touch(View control, float across, boolean hold) {
        shadowOf(Looper.getMainLooper()).idle();
        String name = control.getId() == View.NO_ID ? control.toString() : control.getResources().getResourceEntryName(control.getId());
        assertTrue(name + " is not shown", control.isShown());
        assertTrue(name + " has no size", control.getWidth() > 0 && control.getHeight() > 0);
        assertTrue(name + " shows no word on or beside it", showsWord(control) || wordBeside(control));
        // A user scrolls a control below the fold into sight first.
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect visible = new Rect();
        assertTrue(name + " is out of sight", control.getGlobalVisibleRect(visible));
        boolean[] reached = {false};
        View.OnTouchListener own = touchListener(control);
        control.setOnTouchListener((v, event) -> {
            reached[0] = true;
            return own != null && own.onTouch(v, event);
        });
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    visible.left + across * visible.width(), visible.exactCenterY(), 0);
            control.getRootView().dispatchTouchEvent(event);
            event.recycle();
            if (action == MotionEvent.ACTION_DOWN) {
                assertTrue(name + " does not get a touch at its visible middle: a view covers it or takes it", reached[0]);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold
                        ? ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() : 60));
            }
        }
        control.setOnTouchListener(own);
        // Lists take the click once a tap's pressed time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /** The control's own touch listener, kept while the tap watches the touch reach it. */
    private static View.OnTouchListener touchListener(View control) {
        try {
            java.lang.reflect.Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object listeners = info.get(control);
            if (listeners == null) {
                return null;
            }
            java.lang.reflect.Field touch = listeners.getClass().getDeclaredField("mOnTouchListener");
            touch.setAccessible(true);
            return (View.OnTouchListener) touch.get(listeners);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean showsWord(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        if (view instanceof TextView && (((TextView) view).getText().toString().trim().length() > 0
                || ((TextView) view).getHint() != null && ((TextView) view).getHint().toString().trim().length() > 0)) {
            return true;
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && !(((ImageView) view).getDrawable().getCurrent() instanceof GradientDrawable)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsWord(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean wordBeside(View view) {
        if (!(view.getParent() instanceof ViewGroup)) {
            return false;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View sibling = parent.getChildAt(i);
            if (sibling != view && sibling instanceof TextView && !(sibling instanceof android.widget.EditText) && showsWord(sibling)) {
                return true;
            }
        }
        return false;
    }
}
