/*
 * Exercises purchase jobs beyond a plain save, each on a fresh database with one supplier: saving
 * an empty purchase, reopening a saved one for edit, deleting one from its list along with a
 * payment linked to it, and opening then deleting a purchase order from its list. savePurchase
 * saves a one-line purchase through the form and returns the stored row. rowOption reveals a list
 * row's options and taps one. Deletions are checked as a deleted flag of 1 on rows that can still
 * be read by key.
 */
package com.zero.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.Purchase;
import com.zero.invoice.model.PurchaseOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.invoice.dao.PurchaseOrderDaoImpl;

/**
 * The purchase jobs not covered by the form tests: a purchase with no items is refused, a purchase
 * is edited and deleted from its list with its payments, and the purchase order list opens and
 * deletes an order.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {
    private static final long ORG = BillFormTestSupport.ORG;
    private AppDatabase db;
    private Client supplier;

    @Before
    public void setUp() {
        db = BillFormTestSupport.freshDatabase();
        supplier = BillFormTestSupport.client(db, "supplier-1", "Parts Ltd");
    }

    /**
     * Saves 10 bolts at 3 (total 30) and waits both for the row and for the form to finish, so
     * callers start from a closed form and exactly one stored purchase.
     */
    private Purchase savePurchase() throws Exception {
        PurchaseActivity form = Robolectric.buildActivity(PurchaseActivity.class,
                BillFormTestSupport.newForm(PurchaseActivity.class)).setup().get();
        BillFormTestSupport.fill(form, supplier, 30.0, BillFormTestSupport.item("Bolt", 10, 3));
        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);
        assertTrue(BillFormTestSupport.waitFor(() -> db.purchaseDao().getAllPurchases(ORG).size() == 1 && form.isFinishing()));
        return db.purchaseDao().getAllPurchases(ORG).get(0);
    }

    /** A tap on the first row shows its options; then one of them is tapped. */
    private static void rowOption(RecyclerView rows, int option) throws Exception {
        // The first tap only reveals the row's option buttons. The option is polled until it is
        // shown, and the holder is looked up again for each step rather than kept.
        BillFormTestSupport.tap(BillFormTestSupport.shownRow(rows, 0).itemView.findViewById(R.id.ll_row));
        assertTrue(BillFormTestSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(0).itemView.findViewById(option).isShown()));
        BillFormTestSupport.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(option));
    }

    @Test
    public void purchaseWithNoItemsIsRefused() throws Exception {
        PurchaseActivity form = Robolectric.buildActivity(PurchaseActivity.class,
                BillFormTestSupport.newForm(PurchaseActivity.class)).setup().get();
        // A supplier is set but no line is added, so the save meets an empty item list.
        form.client = supplier;

        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);
        // Running the main looper's pending work lets the toast posted by the save appear before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(form.getString(R.string.error_balance_negative), ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.purchaseDao().getAllPurchases(ORG).size());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void purchaseIsEditedInPlace() throws Exception {
        final Purchase purchase = savePurchase();

        // ViewMode 2 with the purchase's key opens the stored purchase in the form, the same
        // extras the list's edit option sends in the order test below.
        Intent edit = new Intent(BillFormTestSupport.context(), PurchaseActivity.class)
                .putExtra("ViewMode", 2).putExtra("UniqueKey", purchase.getUniqueKeyPurchase());
        PurchaseActivity form = Robolectric.buildActivity(PurchaseActivity.class, edit).setup().get();
        assertEquals(1, form.productItems.size());
        // Quantity 10 becomes 20 at rate 3, so the lines are totalled again and the total is set
        // to 20 × 3 = 60 before saving.
        form.productItems.get(0).setQuantity(20);
        form.notifyTotalChange();
        form.updateBaseAmount(60.0);
        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);

        assertTrue(BillFormTestSupport.waitFor(() ->
                db.purchaseDao().getPurchaseByKey(ORG, purchase.getUniqueKeyPurchase()).getTotalAmount() == 60.0));
        // One row with the same purchase number shows that the save updated the stored purchase
        // instead of adding a second one.
        assertEquals(1, db.purchaseDao().getAllPurchases(ORG).size());
        assertEquals(purchase.getPurchaseNumber(),
                db.purchaseDao().getPurchaseByKey(ORG, purchase.getUniqueKeyPurchase()).getPurchaseNumber());
    }

    @Test
    public void purchaseDeletedFromTheListTakesItsPayments() throws Exception {
        final Purchase purchase = savePurchase();
        // A payment tied to the purchase through its bill key, for the full 30, so the delete has
        // a linked payment to take with it.
        Payment paid = new Payment();
        paid.setUniqueKeyPayment("pay-1");
        paid.setUniqueKeyClient("supplier-1");
        paid.setUniqueKeyBill(purchase.getUniqueKeyPurchase());
        paid.setPaidAmount(30);
        paid.setDate("2000-01-01");
        paid.setType(1);
        paid.setOrganizationId(ORG);
        db.paymentDao().insertPayment(paid);

        final PurchaseListActivity list = Robolectric.buildActivity(PurchaseListActivity.class).setup().get();
        assertTrue(BillFormTestSupport.waitFor(() -> list.purchaseListFragment.filteredPurchases.size() == 1));
        rowOption(list.purchaseListFragment.binding.recyclerView, R.id.ll_delete);
        // The delete option opens a confirmation dialog under the tag Delete. Nothing changes
        // until its positive button is tapped.
        assertNotNull(list.getSupportFragmentManager().findFragmentByTag("Delete"));
        BillFormTestSupport.tap(((app.billform.ui.ActionDialog) list.getSupportFragmentManager().findFragmentByTag("Delete")).binding.positiveText);

        // Both rows are still found by key, with deleted set to 1, so the delete marks rows rather
        // than removing them.
        assertEquals(1, db.purchaseDao().getPurchaseByKey(ORG, purchase.getUniqueKeyPurchase()).getDeleted());
        assertEquals(1, db.paymentDao().findPayment("pay-1", ORG).getDeleted());
        assertTrue(BillFormTestSupport.waitFor(() -> list.purchaseListFragment.filteredPurchases.isEmpty()));
    }

    @Test
    public void purchaseOrderListOpensThenDeletesAnOrder() throws Exception {
        final PurchaseOrderDaoImpl orders = (PurchaseOrderDaoImpl) db.purchaseOrderDao();
        PurchaseOrderActivity form = Robolectric.buildActivity(PurchaseOrderActivity.class,
                BillFormTestSupport.newForm(PurchaseOrderActivity.class)).setup().get();
        // Glue, 6 at 10, makes the order total of 60.
        BillFormTestSupport.fill(form, supplier, 60.0, BillFormTestSupport.item("Glue", 6, 10));
        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);
        assertTrue(BillFormTestSupport.waitFor(() -> orders.getAllByOrganization(ORG).size() == 1));
        PurchaseOrder order = orders.getAllByOrganization(ORG).get(0);

        final PurchaseOrderListActivity list = Robolectric.buildActivity(PurchaseOrderListActivity.class).setup().get();
        assertTrue(BillFormTestSupport.waitFor(() -> list.listFragment.filteredPurchaseOrders.size() == 1));
        rowOption(list.listFragment.binding.recyclerView, R.id.ll_edit);
        // The edit option only starts the form. The test reads the started intent and does not
        // build the form from it.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(PurchaseOrderActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("ViewMode", 0));
        assertEquals(order.getUniqueKeyPurchaseOrder(), open.getStringExtra("UniqueKey"));

        rowOption(list.listFragment.binding.recyclerView, R.id.ll_delete);
        assertNotNull(list.getSupportFragmentManager().findFragmentByTag("Delete"));
        BillFormTestSupport.tap(((app.billform.ui.ActionDialog) list.getSupportFragmentManager().findFragmentByTag("Delete")).binding.positiveText);

        assertEquals(1, orders.getByUniqueKey(ORG, order.getUniqueKeyPurchaseOrder()).getDeleted());
        assertTrue(BillFormTestSupport.waitFor(() -> list.listFragment.filteredPurchaseOrders.isEmpty()));
    }
}
