/*
 * Robolectric tests that open each report screen on a fresh database seeded in setUp. Each test
 * waits for the screen's background load to fill its fields, then compares them with figures
 * worked out from the seed. Totals are often static fields on the screen classes and are read
 * after the wait. Exports go through the "More options" menu: Excel files are read back with jxl
 * from the Reports folder, while print and PDF output is caught by a recording WebView shadow
 * whose HtmlWebViewClient callbacks the test fires by hand. tearDown waits for the AsyncTask pool
 * and the main looper to go idle and clears FileProvider roots, so no test leaks into the next.
 */
package com.zero.invoice.activity;

import static com.zero.invoice.activity.BillFormTestSupport.ORG;
import static com.zero.invoice.activity.BillFormTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.InvoiceProduct;
import com.zero.invoice.model.OutstandingClientItem;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.Purchase;
import com.zero.invoice.model.PurchaseProduct;
import com.zero.invoice.model.SaleOrder;
import com.zero.invoice.model.SaleProduct;
import com.zero.invoice.model.SalePurchaseParentModel;
import com.zero.invoice.model.TaxEntity;
import com.zero.invoice.utils.FileUtils;
import com.zero.invoice.utils.LanguageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import app.crypto.AppPreferences;
import app.invoice.adapter.ProfitListAdapter;
import app.report.html.OutputJobsTest;
import app.ui.binding.ClientHistoryItemBinding;
import jxl.Sheet;
import jxl.Workbook;
import pdf.export.HtmlWebViewClient;

/**
 * Each report screen opened as the hub opens it, on a small saved data set: three invoices (two
 * clients, two dates), one purchase, payments in and out, a sale order. The figures each screen
 * shows are checked by hand: sales 180 (balance 60), purchase 200 (balance 50), paid in 120,
 * paid out 150. Then the rules they rest on: the period menu (month, week, a picked range), the
 * empty state of a period without documents, an Excel export read back and the sale summary
 * handed to the print screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    /**
     * Replaced in each setUp, so every test starts from the same seed.
     */
    private AppDatabase db;

    @Before
    public void setUp() {
        // Cleared at both ends of a test, so each test starts and ends with no cached roots.
        BillFormTestSupport.forgetFileProviderRoots();
        db = BillFormTestSupport.freshDatabase();
        Client a = BillFormTestSupport.client(db, "client-a", "Client A");
        Client b = BillFormTestSupport.client(db, "client-b", "Client B");
        // The supplier is built by hand with type 1, unlike the two clients made by the helper;
        // the purchase and the paid-out payment point to it.
        Client supplier = new Client();
        supplier.setUniqueKey("supplier-s");
        supplier.setCompanyName("Supplier S");
        supplier.setType(1);
        supplier.setOrganizationId(ORG);
        db.clientDao().insertClient(supplier);
        // The product() keys become "prod-pen" and "prod-book", the same keys the lines below use
        // as product keys.
        db.productDao().insertAll(Arrays.asList(product("pen", "Pen"), product("book", "Book")));

        // Sales total 100 + 50 + 30 = 180 and balances 0 + 50 + 10 = 60. Each invoice's single
        // line gives its total as quantity times rate: 2 x 50, 1 x 50 and 1 x 30.
        invoice("inv-1", "INV-1", "2024-01-05", "client-a", 100, 0, line("inv-1", "pen", "Pen", 2, 50));
        invoice("inv-2", "INV-2", "2024-01-05", "client-b", 50, 50, line("inv-2", "book", "Book", 1, 50));
        invoice("inv-3", "INV-3", "2024-01-07", "client-a", 30, 10, line("inv-3", "pen", "Pen", 1, 30));
        // Type-0 payments on invoices add up to 100 + 20 = 120 paid in. INV-1 is paid in full, and
        // INV-3 has 10 of its 30 left.
        payment("pay-1", "inv-1", "client-a", 100, 0, "2024-01-05");
        payment("pay-3", "inv-3", "client-a", 20, 0, "2024-01-07");

        // One purchase of 200 with 50 still due; the type-1 payment of 150 below covers the rest.
        Purchase purchase = new Purchase();
        purchase.setUniqueKeyPurchase("pur-1");
        purchase.setPurchaseNumber("PUR-1");
        purchase.setPurchaseDate("2024-01-03");
        purchase.setUniqueKeyClient("supplier-s");
        purchase.setBaseAmount(200);
        purchase.setTotalAmount(200);
        purchase.setBalance(50);
        purchase.setOrganizationId(ORG);
        db.purchaseDao().insertAll(Collections.singletonList(purchase));
        // Ten pens at 20 each, which matches the purchase's 200.
        PurchaseProduct bought = new PurchaseProduct();
        bought.setUniqueKeyBill("pur-1");
        bought.setUniqueKeyBillProduct("pur-1-pen");
        bought.setUniqueKeyProduct("prod-pen");
        bought.setProductName("Pen");
        bought.setQuantity(10);
        bought.setRate(20);
        bought.setOrganizationId(ORG);
        db.purchaseProductDao().insertAll(Collections.singletonList(bought));
        payment("pay-s", "pur-1", "supplier-s", 150, 1, "2024-01-03");

        // The sale order of 75 (3 books at 25) is not an invoice, so it stays out of the 180 in
        // sales.
        SaleOrder order = new SaleOrder();
        order.setUniqueKeySaleOrder("so-1");
        order.setSaleOrderNumber("SO-1");
        order.setSaleOrderDate("2024-01-04");
        order.setSaleOrderDeliveryDate("2024-01-10");
        order.setUniqueKeyClient("client-b");
        order.setTotalAmount(75);
        order.setOrganizationId(ORG);
        db.saleOrderDao().insertOrReplaceOrders(Collections.singletonList(order));
        SaleProduct ordered = new SaleProduct();
        ordered.setUniqueKeyBill("so-1");
        ordered.setUniqueKeyBillProduct("so-1-book");
        ordered.setUniqueKeyProduct("prod-book");
        ordered.setProductName("Book");
        ordered.setQuantity(3);
        ordered.setRate(25);
        ordered.setOrganizationId(ORG);
        db.saleProductDao().insertAll(Collections.singletonList(ordered));
    }

    @After
    public void tearDown() throws Exception {
        // A screen may start a second load (its period spinner) while the test reads the first;
        // let it end here, or its result lands in the next test's looper.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Asserted, so a load that never settles fails this test rather than a later one.
        assertTrue(waitFor(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle()));
        // the Excel export shares its file through FileProvider, which keeps this test's roots
        BillFormTestSupport.forgetFileProviderRoots();
    }


    private static ProductService product(String key, String name) {
        ProductService product = new ProductService();
        product.setUniqueKeyProduct("prod-" + key);
        product.setProductName(name);
        product.setOpeningStockDate("2024-01-01");
        product.setOrganizationId(ORG);
        return product;
    }

    /**
     * The bill-product key joins the bill key and the product key, for example "inv-1-pen".
     */
    private static InvoiceProduct line(String bill, String key, String name, double quantity, double rate) {
        InvoiceProduct product = new InvoiceProduct();
        product.setUniqueKeyBill(bill);
        product.setUniqueKeyBillProduct(bill + "-" + key);
        product.setUniqueKeyProduct("prod-" + key);
        product.setProductName(name);
        product.setQuantity(quantity);
        product.setRate(rate);
        product.setOrganizationId(ORG);
        return product;
    }

    /**
     * The due date is set equal to the invoice date. Base and total are equal, so the seed carries
     * no tax or discount.
     */
    private void invoice(String key, String number, String date, String client, double total, double balance, InvoiceProduct line) {
        Invoice invoice = new Invoice();
        invoice.setUniqueKeyInvoice(key);
        invoice.setInvoiceNumber(number);
        invoice.setInvoiceDate(date);
        invoice.setInvoiceDueDate(date);
        invoice.setUniqueKeyClient(client);
        invoice.setBaseAmount(total);
        invoice.setTotalAmount(total);
        invoice.setBalance(balance);
        invoice.setOrganizationId(ORG);
        db.invoiceDao().insertInvoices(Collections.singletonList(invoice));
        db.invoiceProductDao().insertAll(Collections.singletonList(line));
    }

    /**
     * The voucher key is derived from the payment key, so each payment gets its own voucher key.
     */
    private void payment(String key, String bill, String client, double amount, int type, String date) {
        Payment payment = new Payment();
        payment.setUniqueKeyPayment(key);
        payment.setUniqueKeyBill(bill);
        payment.setUniqueKeyVoucher("v-" + key);
        payment.setUniqueKeyClient(client);
        payment.setPaidAmount(amount);
        payment.setType(type);
        payment.setDate(date);
        payment.setOrganizationId(ORG);
        db.paymentDao().insertPayments(Collections.singletonList(payment));
    }

    /**
     * Every screen is opened the same way, with the given "Type" value: 1 for most tests, 0 for
     * the outstanding and product profit screens.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen, int type) {
        return Robolectric.buildActivity(screen, new Intent(BillFormTestSupport.context(), screen).putExtra("Type", type)).setup().get();
    }

    @Test
    @Config(shadows = OutputJobsTest.RecordingWebView.class)
    public void saleSummaryGroupsTheClientsSalesByDateAndPrintsThem() throws Exception {
        // INV-1 gets a second line, a book given free with 5 tax: still one invoice of 100
        InvoiceProduct book = line("inv-1", "book", "Book", 1, 0);
        // A tax entity with value 5 goes on a line whose rate is 0, so INV-1 stays at 100 while
        // the day's tax becomes 5.
        TaxEntity vat = new TaxEntity();
        vat.setValue(5);
        book.setTaxEntityArrayList(Collections.singletonList(vat));
        db.invoiceProductDao().insertAll(Collections.singletonList(book));
        SaleReport report = open(SaleReport.class, 1);
        // The list fills on a background load, hence the wait.
        assertTrue(waitFor(() -> !report.groupedModels.isEmpty()));

        // one row per client, dated by its first invoice: both on 05-01
        assertEquals(1, report.groupedModels.size());
        SalePurchaseParentModel day = report.groupedModels.get(0);
        assertEquals("2024-01-05", day.getDate());
        assertEquals(2, day.getReportModelList().size());
        // Net amount is Client A's 100 + 30 plus Client B's 50, which is 180; Client A's 130 shows
        // up again on the printed page.
        assertEquals(180, day.getNetAmount(), 0.001);
        assertEquals(5, day.getTaxAmount(), 0.001);
        // endsWith leaves any prefix before the amount out of the check.
        assertTrue(report.binding.totalSaleText.getText().toString().endsWith(" 180.00"));

        // print: the page holds Client A's 130 and the total; the PDF goes to the print screen
        OutputJobsTest.RecordingWebView.last = null;
        BillFormTestSupport.tap(PopupTestSupport.shown("More options"));
        PopupTestSupport.choose(report.getString(R.string.title_print));
        // The recording shadow keeps the HTML passed to loadDataWithBaseURL.
        String html = OutputJobsTest.RecordingWebView.last.getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Client A") && html.contains("130.00") && html.contains("180.00"));
        HtmlWebViewClient client = (HtmlWebViewClient) OutputJobsTest.RecordingWebView.last.getWebViewClient();
        // The target file is created so that onFileReady gets a file that exists.
        client.file.getParentFile().mkdirs();
        client.file.createNewFile();
        // Calling onFileReady by hand runs the step after rendering, which starts PrintActivity
        // with the file's path under "path".
        client.callback.onFileReady(client.file);
        Intent print = shadowOf(report).getNextStartedActivity();
        assertEquals(PrintActivity.class.getName(), print.getComponent().getClassName());
        assertEquals(client.file.getPath(), print.getStringExtra("path"));
    }

    @Test
    public void salePaymentReportAddsSalesAndPaymentsIn() throws Exception {
        SalePaymentReport report = open(SalePaymentReport.class, 1);
        // parentModels is null until the load ends, so the wait checks for null first.
        assertTrue(waitFor(() -> report.parentModels != null && !report.parentModels.isEmpty()));

        // There are two date groups. 05-01 has sales of 100 + 50 = 150 and pay-1's 100 paid in;
        // 07-01 has the rest.
        assertEquals(2, report.parentModels.size());
        assertEquals(150, report.parentModels.get(0).getNetSale(), 0.001);
        assertEquals(100, report.parentModels.get(0).getPaymentIn(), 0.001);
        // These totals are static, so they hold the last SalePaymentReport load's figures.
        assertEquals(180, SalePaymentReport.totalNetSales, 0.001);
        assertEquals(120, SalePaymentReport.totalPaymentIn, 0.001);
    }

    @Test
    public void purchasePaymentReportAddsPurchasesAndPaymentsOut() throws Exception {
        PurchasePaymentReportActivity report = open(PurchasePaymentReportActivity.class, 1);
        assertTrue(waitFor(() -> report.parentModels != null && !report.parentModels.isEmpty()));

        // Only the 03-01 purchase shows, with 200 bought and 150 paid out.
        assertEquals(1, report.parentModels.size());
        assertEquals("2024-01-03", report.parentModels.get(0).getDate());
        assertEquals(200, PurchasePaymentReportActivity.totalNetPurchase, 0.001);
        assertEquals(150, PurchasePaymentReportActivity.totalPaymentOut, 0.001);
    }

    @Test
    public void salePurchaseReportShowsAllFourTotals() throws Exception {
        SalePurchaseReport report = open(SalePurchaseReport.class, 1);
        assertTrue(waitFor(() -> report.parentList != null && !report.parentList.isEmpty()));

        // 03-01 purchase, 05-01 and 07-01 sales
        assertEquals(3, report.parentList.size());
        assertEquals(180, SalePurchaseReport.totalSales, 0.001);
        assertEquals(200, SalePurchaseReport.totalPurchase, 0.001);
        assertEquals(120, SalePurchaseReport.totalPaymentIn, 0.001);
        assertEquals(150, SalePurchaseReport.totalPaymentOut, 0.001);
    }

    @Test
    public void productReportSumsSoldAndBoughtQuantities() throws Exception {
        ProductReportActivity report = open(ProductReportActivity.class, 1);
        assertTrue(waitFor(() -> report.parentModels != null && !report.parentModels.isEmpty()));

        assertEquals(3, report.parentModels.size());
        // 2 + 1 pens and 1 book sold, 10 pens bought
        assertEquals(4, ProductReportActivity.totalSales, 0.001);
        assertEquals(10, ProductReportActivity.totalPurchase, 0.001);

        // the Excel export's totals row: sales 4, purchases 10
        BillFormTestSupport.tap(PopupTestSupport.shown("More options"));
        PopupTestSupport.choose(report.getString(R.string.title_excel));
        Sheet sheet = exported(report, report.progressDialog).getSheet(0);
        // The last row is the totals row; columns 2 and 3 hold sales and purchases to two
        // decimals.
        int last = sheet.getRows() - 1;
        assertEquals("4.00", sheet.getCell(2, last).getContents());
        assertEquals("10.00", sheet.getCell(3, last).getContents());
    }

    @Test
    public void productSaleReportSumsQuantityAndAmount() throws Exception {
        ProductSaleReportActivity report = open(ProductSaleReportActivity.class, 1);
        assertTrue(waitFor(() -> report.parentList != null && !report.parentList.isEmpty()));

        // Quantity is 2 + 1 pens plus 1 book, which is 4; amount is 100 + 30 for pens plus 50 for
        // the book, which is 180.
        assertEquals(2, report.parentList.size());
        assertEquals(4, ProductSaleReportActivity.totalQuantity, 0.001);
        assertEquals(180, ProductSaleReportActivity.totalAmount, 0.001);
    }

    @Test
    public void saleOrderReportListsTheOrderWithItsLines() throws Exception {
        SaleOrderDetailReport report = open(SaleOrderDetailReport.class, 1);
        assertTrue(waitFor(() -> report.saleItems != null && !report.saleItems.isEmpty()));

        // The order header holds the number and the stored date, then a newline and the client.
        // Row 1 carries the delivery date as dd-MM-yyyy. Row 2 is the line: a blank, then name,
        // quantity, rate and amount, two zero columns, then the total. Row 3 repeats 75.00 in
        // column 7.
        assertTrue(report.saleItems.get(0).type.startsWith("SO-1  2024-01-04\nClient B"));
        assertTrue(report.saleItems.get(1).type.contains("10-01-2024"));
        assertEquals(Arrays.asList("", "Book", "3.00", "25.00", "75.00", "0.00", "0.00", "75.00"), report.saleItems.get(2).data);
        assertTrue(report.saleItems.get(3).data.get(7).contains("75.00"));
    }

    @Test
    public void totalReportShowsSalesPurchasesReceivableAndPayable() throws Exception {
        TotalReportActivity report = open(TotalReportActivity.class, 1);
        // totalText gets its text once the load is done, so its length marks the end of the load.
        assertTrue(waitFor(() -> report.binding.totalText.getText().length() > 0));

        // Receivable is the invoice balances, 0 + 50 + 10 = 60; payable is the purchase's balance
        // of 50.
        assertEquals(180, report.totalSale, 0.001);
        assertEquals(200, report.totalPurchase, 0.001);
        assertEquals(60, report.receivable, 0.001);
        assertEquals(50, report.payable, 0.001);
        assertTrue(report.binding.totalText.getText().toString().contains("50.00"));
    }

    @Test
    @Config(shadows = OutputJobsTest.RecordingWebView.class)
    public void outstandingReportListsClientsWithABalance() throws Exception {
        NewOutstandingReport report = open(NewOutstandingReport.class, 0);
        assertTrue(waitFor(() -> !report.clientItems.isEmpty()));

        // Only the two clients with a balance are listed, not the supplier. Column 0 is the name,
        // 2 is sales, 3 is paid and 4 is the balance.
        assertEquals(2, report.clientItems.size());
        List<String> a = rowOf(report.clientItems, "Client A");
        // sales 130, paid 120, balance 10
        assertTrue(a.get(2), a.get(2).contains("130.00"));
        assertTrue(a.get(3), a.get(3).contains("120.00"));
        assertTrue(a.get(4), a.get(4).contains("10.00"));
        List<String> b = rowOf(report.clientItems, "Client B");
        // INV-2's 50 is still unpaid.
        assertTrue(b.get(4), b.get(4).contains("50.00"));

        // the PDF: when it cannot be written, the user is told
        OutputJobsTest.RecordingWebView.last = null;
        BillFormTestSupport.tap(PopupTestSupport.shown("More options"));
        PopupTestSupport.choose(report.getString(R.string.title_pdf));
        HtmlWebViewClient client = (HtmlWebViewClient) OutputJobsTest.RecordingWebView.last.getWebViewClient();
        // onError is called by hand with a disk-full IOException, and the toast text that follows
        // is checked.
        client.callback.onError(new java.io.IOException("No space left on device"));
        assertEquals("Something went wrong , please check the memory of your device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productProfitReportHasARowPerProduct() throws Exception {
        // The book gets an opening stock of 10 at rate 10 before the screen opens, so its cost is
        // worked out from that.
        ProductService book = db.productDao().getByUniqueKey("prod-book", ORG);
        book.setOpeningStock(10);
        book.setPurchaseRate(10);
        db.productDao().update(book);
        ProductProfitReport report = open(ProductProfitReport.class, 0);
        // The adapter is set when the load is done.
        assertTrue(waitFor(() -> report.binding.recyclerView.getAdapter() != null));

        // name, sale, cost, profit as shown: 1 book sold for 50 from an opening 10 at 10; 3 pens
        // sold for 130, bought 10 for 200, so 20 each
        assertEquals("Book 50.00 10.00 40.00", row(report, 0));
        assertEquals("Pen 130.00 60.00 70.00", row(report, 1));
    }

    /** The row's values as a user reads them: in one line, left to right. */
    private static String row(ProductProfitReport report, int position) {
        // Idling the main looper lets the RecyclerView lay out its rows before view holders and
        // positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        ClientHistoryItemBinding row = ((ProfitListAdapter.ProfitViewHolder) report.binding.recyclerView.findViewHolderForAdapterPosition(position)).binding;
        StringBuilder line = new StringBuilder();
        View previous = null;
        // Each child's text is joined with a space. The asserts require a shared top and
        // left-to-right order, and previous.getWidth() > 0 rules out a row that has not been laid
        // out.
        for (int i = 0; i < row.rootLayout.getChildCount(); i++) {
            TextView value = (TextView) row.rootLayout.getChildAt(i);
            if (previous != null) {
                assertEquals("one line", previous.getTop(), value.getTop());
                assertTrue("left to right", previous.getWidth() > 0 && value.getLeft() >= previous.getRight());
                line.append(' ');
            }
            line.append(value.getText());
            previous = value;
        }
        return line.toString();
    }

    @Test
    public void saleDetailReportListsEachInvoiceWithItsLines() throws Exception {
        SaleDetailReport report = open(SaleDetailReport.class, 1);
        assertTrue(waitFor(() -> !report.items.isEmpty()));

        // Three invoices, each with a header, one line and a total row, make 9 rows. INV-3, the
        // latest, comes first.
        assertEquals(9, report.items.size());
        assertTrue(report.items.get(0).type.startsWith("INV-3  07-01-2024\nClient A"));
        assertEquals(Arrays.asList("", "Pen", "1.00", "30.00", "30.00", "0.00", "0.00", "30.00"), report.items.get(1).data);
        assertEquals("30.00", report.items.get(2).data.get(7));
        // The 8 headers match the 8 data columns of a line row.
        assertEquals(8, report.headers.size());
    }

    @Test
    public void salePaymentReportExportsToAnXlsThatReadsBack() throws Exception {
        SalePaymentReport report = open(SalePaymentReport.class, 1);
        // Waiting for two groups makes sure the whole load is in before export.
        assertTrue(waitFor(() -> report.parentModels != null && report.parentModels.size() == 2));

        BillFormTestSupport.tap(PopupTestSupport.shown("More options"));
        PopupTestSupport.choose(report.getString(R.string.title_excel));
        Workbook workbook = exported(report, report.progressDialog);
        // jxl's getCell takes column, then row. Row 3 holds the headings; row 4 is the 05-01 group
        // with 150 in sales and 100 paid in; rows 5 and 6 are its clients; the last row holds the
        // totals 180 and 120.
        Sheet sheet = workbook.getSheet(0);
        assertEquals("My Shop", sheet.getCell(0, 0).getContents());
        assertEquals(report.getString(R.string.title_net_sale), sheet.getCell(3, 3).getContents());
        // the 05-01 group, then its clients
        assertTrue(sheet.getCell(1, 4).getContents(), sheet.getCell(1, 4).getContents().contains("Jan 2024"));
        assertEquals("150.00", sheet.getCell(3, 4).getContents());
        assertEquals("100.00", sheet.getCell(4, 4).getContents());
        assertTrue(sheet.getCell(1, 5).getContents().startsWith("Client A"));
        assertTrue(sheet.getCell(1, 6).getContents().startsWith("Client B"));
        int last = sheet.getRows() - 1;
        assertEquals("180.00", sheet.getCell(3, last).getContents());
        assertEquals("120.00", sheet.getCell(4, last).getContents());
        // The workbook is closed before waiting for the screen to start the activity that receives
        // the file.
        workbook.close();
        assertTrue("the file was not handed on", waitFor(() -> shadowOf(report).peekNextStartedActivity() != null));
    }

    @Test
    public void periodMenuGroupsByMonthOrWeekAndAPickedRangeFilters() throws Exception {
        SalePaymentReport report = open(SalePaymentReport.class, 1);
        assertTrue(waitFor(() -> report.parentModels != null && report.parentModels.size() == 2));

        // Monthly grouping gives one group keyed "2024-01" that holds all 180.
        pickPeriod(report, R.id.action_monthly);
        assertEquals(report.getString(R.string.title_monthly), report.binding.particularText.getText().toString());
        assertTrue(waitFor(() -> report.parentModels.size() == 1));
        assertEquals("2024-01", report.parentModels.get(0).getDate());
        assertEquals(180, report.parentModels.get(0).getNetSale(), 0.001);

        // Friday 05-01 and Sunday 07-01 fall in the week from Monday 01-01
        pickPeriod(report, R.id.action_weekly);
        // The weekly group is keyed by the week's Monday, and paid-in stays at the full 120.
        assertTrue(waitFor(() -> report.parentModels.size() == 1 && "2024-01-01".equals(report.parentModels.get(0).getDate())));
        assertEquals(120, SalePaymentReport.totalPaymentIn, 0.001);

        // Picking 06-01 to 31-01 leaves only INV-3 of 07-01: 30 in sales and pay-3's 20 paid in.
        // pickDate counts months from 0, so 0 is January.
        pickPeriod(report, R.id.action_daily);
        BillFormTestSupport.tap(report.binding.filter.tvDateFrom);
        PopupTestSupport.pickDate(2024, 0, 6);
        BillFormTestSupport.tap(report.binding.filter.tvDateTo);
        PopupTestSupport.pickDate(2024, 0, 31);
        assertTrue(waitFor(() -> report.parentModels.size() == 1 && "2024-01-07".equals(report.parentModels.get(0).getDate())));
        assertEquals(30, SalePaymentReport.totalNetSales, 0.001);
        assertEquals(20, SalePaymentReport.totalPaymentIn, 0.001);
    }

    @Test
    @Config(shadows = OutputJobsTest.RecordingWebView.class)
    public void aPeriodWithoutDocumentsShowsAnEmptyReport() throws Exception {
        SaleDetailReport report = open(SaleDetailReport.class, 1);
        assertTrue(waitFor(() -> !report.items.isEmpty()));

        // printed in Arabic, then in English: the English page starts its columns on the left
        // again and ends with a closing html tag
        ApplicationSetting setting = AppPreferences.getSetting(report);
        String html = null;
        // Only the last loop's HTML is kept. onPageFinished is called by hand to take each print
        // past page load before the next one starts.
        for (int language : new int[]{LanguageUtils.LANGUAGE_ARABIC_CODE, LanguageUtils.LANGUAGE_ENGLISH_CODE}) {
            setting.getSetting().setSelectedLanguage(language);
            AppPreferences.setSetting(report, setting);
            OutputJobsTest.RecordingWebView.last = null;
            BillFormTestSupport.tap(PopupTestSupport.shown("More options"));
            PopupTestSupport.choose(report.getString(R.string.title_print));
            html = OutputJobsTest.RecordingWebView.last.getLastLoadDataWithBaseURL().data;
            HtmlWebViewClient client = (HtmlWebViewClient) OutputJobsTest.RecordingWebView.last.getWebViewClient();
            client.onPageFinished(client.webView, "");
        }
        // After the Arabic run, the English header aligns left again.
        assertTrue(html.contains("<th style='text-align:left'>" + report.getString(R.string.title_invoice) + "</th>"));
        assertTrue(html.endsWith("</html>"));
        assertTrue(html.contains("<tr style='background:#dcdcdc;'>")); // a document's grey row keeps its colour

        // this week: the data set is from 2024
        PopupTestSupport.pick(report.binding.filter.spinnerFilter, 1);
        // The list is empty, but all 8 headers stay in place.
        assertTrue(waitFor(() -> report.items.isEmpty()));
        assertEquals(8, report.headers.size());

        // The totals screen is checked the same way: spinner position 1 drops every total to 0.
        TotalReportActivity totals = open(TotalReportActivity.class, 1);
        assertTrue(waitFor(() -> totals.totalPurchase == 200));
        PopupTestSupport.pick(totals.binding.totalsBinding.spinnerFilter, 1);
        assertTrue(waitFor(() -> totals.totalPurchase == 0));
        assertEquals(0, totals.totalSale, 0.001);
        assertEquals(0, totals.payable, 0.001);
        // A zero total is shown as " 0.00".
        assertTrue(totals.binding.totalText.getText().toString().endsWith(" 0.00"));
    }

    private static Workbook exported(android.app.Activity report, android.app.ProgressDialog progress) throws Exception {
        File folder = new File(FileUtils.getStoragePath(report) + File.separator + "Reports");
        // The export is done when the one file in the folder reads back whole.
        Workbook[] written = new Workbook[1];
        assertTrue(waitFor(() -> {
            File[] files = folder.listFiles();
            // The wait needs exactly one file and the progress dialog gone. A file that is only
            // half written fails to open, and the next poll tries again.
            if (files == null || files.length != 1 || progress.isShowing()) {
                return false;
            }
            try {
                written[0] = Workbook.getWorkbook(files[0]);
                return true;
            } catch (Exception e) {
                return false;
            }
        }));
        return written[0];
    }

    /**
     * Tapping sortGroup opens the period menu; the item is then chosen by its id.
     */
    private static void pickPeriod(SalePaymentReport report, int item) {
        BillFormTestSupport.tap(report.binding.sortGroup);
        PopupTestSupport.choose(item);
    }

    /**
     * Finds a row by its column-0 name and fails with an AssertionError if that name is not
     * listed.
     */
    private static List<String> rowOf(List<OutstandingClientItem> items, String name) {
        for (OutstandingClientItem item : items) {
            if (name.equals(item.data.get(0))) {
                return item.data;
            }
        }
        throw new AssertionError(name + " not listed");
    }
}
