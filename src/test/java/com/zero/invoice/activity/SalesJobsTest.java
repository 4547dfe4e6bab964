/*
 * Drives the app's activities under Robolectric against a new database per test, with the client
 * "Acme" in it. Helper methods save invoices, estimates, other forms and challans through their
 * save buttons, then poll until the row exists and the form is finishing. Saved rows are reopened
 * with the "ViewMode" 2 and "UniqueKey" extras. Menu items are chosen through PopupTestSupport,
 * and dialogs are reached as fragments found by their tag. Lists are checked through their
 * fragments' row lists, read top down as company names or amounts.
 */
package com.zero.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;


import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.DeliveryChallan;
import com.zero.invoice.model.Estimate;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.InvoiceWithClient;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.SaleOrder;
import com.zero.invoice.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import app.billform.ui.TextInputDialog;
import app.invoice.adapter.InvoiceListAdapter;
import app.invoice.dao.EstimateDaoImpl;
import app.invoice.dao.SaleOrderDaoImpl;
import app.ui.binding.ShippingAddressDialogBinding;

/**
 * The sales jobs not covered by the form tests: an invoice edited (its shipping address from the
 * address dialog), duplicated and deleted with its payments; the invoice list's search, sort,
 * status filter, delivery pick and delete; an estimate followed up and converted to a sale order;
 * a delivery challan edited and duplicated; the estimate and purchase order lists sorted by amount
 * (the purchase order list keeps it when opened again, and sorts by date and by company too).
 */
@RunWith(RobolectricTestRunner.class)
public class SalesJobsTest {
    /**
     * The organisation id shared with the test helpers; every DAO query here filters by it, so it
     * must match the one the forms save under.
     */
    private static final long ORG = BillFormTestSupport.ORG;
    /**
     * Replaced in setUp before each test, together with the Acme client.
     */
    private AppDatabase db;
    private Client acme;

    @Before
    public void setUp() {
        db = BillFormTestSupport.freshDatabase();
        acme = BillFormTestSupport.client(db, "client-1", "Acme");
    }

    /**
     * Same as the three-argument form, but leaves the due date as the form sets it.
     */
    private Invoice saveInvoice(Client client, double price) throws Exception {
        return saveInvoice(client, price, null);
    }

    /** Saves an invoice of one line; a due date (yyyy-MM-dd) is typed into the form when given. */
    private Invoice saveInvoice(Client client, double price, String dueDate) throws Exception {
        // The count before the save lets the wait work when other invoices already exist, as in
        // the list tests that save three.
        final int before = db.invoiceDao().getAllInvoices(ORG).size();
        BillFormActivity form = Robolectric.buildActivity(BillFormActivity.class,
                BillFormTestSupport.newForm(BillFormActivity.class)).setup().get();
        BillFormTestSupport.fill(form, client, price, BillFormTestSupport.item("Pen", 1, price));
        if (dueDate != null) {
            // The due date is converted from yyyy-MM-dd into the form's own dateFormat before it
            // is put in the field.
            form.binding.tvDueDate.setText(DateUtils.convertStringToStringDate(form.dateFormat, dueDate, "yyyy-MM-dd"));
        }
        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);
        // Waits for the form to close, as the user does: the numbering is stored then.
        assertTrue(BillFormTestSupport.waitFor(() -> db.invoiceDao().getAllInvoices(ORG).size() == before + 1 && form.isFinishing()));
        // The saved invoice is taken as the last row that getAllInvoices returns.
        List<Invoice> all = db.invoiceDao().getAllInvoices(ORG);
        return all.get(all.size() - 1);
    }

    private BillFormActivity openInvoice(String key) {
        // View mode 2 with a key is how these tests open a saved row for editing.
        Intent edit = new Intent(BillFormTestSupport.context(), BillFormActivity.class)
                .putExtra("ViewMode", 2).putExtra("UniqueKey", key);
        return Robolectric.buildActivity(BillFormActivity.class, edit).setup().get();
    }

    @Test
    public void invoiceIsEditedInPlace() throws Exception {
        final Invoice invoice = saveInvoice(acme, 50);

        BillFormActivity form = openInvoice(invoice.getUniqueKeyInvoice());
        assertEquals(1, form.productItems.size());
        // A quantity of 3 at 50 gives 150, the base amount set next, after the totals are
        // refreshed.
        form.productItems.get(0).setQuantity(3);
        form.notifyTotalChange();
        form.updateBaseAmount(150.0);
        BillFormTestSupport.tap(form.binding.ediAdderss);
        // The address dialog is found under the tag "shipping", and its binding is used to type
        // and save the address.
        ShippingAddressDialogBinding shipping = ((TextInputDialog) form.getSupportFragmentManager().findFragmentByTag("shipping")).binding;
        shipping.etAddress.setText("7 Dock Road");
        BillFormTestSupport.tap(shipping.llSave);
        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);

        // The edit is done when the form closes: the lines are written again after the invoice row.
        assertTrue(BillFormTestSupport.waitFor(() -> form.isFinishing()
                && db.invoiceDao().getInvoiceByKey(ORG, invoice.getUniqueKeyInvoice()).getTotalAmount() == 150.0));
        assertEquals("7 Dock Road", db.invoiceDao().getInvoiceByKey(ORG, invoice.getUniqueKeyInvoice()).getShippingAddress());
        // Still one invoice with one line: the edit rewrote the rows instead of adding new ones.
        assertEquals(1, db.invoiceDao().getAllInvoices(ORG).size());
        assertEquals(1, db.invoiceDao().getInvoiceDataByKey(ORG, invoice.getUniqueKeyInvoice()).getInvoiceProductList().size());
    }

    @Test
    public void duplicateIsSavedAsANewInvoiceForTheChosenClient() throws Exception {
        Invoice invoice = saveInvoice(acme, 50);
        Client beta = BillFormTestSupport.client(db, "client-2", "Beta");

        BillFormActivity form = openInvoice(invoice.getUniqueKeyInvoice());
        // "More options" is the text the helper looks up to find the overflow button that opens
        // the Duplicate and Delete items.
        BillFormTestSupport.tap(PopupTestSupport.shown("More options"));
        PopupTestSupport.choose("Duplicate");
        // The duplicate drops the client; another one is chosen.
        assertNull(form.client);
        // The new client is put on the form directly rather than picked through the UI.
        form.client = beta;
        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);

        assertTrue(BillFormTestSupport.waitFor(() -> db.invoiceDao().getAllInvoices(ORG).size() == 2));
        Invoice copy = null;
        for (Invoice row : db.invoiceDao().getAllInvoices(ORG)) {
            if (!row.getUniqueKeyInvoice().equals(invoice.getUniqueKeyInvoice())) {
                copy = row;
            }
        }
        assertNotNull(copy);
        assertNotEquals(invoice.getUniqueKeyInvoice(), copy.getUniqueKeyInvoice());
        // The copy gets its own key and a new invoice number, while the amount of 50 is kept.
        assertNotEquals(invoice.getInvoiceNumber(), copy.getInvoiceNumber());
        assertEquals("client-2", copy.getUniqueKeyClient());
        assertEquals(50.0, copy.getTotalAmount(), 0.001);
        // The original invoice keeps client-1.
        assertEquals("client-1", db.invoiceDao().getInvoiceByKey(ORG, invoice.getUniqueKeyInvoice()).getUniqueKeyClient());
    }

    /**
     * Builds a payment for client-1 in ORG with a fixed date. The adjusted amount is how much of
     * an advance has been used, and advanceKey ties a bill's payment to the advance it drew on.
     */
    private static Payment payment(String key, String bill, double paid, double adjusted, String advanceKey) {
        Payment payment = new Payment();
        payment.setUniqueKeyPayment(key);
        payment.setUniqueKeyClient("client-1");
        payment.setUniqueKeyBill(bill);
        payment.setPaidAmount(paid);
        payment.setAdjustedAmount(adjusted);
        payment.setAdvancePaymentKey(advanceKey);
        payment.setDate("2000-01-01");
        payment.setOrganizationId(ORG);
        return payment;
    }

    @Test
    public void deletedInvoiceTakesItsPaymentsAndGivesBackTheAdvance() throws Exception {
        Invoice invoice = saveInvoice(acme, 50);
        String key = invoice.getUniqueKeyInvoice();
        // 40 of an advance of 100 was used to pay this invoice.
        db.paymentDao().insertPayment(payment("adv-1", "", 100, 40, ""));
        db.paymentDao().insertPayment(payment("pay-1", key, 40, 0, "adv-1"));

        BillFormActivity form = openInvoice(key);
        BillFormTestSupport.tap(PopupTestSupport.shown("More options"));
        PopupTestSupport.choose("Delete");
        assertNotNull(form.getSupportFragmentManager().findFragmentByTag("Delete"));
        // Tapping the dialog's positive button confirms the delete.
        BillFormTestSupport.tap(((app.billform.ui.ActionDialog) form.getSupportFragmentManager().findFragmentByTag("Delete")).binding.positiveText);

        // The delete sets the deleted flag to 1; the row is still found by its key afterwards.
        assertEquals(1, db.invoiceDao().getInvoiceByKey(ORG, key).getDeleted());
        assertEquals(1, db.paymentDao().findPayment("pay-1", ORG).getDeleted());
        // The advance itself stays, and the 40 used on this invoice is given back: its adjusted
        // amount goes from 40 to 0.
        assertEquals(0, db.paymentDao().findPayment("adv-1", ORG).getDeleted());
        assertEquals(0.0, db.paymentDao().findPayment("adv-1", ORG).getAdjustedAmount(), 0.001);
        assertTrue(form.isFinishing());
    }

    private static List<String> companies(InvoiceListActivity list) {
        List<String> names = new ArrayList<>();
        // Reads the company names from a copy of the fragment's invoice rows, in the order the
        // list holds them.
        for (InvoiceWithClient row : new ArrayList<>(list.listFragment.invoices)) {
            names.add(row.getCompanyName());
        }
        return names;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen
    public void invoiceListIsSearchedSortedAndFiltered() throws Exception {
        Invoice paid = saveInvoice(acme, 50);
        saveInvoice(BillFormTestSupport.client(db, "client-2", "Beta"), 70, "2999-01-01");
        saveInvoice(BillFormTestSupport.client(db, "client-3", "Cora"), 90, "2000-01-01");
        // Sets Acme's invoice to a zero balance, making it the only paid invoice for the status
        // filters below.
        db.invoiceDao().updateBalanceByKey(0.0, "1", 1, 0, paid.getUniqueKeyInvoice());

        final InvoiceListActivity list = Robolectric.buildActivity(InvoiceListActivity.class).setup().get();
        // Newest number first by default.
        assertTrue(BillFormTestSupport.waitFor(() -> companies(list).size() == 3));
        assertEquals("[Cora, Beta, Acme]", companies(list).toString());
        // More than one row shows on the screen.
        assertTrue(BillFormTestSupport.waitFor(() -> list.listFragment.binding.recyclerView.getChildCount() > 1));

        list.binding.searchBox.searchInput.setText("acm");
        // Advances the main looper 300 ms so the search typed into the box runs before the list is
        // checked; the clear below is awaited the same way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(BillFormTestSupport.waitFor(() -> companies(list).toString().equals("[Acme]")));
        BillFormTestSupport.tap(list.binding.searchBox.clearIcon);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(BillFormTestSupport.waitFor(() -> companies(list).size() == 3));
        // The cleared box hides the clear button and its word with it.
        assertFalse(list.binding.searchBox.root.findViewById(R.id.tv_clear).isShown());

        // The amount item is titled as the list then labels its sort.
        BillFormTestSupport.tap(list.binding.searchBox.sortButton);
        PopupMenu sort = ShadowPopupMenu.getLatestPopupMenu();
        PopupTestSupport.choose(R.id.action_amount);
        // The label under the search box is the amount item's own menu title.
        assertEquals(sort.getMenu().findItem(R.id.action_amount).getTitle().toString(), list.binding.searchBox.sortText.getText().toString());

        BillFormTestSupport.tap(list.binding.searchBox.sortButton);
        PopupTestSupport.choose(R.id.action_company_name);
        assertTrue(BillFormTestSupport.waitFor(() -> companies(list).toString().equals("[Acme, Beta, Cora]")));
        // By company the rows run A to Z, and the label shows the by-company title.
        assertEquals(list.getString(R.string.title_by_company), list.binding.searchBox.sortText.getText().toString());

        ArrayList<View> filter = new ArrayList<>();
        // The filter button is found in the toolbar by its title text and reused for each status
        // below.
        list.binding.toolbar.toolbar.findViewsWithText(filter, list.getString(R.string.title_filter_period), View.FIND_VIEWS_WITH_TEXT);
        BillFormTestSupport.tap(filter.get(0));
        PopupTestSupport.choose(R.id.action_unpaid);
        // Unpaid keeps Beta and Cora; Acme was set paid above.
        assertTrue(BillFormTestSupport.waitFor(() -> companies(list).toString().equals("[Beta, Cora]")));
        // Overdue: still open and due before today.
        BillFormTestSupport.tap(filter.get(0));
        PopupTestSupport.choose(R.id.action_overdue);
        // Cora's due date of 2000-01-01 is before today; Beta's of 2999-01-01 is not.
        assertTrue(BillFormTestSupport.waitFor(() -> companies(list).toString().equals("[Cora]")));
        BillFormTestSupport.tap(filter.get(0));
        PopupTestSupport.choose(R.id.action_paid);
        assertTrue(BillFormTestSupport.waitFor(() -> companies(list).toString().equals("[Acme]")));
    }

    private static InvoiceListAdapter.InvoiceViewHolder firstRow(InvoiceListActivity list) throws Exception {
        // The view holder of the first row on screen; its binding gives the row layout and its
        // option buttons.
        return (InvoiceListAdapter.InvoiceViewHolder) BillFormTestSupport.shownRow(list.listFragment.binding.recyclerView, 0);
    }

    @Test
    public void invoicePickedForADeliveryOpensTheDeliveryForm() throws Exception {
        Invoice invoice = saveInvoice(acme, 50);
        // Select mode 2 opens the list to pick an invoice for a delivery.
        Intent pick = new Intent(BillFormTestSupport.context(), InvoiceListActivity.class).putExtra("selectMode", 2);
        final InvoiceListActivity list = Robolectric.buildActivity(InvoiceListActivity.class, pick).setup().get();
        assertTrue(BillFormTestSupport.waitFor(() -> companies(list).size() == 1));

        BillFormTestSupport.tap(firstRow(list).binding.rowLayout);

        // Tapping the row starts the delivery form in view mode 1 with the invoice's key, and the
        // list closes.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(DeliveryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("ViewMode", 0));
        assertEquals(invoice.getUniqueKeyInvoice(), started.getStringExtra("UniqueKey"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void invoiceDeletedFromTheListLeavesIt() throws Exception {
        Invoice invoice = saveInvoice(acme, 50);
        final InvoiceListActivity list = Robolectric.buildActivity(InvoiceListActivity.class).setup().get();
        assertTrue(BillFormTestSupport.waitFor(() -> companies(list).size() == 1));

        // A tap on the row shows its options.
        BillFormTestSupport.tap(firstRow(list).binding.rowLayout);
        // Lets the main looper run so the row's options are shown before the delete button is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        BillFormTestSupport.tap(firstRow(list).binding.footerOption.deleteButton);
        assertNotNull(list.getSupportFragmentManager().findFragmentByTag("Delete"));
        BillFormTestSupport.tap(((app.billform.ui.ActionDialog) list.getSupportFragmentManager().findFragmentByTag("Delete")).binding.positiveText);

        assertEquals(1, db.invoiceDao().getInvoiceByKey(ORG, invoice.getUniqueKeyInvoice()).getDeleted());
        // The deleted invoice drops out of the list once it is refreshed.
        assertTrue(BillFormTestSupport.waitFor(() -> companies(list).isEmpty()));
    }

    private Estimate saveEstimate() throws Exception {
        // Cast to the implementation class, whose getEstimatesByOrganization and getEstimateByKey
        // the checks use.
        final EstimateDaoImpl estimates = (EstimateDaoImpl) db.estimateDao();
        EstimateActivity form = Robolectric.buildActivity(EstimateActivity.class,
                BillFormTestSupport.newForm(EstimateActivity.class)).setup().get();
        // 3 Chairs at 100 each give the total of 300.
        BillFormTestSupport.fill(form, acme, 300.0, BillFormTestSupport.item("Chair", 3, 100));
        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);
        // Waits for both the row and the form to close, so the estimate is saved in full before it
        // is read.
        assertTrue(BillFormTestSupport.waitFor(() -> estimates.getEstimatesByOrganization(ORG).size() == 1 && form.isFinishing()));
        return estimates.getEstimatesByOrganization(ORG).get(0);
    }

    private EstimateActivity openEstimate(String key) {
        Intent edit = new Intent(BillFormTestSupport.context(), EstimateActivity.class)
                .putExtra("ViewMode", 2).putExtra("UniqueKey", key);
        return Robolectric.buildActivity(EstimateActivity.class, edit).setup().get();
    }

    @Test
    public void estimateIsMovedToFollowUpWithItsHistory() throws Exception {
        final Estimate estimate = saveEstimate();
        final EstimateDaoImpl estimates = (EstimateDaoImpl) db.estimateDao();

        EstimateActivity form = openEstimate(estimate.getUniqueKeyEstimate());
        // Picks spinner position 1. The saved current status becomes 1, and the newest entry of
        // the status history is named with the follow string.
        PopupTestSupport.pick(form.binding.spStatus, 1);
        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);

        assertTrue(BillFormTestSupport.waitFor(() ->
                estimates.getEstimateByKey(ORG, estimate.getUniqueKeyEstimate()).getCurrentStatus() == 1));
        Estimate saved = estimates.getEstimateByKey(ORG, estimate.getUniqueKeyEstimate());
        assertEquals(form.getString(R.string.follow),
                saved.getEstimateStatusList().get(saved.getEstimateStatusList().size() - 1).getName());
        // Still one estimate: the status change updated the row in place.
        assertEquals(1, estimates.getEstimatesByOrganization(ORG).size());
    }

    @Test
    public void estimateIsConvertedToASaleOrder() throws Exception {
        Estimate estimate = saveEstimate();
        final SaleOrderDaoImpl orders = (SaleOrderDaoImpl) db.saleOrderDao();

        EstimateActivity form = openEstimate(estimate.getUniqueKeyEstimate());
        BillFormTestSupport.tap(form.binding.tvConvertSaleOrder);
        // The convert button starts the sale order form, and that same intent is used to build it.
        Intent toOrder = shadowOf(form).getNextStartedActivity();
        assertEquals(SaleOrderActivity.class.getName(), toOrder.getComponent().getClassName());

        SaleOrderActivity orderForm = Robolectric.buildActivity(SaleOrderActivity.class, toOrder).setup().get();
        assertEquals(1, orderForm.productItems.size());
        // The order takes the estimate's one line, and the base amount is set to its 300.
        orderForm.updateBaseAmount(300.0);
        BillFormTestSupport.tap(orderForm.binding.layoutCommonFormFooter.saveLayout);

        assertTrue(BillFormTestSupport.waitFor(() -> orders.getSaleOrdersByOrganization(ORG).size() == 1));
        SaleOrder order = orders.getSaleOrdersByOrganization(ORG).get(0);
        assertEquals("client-1", order.getUniqueKeyClient());
        // The order's reference is the estimate's number, and its client is the estimate's client.
        assertEquals(estimate.getEstimateNumber(), order.getReference());
        assertEquals(300.0, order.getTotalAmount(), 0.001);
    }

    /**
     * Saves a new form of the given kind for the client, of one line at the given price; its date
     * (year, month 1 to 12, day) is picked on the form when given.
     */
    private void saveForm(Class<? extends BillFormActivity> kind, Client client, double price, int... date) throws Exception {
        BillFormActivity form = Robolectric.buildActivity(kind, BillFormTestSupport.newForm(kind)).setup().get();
        BillFormTestSupport.fill(form, client, price, BillFormTestSupport.item("Desk", 1, price));
        // The date is either left out or given as exactly three values; the month runs 1 to 12, as
        // passed to pickDate.
        if (date.length > 0) {
            InvoiceFormTest.pickDate(form.binding.llCreatedDate, date[0], date[1], date[2]);
        }
        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);
        // Closing the form marks the end of the save; no row count is awaited here.
        assertTrue(BillFormTestSupport.waitFor(form::isFinishing));
    }

    /** Sort, then the menu's word for the item: the rows' amounts come in the given order. */
    private static void sortsBy(View sortButton, int item, Callable<List<Double>> amounts, Double... order) throws Exception {
        // Opens the sort menu, chooses the item by its id, and then waits until the amounts match
        // the order given.
        BillFormTestSupport.tap(sortButton);
        PopupTestSupport.choose(item);
        assertTrue(BillFormTestSupport.waitFor(() -> amounts.call().equals(Arrays.asList(order))));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen
    public void estimateAndPurchaseOrderListsSortByAmount() throws Exception {
        // Same day and client: the later, cheaper estimate is listed first (newest number), until sorted by amount.
        for (double price : new double[] {90, 20}) {
            saveForm(EstimateActivity.class, acme, price);
        }
        EstimateListActivity estimates = Robolectric.buildActivity(EstimateListActivity.class).setup().get();
        Callable<List<Double>> estimateAmounts = () -> estimates.estimateFragment.filteredEstimates
                .stream().map(row -> row.getEstimate().getTotalAmount()).collect(Collectors.toList());
        assertTrue(BillFormTestSupport.waitFor(() -> estimateAmounts.call().equals(Arrays.asList(20.0, 90.0))));
        sortsBy(estimates.binding.searchBox.sortButton, R.id.action_amount, estimateAmounts, 90.0, 20.0);

        // The suppliers' names run as their orders' dates do, so newest first is the names backwards;
        // the orders are saved out of date order, so their numbers do not give it either.
        saveForm(PurchaseOrderActivity.class, BillFormTestSupport.client(db, "client-3", "Mill Supply"), 106, 2026, 12, 16);
        saveForm(PurchaseOrderActivity.class, acme, 23, 2026, 11, 10);
        saveForm(PurchaseOrderActivity.class, BillFormTestSupport.client(db, "client-2", "Delta Timber"), 248, 2026, 11, 20);
        PurchaseOrderListActivity orders = Robolectric.buildActivity(PurchaseOrderListActivity.class).setup().get();
        // By default the newest date comes first: 106 (16 Dec), 248 (20 Nov), 23 (10 Nov). Newest
        // number first would give 248, 23, 106 instead.
        assertTrue(BillFormTestSupport.waitFor(() -> orderAmounts(orders).equals(Arrays.asList(106.0, 248.0, 23.0))));
        // By amount the order is highest first: 248, 106, 23.
        sortsBy(orders.binding.searchBox.sortButton, R.id.action_amount, () -> orderAmounts(orders), 248.0, 106.0, 23.0);

        // Left by its up arrow and opened again, the purchase order list keeps its sort and label.
        BillFormTestSupport.tap(PopupTestSupport.shown("Navigate up"));
        assertTrue(orders.isFinishing());
        PurchaseOrderListActivity reopened = Robolectric.buildActivity(PurchaseOrderListActivity.class).setup().get();
        assertTrue(BillFormTestSupport.waitFor(() -> orderAmounts(reopened).equals(Arrays.asList(248.0, 106.0, 23.0))));
        // The reopened list shows the amount order and its label without being sorted again.
        assertEquals(reopened.getString(R.string.title_by_amount), reopened.binding.searchBox.sortText.getText().toString());
        // By date puts the newest order first; by company, the suppliers by name.
        sortsBy(reopened.binding.searchBox.sortButton, R.id.action_date, () -> orderAmounts(reopened), 106.0, 248.0, 23.0);
        // By company the order is Acme (23), Delta Timber (248), Mill Supply (106).
        sortsBy(reopened.binding.searchBox.sortButton, R.id.action_company_name, () -> orderAmounts(reopened), 23.0, 248.0, 106.0);
    }

    /** The amounts of the purchase order list's rows, top down. */
    private static List<Double> orderAmounts(PurchaseOrderListActivity list) {
        // Reads the fragment's filtered rows, so it reflects any sort or filter in force.
        return list.listFragment.filteredPurchaseOrders.stream()
                .map(row -> row.getPurchaseOrder().getTotalAmount()).collect(Collectors.toList());
    }

    private DeliveryChallan saveDelivery() throws Exception {
        // The challan is built from a new one-line invoice of 50 for Acme, by passing that
        // invoice's key.
        Invoice invoice = saveInvoice(acme, 50);
        DeliveryActivity form = Robolectric.buildActivity(DeliveryActivity.class,
                BillFormTestSupport.newForm(DeliveryActivity.class).putExtra("UniqueKey", invoice.getUniqueKeyInvoice())).setup().get();
        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);
        assertTrue(BillFormTestSupport.waitFor(() -> db.deliveryDao().getDeliveries(ORG).size() == 1 && form.isFinishing()));
        // The only challan in the table is the one just saved.
        return db.deliveryDao().getDeliveries(ORG).get(0);
    }

    private DeliveryActivity openDelivery(String key) {
        Intent edit = new Intent(BillFormTestSupport.context(), DeliveryActivity.class)
                .putExtra("ViewMode", 2).putExtra("UniqueKey", key);
        return Robolectric.buildActivity(DeliveryActivity.class, edit).setup().get();
    }

    @Test
    public void deliveryIsEditedInPlace() throws Exception {
        final DeliveryChallan delivery = saveDelivery();

        DeliveryActivity form = openDelivery(delivery.getUniqueKeyDelivery());
        assertEquals(1, form.productItems.size());
        // Only the vehicle number is changed before saving.
        form.binding.etVehicleNumber.setText("KA-01-7");
        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);

        assertTrue(BillFormTestSupport.waitFor(() -> "KA-01-7".equals(
                db.deliveryDao().getDeliveryByKey(ORG, delivery.getUniqueKeyDelivery()).getVehicleNumber())));
        // Still one challan, and it keeps its number: the edit updated the row in place.
        assertEquals(1, db.deliveryDao().getDeliveries(ORG).size());
        assertEquals(delivery.getDeliveryNumber(),
                db.deliveryDao().getDeliveryByKey(ORG, delivery.getUniqueKeyDelivery()).getDeliveryNumber());
    }

    @Test
    public void duplicateDeliveryIsANewChallan() throws Exception {
        DeliveryChallan delivery = saveDelivery();

        DeliveryActivity form = openDelivery(delivery.getUniqueKeyDelivery());
        BillFormTestSupport.tap(PopupTestSupport.shown("More options"));
        PopupTestSupport.choose("Duplicate");
        // The client is set directly before saving, as in the invoice duplicate test.
        form.client = acme;
        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);

        assertTrue(BillFormTestSupport.waitFor(() -> db.deliveryDao().getDeliveries(ORG).size() == 2));
        DeliveryChallan copy = null;
        for (DeliveryChallan row : db.deliveryDao().getDeliveries(ORG)) {
            if (!row.getUniqueKeyDelivery().equals(delivery.getUniqueKeyDelivery())) {
                copy = row;
            }
        }
        assertNotNull(copy);
        // The copy gets a new number and its own line row, taken from the original's one line.
        assertNotEquals(delivery.getDeliveryNumber(), copy.getDeliveryNumber());
        assertEquals(1, db.deliveryDao().getDeliveryData(ORG, copy.getUniqueKeyDelivery()).getDeliveryProductList().size());
    }
}
