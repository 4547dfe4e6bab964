package com.zero.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Account;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Invoice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import app.billform.ui.PaymentDialog;
import app.invoice.adapter.InvoiceListAdapter;
import app.report.html.OutputJobsTest;

/**
 * The invoice job on BillFormActivity: a new invoice without a client is refused with the form's
 * message; with a client, two lines and a payment from the payment dialog it is previewed, saved
 * with its total and what is left to pay, and opened again from the invoice list with both lines.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceFormTest {
    private AppDatabase db;
    private Client client;

    @Before
    public void setUp() {
        db = BillFormTestSupport.freshDatabase();
        client = BillFormTestSupport.client(db, "client-1", "Acme");
        Account cash = new Account();
        cash.setUniqueKey("account-cash");
        cash.setAccountName("Cash");
        cash.setAccountType(1);
        cash.setOrganizationId(BillFormTestSupport.ORG);
        db.accountCategoryDao().insertAccounts(Collections.singletonList(cash));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp", shadows = OutputJobsTest.RecordingWebView.class) // a phone's screen
    public void invoiceIsRefusedWithoutClientThenSavedPreviewedAndReopenedFromItsList() throws Exception {
        final BillFormActivity form = Robolectric.buildActivity(BillFormActivity.class,
                BillFormTestSupport.newForm(BillFormActivity.class)).setup().get();

        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);
        assertEquals(form.getString(R.string.error_choose_client), ShadowToast.getTextOfLatestToast());

        BillFormTestSupport.fill(form, client, 250.0,
                BillFormTestSupport.item("Pen", 2, 50), BillFormTestSupport.item("Book", 1, 150));
        assertEquals(250.0, form.grandTotal, 0.001);
        // Both lines are drawn on the form.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, form.binding.rvItemList.getChildCount());

        // Add payment: 40 in the payment dialog (its Done is in dialog_payment, mended in another part).
        BillFormTestSupport.tap(form.binding.llPaymentSection);
        PaymentDialog payment = (PaymentDialog) form.getSupportFragmentManager().findFragmentByTag("paymentDialog");
        payment.binding.etAmount.setText("40");
        payment.binding.llDone.performClick();
        assertEquals("$ 40.00", form.binding.tvPaidAmount.getText().toString());
        assertEquals("$ 210.00", form.binding.tvTotalBalanceAmount.getText().toString());

        // Preview: the invoice page with both lines reaches the WebView.
        OutputJobsTest.RecordingWebView.last = null;
        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.previewLayout);
        assertTrue(BillFormTestSupport.waitFor(() -> OutputJobsTest.RecordingWebView.last != null));
        String html = OutputJobsTest.RecordingWebView.last.getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Pen") && html.contains("Book") && html.contains("250.00"));

        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);
        assertTrue(BillFormTestSupport.waitFor(() -> db.invoiceDao().getAllInvoices(BillFormTestSupport.ORG).size() == 1));
        List<Invoice> invoices = db.invoiceDao().getAllInvoices(BillFormTestSupport.ORG);
        assertEquals("client-1", invoices.get(0).getUniqueKeyClient());
        assertEquals(250.0, invoices.get(0).getTotalAmount(), 0.001);
        assertEquals(210.0, invoices.get(0).getBalance(), 0.001);

        // Opened again from the list: a tap on the row shows its options, Edit opens the form
        // (ll_edit is in layout_footer_option, mended in another part: clicked directly).
        InvoiceListActivity list = Robolectric.buildActivity(InvoiceListActivity.class).setup().get();
        final RecyclerView rows = list.listFragment.binding.recyclerView;
        assertTrue(BillFormTestSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null));
        BillFormTestSupport.tap(((InvoiceListAdapter.InvoiceViewHolder) rows.findViewHolderForAdapterPosition(0)).binding.rowLayout);
        ((InvoiceListAdapter.InvoiceViewHolder) rows.findViewHolderForAdapterPosition(0)).binding.footerOption.editButton.performClick();
        BillFormActivity reopened = Robolectric.buildActivity(BillFormActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, reopened.binding.rvItemList.getChildCount());
        assertEquals("$ 250.00", reopened.binding.tvTotalAmount.getText().toString());
    }
}
