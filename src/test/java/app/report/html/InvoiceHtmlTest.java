/*
 * Seeds a fresh database with settings, a company, a client, an invoice with one product and a
 * payment, then opens the invoice list and taps the row's options. For template numbers 0 to 2 it
 * stores the template number in the settings, taps Preview and reads the HTML caught by
 * OutputJobsTest's recording WebView shadow. Each page must hold the company, the invoice title
 * and number, the client, the item, the total and the paid row.
 */
package app.report.html;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.activity.BillFormTestSupport;
import com.zero.invoice.activity.InvoiceListActivity;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.InvoiceProduct;
import com.zero.invoice.model.Payment;
import com.zero.invoice.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.invoice.adapter.InvoiceListAdapter;

/**
 * The invoice HTML handed to the WebView when an invoice is previewed from the invoice list holds
 * the company, the client, the items and the totals, with the payments made as Paid, in each
 * template.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OutputJobsTest.RecordingWebView.class)
public class InvoiceHtmlTest {

    @Test
    public void templateHoldsClientItemsAndTotals() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // Clearing the singleton makes getInstance below open a manager for this test's
        // application.
        DatabaseManager.instance = null;
        // The same setting object is changed and stored again inside the loop, so each preview
        // sees the new template number.
        ApplicationSetting setting = AppUtils.setupDefaultSetting(context);
        AppPreferences.setSetting(context, setting);
        AppPreferences.setOrganizationPurchaseStatus(context, 3);
        AppPreferences.setOrganizationExpiryTime(context, System.currentTimeMillis() + 86400000L);
        AppDatabase db = DatabaseManager.getInstance(context).database;
        Company company = new Company();
        company.setCompanyName("Zero Traders");
        db.companyDao().insert(company);
        Client client = new Client();
        client.setUniqueKey("client-1");
        client.setCompanyName("Acme Stores");
        client.setAddress("12 High Street");
        db.clientDao().insertClient(client);
        // 4 pens at 25 and shipping 15 make 115, of which 40 is paid.
        Invoice invoice = new Invoice();
        invoice.setUniqueKeyInvoice("inv-42");
        invoice.setUniqueKeyClient("client-1");
        invoice.setInvoiceNumber("INV-42");
        invoice.setInvoiceDate("2024-03-01");
        // The amounts agree with each other: 4 pens × 25 = 100 base, plus 15 shipping = 115 total,
        // less the 40 paid = 75 balance.
        invoice.setBaseAmount(100);
        invoice.setShippingAmount(15);
        invoice.setTotalAmount(115);
        invoice.setBalance(75);
        invoice.setTaxEntityList(new ArrayList<>());
        invoice.setEpochTime("1709251200");
        db.invoiceDao().insertInvoices(Collections.singletonList(invoice));
        InvoiceProduct pen = new InvoiceProduct();
        pen.setUniqueKeyBill("inv-42");
        pen.setUniqueKeyBillProduct("inv-42-pen");
        pen.setProductName("Blue Pen");
        pen.setQuantity(4);
        pen.setRate(25);
        db.invoiceProductDao().insertAll(Collections.singletonList(pen));
        Payment payment = new Payment();
        payment.setUniqueKeyPayment("pay-1");
        payment.setUniqueKeyBill("inv-42");
        payment.setUniqueKeyClient("client-1");
        payment.setPaidAmount(40);
        payment.setDate("2024-03-01");
        db.paymentDao().insertPayments(Collections.singletonList(payment));

        InvoiceListActivity list = Robolectric.buildActivity(InvoiceListActivity.class).setup().get();
        // The list fills in after the screen opens, so the test waits until its one invoice
        // appears before touching the rows.
        assertTrue(BillFormTestSupport.waitFor(() -> list.listFragment.invoices.size() == 1));
        RecyclerView rows = list.listFragment.binding.recyclerView;
        // A tap on the row shows its options (Preview among them).
        BillFormTestSupport.tap(((InvoiceListAdapter.InvoiceViewHolder) BillFormTestSupport.shownRow(rows, 0)).binding.rowLayout);
        for (int template = 0; template < 3; template++) {
            // Storing the template before the tap lets the next preview be built from this
            // template number.
            setting.getSetting().setTemplateNumber(template);
            AppPreferences.setSetting(context, setting);
            // Clearing the last WebView makes the wait below pass only on this round's page, not
            // on one left from the previous template.
            OutputJobsTest.RecordingWebView.last = null;
            BillFormTestSupport.tap(((InvoiceListAdapter.InvoiceViewHolder) BillFormTestSupport.shownRow(rows, 0)).binding.footerOption.previewButton);
            assertTrue(BillFormTestSupport.waitFor(() -> OutputJobsTest.RecordingWebView.last != null));
            // The data argument of the most recent loadDataWithBaseURL call is the whole HTML
            // page.
            String html = OutputJobsTest.RecordingWebView.last.getLastLoadDataWithBaseURL().data;
            assertTrue("template " + template, html.contains("Zero Traders"));
            assertTrue("template " + template, html.contains("INVOICE No."));
            assertTrue("template " + template, html.contains("Acme Stores"));
            assertTrue("template " + template, html.contains("Blue Pen"));
            assertTrue("template " + template, html.contains("INV-42"));
            // The total of 115 is shown with two decimals.
            assertTrue("template " + template, html.contains("115.00"));
            // This fixed fragment ties the Paid label to "$ 40.00" in the next cell, so every
            // template must write this row with the same markup.
            assertTrue("template " + template, html.contains(context.getString(R.string.title_paid) + "</p></th><td><p>$ 40.00<"));
        }
    }
}
