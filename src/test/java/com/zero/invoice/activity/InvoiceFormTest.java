package com.zero.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Invoice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The invoice job on BillFormActivity: a new invoice without a client is refused with the form's
 * message; with a client and two lines it is saved with its total.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceFormTest {
    private AppDatabase db;
    private Client client;

    @Before
    public void setUp() {
        db = BillFormTestSupport.freshDatabase();
        client = BillFormTestSupport.client(db, "client-1", "Acme");
    }

    @Test
    public void refusesWithoutClientThenSavesTheInvoice() throws Exception {
        final BillFormActivity form = Robolectric.buildActivity(BillFormActivity.class,
                BillFormTestSupport.newForm(BillFormActivity.class)).setup().get();

        form.binding.layoutCommonFormFooter.saveLayout.performClick();
        assertEquals(form.getString(R.string.error_choose_client), ShadowToast.getTextOfLatestToast());

        BillFormTestSupport.fill(form, client, 250.0,
                BillFormTestSupport.item("Pen", 2, 50), BillFormTestSupport.item("Book", 1, 150));
        assertEquals(250.0, form.grandTotal, 0.001);
        form.binding.layoutCommonFormFooter.saveLayout.performClick();

        assertTrue(BillFormTestSupport.waitFor(() -> db.invoiceDao().getAllInvoices(BillFormTestSupport.ORG).size() == 1));
        List<Invoice> invoices = db.invoiceDao().getAllInvoices(BillFormTestSupport.ORG);
        assertEquals("client-1", invoices.get(0).getUniqueKeyClient());
        assertEquals(250.0, invoices.get(0).getTotalAmount(), 0.001);
        assertEquals(2, db.invoiceDao().getInvoiceDataByKey(BillFormTestSupport.ORG, invoices.get(0).getUniqueKeyInvoice())
                .getInvoiceProductList().size());
    }
}
