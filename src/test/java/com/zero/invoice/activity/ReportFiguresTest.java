/*
 * Robolectric tests that hand hand-built models straight to the report screens' onData callbacks,
 * with no database involved. Each test then reads the screen's package-visible fields: rows,
 * headers, month labels, tax tables and profit figures. setUp stores the default setting before
 * any screen is built, so every test starts from the same saved setting. The invoice report is
 * checked twice on the same data: first grouped by date, then regrouped by client after its
 * second-tab flag is set and loadReport is called again.
 */
package com.zero.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zero.invoice.R;
import com.zero.invoice.model.DetailSaleTableItem;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.InvoiceDiscount;
import com.zero.invoice.model.InvoiceWithClient;
import com.zero.invoice.model.ProductProfit;
import com.zero.invoice.model.ProfitLoss;
import com.zero.invoice.model.SaleTaxReportModel;
import com.zero.invoice.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.crypto.AppPreferences;

/**
 * The report screens' figures on a small data set: documents grouped by date or client, tax per
 * month with totals, profit and loss, and outstanding balances per due date.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportFiguresTest {

    /**
     * The Robolectric application; it builds the intents that carry the "Type" extra.
     */
    private Application context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Saved before each test, because every test builds a screen after this point.
        AppPreferences.setSetting(context, AppUtils.setupDefaultSetting(context));
    }

    /**
     * Fills only the number, both dates, the total, the balance and the client name; every other
     * Invoice field keeps its default.
     */
    private static InvoiceWithClient invoice(String number, String date, String due, String client, double total, double balance) {
        Invoice invoice = new Invoice();
        invoice.setInvoiceNumber(number);
        invoice.setInvoiceDate(date);
        invoice.setInvoiceDueDate(due);
        invoice.setTotalAmount(total);
        invoice.setBalance(balance);
        InvoiceWithClient withClient = new InvoiceWithClient();
        withClient.setInvoice(invoice);
        withClient.setCompanyName(client);
        return withClient;
    }

    /**
     * Two invoices fall on 05-01 and one on 07-01, and Client A has two of them. The balances 0,
     * 50 and 10 add up to 60.
     */
    private static List<InvoiceWithClient> threeInvoices() {
        return Arrays.asList(
                invoice("INV-1", "2024-01-05", "2024-01-20", "Client A", 100, 0),
                invoice("INV-2", "2024-01-05", "2024-01-20", "Client B", 50, 50),
                invoice("INV-3", "2024-01-07", "2024-01-10", "Client A", 30, 10));
    }

    @Test
    public void reportHubOpensTheSaleSummaryAndOverallSaleReports() {
        // setup() runs the activity through create, start and resume, so its views exist before
        // they are tapped.
        ReportActivity hub = Robolectric.buildActivity(ReportActivity.class).setup().get();
        BillFormTestSupport.tap(hub.findViewById(R.id.ll_saleSummaryReport));
        // getNextStartedActivity removes the intent it returns, so the check after the second tap
        // sees only that tap's intent.
        assertEquals(SaleReport.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        BillFormTestSupport.tap(hub.findViewById(R.id.ll_overallSaleReport));
        assertEquals(SaleOrderDetailReport.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void invoiceReportGroupsByDateThenByClient() {
        InvoiceReportActivity activity = Robolectric.buildActivity(InvoiceReportActivity.class,
                new Intent(context, InvoiceReportActivity.class).putExtra("Type", 1)).setup().get();
        // The list is copied into an ArrayList so the screen gets a resizable list; Arrays.asList
        // returns a fixed-size one.
        activity.onData(new ArrayList<>(threeInvoices()), "");

        // two dates, three invoices
        assertEquals(5, activity.items.size());
        // The date is stored as yyyy-MM-dd but shown as dd-MM-yyyy. Rows 1 and 2 are INV-1 and
        // INV-2, row 3 is the 07-01 header and row 4 is INV-3.
        assertEquals("05-01-2024", activity.items.get(0).type);
        DetailSaleTableItem second = activity.items.get(2);
        assertEquals("Client B", second.data.get(1));
        assertEquals("INV-2", second.data.get(2));
        // contains keeps the exact amount format out of the check.
        assertTrue(second.data.get(3).contains("50"));
        assertEquals(5, activity.headers.size());

        // The same data is regrouped without a new onData call. Client A's header comes first,
        // then INV-1 and INV-3 in input order, then Client B's header.
        activity.secondTabSelected = true;
        activity.loadReport();
        assertEquals("Client A", activity.items.get(0).type);
        assertEquals("INV-1", activity.items.get(1).data.get(2));
        assertEquals("INV-3", activity.items.get(2).data.get(2));
        assertEquals("Client B", activity.items.get(3).type);
    }

    @Test
    public void outstandingReportSumsBalancesPerDueDate() {
        OutstandingPaymentReport activity = Robolectric.buildActivity(OutstandingPaymentReport.class,
                new Intent(context, OutstandingPaymentReport.class).putExtra("Type", 1)).setup().get();
        List<InvoiceWithClient> unpaid = Arrays.asList(
                invoice("INV-2", "2024-01-05", "2024-01-20", "Client B", 50, 50),
                invoice("INV-3", "2024-01-07", "2024-01-10", "Client A", 30, 10));
        activity.onData(new ArrayList<>(unpaid), "");

        // due 10-01 first, then 20-01, then the grand total
        assertTrue(activity.items.get(0).type, activity.items.get(0).type.startsWith("10-01-2024 : "));
        // Row 1 is INV-3, row 2 is the 20-01 header carrying INV-2's 50, row 3 is INV-2, and row 4
        // is the grand total, 10 + 50 = 60.
        assertTrue(activity.items.get(0).type.contains("10"));
        assertTrue(activity.items.get(2).type.startsWith("20-01-2024 : "));
        assertTrue(activity.items.get(2).type.contains("50"));
        assertTrue(activity.items.get(4).type.contains("60"));
        assertEquals(6, activity.headers.size());
    }

    @Test
    public void taxReportHasOneRowPerTaxAndMonthTotals() {
        TaxReport activity = Robolectric.buildActivity(TaxReport.class,
                new Intent(context, TaxReport.class).putExtra("Type", 1)).setup().get();
        // Months are keyed yyyy-MM in a HashMap, which keeps no order, so the sorted month labels
        // checked below must come from the screen.
        HashMap<String, SaleTaxReportModel> months = new HashMap<>();
        SaleTaxReportModel january = new SaleTaxReportModel();
        HashMap<String, Double> januaryTaxes = new HashMap<>();
        januaryTaxes.put("VAT", 10.0);
        januaryTaxes.put("CGST", 5.0);
        january.setTaxEntityHashMap(januaryTaxes);
        SaleTaxReportModel february = new SaleTaxReportModel();
        HashMap<String, Double> februaryTaxes = new HashMap<>();
        februaryTaxes.put("VAT", 20.0);
        february.setTaxEntityHashMap(februaryTaxes);
        months.put("2024-01", january);
        months.put("2024-02", february);
        activity.onData(months, "");

        assertEquals(Arrays.asList("2024-01", "2024-02"), activity.monthLabels);
        // One row per tax name in alphabetical order, CGST before VAT, then a totals row. Column 0
        // is the name, 1 is January and 2 is February. January's total is 10 + 5 = 15 and
        // February's is 20.
        assertEquals(3, activity.taxTables.size());
        assertEquals("CGST", activity.taxTables.get(0).data.get(0));
        assertEquals("VAT", activity.taxTables.get(1).data.get(0));
        assertTrue(activity.taxTables.get(1).data.get(2).contains("20"));
        assertTrue(activity.taxTables.get(2).data.get(1).contains("15"));
        assertTrue(activity.taxTables.get(2).data.get(2).contains("20"));
    }

    @Test
    public void profitLossIsSalesLessCostOfGoodsAndExpenses() {
        // This screen is opened without a "Type" extra.
        ProfitLossActivity activity = Robolectric.buildActivity(ProfitLossActivity.class).setup().get();
        ProductProfit product = new ProductProfit();
        product.setName("Pen");
        product.setOpeningStock(10);
        product.setOpeningRate(5);
        product.setPurchaseQuantity(10);
        product.setPurchaseRate(100);
        product.setSaleQuantity(5);
        product.setSaleRate(80);
        ProfitLoss profitLoss = new ProfitLoss();
        profitLoss.setProductProfitList(new ArrayList<>(Arrays.asList(product)));
        InvoiceDiscount discount = new InvoiceDiscount();
        discount.setDiscount(5);
        profitLoss.setInvoiceDiscount(discount);
        profitLoss.setExpenseAmount(10);
        activity.onData(profitLoss, "");

        // average cost (100 + 10 x 5) / 20 = 7.5; 5 sold cost 37.5; sales 80 - 5 discount
        assertEquals(75.0, activity.netSales, 0.001);
        assertEquals(37.5, activity.costOfGoods, 0.001);
        assertEquals(10.0, activity.expenses, 0.001);
        // Net profit is 75 net sales, less 37.5 cost of goods, less 10 expenses: 27.5.
        assertEquals(27.5, activity.netProfit, 0.001);
        // The single product gives a single profit row.
        assertEquals(1, activity.profitList.size());
    }
}
