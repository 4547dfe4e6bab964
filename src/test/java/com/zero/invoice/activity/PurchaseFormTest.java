/*
 * Drives the purchase form end to end on a fresh database. setUp stores one supplier. The test
 * fills the form with that supplier and two lines, taps save and polls the purchase table until
 * the row appears, then checks the row's client key and total.
 */
package com.zero.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The purchase job: PurchaseActivity (a BillFormActivity) saves a purchase from a supplier with
 * two lines and its total.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFormTest {
    private AppDatabase db;
    private Client supplier;

    @Before
    public void setUp() {
        db = BillFormTestSupport.freshDatabase();
        supplier = BillFormTestSupport.client(db, "supplier-1", "Parts Ltd");
    }

    @Test
    public void savesAPurchaseWithTwoLines() throws Exception {
        PurchaseActivity form = Robolectric.buildActivity(PurchaseActivity.class,
                BillFormTestSupport.newForm(PurchaseActivity.class)).setup().get();

        // Bolt is 10 at 3 and Nut is 20 at 3, so the lines come to 30 + 60 = 90, the same total
        // passed in here and read back below.
        BillFormTestSupport.fill(form, supplier, 90.0,
                BillFormTestSupport.item("Bolt", 10, 3), BillFormTestSupport.item("Nut", 20, 3));
        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);

        // The count is polled because the row may be written only after the tap returns.
        assertTrue(BillFormTestSupport.waitFor(() -> db.purchaseDao().getAllPurchases(BillFormTestSupport.ORG).size() == 1));
        List<Purchase> purchases = db.purchaseDao().getAllPurchases(BillFormTestSupport.ORG);
        assertEquals("supplier-1", purchases.get(0).getUniqueKeyClient());
        assertEquals(90.0, purchases.get(0).getTotalAmount(), 0.001);
    }
}
