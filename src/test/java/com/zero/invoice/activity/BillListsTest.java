package com.zero.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zero.invoice.model.Purchase;
import com.zero.invoice.model.PurchaseWithClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The list screens written for parts 3 and 4: the sale order status filter and the purchase
 * picker that starts a purchase return.
 */
@RunWith(RobolectricTestRunner.class)
public class BillListsTest {

    @Before
    public void setUp() {
        BillFormTestSupport.freshDatabase();
    }

    @Test
    public void saleOrderStatusFilterMapsToOrderStatuses() {
        SaleOrderListActivity list = Robolectric.buildActivity(SaleOrderListActivity.class).setup().get();
        list.statusFilter = 0;
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), list.getStatusFilters());
        list.statusFilter = 6;
        assertEquals(Arrays.asList(1), list.getStatusFilters());
        list.statusFilter = 8;
        assertEquals(Arrays.asList(4), list.getStatusFilters());
    }

    @Test
    public void purchasePickerStartsAReturnAgainstThePurchase() {
        Intent intent = new Intent(BillFormTestSupport.context(), PurchaseListActivity.class).putExtra("selectMode", 1);
        PurchaseListActivity list = Robolectric.buildActivity(PurchaseListActivity.class, intent).setup().get();
        Purchase purchase = new Purchase();
        purchase.setUniqueKeyPurchase("purchase-7");
        PurchaseWithClient row = new PurchaseWithClient();
        row.setPurchase(purchase);

        list.onItemClick(null, row, 0);

        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(PurchaseReturnActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("ViewMode", 0));
        assertEquals("purchase-7", started.getStringExtra("UniqueKey"));
    }
}
