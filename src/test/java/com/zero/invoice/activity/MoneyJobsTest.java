/*
 * Robolectric tests that drive the account, transfer, expense, report, payment and advance screens
 * through their real views and a fresh database, then check the stored rows, the numbering
 * counters and the shown amounts. setUp resets the database singleton, writes a default setting to
 * preferences and to the settings table, and clears the account report's static date filter, so
 * each test starts from nothing. Helpers make accounts, transfers and expenses the way a user
 * would and poll with waitFor until the save is visible in the DAO. The shared context and db
 * fields are set only in setUp, so every helper relies on it having run first.
 */
package com.zero.invoice.activity;

import static com.zero.invoice.activity.BillFormTestSupport.tap;
import static com.zero.invoice.activity.BillFormTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Account;
import com.zero.invoice.model.AccountReportData;
import com.zero.invoice.model.AccountTransfer;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.Expense;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.Payment;
import com.zero.invoice.setting.activity.ExpenseCreationActivity;
import com.zero.invoice.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.billform.ui.PaymentListDialog;
import app.invoice.adapter.AccountListAdapter;
import app.invoice.adapter.AccountReportAdapter;
import app.invoice.adapter.ExpenseListAdapter;
import app.invoice.adapter.FundTransferAdapter;
import app.invoice.adapter.PaymentAdapter2;
import app.invoice.adapter.PaymentListAdapter;
import app.invoice.dao.ApplicationSettingDaoImpl;
import app.invoice.dao.InvoiceDaoImpl;
import bindings.ActionButtonsBinding;
import ui.ExpenseHelper;

/**
 * Part 6's accounts as a user meets them: an account made and renamed, money moved between two
 * accounts, an expense made, changed and deleted, the account and expense reports with one
 * account's entries, and the payment list's tabs with a delete (a payment made on the payment
 * screen counted in the sale and payment report).
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    /**
     * Organization id passed to every DAO query in this class and written onto the setting row
     * that setUp inserts.
     */
    private static final long ORG = 0;
    private Context context;
    private AppDatabase db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Clearing the singleton makes the getInstance call below build its database afresh
        // instead of returning one that an earlier test in the same run filled.
        DatabaseManager.instance = null;
        ApplicationSetting setting = AppUtils.setupDefaultSetting(context);
        // Screens and this test read currency, number format and the transfer and expense counters
        // back through AppPreferences.getSetting, so the default setting must be stored before any
        // screen is built.
        AppPreferences.setSetting(context, setting);
        AppPreferences.setOrganizationPurchaseStatus(context, 3);
        // Expiry is one day ahead: 86400000 ms = 24 × 60 × 60 × 1000.
        AppPreferences.setOrganizationExpiryTime(context, System.currentTimeMillis() + 86400000L);
        db = DatabaseManager.getInstance(context).database;
        // The id is set on the object only after it went to preferences, just before the object is
        // inserted into the settings table.
        setting.setOrganizationId(ORG);
        ((ApplicationSettingDaoImpl) db.applicationSettingDao()).insert(setting);
        // The report's date range is static, so it outlives the activity; blanking both ends stops
        // a range left by another test from carrying over.
        AccountReportActivity.selectedFromDate = "";
        AccountReportActivity.selectedToDate = "";
    }

    /** Makes an account (type 1) or expense category (type 2) through its form. */
    private Account account(String name, int type, String opening) throws Exception {
        // ViewMode 1 is used here and elsewhere in this class for a new record; ViewMode 2
        // together with a UniqueKey opens a stored one.
        AccountCreation form = Robolectric.buildActivity(AccountCreation.class,
                new Intent(context, AccountCreation.class).putExtra("ViewMode", 1).putExtra("Type", type)).setup().get();
        form.binding.nameInput.setText(name);
        form.binding.etAmount.setText(opening);
        // The save may finish off the main thread, so the helper polls until the row appears. It
        // then reads the row again to return the stored copy, with its unique key and opening
        // date.
        tap(form.binding.saveButton);
        assertTrue(waitFor(() -> find(name, type) != null));
        return find(name, type);
    }

    /**
     * Exact, case-sensitive name match among the organization's accounts of one type; returns the
     * first match if names repeat, or null when none match.
     */
    private Account find(String name, int type) {
        for (Account account : db.accountCategoryDao().getAccountsByType(ORG, type))
            if (name.equals(account.getAccountName()))
                return account;
        return null;
    }

    /** Taps the view, opening its popup, and picks the entry with that title. */
    private void pick(View anchor, String title) {
        // The popup must be open before choose can find its entry, so the tap comes first.
        tap(anchor);
        PopupTestSupport.choose(title);
    }

    /**
     * Returns without waiting for the save, because a refused transfer keeps the screen open;
     * callers wait or check isFinishing themselves.
     */
    private FunTransferActivity transfer(String from, String to, String amount) {
        FunTransferActivity screen = Robolectric.buildActivity(FunTransferActivity.class).setup().get();
        pick(screen.binding.fromAccountButton, from);
        pick(screen.binding.toAccountButton, to);
        screen.binding.amountInput.setText(amount);
        BillFormTestSupport.tap(screen.binding.commonFooter.saveLayout);
        return screen;
    }

    private ExpenseHelper.LineViewHolder line(ExpenseCreationActivity form) throws Exception {
        // The expense form holds its line list as a plain view field, so it is cast here; row 0 is
        // the first line, which a new form already shows.
        RecyclerView lines = (RecyclerView) form.expenseBinding.sixth;
        return (ExpenseHelper.LineViewHolder) BillFormTestSupport.shownRow(lines, 0);
    }

    private static void save(ExpenseCreationActivity form) {
        // Taps without waiting; expense() waits for the row, and the edit test waits for the
        // changed amount.
        tap((LinearLayout) ((ActionButtonsBinding) form.expenseBinding.third).fourth);
    }

    private Expense expense(String category, String from, String amount, String remarks) throws Exception {
        // The count taken before lets the wait require exactly one new row. Reading index before
        // then returns the new row, provided the DAO lists older rows first.
        int before = db.expenseDao().getExpensesByOrganization(ORG).size();
        ExpenseCreationActivity form = Robolectric.buildActivity(ExpenseCreationActivity.class).setup().get();
        ExpenseHelper.LineViewHolder line = line(form);
        pick(line.category, category);
        pick(line.payment, from);
        line.amount.setText(amount);
        line.remarks.setText(remarks);
        save(form);
        // The screen closes once the row is stored and the numbering saved.
        assertTrue(waitFor(() -> form.isFinishing() && db.expenseDao().getExpensesByOrganization(ORG).size() == before + 1));
        return db.expenseDao().getExpensesByOrganization(ORG).get(before);
    }

    @Test
    public void anAccountIsMadeThenRenamedAndABlankNameIsRefused() throws Exception {
        // Built with no extras, the form is saved with an empty name: the field must get an error
        // and no account may be stored.
        AccountCreation blank = Robolectric.buildActivity(AccountCreation.class).setup().get();
        assertEquals(blank.getString(R.string.title_name), String.valueOf(blank.binding.nameInput.getHint()));
        tap(blank.binding.saveButton);
        assertNotNull(blank.binding.nameInput.getError());
        // Idling the main looper runs any posted work first, so the zero count below cannot pass
        // merely because a save is still pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, db.accountCategoryDao().getAccountsByType(ORG, 1).size());

        Account cash = account("Cash", 1, "500");
        assertEquals(500, cash.getOpeningBalance(), 0.001);
        // The opening date is stored as four, two and two digits joined by dashes.
        assertTrue(cash.getOpeningDate().matches("\\d{4}-\\d{2}-\\d{2}"));

        // Accounts → a tap on the Cash row opens it.
        AccountCategoryList accounts = Robolectric.buildActivity(AccountCategoryList.class).setup().get();
        RecyclerView rows = accounts.fragment.binding.recyclerView;
        // Row 0 is Cash, the only account at this point.
        BillFormTestSupport.tap(((AccountListAdapter.AccountViewHolder) BillFormTestSupport.shownRow(rows, 0)).binding.contentLayout);
        // Robolectric records the started intent but does not launch it, so the intent is fed into
        // a new controller to get the edit screen.
        AccountCreation edit = Robolectric.buildActivity(AccountCreation.class, shadowOf(accounts).getNextStartedActivity()).setup().get();
        assertEquals("Cash", edit.binding.nameInput.getText().toString());
        edit.binding.nameInput.setText("Cash box");
        tap(edit.binding.saveButton);
        assertTrue(waitFor(() -> find("Cash box", 1) != null));
        // Still one account after the rename, so the save updated the row rather than adding a
        // second, and the opening balance of 500 survived.
        assertEquals(1, db.accountCategoryDao().getAccountsByType(ORG, 1).size());
        assertEquals(500, find("Cash box", 1).getOpeningBalance(), 0.001);
    }

    @Test
    public void moneyMovesBetweenTwoAccountsUnderTheNextNumberButNotToItself() throws Exception {
        Account cash = account("Cash", 1, "500");
        Account bank = account("Bank", 1, "0");

        FunTransferActivity screen = transfer("Cash", "Bank", "200");
        // With no transfers stored, the serial is prefilled as 1; it is read right after the save
        // tap, before the wait.
        assertEquals("1", screen.binding.serialNumberInput.getText().toString());
        assertTrue(waitFor(() -> screen.isFinishing() && db.accountTransferDao().getAll(ORG).size() == 1));
        AccountTransfer stored = db.accountTransferDao().getAll(ORG).get(0);
        assertEquals(cash.getUniqueKey(), stored.getUniqueKeyFromCategory());
        assertEquals(bank.getUniqueKey(), stored.getUniqueKeyToCategory());
        assertEquals(200, stored.getAmount(), 0.001);
        // The setting's transfer counter advances to the number just used.
        assertEquals("1", AppPreferences.getSetting(context).getSetting().getFundTransNumber());

        // The same account on both sides is refused: the form offers serial 2 and stays open, and
        // nothing is stored.
        FunTransferActivity same = transfer("Bank", "Bank", "50");
        assertEquals("2", same.binding.serialNumberInput.getText().toString());
        assertTrue(!same.isFinishing());
        // Sent back to Cash it goes through; the refused one never got in before it.
        pick(same.binding.toAccountButton, "Cash");
        BillFormTestSupport.tap(same.binding.commonFooter.saveLayout);
        assertTrue(waitFor(same::isFinishing));
        List<AccountTransfer> all = db.accountTransferDao().getAll(ORG);
        // Two rows, and neither has the same account on both sides. Since the counter stands at 2,
        // the refused attempt did not use up a number.
        assertEquals(2, all.size());
        for (AccountTransfer each : all)
            assertTrue(!each.getUniqueKeyFromCategory().equals(each.getUniqueKeyToCategory()));
        assertEquals("2", AppPreferences.getSetting(context).getSetting().getFundTransNumber());

        // Transfers → a tap on a row opens it.
        AccountTransferList transfers = Robolectric.buildActivity(AccountTransferList.class).setup().get();
        RecyclerView rows = transfers.fragment.binding.recyclerView;
        // Which transfer is listed first is not fixed here, so the check at the end accepts either
        // stored transaction key.
        BillFormTestSupport.tap(((FundTransferAdapter.FundTransferViewHolder) BillFormTestSupport.shownRow(rows, 0)).binding.container);
        Intent open = shadowOf(transfers).getNextStartedActivity();
        assertEquals(FunTransferActivity.class.getName(), open.getComponent().getClassName());
        // The list opens a stored transfer in ViewMode 2, the same mode the expense edit screen is
        // opened with below.
        assertEquals(2, open.getIntExtra("ViewMode", 0));
        assertTrue(Arrays.asList(all.get(0).getUniqueKeyTransaction(), all.get(1).getUniqueKeyTransaction())
                .contains(open.getStringExtra("UniqueKey")));
    }

    @Test
    public void anExpenseIsMadeChangedAndDeleted() throws Exception {
        Account cash = account("Cash", 1, "500");
        Account travel = account("Travel", 2, "0");

        // The first expense gets number 1 and moves the setting's expense counter to 1; the
        // category and the paying account are stored by unique key.
        Expense made = expense("Travel", "Cash", "120", "");
        assertEquals(120, made.getAmount(), 0.001);
        assertEquals(travel.getUniqueKey(), made.getUniqueKeyCategory());
        assertEquals(cash.getUniqueKey(), made.getUniqueKeyPaymentCategory());
        assertEquals("1", made.getExpenseNumber());
        assertEquals("1", AppPreferences.getSetting(context).getSetting().getExpenseNumber());

        // The same intent is used again later to build the delete screen on this expense.
        Intent open = new Intent(context, ExpenseCreationActivity.class).putExtra("ViewMode", 2)
                .putExtra("UniqueKey", made.getUniqueKeyExpense());
        ExpenseCreationActivity edit = Robolectric.buildActivity(ExpenseCreationActivity.class, open).setup().get();
        ExpenseHelper.LineViewHolder line = line(edit);
        assertEquals("Travel", line.category.getText().toString());
        assertEquals("Cash", line.payment.getText().toString());
        line.amount.setText("80");
        save(edit);
        // The save may be asynchronous, so the test polls for the new amount. The count stays 1
        // and the number stays "1": an edit updates the row in place and keeps its number.
        assertTrue(waitFor(() -> db.expenseDao().getExpensesByOrganization(ORG).get(0).getAmount() == 80));
        assertEquals(1, db.expenseDao().getExpensesByOrganization(ORG).size());
        assertEquals("1", db.expenseDao().getExpensesByOrganization(ORG).get(0).getExpenseNumber());

        // A fresh screen on the same stored expense, used only for the delete.
        ExpenseCreationActivity delete = Robolectric.buildActivity(ExpenseCreationActivity.class, open).setup().get();
        // The menu's Delete, then the delete dialog's "delete" answer.
        tap(PopupTestSupport.shown("More options"));
        PopupTestSupport.choose("Delete");
        // The confirm dialog is found by its fragment tag "Delete"; its positive text is the
        // answer that deletes.
        tap(((app.billform.ui.ActionDialog) delete.getSupportFragmentManager().findFragmentByTag("Delete")).binding.positiveText);
        // The delete only flags the row: it stays at index 0 with deleted set to 1, which is why
        // get(0) still works.
        assertTrue(waitFor(() -> db.expenseDao().getExpensesByOrganization(ORG).get(0).getDeleted() == 1));
        assertTrue(waitFor(delete::isFinishing));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen
    public void theExpenseListIsSearchedByRemarksAndByNumber() throws Exception {
        account("Cash", 1, "500");
        account("Travel", 2, "0");
        // These get numbers 1 and 2; only the first has remarks, which the search below relies on.
        expense("Travel", "Cash", "45", "Taxi");
        expense("Travel", "Cash", "30", "");
        ExpenseListActivity list = Robolectric.buildActivity(ExpenseListActivity.class).setup().get();
        RecyclerView rows = list.expenseFragment.binding.recyclerView;
        // Waiting for both rows makes sure the list has loaded before the search narrows it.
        assertTrue(waitFor(() -> rows.getChildCount() == 2));
        // Lowercase "taxi" still finds "Taxi", so the remarks search ignores case.
        list.binding.searchBox.searchInput.setText("taxi");
        assertTrue(waitFor(() -> rows.getChildCount() == 1 && BillFormTestSupport.shownWords(rows).contains("Taxi")));
        // The second has no remarks; its number finds it.
        list.binding.searchBox.searchInput.setText("2");
        assertTrue(waitFor(() -> rows.getChildCount() == 1 && BillFormTestSupport.shownWords(rows).contains("2")));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen
    public void theExpenseListSortedByAmountShowsTheHighestFirstAndOpensSoAgain() throws Exception {
        account("Cash", 1, "500");
        account("Travel", 2, "0");
        account("Food", 2, "0");
        // By category (either category first) and by date give other orders.
        expense("Travel", "Cash", "120", "");
        expense("Food", "Cash", "45", "");
        expense("Travel", "Cash", "80", "");
        // Expected strings come from the app's money formatter and the saved setting, so the
        // comparison does not depend on which currency or decimal places the default setting
        // holds.
        List<String> highestFirst = Arrays.asList(money(120), money(80), money(45));
        ExpenseListActivity list = Robolectric.buildActivity(ExpenseListActivity.class).setup().get();
        // Polls the adapter count rather than the shown children, so it does not depend on layout.
        assertTrue(waitFor(() -> list.expenseFragment.adapter.getItemCount() == 3));
        tap(list.binding.searchBox.sortButton);
        // The sort entry is chosen by menu id rather than by its title.
        PopupTestSupport.choose(R.id.action_amount);
        assertTrue(waitFor(() -> amounts(list).equals(highestFirst)));
        // A second, separate instance must come up already sorted by amount and show the by-amount
        // title, so the choice is kept beyond the first activity.
        ExpenseListActivity again = Robolectric.buildActivity(ExpenseListActivity.class).setup().get();
        assertTrue(waitFor(() -> amounts(again).equals(highestFirst)));
        assertEquals(context.getString(R.string.title_by_amount), again.binding.searchBox.sortText.getText().toString());
    }

    /** The amounts the expense list shows, top down. */
    private static List<String> amounts(ExpenseListActivity list) throws Exception {
        List<String> shown = new java.util.ArrayList<>();
        // Fixed at three rows, the number of expenses the sort test makes.
        for (int i = 0; i < 3; i++)
            shown.add(((ExpenseListAdapter.ExpenseViewHolder) BillFormTestSupport.shownRow(list.expenseFragment.binding.recyclerView, i))
                    .binding.amountText.getText().toString());
        return shown;
    }

    /**
     * Looks the row up by name in the fragment's report items; a missing row fails the test with
     * the name in the message.
     */
    private AccountReportData row(AccountReportActivity report, String name) {
        for (AccountReportData data : report.accountListFragment.reportItems)
            if (name.equals(data.getName()))
                return data;
        throw new AssertionError("no row " + name);
    }

    /**
     * The position comes from the report items. findViewHolderForAdapterPosition returns null for
     * a row that has not been laid out, hence the forced layout below.
     */
    private AccountReportAdapter.AccountReportViewHolder shownRow(AccountReportActivity report, String name) {
        int position = report.accountListFragment.reportItems.indexOf(row(report, name));
        RecyclerView rows = report.accountListFragment.binding.recyclerView;
        // One layout pass, as the next frame would run it.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return (AccountReportAdapter.AccountReportViewHolder) rows.findViewHolderForAdapterPosition(position);
    }

    private String shown(AccountReportActivity report, String name, boolean closing) {
        AccountReportAdapter.AccountReportViewHolder holder = shownRow(report, name);
        // true reads the closing balance column; false reads the amount column.
        return (closing ? holder.binding.tvClosingBalance : holder.binding.tvAmount).getText().toString();
    }

    /**
     * Formats a value with the currency, number format and decimal places from the saved setting,
     * as shown amounts are compared as text.
     */
    private String money(double value) {
        com.zero.invoice.model.Setting setting = AppPreferences.getSetting(context).getSetting();
        return AppUtils.addCurrencyToDouble(setting.getCurrency(), setting.getNumberFormat(), value, setting.getDecimalPlace());
    }

    @Test
    public void theReportsShowBalancesAfterATransferAndAnExpenseAndOneAccountsEntries() throws Exception {
        account("Cash", 1, "500");
        account("Bank", 1, "0");
        account("Travel", 2, "0");
        transfer("Cash", "Bank", "200");
        // transfer() does not wait, so the test waits here until the transfer row is stored before
        // the expense and the report.
        assertTrue(waitFor(() -> db.accountTransferDao().getAll(ORG).size() == 1));
        expense("Travel", "Cash", "120", "");

        AccountReportActivity report = Robolectric.buildActivity(AccountReportActivity.class,
                new Intent(context, AccountReportActivity.class).putExtra("accountType", 1)).setup().get();
        assertTrue(waitFor(() -> report.accountListFragment.reportItems.size() == 2));
        // Cash closes at 500 − 200 − 120 = 180 and its amount column shows the net movement −200 −
        // 120 = −320; Bank closes at 0 + 200 = 200.
        assertEquals(money(180), shown(report, "Cash", true));
        assertEquals(money(-320), shown(report, "Cash", false));
        assertEquals(money(200), shown(report, "Bank", true));
        // The total of all accounts: a transfer between two of them moves nothing out.
        assertTrue(report.binding.totalText.getText().toString().contains(AppUtils.getDoubleToString(380, AppPreferences.getSetting(context))));

        // The report only starts the detail intent, so the test builds that activity from the
        // intent itself.
        BillFormTestSupport.tap(shownRow(report, "Cash").binding.llMain);
        Intent detail = shadowOf(report).getNextStartedActivity();
        assertEquals(PaymentAccountDetailActivity.class.getName(), detail.getComponent().getClassName());
        PaymentAccountDetailActivity entries = Robolectric.buildActivity(PaymentAccountDetailActivity.class, detail).setup().get();
        // Opening 500, the transfer out and the expense.
        assertTrue(waitFor(() -> entries.entries.size() == 3));
        // The first entry carries the opening 500 and the last the 180 left after the transfer and
        // the expense; the balance line shows the same 180.
        assertEquals(500, entries.entries.get(0).getBalance(), 0.001);
        assertEquals(180, entries.entries.get(2).getBalance(), 0.001);
        assertEquals(money(180), entries.binding.balanceText.getText().toString());

        AccountReportActivity expenses = Robolectric.buildActivity(AccountReportActivity.class,
                new Intent(context, AccountReportActivity.class).putExtra("accountType", 2)).setup().get();
        assertTrue(waitFor(() -> expenses.accountListFragment.reportItems.size() == 1));
        // Travel is the only category and shows its single 120 expense; the total footer is
        // visible and contains 120.
        assertEquals(money(120), shown(expenses, "Travel", false));
        assertEquals(View.VISIBLE, expenses.binding.totalFooter.getVisibility());
        TextView total = expenses.binding.totalText;
        assertTrue(total.getText().toString().contains(AppUtils.getDoubleToString(120, AppPreferences.getSetting(context))));
    }

    @Test
    public void paymentsListUnderReceivedAndPaidAndADeleteRestoresTheBill() throws Exception {
        // The client and the invoice go straight into the DAOs. The invoice's balance equals its
        // total of 300, so it starts unpaid.
        Client client = new Client();
        client.setUniqueKey("client-1");
        client.setCompanyName("Acme");
        client.setOrganizationId(ORG);
        db.clientDao().insertClient(client);
        Invoice invoice = new Invoice();
        invoice.setUniqueKeyInvoice("INV-1");
        invoice.setUniqueKeyClient("client-1");
        invoice.setInvoiceNumber("INV-1");
        invoice.setInvoiceDate("2020-01-01");
        invoice.setTotalAmount(300);
        invoice.setBalance(300);
        invoice.setOrganizationId(ORG);
        ((InvoiceDaoImpl) db.invoiceDao()).insertInvoices(Arrays.asList(invoice));

        PaymentActivity received = Robolectric.buildActivity(PaymentActivity.class,
                new Intent(context, PaymentActivity.class).putExtra("ViewMode", 1)).setup().get();
        // The client is set on the fields instead of being picked in the UI. Its invoices are
        // loaded before applyAmount, so the 100 has INV-1 to go against.
        received.selectedClient = client;
        received.clientType = 0;
        received.showClientDetails(true);
        received.loadClientInvoices();
        received.applyAmount(100);
        tap(received.binding.saveButton);
        // Checked with no wait: right after the save tap the balance is 300 − 100 = 200.
        assertEquals(200, ((InvoiceDaoImpl) db.invoiceDao()).getInvoiceByKey(ORG, "INV-1").getBalance(), 0.001);
        SalePaymentReport report = Robolectric.buildActivity(SalePaymentReport.class,
                new Intent(context, SalePaymentReport.class).putExtra("Type", 1)).setup().get();
        assertTrue(waitFor(() -> report.parentModels != null && !report.parentModels.isEmpty()));
        assertEquals(money(100), report.binding.totalReceivedText.getText().toString());

        // A type 1 payment with no bill, inserted directly, is what fills the paid tab below.
        Payment paid = new Payment();
        paid.setUniqueKeyPayment("pay-out");
        paid.setUniqueKeyVoucher("voucher-out");
        paid.setUniqueKeyBill("");
        paid.setUniqueKeyClient("client-1");
        paid.setReceiptNumber("PO-1");
        paid.setPaidAmount(40);
        paid.setType(1);
        paid.setDate("2020-02-01");
        paid.setOrganizationId(ORG);
        db.paymentDao().insertPayments(Arrays.asList(paid));

        PaymentListActivity list = Robolectric.buildActivity(PaymentListActivity.class).setup().get();
        // Each tab keeps its own list: one received, one paid, and both under all.
        assertTrue(waitFor(() -> list.receivedList.paymentList != null && list.receivedList.paymentList.size() == 1
                && list.paidList.paymentList != null && list.paidList.paymentList.size() == 1
                && list.allList.paymentList != null && list.allList.paymentList.size() == 2));
        assertEquals(100, list.receivedList.paymentList.get(0).getTotalPaid(), 0.001);
        assertEquals(40, list.paidList.paymentList.get(0).getTotalPaid(), 0.001);
        // The tabs and the received payment's row show under the search box.
        assertTrue(list.binding.tabBar.getHeight() > 0);
        assertTrue(waitFor(() -> list.receivedList.binding.recyclerView.getChildCount() == 1));

        // A tap on the row shows its options; Delete asks, and the answer deletes.
        RecyclerView rows = list.receivedList.binding.recyclerView;
        // A tap on the row opens its footer of options, which holds the delete button.
        BillFormTestSupport.tap(((PaymentListAdapter.PaymentListViewHolder) rows.findViewHolderForAdapterPosition(0)).binding.rowLayout);
        assertTrue(waitFor(() -> ((PaymentListAdapter.PaymentListViewHolder) rows.findViewHolderForAdapterPosition(0)).binding.footerBinding.rootView.isShown()));
        BillFormTestSupport.tap(((PaymentListAdapter.PaymentListViewHolder) rows.findViewHolderForAdapterPosition(0)).binding.footerBinding.deleteButton);
        assertNotNull(list.getSupportFragmentManager().findFragmentByTag("Delete"));
        tap(((app.billform.ui.ActionDialog) list.getSupportFragmentManager().findFragmentByTag("Delete")).binding.positiveText);
        // Checked with no wait: deleting the 100 payment puts the invoice back to 300 immediately.
        assertEquals(300, ((InvoiceDaoImpl) db.invoiceDao()).getInvoiceByKey(ORG, "INV-1").getBalance(), 0.001);
        assertTrue(waitFor(() -> list.receivedList.paymentList.isEmpty() && list.allList.paymentList.size() == 1));
        List<Payment> left = db.paymentDao().getAll(ORG);
        for (Payment payment : left)
            assertEquals(payment.getType() == 1 ? 0 : 1, payment.getDeleted());
    }

    /** A new invoice of the client for today, its advances loaded as picking its date does. */
    private BillFormActivity invoiceForm(Client client, double amount) throws Exception {
        return invoiceScreen(client, amount).get();
    }

    /**
     * Returns the controller so a test can change the configuration later. The form gets one "Pen"
     * line of quantity 1 at the given amount, then today's date; Calendar months are zero-based
     * and passed as they are.
     */
    private ActivityController<BillFormActivity> invoiceScreen(Client client, double amount) throws Exception {
        ActivityController<BillFormActivity> screen = Robolectric.buildActivity(BillFormActivity.class,
                BillFormTestSupport.newForm(BillFormActivity.class)).setup();
        BillFormActivity form = screen.get();
        BillFormTestSupport.fill(form, client, amount, BillFormTestSupport.item("Pen", 1, amount));
        tap(form.binding.llCreatedDate);
        Calendar today = Calendar.getInstance();
        PopupTestSupport.pickDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        return screen;
    }

    /**
     * Stores the company (onboarding does; the invoice form reads it) and a client's advance of 800,
     * saved on the advance screen.
     */
    private Client clientWithAdvanceOf800() {
        // Stored before the advance and before any invoice form is opened.
        Company company = new Company();
        company.setCompanyName("My Shop");
        company.setOrganizationId(ORG);
        db.companyDao().insert(company);
        Client client = BillFormTestSupport.client(db, "client-1", "Acme");
        PaymentActivity advance = Robolectric.buildActivity(PaymentActivity.class, new Intent(context, PaymentActivity.class)
                .putExtra("ViewMode", 1).putExtra("AdvanceMode", 1)).setup().get();
        advance.selectedClient = client;
        advance.clientType = 0;
        advance.showClientDetails(true);
        advance.loadClientInvoices();
        advance.applyAmount(800);
        tap(advance.binding.saveButton);
        return client;
    }

    /** Opens the advance list and takes the first advance. */
    private String takeAdvance(BillFormActivity form) throws Exception {
        // The advance row shows only while the client has an advance left to use.
        assertEquals(View.VISIBLE, form.binding.llAdvance.getVisibility());
        BillFormTestSupport.tap(form.binding.llAdvance);
        // Idling lets the dialog fragment attach, so the lookup by its tag finds it.
        shadowOf(Looper.getMainLooper()).idle();
        PaymentListDialog dialog = (PaymentListDialog) form.getSupportFragmentManager().findFragmentByTag("apaymentDialog");
        RecyclerView rows = dialog.binding.recyclerView;
        PaymentAdapter2.PaymentViewHolder row = (PaymentAdapter2.PaymentViewHolder) BillFormTestSupport.shownRow(rows, 0);
        // The row's open amount is read before the tap that takes it, and returned to the caller.
        String open = row.binding.amountText.getText().toString();
        tap(row.binding.rootLayout);
        return open;
    }

    @Test
    public void anAdvanceIsUsedOnLaterInvoicesUntilItIsSpent() throws Exception {
        Client client = clientWithAdvanceOf800();
        // The advance is the only payment stored, so it is at index 0.
        Payment stored = db.paymentDao().getAll(ORG).get(0);

        BillFormActivity first = invoiceForm(client, 500);
        takeAdvance(first);
        // The 800 advance more than covers 500, so nothing is left due.
        assertEquals(0, first.balanceDue, 0.001);
        BillFormTestSupport.tap(first.binding.layoutCommonFormFooter.saveLayout);
        assertTrue(waitFor(() -> db.invoiceDao().getAllInvoices(ORG).size() == 1));
        Invoice saved = db.invoiceDao().getAllInvoices(ORG).get(0);
        assertEquals(0, saved.getBalance(), 0.001);
        // The advance's adjusted amount rises to 500, and a separate payment row on the bill
        // records 500 taken, pointing back to the advance through its key.
        assertTrue(waitFor(() -> db.paymentDao().findPayment(stored.getUniqueKeyPayment(), ORG).getAdjustedAmount() == 500));
        List<Payment> taken = db.paymentDao().getAdvancePaymentsByBill(ORG, saved.getUniqueKeyInvoice());
        assertEquals(1, taken.size());
        assertEquals(500, taken.get(0).getPaidAmount(), 0.001);
        assertEquals(stored.getUniqueKeyPayment(), taken.get(0).getAdvancePaymentKey());

        // Only the 300 left is offered and taken; the second invoice keeps the rest due.
        BillFormActivity second = invoiceForm(client, 400);
        // 800 − 500 = 300 is offered; trim strips any spacing around the shown amount.
        assertEquals(AppUtils.getDoubleToString(300, AppPreferences.getSetting(context)),
                takeAdvance(second).trim());
        // 400 − 300 = 100 stays due on the second invoice.
        assertEquals(100, second.balanceDue, 0.001);
        BillFormTestSupport.tap(second.binding.layoutCommonFormFooter.saveLayout);
        assertTrue(waitFor(() -> db.invoiceDao().getAllInvoices(ORG).size() == 2));
        // Adjusted 500 + 300 = 800, so the advance is spent and the third form hides the advance
        // row.
        assertTrue(waitFor(() -> db.paymentDao().findPayment(stored.getUniqueKeyPayment(), ORG).getAdjustedAmount() == 800));
        BillFormActivity third = invoiceForm(client, 100);
        assertEquals(View.GONE, third.binding.llAdvance.getVisibility());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen
    public void theAdvanceListOpenWhenTheScreenTurnsClosesRatherThanStayEmpty() throws Exception {
        Client client = clientWithAdvanceOf800();

        ActivityController<BillFormActivity> screen = invoiceScreen(client, 500);
        BillFormActivity form = screen.get();
        tap(form.binding.llAdvance);
        shadowOf(Looper.getMainLooper()).idle();
        // The advance list is open before the turn.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Configuration turned = new Configuration(form.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The controller is read again after the change, as it may hold a new activity instance.
        screen.configurationChange(turned);
        shadowOf(Looper.getMainLooper()).idle();
        // The list comes back without its advances: it closes instead of covering the form empty.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("apaymentDialog"));
        // The latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
