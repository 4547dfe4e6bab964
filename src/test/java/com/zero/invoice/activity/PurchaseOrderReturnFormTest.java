/*
 * Covers the paths from a purchase order to a purchase and from a purchase to its return, checking
 * stored totals and the stock the product entry dialog computes. onlyPurchase tells purchases from
 * returns by the purchase-return flag (0 for a purchase, 1 for a return) and yields null until
 * such a row exists, which the polling waits rely on. stockOf builds a throwaway bill form and
 * attaches a product entry dialog to it to read a product's current stock. The return list test
 * inserts returns directly and checks that the chosen sort survives closing and reopening the
 * list.
 */
package com.zero.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.Purchase;
import com.zero.invoice.model.PurchaseOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.billform.ui.ProductEntryDialog;
import app.invoice.adapter.PurchaseAdapter;
import app.invoice.dao.PurchaseOrderDaoImpl;

import java.util.ArrayList;

/**
 * The purchase order and purchase return jobs: a purchase order is saved, opened and converted to
 * a purchase; a purchase picked in the return picker opens its return, which offers its lines and
 * is saved as a purchase return, and the stock the product dialog shows rises with the purchase
 * and falls with the return. The purchase return list is titled so and keeps its chosen sort.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseOrderReturnFormTest {
    private AppDatabase db;
    private Client supplier;

    @Before
    public void setUp() {
        db = BillFormTestSupport.freshDatabase();
        supplier = BillFormTestSupport.client(db, "supplier-1", "Parts Ltd");
    }

    /**
     * Returns the first stored purchase whose flag matches. With several matches only the first in
     * DAO order is seen, so each test keeps at most one purchase of each kind.
     */
    private Purchase onlyPurchase(int purchaseReturn) {
        for (Purchase purchase : db.purchaseDao().getAllPurchases(BillFormTestSupport.ORG)) {
            if (purchase.getPurchaseReturn() == purchaseReturn) {
                return purchase;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen
    public void purchaseOrderIsConvertedToAPurchase() throws Exception {
        final PurchaseOrderDaoImpl orders = (PurchaseOrderDaoImpl) db.purchaseOrderDao();
        PurchaseOrderActivity form = Robolectric.buildActivity(PurchaseOrderActivity.class,
                BillFormTestSupport.newForm(PurchaseOrderActivity.class)).setup().get();
        BillFormTestSupport.fill(form, supplier, 60.0, BillFormTestSupport.item("Glue", 6, 10));
        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);
        assertTrue(BillFormTestSupport.waitFor(() -> orders.getAllByOrganization(BillFormTestSupport.ORG).size() == 1));
        PurchaseOrder order = orders.getAllByOrganization(BillFormTestSupport.ORG).get(0);

        Intent open = new Intent(BillFormTestSupport.context(), PurchaseOrderActivity.class)
                .putExtra("ViewMode", 2).putExtra("UniqueKey", order.getUniqueKeyPurchaseOrder());
        PurchaseOrderActivity reopened = Robolectric.buildActivity(PurchaseOrderActivity.class, open).setup().get();
        BillFormTestSupport.tap(reopened.binding.tvConvertInvoice); // its words, "Convert to purchase"
        // Converting only starts the purchase form. The test builds the form from that intent to
        // check what it carries over.
        Intent toPurchase = shadowOf(reopened).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), toPurchase.getComponent().getClassName());

        PurchaseActivity purchaseForm = Robolectric.buildActivity(PurchaseActivity.class, toPurchase).setup().get();
        // The order's single Glue line comes across, and the total is set to 60 (6 × 10) before
        // saving.
        assertEquals(1, purchaseForm.productItems.size());
        purchaseForm.updateBaseAmount(60.0);
        BillFormTestSupport.tap(purchaseForm.binding.layoutCommonFormFooter.saveLayout);
        assertTrue(BillFormTestSupport.waitFor(() -> onlyPurchase(0) != null));
        // The purchase keeps the order's key, which links it back to the order it came from.
        assertEquals(order.getUniqueKeyPurchaseOrder(), onlyPurchase(0).getUniqueKeyPurchaseOrder());
        assertEquals(60.0, onlyPurchase(0).getTotalAmount(), 0.001);
    }

    @Test
    public void purchaseReturnAgainstAPurchase() throws Exception {
        // The product is in the product list with no opening stock, as one added from the form.
        ProductService bolt = BillFormTestSupport.item("Bolt", 0, 3);
        // The opening stock date is the same one stockOf counts from.
        bolt.setOrganizationId(BillFormTestSupport.ORG);
        bolt.setOpeningStockDate("2000-01-01");
        db.productDao().insert(bolt);
        PurchaseActivity form = Robolectric.buildActivity(PurchaseActivity.class,
                BillFormTestSupport.newForm(PurchaseActivity.class)).setup().get();
        BillFormTestSupport.fill(form, supplier, 90.0,
                BillFormTestSupport.item("Bolt", 10, 3), BillFormTestSupport.item("Nut", 20, 3));
        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);
        assertTrue(BillFormTestSupport.waitFor(() -> onlyPurchase(0) != null));
        // Stock after the purchase: no opening stock plus 10 bought bolts gives 10.
        assertEquals(10.0, stockOf("prod-Bolt"), 0.001);

        // Purchase returns → + opens the purchase picker; tapping the purchase opens its return.
        PurchaseListActivity picker = Robolectric.buildActivity(PurchaseListActivity.class,
                new Intent(BillFormTestSupport.context(), PurchaseListActivity.class).putExtra("selectMode", 1)).setup().get();
        // With selectMode 1 the purchase list acts as a picker: tapping a row starts the return
        // form for that purchase, as the assertions below check.
        RecyclerView rows = picker.purchaseListFragment.binding.recyclerView;
        BillFormTestSupport.tap(((PurchaseAdapter.PurchaseViewHolder) BillFormTestSupport.shownRow(rows, 0)).binding.rowLayout);
        Intent toReturn = shadowOf(picker).getNextStartedActivity();
        assertEquals(PurchaseReturnActivity.class.getName(), toReturn.getComponent().getClassName());
        PurchaseReturnActivity returnForm = Robolectric.buildActivity(PurchaseReturnActivity.class, toReturn).setup().get();
        // The return form starts with both lines of the picked purchase, bolts at position 0 and
        // nuts at position 1.
        assertEquals(2, returnForm.productItems.size());
        // The nuts stay: their line is deleted.
        BillFormTestSupport.tap(returnForm.binding.rvItemList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_delete));
        assertEquals(1, returnForm.productItems.size());
        // 4 of the 10 bolts go back
        returnForm.productItems.get(0).setQuantity(4);
        returnForm.notifyTotalChange();
        // 4 bolts at 3 give the return total of 12.
        returnForm.updateBaseAmount(12.0);
        BillFormTestSupport.tap(returnForm.binding.layoutCommonFormFooter.saveLayout);

        assertTrue(BillFormTestSupport.waitFor(() -> onlyPurchase(1) != null));
        assertEquals(12.0, onlyPurchase(1).getTotalAmount(), 0.001);
        // Returning 4 of the 10 bolts leaves 10 − 4 = 6 in stock.
        assertEquals(6.0, stockOf("prod-Bolt"), 0.001);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen
    public void purchaseReturnListKeepsItsSortByCompany() throws Exception {
        // Zeta Tools has the later date, so a newest-first date order would list it first. Parts
        // Ltd coming first below then depends on the company sort.
        purchaseReturn(BillFormTestSupport.client(db, "supplier-2", "Zeta Tools"), "2024-03-01");
        purchaseReturn(supplier, "2024-01-01");
        PurchaseReturnListActivity list = Robolectric.buildActivity(PurchaseReturnListActivity.class).setup().get();
        assertEquals(list.getString(R.string.title_purchaseReturn), list.binding.toolbar.titleText.getText().toString());
        BillFormTestSupport.tap(list.binding.searchBox.sortButton);
        // The menu item is found by its id and tapped by its title in the open popup.
        PopupTestSupport.choose(R.id.action_company_name);
        // Leaving by the toolbar's up button finishes the list, so the reopened list must read the
        // sort choice again.
        BillFormTestSupport.tap(PopupTestSupport.shown("Navigate up"));
        assertTrue(list.isFinishing());

        PurchaseReturnListActivity reopened = Robolectric.buildActivity(PurchaseReturnListActivity.class).setup().get();
        // The new list shows the By company label, so the choice outlived the activity that made
        // it.
        assertEquals(reopened.getString(R.string.title_by_company), reopened.binding.searchBox.sortText.getText().toString());
        RecyclerView rows = reopened.listFragment.binding.recyclerView;
        assertTrue(BillFormTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2));
        assertEquals("Parts Ltd", ((PurchaseAdapter.PurchaseViewHolder) BillFormTestSupport.shownRow(rows, 0)).binding.companyNameText.getText().toString());
    }

    /**
     * Writes a bare purchase flagged as a return straight through the DAO. It is keyed by the
     * client, so the two calls make distinct rows, and its purchase and created dates are both set
     * to the given date.
     */
    private void purchaseReturn(Client from, String date) {
        Purchase purchase = new Purchase();
        purchase.setOrganizationId(BillFormTestSupport.ORG);
        purchase.setUniqueKeyPurchase("return-" + from.getUniqueKey());
        purchase.setUniqueKeyClient(from.getUniqueKey());
        purchase.setPurchaseDate(date);
        purchase.setCreatedDate(date);
        purchase.setPurchaseReturn(1);
        db.purchaseDao().insertAll(java.util.Collections.singletonList(purchase));
    }

    /**
     * Each call builds a new bill form host for its setting and fragment manager, and adds the
     * dialog with commitNow so it is attached at once. It then asks the dialog for the product's
     * stock, counted from the same early date used for the bolt's opening stock.
     */
    private double stockOf(String productKey) {
        BillFormActivity host = Robolectric.buildActivity(BillFormActivity.class,
                BillFormTestSupport.newForm(BillFormActivity.class)).setup().get();
        ProductEntryDialog dialog = new ProductEntryDialog();
        dialog.initWithProducts(new ArrayList<>(), 0, 0, 0, 1, host.mSetting, false);
        host.getSupportFragmentManager().beginTransaction().add(dialog, "stock").commitNow();
        return dialog.calculateCurrentStock(productKey, "2000-01-01", BillFormTestSupport.ORG);
    }
}
