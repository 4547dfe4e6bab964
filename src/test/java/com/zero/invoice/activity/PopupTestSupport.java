package com.zero.invoice.activity;

import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;

/** What a tap opened (a menu, a list under a field, a date picker), to tap through BillFormTestSupport. */
public final class PopupTestSupport {
    private PopupTestSupport() {
    }

    /** The shown view of the newest window that carries this word, or is described by it ("More options"). */
    public static View shown(String word) {
        ArrayList<View> found = new ArrayList<>();
        newestWindow().findViewsWithText(found, word,
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View view : found) {
            if (view.isShown() && (word.contentEquals(view instanceof TextView ? ((TextView) view).getText() : "")
                    || word.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription()))) {
                return view;
            }
        }
        assertTrue("nothing shows " + word, false);
        return null;
    }

    /** Taps the word of an open menu or list. */
    public static void choose(String word) {
        BillFormTestSupport.tap(shown(word));
    }

    /** Taps the item of the menu that the last tap opened, by its title. */
    public static void choose(int itemId) {
        choose(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(itemId).getTitle().toString());
    }

    /** Opens the spinner with a tap and taps its entry at that position. */
    public static void pick(Spinner spinner, int position) {
        BillFormTestSupport.tap(spinner);
        choose(spinner.getItemAtPosition(position).toString());
    }

    private static View newestWindow() {
        String[] windows = WindowManagerGlobal.getInstance().getViewRootNames();
        return WindowManagerGlobal.getInstance().getRootView(windows[windows.length - 1]);
    }

    /** Turns the open date picker to the day (month from 0) and taps its OK, once no loading window stands over it. */
    public static void pickDate(int year, int month, int day) throws Exception {
        DatePickerDialog picker = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            picker = dialog instanceof DatePickerDialog && dialog.isShowing() ? (DatePickerDialog) dialog : picker;
        }
        View window = picker.getWindow().getDecorView();
        assertTrue("the date picker stays covered", BillFormTestSupport.waitFor(() -> newestWindow() == window));
        picker.updateDate(year, month, day);
        BillFormTestSupport.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
