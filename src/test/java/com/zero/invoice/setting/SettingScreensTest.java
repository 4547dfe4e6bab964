/*
 * Opens each settings screen under Robolectric, edits it through its bound views, taps save and
 * checks the result. The result is read from the database built by SettingTestSupport, from
 * preferences, or from the screen's finishing state and result code. Invalid-input cases assert
 * the error toast and that the screen stays open. Several cases follow a saved value into another
 * place: the invoice HTML, the next invoice number on the bill form, or the notification list.
 * Saves that run in the background are awaited by polling the preference copy before the database
 * is read.
 */
package com.zero.invoice.setting;

import static com.zero.invoice.activity.BillFormTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;


import com.zero.invoice.R;
import com.zero.invoice.activity.BillFormTestSupport;
import com.zero.invoice.activity.BillFormActivity;
import com.zero.invoice.activity.InvoiceFormTest;
import com.zero.invoice.activity.NotificationActivity;
import com.zero.invoice.activity.PopupTestSupport;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.TaxEntity;
import com.zero.invoice.setting.activity.CompanyProfileActivity;
import com.zero.invoice.setting.activity.CustomMessageActivity;
import com.zero.invoice.setting.activity.HomeScreenActivity;
import com.zero.invoice.setting.activity.LangaugeActivity;
import com.zero.invoice.setting.activity.OrderManagementActivity;
import com.zero.invoice.setting.activity.PrefixAndLocalizationActivity;
import com.zero.invoice.setting.activity.TaxActivity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.LanguageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.billform.ui.TaxSettingDialog;
import app.crypto.AppPreferences;
import app.report.html.InvoiceHtmlGenerator;
import app.invoice.adapter.NotificationAdapter;

/**
 * One short test per settings job: each screen saves what it edits, and refuses what it must.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    /**
     * Recreated in setUp for each test, so rows written by one test never show up in another.
     */
    private AppDatabase db;

    @Before
    public void setUp() {
        db = SettingTestSupport.freshDatabase();
    }

    @Test
    public void companyProfileRefusesEmptyNameThenSaves() {
        CompanyProfileActivity screen = Robolectric.buildActivity(CompanyProfileActivity.class).setup().get();
        // A name made only of spaces must be refused just like an empty one.
        screen.binding.companyNameInput.setText("  ");
        tap(screen.binding.footer.saveText);
        assertEquals(screen.getString(R.string.error_empty_company_name), ShadowToast.getTextOfLatestToast());
        // No company row exists yet, so a refused save must not have written one.
        assertNull(db.companyDao().getByOrganizationId(SettingTestSupport.ORG));
        assertFalse(screen.isFinishing());

        screen.binding.companyNameInput.setText("Zero Traders");
        screen.binding.emailInput.setText("shop@example.com");
        tap(screen.binding.footer.saveText);
        Company company = db.companyDao().getByOrganizationId(SettingTestSupport.ORG);
        assertEquals("Zero Traders", company.getCompanyName());
        // The e-mail typed here heads the invoice.
        String invoice = new InvoiceHtmlGenerator(AppUtils.getPdfData(screen), screen).buildTemplate(0);
        // The HTML is passed as the failure message, so a miss shows the generated template.
        assertTrue(invoice, invoice.contains("shop@example.com"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void taxIsAddedEditedAndSaved() {
        TaxActivity screen = Robolectric.buildActivity(TaxActivity.class).setup().get();
        TaxEntity tax = new TaxEntity();
        tax.setName("VAT");
        tax.setPercentage(5);
        // addTax appends a tax and updateTax replaces the entry at position 0. The list therefore
        // keeps one VAT row whose rate moves from 5 to 7.5.
        screen.addTax(tax);
        TaxEntity edited = new TaxEntity();
        edited.setName("VAT");
        edited.setPercentage(7.5);
        screen.updateTax(edited, 0);
        assertEquals(1, screen.binding.recyclerView.getAdapter().getItemCount());
        tap(screen.binding.footer.saveText);

        ApplicationSetting stored = SettingTestSupport.storedSetting(db);
        assertEquals(1, stored.getSetting().getTaxEntityArrayList().size());
        assertEquals(7.5, stored.getSetting().getTaxEntityArrayList().get(0).getPercentage(), 0.001);
        // The save must update the preference copy of the setting too, not only the database row.
        assertEquals(1, AppPreferences.getSetting(screen).getSetting().getTaxEntityArrayList().size());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void taxDialogIsACardOverTheDimmedScreen() {
        TaxActivity screen = Robolectric.buildActivity(TaxActivity.class).setup().get();
        tap(screen.binding.addTaxText);
        // The add tap shows the tax dialog as a fragment tagged TAX; looking it up gives access to
        // its dialog and root view.
        TaxSettingDialog dialog = (TaxSettingDialog) screen.getSupportFragmentManager().findFragmentByTag("TAX");
        InvoiceFormTest.assertCardOverDimmedScreen(dialog.dialog, dialog.binding.getRoot());
    }

    @Test
    public void prefixAndNumberAreSavedAndLettersRefused() {
        PrefixAndLocalizationActivity screen = Robolectric.buildActivity(PrefixAndLocalizationActivity.class).setup().get();
        screen.binding.invoicePrefixInput.setText("INV-");
        // A number containing a letter is refused with the invalid-number toast, and the screen
        // does not finish.
        screen.binding.invoiceNumberInput.setText("12a");
        tap(screen.binding.footer.saveText);
        assertEquals(screen.getString(R.string.error_invalid_number), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen.binding.invoiceNumberInput.setText("0099");
        tap(screen.binding.footer.saveText);
        ApplicationSetting stored = SettingTestSupport.storedSetting(db);
        assertEquals("INV-", stored.getSetting().getInvoiceFormat());
        // The number is kept as text, so its leading zeros survive the save.
        assertEquals("0099", stored.getSetting().getInvoiceNumber());
        assertTrue(screen.isFinishing());
        // The next invoice takes the prefix and the saved number plus one, padded to its width.
        BillFormActivity form = Robolectric.buildActivity(BillFormActivity.class,
                new Intent(SettingTestSupport.context(), BillFormActivity.class).putExtra("ViewMode", 1)).setup().get();
        // '0099' has four digits, so 99 + 1 = 100 is padded back to '0100' and placed after the
        // 'INV-' prefix.
        assertEquals("INV-0100", form.binding.etSerialNo.getText().toString());
    }

    @Test
    public void homeScreenSwitchIsSaved() throws Exception {
        HomeScreenActivity screen = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        tap(screen.binding.saleSwitch, 0.75f);
        tap(screen.binding.panel.saveLayout);
        // stored in the background, then copied to preferences on the main thread
        assertTrue(SettingTestSupport.waitFor(() -> AppPreferences.getSetting(screen).getSetting().getWidgetModel() != null));
        // Both the database and the preference copy must show the sale switch turned on, stored as
        // 1.
        assertEquals(1, SettingTestSupport.storedSetting(db).getSetting().getWidgetModel().getSale());
        assertEquals(1, AppPreferences.getSetting(screen).getSetting().getWidgetModel().getSale());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void orderStatusSwitchIsSaved() throws Exception {
        OrderManagementActivity screen = Robolectric.buildActivity(OrderManagementActivity.class).setup().get();
        // The status list shows five rows before any switch is changed.
        assertEquals(5, screen.binding.recyclerView.getAdapter().getItemCount());
        tap(screen.binding.bookedSwitch);
        tap(screen.binding.footerBinding.saveLayout);
        // The save runs in the background, so the test waits for the preference copy before
        // reading the database.
        assertTrue(SettingTestSupport.waitFor(() -> AppPreferences.getSetting(screen).getSetting().isBooked()));
        assertTrue(SettingTestSupport.storedSetting(db).getSetting().isBooked());
    }

    @Test
    public void customMessageIsSavedForItsStatus() {
        CustomMessageActivity screen = Robolectric.buildActivity(CustomMessageActivity.class).setup().get();
        // Spinner position 1 selects the status whose message is stored in the process field
        // checked below.
        PopupTestSupport.pick(screen.binding.statusSpinner, 1);
        screen.binding.messageText.setText("Your order is in process");
        tap(screen.binding.footer.saveText);
        assertEquals("Your order is in process", SettingTestSupport.storedSetting(db).getSetting().getMessageProcess());
    }

    @Test
    public void languageRowReturnsItsCode() throws Exception {
        LangaugeActivity screen = Robolectric.buildActivity(LangaugeActivity.class).setup().get();
        tap(BillFormTestSupport.shownRow(screen.binding.recyclerView, 1).itemView.findViewById(R.id.ll_row));
        // The screen returns the chosen language's code as its activity result code. Tapping row 1
        // must therefore yield the code of entry 1 in LanguageUtils' list.
        assertEquals(new LanguageUtils().getAllLanguages().get(1).getLanguageCode(), shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dueBillIsListedAndDismissed() throws Exception {
        SettingTestSupport.invoice(db, "inv-1", "INV-1", "2026-01-31", 120);
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // The due invoice inserted above is loaded in the background before it appears in the
        // list.
        assertTrue(SettingTestSupport.waitFor(() -> screen.notifications.size() == 1));
        assertEquals(View.GONE, screen.binding.emptyText.getVisibility());

        // Tapping the row's item layout dismisses the reminder: the adapter empties and the
        // empty-state text shows again.
        tap(((NotificationAdapter.NotificationViewHolder) BillFormTestSupport.shownRow(screen.binding.recyclerView, 0)).binding.itemLayout);
        assertEquals(0, screen.adapter.getItemCount());
        assertEquals(View.VISIBLE, screen.binding.emptyText.getVisibility());
    }
}
