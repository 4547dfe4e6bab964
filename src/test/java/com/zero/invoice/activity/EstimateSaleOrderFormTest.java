package com.zero.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Estimate;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.SaleOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.crypto.AppPreferences;

import app.invoice.dao.EstimateDaoImpl;
import app.invoice.dao.SaleOrderDaoImpl;

/**
 * The estimate and sale order jobs: an estimate is saved, reopened and converted to an invoice;
 * a sale order is saved and moved to the next status.
 */
@RunWith(RobolectricTestRunner.class)
public class EstimateSaleOrderFormTest {
    private AppDatabase db;
    private Client client;

    @Before
    public void setUp() {
        db = BillFormTestSupport.freshDatabase();
        client = BillFormTestSupport.client(db, "client-1", "Acme");
    }

    @Test
    public void estimateIsSavedThenConvertedToAnInvoice() throws Exception {
        final EstimateDaoImpl estimates = (EstimateDaoImpl) db.estimateDao();
        EstimateActivity form = Robolectric.buildActivity(EstimateActivity.class,
                BillFormTestSupport.newForm(EstimateActivity.class)).setup().get();
        BillFormTestSupport.fill(form, client, 300.0, BillFormTestSupport.item("Chair", 3, 100));
        form.binding.layoutCommonFormFooter.saveLayout.performClick();
        assertTrue(BillFormTestSupport.waitFor(() -> estimates.getEstimatesByOrganization(BillFormTestSupport.ORG).size() == 1));
        Estimate estimate = estimates.getEstimatesByOrganization(BillFormTestSupport.ORG).get(0);
        assertEquals(300.0, estimate.getTotalAmount(), 0.001);

        Intent edit = new Intent(BillFormTestSupport.context(), EstimateActivity.class)
                .putExtra("ViewMode", 2).putExtra("UniqueKey", estimate.getUniqueKeyEstimate());
        EstimateActivity reopened = Robolectric.buildActivity(EstimateActivity.class, edit).setup().get();
        assertEquals(1, reopened.productItems.size());
        reopened.binding.tvConvertInvoice.performClick();
        reopened.binding.layoutCommonFormFooter.saveLayout.performClick();

        assertTrue(BillFormTestSupport.waitFor(() -> db.invoiceDao().getAllInvoices(BillFormTestSupport.ORG).size() == 1));
        Invoice invoice = db.invoiceDao().getAllInvoices(BillFormTestSupport.ORG).get(0);
        assertEquals(300.0, invoice.getTotalAmount(), 0.001);
        assertEquals(estimate.getEstimateNumber(), invoice.getReference());
    }

    @Test
    public void saleOrderIsSavedAndMovedToTheNextStatus() throws Exception {
        final SaleOrderDaoImpl orders = (SaleOrderDaoImpl) db.saleOrderDao();
        SaleOrderActivity form = Robolectric.buildActivity(SaleOrderActivity.class,
                BillFormTestSupport.newForm(SaleOrderActivity.class)).setup().get();
        BillFormTestSupport.fill(form, client, 80.0, BillFormTestSupport.item("Cake", 4, 20));
        form.binding.layoutCommonFormFooter.saveLayout.performClick();
        assertTrue(BillFormTestSupport.waitFor(() -> orders.getSaleOrdersByOrganization(BillFormTestSupport.ORG).size() == 1));
        SaleOrder order = orders.getSaleOrdersByOrganization(BillFormTestSupport.ORG).get(0);
        assertEquals(0, order.getCurrentStatus());

        Intent edit = new Intent(BillFormTestSupport.context(), SaleOrderActivity.class)
                .putExtra("ViewMode", 2).putExtra("UniqueKey", order.getUniqueKeySaleOrder());
        SaleOrderActivity reopened = Robolectric.buildActivity(SaleOrderActivity.class, edit).setup().get();
        reopened.binding.spStatus.setSelection(1);
        reopened.binding.layoutCommonFormFooter.saveLayout.performClick();

        assertTrue(BillFormTestSupport.waitFor(() ->
                orders.getSaleOrderByKey(BillFormTestSupport.ORG, order.getUniqueKeySaleOrder()).getCurrentStatus() == 1));
    }

    @Test
    public void orderMessagePutsTheDollarAmountIntoTheTemplate() throws Exception {
        ApplicationSetting setting = AppPreferences.getSetting(BillFormTestSupport.context());
        setting.getSetting().setCurrency("$");
        setting.getSetting().setMessageBooked("Order #ORDER_NO# of #ORDER_AMOUNT# is booked");
        AppPreferences.setSetting(BillFormTestSupport.context(), setting);
        SaleOrderActivity form = Robolectric.buildActivity(SaleOrderActivity.class,
                BillFormTestSupport.newForm(SaleOrderActivity.class)).setup().get();
        BillFormTestSupport.fill(form, client, 80.0, BillFormTestSupport.item("Cake", 4, 20));
        form.binding.spStatus.setSelection(0);

        String amount = form.binding.tvTotalAmount.getText().toString();
        assertTrue(amount, amount.startsWith("$") && amount.contains("80"));
        assertEquals("Order " + form.binding.etSerialNo.getText() + " of " + amount + " is booked", form.buildMessageText());
    }
}
