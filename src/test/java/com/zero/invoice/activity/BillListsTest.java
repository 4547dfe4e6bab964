package com.zero.invoice.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The list screens written for parts 3 and 4: the sale order status filter (the purchase picker
 * that starts a purchase return is gone through in PurchaseOrderReturnFormTest).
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
}
