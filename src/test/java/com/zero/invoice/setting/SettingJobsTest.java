package com.zero.invoice.setting;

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
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.colorpickerview.ColorPickerView;
import com.zero.invoice.R;
import com.zero.invoice.UniinvoiceApplication;
import com.zero.invoice.activity.LaunchScreen;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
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
import app.ui.listener.PurchaseSwitchListener;
import app.ui.listener.SaleSwitchListener;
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

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
        UniinvoiceApplication.appContext = context;
    }

    private static Setting stored(AppDatabase db) {
        return SettingTestSupport.storedSetting(db).getSetting();
    }

    @Test
    public void themeColourFontSizeAndTemplateReachTheInvoicePage() throws Exception {
        ThemeAndTemplateActivity screen = Robolectric.buildActivity(ThemeAndTemplateActivity.class).setup().get();
        assertEquals(0, ThemeAndTemplateActivity.templateIndex);
        screen.binding.image.performClick();
        assertEquals(1, ThemeAndTemplateActivity.templateIndex);
        // The swatch opens the colour picker: a tap on the wheel, then Save.
        screen.binding.firstLabel.performClick();
        SettingTestSupport.idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = picker.findViewById(com.skydoves.colorpickerview.R.id.colorPickerView);
        tap(wheel, 0.8f);
        String picked = "#" + wheel.getColorEnvelope().getHexCode();
        assertNotEquals("#FFFFFFFF", picked);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The fifth of the six size tabs (XL) is the larger type: every size two pixels up.
        tap(screen.binding.switchButton, 4.5f / 6);
        screen.binding.headerBlock.saveText.performClick();
        assertTrue(screen.isFinishing());
        Setting setting = stored(db);
        assertEquals(1, setting.getTemplateNumber());
        assertEquals(picked, setting.getSelectedColor());

        // The invoice is printed from the stored template, then the page is styled and written.
        String html = new InvoiceHtmlGenerator(AppUtils.getPdfData(context), context).buildTemplate(setting.getTemplateNumber());
        assertTrue(html.contains("changeXXLFont"));
        WebView page = new WebView(context);
        HtmlWebViewClient client = new HtmlWebViewClient(new PdfFileGenerator(), context, new PdfFileGenerator.FileCallback() {
            @Override
            public void onFileReady(File f) {
            }

            @Override
            public void onError(Exception e) {
            }
        }, AppPreferences.getSetting(context).getSetting(), page, new File(context.getFilesDir(), "invoice.pdf"));
        page.loadDataWithBaseURL("file:///android_asset/", html, "text/HTML", "UTF-8", "");
        client.onPageFinished(page, "");
        String script = shadowOf(page).getLastEvaluatedJavascript();
        assertNotNull(script);
        int colour = Color.parseColor(picked);
        assertTrue(script, script.contains("changeColor('rgb(" + Color.red(colour) + "," + Color.green(colour) + "," + Color.blue(colour) + ")')"));
        assertTrue(script, script.contains("changeSFont('12px')"));
        assertTrue(script, script.contains("changeXXLFont('22px')"));
    }

    @Test
    public void twoWidgetsSwitchedToAllTimeAndTheDashboardFollows() throws Exception {
        // A sale of 100 from years ago and one of 40 this month, 30 of it received.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new java.util.Date());
        sale("inv-old", "2020-01-01", 100);
        sale("inv-new", today, 40);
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
        assertTrue(SettingTestSupport.waitFor(() -> dashboard.binding.saleAmount.getText().toString().contains("40")));
        assertFalse(dashboard.binding.saleAmount.getText().toString().contains("140"));
        assertEquals("$ 30.00", dashboard.binding.receivedAmount.getText().toString());
        assertEquals("$ 0.00", dashboard.binding.paidAmount.getText().toString());

        HomeScreenActivity screen = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        new SaleSwitchListener(screen).onSwitch(1, "");
        new PurchaseSwitchListener(screen).onSwitch(1, "");
        screen.binding.panel.saveLayout.performClick();
        assertTrue(SettingTestSupport.waitFor(() -> AppPreferences.getSetting(context).getSetting().getWidgetModel() != null));
        assertEquals(1, stored(db).getWidgetModel().getPurchase());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        DashboardFragment after = dashboard(again);
        String allTime = context.getString(R.string.title_all_time);
        assertEquals(allTime, after.binding.salePeriod.getText().toString());
        assertEquals(allTime, after.binding.purchasePeriod.getText().toString());
        assertEquals(context.getString(R.string.title_received_this_month), after.binding.receivedPeriod.getText().toString());
        // The all-time sale figure now takes in the old invoice.
        assertTrue(SettingTestSupport.waitFor(() -> after.binding.saleAmount.getText().toString().contains("140")));
    }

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

    private static DashboardFragment dashboard(MainActivity main) throws Exception {
        SettingTestSupport.idle();
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(fragment instanceof DashboardFragment);
        return (DashboardFragment) fragment;
    }

    @Test
    public void languagePickedOnTheFirstScreenIsAppliedWhenTheAppStartsAgain() throws Exception {
        LaunchScreen launch = Robolectric.buildActivity(LaunchScreen.class).setup().get();
        launch.binding.languageText.performClick();
        ShadowActivity.IntentForResult request = shadowOf(launch).getNextStartedActivityForResult();
        assertEquals(LangaugeActivity.class.getName(), request.intent.getComponent().getClassName());

        LangaugeActivity languages = Robolectric.buildActivity(LangaugeActivity.class, request.intent).setup().get();
        RecyclerView.Adapter adapter = languages.binding.recyclerView.getAdapter();
        int spanish = -1;
        var all = new LanguageUtils().getAllLanguages();
        for (int i = 0; i < all.size(); i++)
            if (all.get(i).getLanguageCode() == LanguageUtils.LANGUAGE_SPANISH_CODE)
                spanish = i;
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(languages), adapter.getItemViewType(spanish));
        adapter.onBindViewHolder(row, spanish);
        row.itemView.findViewById(R.id.ll_row).performClick();
        int code = shadowOf(languages).getResultCode();
        assertEquals(LanguageUtils.LANGUAGE_SPANISH_CODE, code);

        shadowOf(launch).receiveResult(request.intent, code, shadowOf(languages).getResultIntent());
        assertEquals(LanguageUtils.LANGUAGE_SPANISH_CODE, AppPreferences.getSetting(context).getSetting().getSelectedLanguage());
        // The screen then restarts the process (System.exit), which would end the test run: the
        // restart is dropped and the application is started again by hand.
        shadowOf(Looper.getMainLooper().getQueue()).reset();
        ((UniinvoiceApplication) context).onCreate();
        TaxActivity next = Robolectric.buildActivity(TaxActivity.class).setup().get();
        assertEquals("es", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void taxDialogAddsEditsAndDeletesButNeedsANumberAndAName() throws Exception {
        TaxActivity screen = Robolectric.buildActivity(TaxActivity.class).setup().get();
        int before = screen.binding.recyclerView.getAdapter().getItemCount();
        screen.binding.addTaxText.performClick();
        SettingTestSupport.idle();
        TaxSettingDialog dialog = (TaxSettingDialog) lastDialog(screen);
        dialog.binding.emailInput.setText("GST");
        dialog.binding.nameInput.setText("ten");
        dialog.binding.panelThree.performClick();
        dialog.binding.nameInput.setText("");
        dialog.binding.panelThree.performClick();
        assertEquals(before, screen.binding.recyclerView.getAdapter().getItemCount());
        dialog.binding.nameInput.setText("10");
        dialog.binding.panelThree.performClick();
        assertEquals(before + 1, screen.binding.recyclerView.getAdapter().getItemCount());

        // The row's edit icon opens the same dialog on that tax; a new rate replaces the old one.
        RecyclerView list = screen.binding.recyclerView;
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(before));
        list.getAdapter().bindViewHolder(row, before);
        row.itemView.findViewById(R.id.iv_edit).performClick();
        SettingTestSupport.idle();
        TaxSettingDialog edit = (TaxSettingDialog) lastDialog(screen);
        assertTrue(edit.isEdit);
        assertEquals("GST", edit.binding.emailInput.getText().toString());
        edit.binding.nameInput.setText("12");
        edit.binding.panelThree.performClick();
        screen.binding.footer.saveText.performClick();
        List<TaxEntity> taxes = stored(db).getTaxEntityArrayList();
        assertEquals(before + 1, taxes.size());
        assertEquals("GST", taxes.get(before).getName());
        assertEquals(12, taxes.get(before).getPercentage(), 0.001);

        TaxActivity reopened = Robolectric.buildActivity(TaxActivity.class).setup().get();
        RecyclerView again = reopened.binding.recyclerView;
        row = again.getAdapter().createViewHolder(again, again.getAdapter().getItemViewType(before));
        again.getAdapter().bindViewHolder(row, before);
        row.itemView.findViewById(R.id.iv_edit).performClick();
        SettingTestSupport.idle();
        ((TaxSettingDialog) lastDialog(reopened)).binding.panelTwo.performClick();
        reopened.binding.footer.saveText.performClick();
        assertEquals(before, stored(db).getTaxEntityArrayList().size());
    }

    /** A finger put down and lifted at that share of the view's width, halfway down. */
    private static void tap(View view, float across) {
        float x = view.getWidth() * across, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        SettingTestSupport.idle();
    }

    private static androidx.fragment.app.DialogFragment lastDialog(androidx.fragment.app.FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--)
            if (fragments.get(i) instanceof androidx.fragment.app.DialogFragment)
                return (androidx.fragment.app.DialogFragment) fragments.get(i);
        return null;
    }

    @Test
    public void marginOpacityAndHeaderDialogsAreKeptAndTheHeaderReachesTheInvoice() throws Exception {
        ThemeAndTemplateActivity screen = Robolectric.buildActivity(ThemeAndTemplateActivity.class).setup().get();

        screen.binding.thirdLabel.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_margin, 0);
        SettingTestSupport.idle();
        MarginDialog margin = (MarginDialog) lastDialog(screen);
        assertEquals("0", margin.binding.leftText.getText().toString());
        margin.binding.leftText.setText("");
        margin.binding.saveLayout.performClick();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        margin.binding.leftText.setText("5");
        margin.binding.rightText.setText("6");
        margin.binding.topText.setText("7");
        margin.binding.bottomText.setText("8");
        margin.binding.saveLayout.performClick();
        Margin kept = new com.google.gson.Gson().fromJson(context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).getString("margin", ""), Margin.class);
        assertEquals(5, kept.getLeftMargin());
        assertEquals(8, kept.getBottomMargin());

        screen.binding.fourthLabel.performClick();
        SettingTestSupport.idle();
        OpacityDialog opacity = (OpacityDialog) lastDialog(screen);
        opacity.binding.opacityText.setText("");
        opacity.binding.saveLayout.performClick();
        assertEquals(0.1f, AppPreferences.getOpacity(context), 0.0001);
        opacity.binding.opacityText.setText("40");
        opacity.binding.saveLayout.performClick();
        assertEquals(0.4f, AppPreferences.getOpacity(context), 0.0001);

        screen.binding.thirdLabel.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_header, 0);
        SettingTestSupport.idle();
        HeaderSettingsDialog header = (HeaderSettingsDialog) lastDialog(screen);
        header.binding.editText.setText("120");
        header.binding.checkBox.setChecked(true);
        header.binding.saveLayout.performClick();
        assertEquals(120, AppPreferences.getHeaderHeight(context));
        String html = new InvoiceHtmlGenerator(AppUtils.getPdfData(context), context).buildTemplate(stored(db).getTemplateNumber());
        assertTrue(html.contains("height:120;"));
    }
}
