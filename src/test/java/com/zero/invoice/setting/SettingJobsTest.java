/*
 * Drives settings screens with taps and then follows each choice to where it takes effect: the
 * setting stored in the database, the app preferences, the dashboard, the HTML built for an
 * invoice and the script the page client runs on it. Every test gets a fresh database. The default
 * Locale and the test context are saved before each test and put back after, since the language
 * test changes the locale and runs the application's onCreate again. lastDialog finds the dialog a
 * tap opened, stored reads the saved Setting, sale inserts an invoice and dashboard fetches the
 * shown dashboard fragment.
 */
package com.zero.invoice.setting;

import static com.zero.invoice.activity.BillFormTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.skydoves.colorpickerview.ColorPickerView;
import com.zero.invoice.R;
import com.zero.invoice.activity.BillFormTestSupport;
import com.zero.invoice.UniinvoiceApplication;
import com.zero.invoice.activity.LaunchScreen;
import com.zero.invoice.activity.PopupTestSupport;
import com.zero.invoice.MainActivity;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.Margin;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.Setting;
import com.zero.invoice.model.TaxEntity;
import com.zero.invoice.setting.activity.HomeScreenActivity;
import com.zero.invoice.setting.activity.LangaugeActivity;
import com.zero.invoice.setting.activity.TaxActivity;
import com.zero.invoice.setting.activity.ThemeAndTemplateActivity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.LanguageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.billform.ui.HeaderSettingsDialog;
import app.billform.ui.MarginDialog;
import app.billform.ui.OpacityDialog;
import app.billform.ui.TaxSettingDialog;
import app.crypto.AppPreferences;
import app.invoice.ui2.DashboardFragment;
import app.report.html.InvoiceHtmlGenerator;
import pdf.export.HtmlWebViewClient;
import pdf.export.PdfFileGenerator;

/**
 * Part 9 jobs not met elsewhere: theme colour, font size and template reaching the invoice page,
 * two dashboard widgets switched, the language change, and the tax, margin, opacity and header
 * dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    private Context context;
    private AppDatabase db;
    private Locale locale;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
        context = SettingTestSupport.context();
        db = SettingTestSupport.freshDatabase();
    }

    /**
     * Puts back the locale saved in setUp and points UniinvoiceApplication.appContext at the test
     * context again, so the language test's restart does not carry over into later tests.
     */
    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
        UniinvoiceApplication.appContext = context;
    }

    /**
     * Reads the Setting from the database, as opposed to AppPreferences.getSetting, which the
     * tests also check.
     */
    private static Setting stored(AppDatabase db) {
        return SettingTestSupport.storedSetting(db).getSetting();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp") // a phone's screen
    public void themeColourFontSizeAndTemplateReachTheInvoicePage() throws Exception {
        ThemeAndTemplateActivity screen = Robolectric.buildActivity(ThemeAndTemplateActivity.class).setup().get();
        // Opening the screen leaves templateIndex at 0; one tap on the image picks template 1,
        // which is what save stores.
        assertEquals(0, ThemeAndTemplateActivity.templateIndex);
        tap(screen.binding.image);
        assertEquals(1, ThemeAndTemplateActivity.templateIndex);
        // The last cell adds a picture of one's own: the picker opens, with no permission to ask for.
        androidx.recyclerview.widget.RecyclerView cells = screen.binding.recyclerView;
        tap(BillFormTestSupport.shownRow(cells, cells.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.iv_logoIcon));
        assertEquals(android.content.Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        // The swatch opens the colour picker: a tap on the wheel, then Save.
        tap(screen.binding.firstLabel);
        // idle is called so the colour dialog is shown before getLatestDialog looks for it.
        SettingTestSupport.idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = picker.findViewById(com.skydoves.colorpickerview.R.id.colorPickerView);
        tap(wheel, 0.8f);
        // The colour is read back from the wheel after the tap instead of assumed; it must differ
        // from white so the later checks show a real choice.
        String picked = "#" + wheel.getColorEnvelope().getHexCode();
        assertNotEquals("#FFFFFFFF", picked);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // The fifth of the six size tabs (XL) is the larger type: every size two pixels up.
        tap(screen.binding.switchButton, 4.5f / 6);
        // The size tap just above lands at 4.5/6 = 0.75 of the tab bar, the middle of the fifth
        // sixth (4/6 to 5/6); saving then stores template and colour together and finishes the
        // screen.
        tap(screen.binding.headerBlock.saveText);
        assertTrue(screen.isFinishing());
        Setting setting = stored(db);
        assertEquals(1, setting.getTemplateNumber());
        assertEquals(picked, setting.getSelectedColor());

        // The invoice is printed from the stored template, then the page is styled and written.
        String html = new InvoiceHtmlGenerator(AppUtils.getPdfData(context), context).buildTemplate(setting.getTemplateNumber());
        assertTrue(html.contains("changeXXLFont"));
        WebView page = new WebView(context);
        // The file callbacks are left empty because only the script the client runs on the page is
        // checked, not the PDF it writes.
        HtmlWebViewClient client = new HtmlWebViewClient(new PdfFileGenerator(), context, new PdfFileGenerator.FileCallback() {
            @Override
            public void onFileReady(File f) {
            }

            @Override
            public void onError(Exception e) {
            }
        }, AppPreferences.getSetting(context).getSetting(), page, new File(context.getFilesDir(), "invoice.pdf"));
        page.loadDataWithBaseURL("file:///android_asset/", html, "text/HTML", "UTF-8", "");
        // onPageFinished is called directly after the load; the shadow WebView records the
        // JavaScript it evaluates.
        client.onPageFinished(page, "");
        String script = shadowOf(page).getLastEvaluatedJavascript();
        assertNotNull(script);
        int colour = Color.parseColor(picked);
        // The picked hex is ARGB and only red, green and blue reach the script: "#FF3366CC" gives
        // changeColor('rgb(51,102,204)'), with the alpha dropped.
        assertTrue(script, script.contains("changeColor('rgb(" + Color.red(colour) + "," + Color.green(colour) + "," + Color.blue(colour) + ")')"));
        assertTrue(script, script.contains("changeSFont('12px')"));
        assertTrue(script, script.contains("changeXXLFont('22px')"));
    }

    @Test
    public void twoWidgetsSwitchedToAllTimeAndTheDashboardFollows() throws Exception {
        // A sale of 100 from years ago and one of 40 this month, 30 of it received.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new java.util.Date());
        // A this-month sale figure counts only inv-new (40); an all-time one adds inv-old for 140.
        sale("inv-old", "2020-01-01", 100);
        sale("inv-new", today, 40);
        // A payment of 30 against inv-new dated today is the only money received; no purchase
        // payment exists, so paid shows $ 0.00.
        Payment received = new Payment();
        received.setUniqueKeyPayment("pay-1");
        received.setUniqueKeyBill("inv-new");
        received.setPaidAmount(30);
        received.setDate(today);
        received.setOrganizationId(SettingTestSupport.ORG);
        db.paymentDao().insertPayments(Collections.singletonList(received));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DashboardFragment dashboard = dashboard(main);
        assertEquals(context.getString(R.string.title_sales_this_month), dashboard.binding.salePeriod.getText().toString());
        // The amount is awaited with waitFor until it shows 40; a bare contains("40") would also
        // match "140", which is why the next line rules out the all-time total.
        assertTrue(SettingTestSupport.waitFor(() -> dashboard.binding.saleAmount.getText().toString().contains("40")));
        assertFalse(dashboard.binding.saleAmount.getText().toString().contains("140"));
        assertEquals("$ 30.00", dashboard.binding.receivedAmount.getText().toString());
        assertEquals("$ 0.00", dashboard.binding.paidAmount.getText().toString());

        HomeScreenActivity screen = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // Both switches are tapped at 0.75 of their width, the same fractional tap used for the
        // size tabs; the received widget is left alone.
        tap(screen.binding.saleSwitch, 0.75f);
        tap(screen.binding.purchaseSwitch, 0.75f);
        tap(screen.binding.panel.saveLayout);
        // Saving is awaited through preferences, then the database copy must mark the purchase
        // widget as 1.
        assertTrue(SettingTestSupport.waitFor(() -> AppPreferences.getSetting(context).getSetting().getWidgetModel() != null));
        assertEquals(1, stored(db).getWidgetModel().getPurchase());

        // A new MainActivity is built so its dashboard reads the widgets saved just now.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        DashboardFragment after = dashboard(again);
        String allTime = context.getString(R.string.title_all_time);
        assertEquals(allTime, after.binding.salePeriod.getText().toString());
        assertEquals(allTime, after.binding.purchasePeriod.getText().toString());
        // The received widget, not switched, keeps its this-month label.
        assertEquals(context.getString(R.string.title_received_this_month), after.binding.receivedPeriod.getText().toString());
        // The all-time sale figure now takes in the old invoice.
        assertTrue(SettingTestSupport.waitFor(() -> after.binding.saleAmount.getText().toString().contains("140")));
    }

    /**
     * Inserts a sale for client-1 in the test organization, keyed and numbered by key, with its
     * whole total outstanding.
     */
    private void sale(String key, String date, double total) {
        Invoice invoice = new Invoice();
        invoice.setUniqueKeyInvoice(key);
        invoice.setInvoiceNumber(key);
        invoice.setInvoiceDate(date);
        invoice.setUniqueKeyClient("client-1");
        invoice.setOrganizationId(SettingTestSupport.ORG);
        invoice.setTotalAmount(total);
        invoice.setBalance(total);
        invoice.setInvoiceReturn(0);
        db.invoiceDao().insertInvoices(Collections.singletonList(invoice));
    }

    /**
     * Lets pending work finish, then takes the fragment in fl_container, failing the test unless
     * it is a DashboardFragment.
     */
    private static DashboardFragment dashboard(MainActivity main) throws Exception {
        SettingTestSupport.idle();
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(fragment instanceof DashboardFragment);
        return (DashboardFragment) fragment;
    }

    @Test
    public void languagePickedOnTheFirstScreenIsAppliedWhenTheAppStartsAgain() throws Exception {
        LaunchScreen launch = Robolectric.buildActivity(LaunchScreen.class).setup().get();
        tap(launch.binding.languageText);
        ShadowActivity.IntentForResult request = shadowOf(launch).getNextStartedActivityForResult();
        // The launch screen opens the language list for result, so the choice comes back as that
        // activity's result.
        assertEquals(LangaugeActivity.class.getName(), request.intent.getComponent().getClassName());

        // The language screen is built from the same intent the launch screen sent.
        LangaugeActivity languages = Robolectric.buildActivity(LangaugeActivity.class, request.intent).setup().get();
        int spanish = -1;
        // The row tapped is found by its position in getAllLanguages, so this relies on the list
        // showing languages in that order; spanish stays -1 if no entry has the Spanish code.
        var all = new LanguageUtils().getAllLanguages();
        for (int i = 0; i < all.size(); i++)
            if (all.get(i).getLanguageCode() == LanguageUtils.LANGUAGE_SPANISH_CODE)
                spanish = i;
        tap(BillFormTestSupport.shownRow(languages.binding.recyclerView, spanish).itemView.findViewById(R.id.ll_row));
        // The chosen language's code comes back as the result code itself.
        int code = shadowOf(languages).getResultCode();
        assertEquals(LanguageUtils.LANGUAGE_SPANISH_CODE, code);

        // Handing the result to the launch screen is what stores Spanish as the selected language.
        shadowOf(launch).receiveResult(request.intent, code, shadowOf(languages).getResultIntent());
        assertEquals(LanguageUtils.LANGUAGE_SPANISH_CODE, AppPreferences.getSetting(context).getSetting().getSelectedLanguage());
        // The screen then restarts the process (System.exit), which would end the test run: the
        // restart is dropped and the application is started again by hand.
        shadowOf(Looper.getMainLooper().getQueue()).reset();
        ((UniinvoiceApplication) context).onCreate();
        // A screen built after the application's onCreate runs again must carry the Spanish
        // locale, "es", in its configuration.
        TaxActivity next = Robolectric.buildActivity(TaxActivity.class).setup().get();
        assertEquals("es", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen
    public void taxDialogAddsEditsAndDeletesButNeedsANumberAndAName() throws Exception {
        TaxActivity screen = Robolectric.buildActivity(TaxActivity.class).setup().get();
        // The new tax goes to the end of the list, at index before, which the edit and delete
        // steps use.
        int before = screen.binding.recyclerView.getAdapter().getItemCount();
        tap(screen.binding.addTaxText);
        TaxSettingDialog dialog = (TaxSettingDialog) lastDialog(screen);
        assertFalse(dialog.binding.panelTwo.isShown()); // Delete only when editing a tax
        // emailInput holds the tax name and nameInput its rate, and panelThree is tapped to add;
        // the rate "ten" and then an empty rate are both refused, and only "10" adds a row.
        dialog.binding.emailInput.setText("GST");
        dialog.binding.nameInput.setText("ten");
        tap(dialog.binding.panelThree);
        dialog.binding.nameInput.setText("");
        tap(dialog.binding.panelThree);
        assertEquals(before, screen.binding.recyclerView.getAdapter().getItemCount());
        dialog.binding.nameInput.setText("10");
        tap(dialog.binding.panelThree);
        assertEquals(before + 1, screen.binding.recyclerView.getAdapter().getItemCount());

        // The row's edit icon opens the same dialog on that tax; a new rate replaces the old one.
        View editButton = BillFormTestSupport.shownRow(screen.binding.recyclerView, before).itemView.findViewById(R.id.iv_edit);
        // Its word stands beside it in its own group (the row's other words are the tax's).
        assertTrue(BillFormTestSupport.shownWords((View) editButton.getParent()).contains(screen.getString(R.string.title_edit)));
        tap(editButton);
        TaxSettingDialog edit = (TaxSettingDialog) lastDialog(screen);
        // The dialog opens in edit mode with the tax's name already filled in; the new rate 12
        // replaces 10 without adding a row.
        assertTrue(edit.isEdit);
        assertEquals("GST", edit.binding.emailInput.getText().toString());
        edit.binding.nameInput.setText("12");
        tap(edit.binding.panelThree);
        // The footer's save writes the list to the stored setting: still before + 1 taxes, with
        // the edited one at rate 12.
        tap(screen.binding.footer.saveText);
        List<TaxEntity> taxes = stored(db).getTaxEntityArrayList();
        assertEquals(before + 1, taxes.size());
        assertEquals("GST", taxes.get(before).getName());
        assertEquals(12, taxes.get(before).getPercentage(), 0.001);

        // A reopened screen shows the saved tax; its dialog's panelTwo deletes it, and after save
        // the stored list is back to its old size.
        TaxActivity reopened = Robolectric.buildActivity(TaxActivity.class).setup().get();
        tap(BillFormTestSupport.shownRow(reopened.binding.recyclerView, before).itemView.findViewById(R.id.iv_edit));
        tap(((TaxSettingDialog) lastDialog(reopened)).binding.panelTwo);
        tap(reopened.binding.footer.saveText);
        assertEquals(before, stored(db).getTaxEntityArrayList().size());
    }

    /**
     * Scans the fragment list from the end and returns the first DialogFragment found, the dialog
     * the last tap opened, or null if none is there.
     */
    private static androidx.fragment.app.DialogFragment lastDialog(androidx.fragment.app.FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--)
            if (fragments.get(i) instanceof androidx.fragment.app.DialogFragment)
                return (androidx.fragment.app.DialogFragment) fragments.get(i);
        return null;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void marginOpacityAndHeaderDialogsAreKeptAndTheHeaderReachesTheInvoice() throws Exception {
        ThemeAndTemplateActivity screen = Robolectric.buildActivity(ThemeAndTemplateActivity.class).setup().get();

        tap(screen.binding.thirdLabel);
        // thirdLabel opens a popup menu; choosing its margin item opens the margin dialog, which
        // starts at 0 and names all four sides.
        PopupTestSupport.choose(R.id.action_margin);
        MarginDialog margin = (MarginDialog) lastDialog(screen);
        assertEquals("0", margin.binding.leftText.getText().toString());
        assertTrue(BillFormTestSupport.shownWords(margin.binding.getRoot()).containsAll(Arrays.asList("Left", "Right", "Top", "Bottom")));
        margin.binding.leftText.setText("");
        tap(margin.binding.saveLayout);
        // An empty field is refused with a toast.
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        margin.binding.leftText.setText("5");
        margin.binding.rightText.setText("6");
        margin.binding.topText.setText("7");
        margin.binding.bottomText.setText("8");
        tap(margin.binding.saveLayout);
        // The margin is kept as JSON under "margin" in the application_preference file and is read
        // back here directly rather than through AppPreferences.
        Margin kept = new com.google.gson.Gson().fromJson(context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).getString("margin", ""), Margin.class);
        assertEquals(5, kept.getLeftMargin());
        assertEquals(8, kept.getBottomMargin());

        tap(screen.binding.fourthLabel);
        OpacityDialog opacity = (OpacityDialog) lastDialog(screen);
        opacity.binding.opacityText.setText("");
        tap(opacity.binding.saveLayout);
        // An empty opacity saves 0.1, and the entry is taken in percent: 40 becomes 0.4.
        assertEquals(0.1f, AppPreferences.getOpacity(context), 0.0001);
        opacity.binding.opacityText.setText("40");
        tap(opacity.binding.saveLayout);
        assertEquals(0.4f, AppPreferences.getOpacity(context), 0.0001);

        tap(screen.binding.thirdLabel);
        PopupTestSupport.choose(R.id.action_header);
        HeaderSettingsDialog header = (HeaderSettingsDialog) lastDialog(screen);
        // The header dialog, reached from the same popup, starts with its box unticked; ticking it
        // and saving 120 stores that height.
        header.binding.editText.setText("120");
        assertFalse(header.binding.checkBox.isChecked());
        tap(header.binding.checkBox);
        tap(header.binding.saveLayout);
        assertEquals(120, AppPreferences.getHeaderHeight(context));
        String html = new InvoiceHtmlGenerator(AppUtils.getPdfData(context), context).buildTemplate(stored(db).getTemplateNumber());
        // The height reaches the invoice HTML as height:120; with no unit.
        assertTrue(html.contains("height:120;"));
    }
}
