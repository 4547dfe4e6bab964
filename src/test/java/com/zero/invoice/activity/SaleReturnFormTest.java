/*
 * Each test gets a new database holding one client and saves a two-line invoice through the bill
 * form. It then opens return or delivery forms on that invoice by passing the invoice's key as the
 * "UniqueKey" extra. A save may finish after the tap returns, so every check first polls with
 * waitFor until the expected row count appears, and only then reads rows. The return forms' line
 * lists are edited directly, and their totals are refreshed, before save is tapped.
 */
package com.zero.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.ProductService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The sale return and delivery jobs against a saved invoice: the return form offers the invoice's
 * lines, a return of one line is saved as a return invoice, and the next return offers only what
 * is left; a delivery challan made from the invoice is saved with its lines.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleReturnFormTest {
    /**
     * Replaced before each test by setUp, so the row counts awaited below start from an empty
     * invoice table.
     */
    private AppDatabase db;
    private Client client;

    @Before
    public void setUp() {
        db = BillFormTestSupport.freshDatabase();
        client = BillFormTestSupport.client(db, "client-1", "Acme");
    }

    /**
     * Saves one invoice of 2 Pens at 50 and 1 Book at 150, a total of 250, and returns its key.
     * The wait is for exactly one invoice, so this must be the first invoice saved in a test.
     */
    private String saveInvoice() throws Exception {
        BillFormActivity form = Robolectric.buildActivity(BillFormActivity.class,
                BillFormTestSupport.newForm(BillFormActivity.class)).setup().get();
        BillFormTestSupport.fill(form, client, 250.0,
                BillFormTestSupport.item("Pen", 2, 50), BillFormTestSupport.item("Book", 1, 150));
        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);
        assertTrue(BillFormTestSupport.waitFor(() -> db.invoiceDao().getAllInvoices(BillFormTestSupport.ORG).size() == 1));
        return db.invoiceDao().getAllInvoices(BillFormTestSupport.ORG).get(0).getUniqueKeyInvoice();
    }

    /**
     * Gives each line as its name, " x" and its quantity cut to an int; a Pen line of quantity 2
     * becomes "Pen x2", so the offered lines can be compared as one string.
     */
    private static List<String> names(List<ProductService> lines) {
        List<String> names = new ArrayList<>();
        for (ProductService line : lines) {
            names.add(line.getProductName() + " x" + (int) line.getQuantity());
        }
        return names;
    }

    @Test
    public void returnsOneLineThenOffersOnlyTheRest() throws Exception {
        String invoiceKey = saveInvoice();

        SaleReturnActivity first = Robolectric.buildActivity(SaleReturnActivity.class,
                BillFormTestSupport.newForm(SaleReturnActivity.class).putExtra("UniqueKey", invoiceKey)).setup().get();
        // The first return form offers both lines of the invoice: Pen and Book.
        assertEquals(2, first.productItems.size());
        // Return the book only.
        for (int i = first.productItems.size() - 1; i >= 0; i--) {
            if (first.productItems.get(i).getProductName().equals("Pen")) {
                first.productItems.remove(i);
            }
        }
        // The totals are refreshed after the removal, and the base amount is set to the Book's 1 ×
        // 150, so the saved return totals 150.
        first.notifyTotalChange();
        first.updateBaseAmount(150.0);
        BillFormTestSupport.tap(first.binding.layoutCommonFormFooter.saveLayout);
        // The return is saved as a second invoice row; the loop picks the row whose invoiceReturn
        // is 1.
        assertTrue(BillFormTestSupport.waitFor(() -> db.invoiceDao().getAllInvoices(BillFormTestSupport.ORG).size() == 2));
        Invoice saleReturn = null;
        for (Invoice invoice : db.invoiceDao().getAllInvoices(BillFormTestSupport.ORG)) {
            if (invoice.getInvoiceReturn() == 1) {
                saleReturn = invoice;
            }
        }
        assertEquals(150.0, saleReturn.getTotalAmount(), 0.001);

        SaleReturnActivity second = Robolectric.buildActivity(SaleReturnActivity.class,
                BillFormTestSupport.newForm(SaleReturnActivity.class).putExtra("UniqueKey", invoiceKey)).setup().get();
        // With the Book fully returned, the next return form offers only the Pens, still 2 of
        // them.
        assertEquals("[Pen x2]", names(second.productItems).toString());

        // One pen goes back, then the other: the two returns of that line leave nothing to return.
        second.productItems.get(0).setQuantity(1);
        // One Pen at 50 is returned, so the base amount is 50.
        second.notifyTotalChange();
        second.updateBaseAmount(50.0);
        BillFormTestSupport.tap(second.binding.layoutCommonFormFooter.saveLayout);
        assertTrue(BillFormTestSupport.waitFor(() -> db.invoiceDao().getAllInvoices(BillFormTestSupport.ORG).size() == 3));
        SaleReturnActivity third = Robolectric.buildActivity(SaleReturnActivity.class,
                BillFormTestSupport.newForm(SaleReturnActivity.class).putExtra("UniqueKey", invoiceKey)).setup().get();
        // After 1 of the 2 Pens has gone back, the form offers 2 − 1 = 1 Pen.
        assertEquals("[Pen x1]", names(third.productItems).toString());
        // Saved unchanged, this returns the last Pen and makes a fourth invoice row.
        BillFormTestSupport.tap(third.binding.layoutCommonFormFooter.saveLayout);
        assertTrue(BillFormTestSupport.waitFor(() -> db.invoiceDao().getAllInvoices(BillFormTestSupport.ORG).size() == 4));
        SaleReturnActivity fourth = Robolectric.buildActivity(SaleReturnActivity.class,
                BillFormTestSupport.newForm(SaleReturnActivity.class).putExtra("UniqueKey", invoiceKey)).setup().get();
        // Every line has been fully returned, so nothing is offered.
        assertEquals("[]", names(fourth.productItems).toString());
    }

    @Test
    public void deliveryChallanFromTheInvoice() throws Exception {
        String invoiceKey = saveInvoice();

        DeliveryActivity delivery = Robolectric.buildActivity(DeliveryActivity.class,
                BillFormTestSupport.newForm(DeliveryActivity.class).putExtra("UniqueKey", invoiceKey)).setup().get();
        // The delivery form built from the invoice offers both of its lines.
        assertEquals(2, delivery.productItems.size());
        BillFormTestSupport.tap(delivery.binding.layoutCommonFormFooter.saveLayout);

        assertTrue(BillFormTestSupport.waitFor(() -> db.deliveryDao().getDeliveries(BillFormTestSupport.ORG).size() == 1));
        // The saved challan carries the invoice's client key.
        assertEquals("client-1", db.deliveryDao().getDeliveries(BillFormTestSupport.ORG).get(0).getUniqueKeyClient());
    }
}
