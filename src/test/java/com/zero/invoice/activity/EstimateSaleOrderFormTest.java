/*
 * Drives the estimate and sale order forms end to end under Robolectric: each test fills a form
 * through BillFormTestSupport and taps save, then polls the DAOs with waitFor until the row
 * appears, since the stored result shows up later rather than on the tap. Reopening goes through
 * an Intent, either built by hand with the saved key or taken from the one the list's Edit button
 * starts, so the reopened activity loads the stored lines. The last test instead stores an
 * ApplicationSetting through AppPreferences before the form opens and checks the filled message
 * text.
 */
package com.zero.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Estimate;
import com.zero.invoice.model.Invoice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import app.crypto.AppPreferences;

import app.invoice.adapter.SaleOrderListAdapter;
import app.invoice.dao.EstimateDaoImpl;
import app.invoice.dao.SaleOrderDaoImpl;

/**
 * The estimate and sale order jobs: an estimate is saved, reopened and converted to an invoice;
 * a two-line sale order is saved, reopened from its list with both lines and its total, and moved
 * to the next status.
 */
@RunWith(RobolectricTestRunner.class)
public class EstimateSaleOrderFormTest {
    private AppDatabase db;
    private Client client;

    @Before
    public void setUp() {
        // Every test starts from an emptied database holding one client, and each form is filled
        // with that client.
        db = BillFormTestSupport.freshDatabase();
        client = BillFormTestSupport.client(db, "client-1", "Acme");
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen
    public void estimateIsSavedThenConvertedToAnInvoice() throws Exception {
        // The cast gives access to getEstimatesByOrganization, used both for polling and for
        // reading the saved estimate.
        final EstimateDaoImpl estimates = (EstimateDaoImpl) db.estimateDao();
        EstimateActivity form = Robolectric.buildActivity(EstimateActivity.class,
                BillFormTestSupport.newForm(EstimateActivity.class)).setup().get();
        // The bar shows the form's own title alone, not the app's name beside it.
        assertEquals(Collections.singletonList("Estimate"), BillFormTestSupport.shownWords(form.binding.toolbar));
        // Three chairs at 100 give the 300 passed as the expected total.
        BillFormTestSupport.fill(form, client, 300.0, BillFormTestSupport.item("Chair", 3, 100));
        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);
        assertTrue(BillFormTestSupport.waitFor(() -> estimates.getEstimatesByOrganization(BillFormTestSupport.ORG).size() == 1));
        Estimate estimate = estimates.getEstimatesByOrganization(BillFormTestSupport.ORG).get(0);
        assertEquals(300.0, estimate.getTotalAmount(), 0.001);

        // The saved key with ViewMode 2 makes the new activity load the stored estimate, whose one
        // line is checked next.
        Intent edit = new Intent(BillFormTestSupport.context(), EstimateActivity.class)
                .putExtra("ViewMode", 2).putExtra("UniqueKey", estimate.getUniqueKeyEstimate());
        EstimateActivity reopened = Robolectric.buildActivity(EstimateActivity.class, edit).setup().get();
        assertEquals(1, reopened.productItems.size());
        // Converting and then saving yields an invoice for the same 300, its reference set to the
        // estimate's number.
        BillFormTestSupport.tap(reopened.binding.tvConvertInvoice);
        BillFormTestSupport.tap(reopened.binding.layoutCommonFormFooter.saveLayout);

        assertTrue(BillFormTestSupport.waitFor(() -> db.invoiceDao().getAllInvoices(BillFormTestSupport.ORG).size() == 1));
        Invoice invoice = db.invoiceDao().getAllInvoices(BillFormTestSupport.ORG).get(0);
        assertEquals(300.0, invoice.getTotalAmount(), 0.001);
        assertEquals(estimate.getEstimateNumber(), invoice.getReference());
    }

    @Test
    // Tall enough that the line list starts on screen with room for one line only: a plain
    // ScrollView then lays out (and totals) that line alone.
    @Config(qualifiers = "w411dp-h1400dp")
    public void saleOrderReopenedFromItsListKeepsBothLinesAndMovesToTheNextStatus() throws Exception {
        final SaleOrderDaoImpl orders = (SaleOrderDaoImpl) db.saleOrderDao();
        SaleOrderActivity form = Robolectric.buildActivity(SaleOrderActivity.class,
                BillFormTestSupport.newForm(SaleOrderActivity.class)).setup().get();
        // 4 × 12.5 = 50 plus 2 × 7 = 14 gives the 64 passed in.
        BillFormTestSupport.fill(form, client, 64.0,
                BillFormTestSupport.item("Bulb", 4, 12.5), BillFormTestSupport.item("Socket", 2, 7));
        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);
        assertTrue(BillFormTestSupport.waitFor(() -> orders.getSaleOrdersByOrganization(BillFormTestSupport.ORG).size() == 1));
        final String key = orders.getSaleOrdersByOrganization(BillFormTestSupport.ORG).get(0).getUniqueKeySaleOrder();
        assertEquals(64.0, orders.getSaleOrderByKey(BillFormTestSupport.ORG, key).getTotalAmount(), 0.001);
        // A new order is stored at status 0; the reopened form later picks 1.
        assertEquals(0, orders.getSaleOrderByKey(BillFormTestSupport.ORG, key).getCurrentStatus());

        // A tap on the row shows its options; Edit opens the order.
        SaleOrderListActivity list = Robolectric.buildActivity(SaleOrderListActivity.class).setup().get();
        final RecyclerView rows = list.saleOrderFragment.binding.recyclerView;
        BillFormTestSupport.tap(((SaleOrderListAdapter.SaleOrderViewHolder) BillFormTestSupport.shownRow(rows, 0)).binding.rowLayout);
        // The tap binds the row again: its options are on the new holder.
        BillFormTestSupport.tap(((SaleOrderListAdapter.SaleOrderViewHolder) BillFormTestSupport.shownRow(rows, 0)).binding.footerBinding.editButton);
        // The intent the Edit button started is replayed here, so the form opens exactly as the
        // list asks.
        SaleOrderActivity reopened = Robolectric.buildActivity(SaleOrderActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Posted layout work runs before the drawn line rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Both lines are drawn, and the total counts both (4 x 12.50 + 2 x 7).
        assertEquals(2, reopened.binding.rvItemList.getChildCount());
        assertEquals("$ 64.00", reopened.binding.tvTotalAmount.getText().toString());
        // It offers the invoice alone: converting to a sale order is the estimate's.
        assertEquals(Collections.singletonList(reopened.getString(R.string.bill_convert_invoice)),
                BillFormTestSupport.shownWords(reopened.binding.llConvert));
        PopupTestSupport.pick(reopened.binding.spStatus, 1);
        BillFormTestSupport.tap(reopened.binding.layoutCommonFormFooter.saveLayout);

        assertTrue(BillFormTestSupport.waitFor(() ->
                orders.getSaleOrderByKey(BillFormTestSupport.ORG, key).getCurrentStatus() == 1));
        // The total is still 64 after the status change, so resaving kept both lines.
        assertEquals(64.0, orders.getSaleOrderByKey(BillFormTestSupport.ORG, key).getTotalAmount(), 0.001);
    }

    @Test
    public void orderMessagePutsTheDollarAmountIntoTheTemplate() throws Exception {
        // The stored setting is changed and written back before the form is built, so the form
        // reads the dollar sign and the booked template.
        ApplicationSetting setting = AppPreferences.getSetting(BillFormTestSupport.context());
        setting.getSetting().setCurrency("$");
        setting.getSetting().setMessageBooked("Order #ORDER_NO# of #ORDER_AMOUNT# is booked");
        AppPreferences.setSetting(BillFormTestSupport.context(), setting);
        SaleOrderActivity form = Robolectric.buildActivity(SaleOrderActivity.class,
                BillFormTestSupport.newForm(SaleOrderActivity.class)).setup().get();
        BillFormTestSupport.fill(form, client, 80.0, BillFormTestSupport.item("Cake", 4, 20));
        // Status 0 is picked so that the booked template is the one filled.
        PopupTestSupport.pick(form.binding.spStatus, 0);

        // The total is read from the screen rather than written out, so the check holds whatever
        // number formatting the form uses; the string also serves as the failure message.
        String amount = form.binding.tvTotalAmount.getText().toString();
        assertTrue(amount, amount.startsWith("$") && amount.contains("80"));
        // #ORDER_NO# becomes the serial number field's text and #ORDER_AMOUNT# the shown total.
        assertEquals("Order " + form.binding.etSerialNo.getText() + " of " + amount + " is booked", form.buildMessageText());
    }
}
