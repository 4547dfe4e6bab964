/*
 * Robolectric tests that drive the payment, stock, client, user-rights and custom-field screens
 * against the database held by DatabaseManager. setUp clears the manager's instance, puts a
 * default setting into preferences with a purchase status and an expiry one day ahead, stores that
 * setting as the ORG row, and inserts the client "Acme" that the payment tests pick. invoice
 * stores unpaid invoices with a balance equal to their total. paymentScreen opens the payment
 * screen and picks Acme through the autocomplete popup, and enterAmount types into the amount
 * dialog. Each test then checks stored payments, balances, toasts and the visibility of views.
 */
package com.zero.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.CustomField;
import com.zero.invoice.model.Inventory;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.ProductProfit;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.billform.ui.PaymentAmountDialog;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.invoice.dao.ApplicationSettingDaoImpl;
import app.invoice.dao.InventoryDaoImpl;
import app.invoice.dao.InvoiceDaoImpl;

/**
 * Parts 5 and 6 as a user meets them: a payment settling two invoices, an advance, the refused
 * amounts; stock adjusted by hand and its minimum-stock warning; a client, edited from its detail,
 * and its duplicate; a user's rights gating an action; a custom field saved into the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MastersMoneyTest {

    /**
     * Organization 0, the id stamped on the settings row and on every inserted record.
     */
    private static final long ORG = 0;
    private Context context;
    private AppDatabase db;
    private Client client;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Cleared before getInstance is called below, so the instance field starts unset.
        DatabaseManager.instance = null;
        ApplicationSetting setting = AppUtils.setupDefaultSetting(context);
        AppPreferences.setSetting(context, setting);
        AppPreferences.setOrganizationPurchaseStatus(context, 3);
        // 86400000 ms is one day, so the expiry lies a day after the test starts.
        AppPreferences.setOrganizationExpiryTime(context, System.currentTimeMillis() + 86400000L);
        db = DatabaseManager.getInstance(context).database;
        // The settings row the screens update (updateSetting needs it to exist).
        setting.setOrganizationId(ORG);
        ((ApplicationSettingDaoImpl) db.applicationSettingDao()).insert(setting);
        // The single client every payment test picks, of type 0, in ORG.
        client = new Client();
        client.setUniqueKey("client-1");
        client.setCompanyName("Acme");
        client.setType(0);
        client.setOrganizationId(ORG);
        db.clientDao().insertClient(client);
    }


    /**
     * Stores an unpaid invoice for client-1: the balance starts equal to the total, the key
     * doubles as the invoice number, and it is neither deleted nor a return.
     */
    private void invoice(String key, String date, double total) {
        Invoice invoice = new Invoice();
        invoice.setUniqueKeyInvoice(key);
        invoice.setUniqueKeyClient("client-1");
        invoice.setInvoiceNumber(key);
        invoice.setInvoiceDate(date);
        invoice.setTotalAmount(total);
        invoice.setBalance(total);
        invoice.setOrganizationId(ORG);
        invoice.setDeleted(0);
        invoice.setInvoiceReturn(0);
        ((InvoiceDaoImpl) db.invoiceDao()).insertInvoices(Arrays.asList(invoice));
    }

    /** The payment screen with the client picked from the client field's list. */
    private PaymentActivity paymentScreen(int advanceMode) throws Exception {
        // AdvanceMode is 1 for the advance test and 0 for the others.
        Intent intent = new Intent(context, PaymentActivity.class).putExtra("ViewMode", 1).putExtra("AdvanceMode", advanceMode);
        PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        // Clients load asynchronously, so the test waits for the field's adapter before typing.
        assertTrue(BillFormTestSupport.waitFor(() -> screen.binding.clientInput.getAdapter() != null));
        // Typing the first letters lists the matching clients under the field.
        screen.binding.clientInput.requestFocus();
        screen.binding.clientInput.setText("Ac");
        assertTrue(BillFormTestSupport.waitFor(screen.binding.clientInput::isPopupShowing));
        // The dropdown's first row must be Acme before it is chosen.
        ListView rows = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        View row = rows.getChildAt(0);
        assertEquals("Acme", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        PopupTestSupport.choose("Acme");
        // Choosing from the popup sets the screen's selected client, which the due amount and the
        // payments use.
        assertEquals(client.getUniqueKey(), screen.selectedClient.getUniqueKey());
        return screen;
    }

    /** Types the amount into the amount dialog the amount button opens, and confirms it. */
    private static void enterAmount(PaymentActivity screen, String amount) {
        // The button opens the dialog under the tag "Dialog", which is how it is found next.
        BillFormTestSupport.tap(screen.binding.amountButton);
        PaymentAmountDialog dialog = (PaymentAmountDialog) screen.getSupportFragmentManager().findFragmentByTag("Dialog");
        // The filled field keeps its word, and its currency stands beside it.
        assertEquals(Arrays.asList(screen.getString(R.string.title_amount), dialog.binding.currencySymbolText.getText().toString(), dialog.binding.amountInput.getText().toString()),
                BillFormTestSupport.shownWords((View) dialog.binding.amountInput.getParent()));
        dialog.binding.amountInput.setText(amount);
        // The done layout confirms the typed amount back to the screen.
        BillFormTestSupport.tap(dialog.binding.doneLayout);
    }

    /**
     * The invoice's stored balance, reread from the database after a save.
     */
    private double balance(String key) {
        return ((InvoiceDaoImpl) db.invoiceDao()).getInvoiceByKey(ORG, key).getBalance();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths
    public void onePaymentSettlesTwoInvoicesOldestFirst() throws Exception {
        invoice("INV-1", "2020-01-01", 300);
        // Two unpaid invoices of 300 and 400, a month apart, make a due amount of 700.
        invoice("INV-2", "2020-02-01", 400);
        PaymentActivity screen = paymentScreen(0);
        // The words Clear and Edit beside their buttons show whole, inside the screen's edge.
        for (View button : new View[] {screen.binding.resetButton, screen.binding.amountButton}) {
            ViewGroup row = (ViewGroup) button.getParent();
            // The word is the sibling placed right after its button in the same row.
            View word = row.getChildAt(row.indexOfChild(button) + 1);
            Rect shown = new Rect();
            // The visible rectangle must be as wide as the view, so no part of the word is
            // clipped.
            assertTrue(word.getGlobalVisibleRect(shown) && shown.width() == word.getWidth());
            assertTrue(((TextView) word).getText() + " ends at the screen's edge", shown.right < screen.getWindow().getDecorView().getWidth());
        }
        assertEquals(700, screen.dueAmount, 0.001);

        // 500 pays the older INV-1 in full (300), and the remaining 200 goes to INV-2, leaving 400
        // - 200 = 200.
        enterAmount(screen, "500");
        BillFormTestSupport.tap(screen.binding.saveButton);

        List<Payment> payments = db.paymentDao().getAll(ORG);
        assertEquals(2, payments.size());
        assertEquals(0, balance("INV-1"), 0.001);
        assertEquals(200, balance("INV-2"), 0.001);
        // The two payment rows share one voucher key, so they form a single receipt.
        assertEquals(payments.get(0).getUniqueKeyVoucher(), payments.get(1).getUniqueKeyVoucher());
        // The payment date is stored in yyyy-MM-dd form.
        assertTrue(payments.get(0).getDate().matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void zeroOrMoreThanDueIsRefusedButAnAdvanceIsKeptWhole() throws Exception {
        invoice("INV-1", "2020-01-01", 300);
        PaymentActivity screen = paymentScreen(0);
        // With 300 due, an amount of 0 and an amount of 301 are both refused.
        assertFalse(screen.isValidAmount(screen.dueAmount, 0));
        assertFalse(screen.isValidAmount(screen.dueAmount, 301));
        // Saving with no amount entered shows the invalid-data toast and stores nothing.
        BillFormTestSupport.tap(screen.binding.saveButton);
        assertEquals(context.getString(R.string.error_invalid_data), ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.paymentDao().getAll(ORG).size());

        PaymentActivity advance = paymentScreen(1);
        // In advance mode, 800 passes although only 300 is due.
        assertTrue(advance.isValidAmount(advance.dueAmount, 800));
        enterAmount(advance, "800");
        BillFormTestSupport.tap(advance.binding.saveButton);
        List<Payment> payments = db.paymentDao().getAll(ORG);
        assertEquals(1, payments.size());
        // An advance is tied to no bill, so its bill key is empty. It is kept whole at 800, and
        // INV-1's balance stays 300.
        assertEquals("", payments.get(0).getUniqueKeyBill());
        assertEquals(800, payments.get(0).getPaidAmount(), 0.001);
        assertEquals(300, balance("INV-1"), 0.001);
    }

    @Test
    public void stockAddedByHandShowsInMovementsWithTheMinimumWarning() throws Exception {
        ProductService product = new ProductService();
        product.setUniqueKeyProduct("prod-1");
        product.setProductName("Pen");
        product.setType(0);
        product.setMinimumStock(20);
        product.setOrganizationId(ORG);
        db.productDao().insert(product);

        ManualInventory manual = Robolectric.buildActivity(ManualInventory.class).setup().get();
        // The product key and name are set on the screen directly, not chosen from its product
        // picker.
        manual.productKey = "prod-1";
        manual.productName = "Pen";
        manual.binding.productInput.setText("Pen");
        manual.binding.amountInput.setText("10");
        manual.binding.rateInput.setText("2");
        BillFormTestSupport.tap(manual.binding.actionBar.saveLayout);
        assertTrue(BillFormTestSupport.waitFor(() -> ((InventoryDaoImpl) db.inventoryDao()).getInventoryByOrganization(ORG).size() == 1));
        Inventory inventory = ((InventoryDaoImpl) db.inventoryDao()).getInventoryByOrganization(ORG).get(0);
        // A stock addition is stored as a movement with inOut 1 and a quantity of 10.
        assertEquals(1, inventory.getInOut());
        assertEquals(10, inventory.getQuantity(), 0.001);

        ProductProfit profit = new ProductProfit();
        profit.setUniqueKey("prod-1");
        profit.setName("Pen");
        // The minimum reaches the info screen only through the ProductProfit extra.
        profit.setMinStock(20);
        InventoryProductInfoActivity info = Robolectric.buildActivity(InventoryProductInfoActivity.class,
                new Intent(context, InventoryProductInfoActivity.class).putExtra("product_info", profit)).setup().get();
        assertTrue(BillFormTestSupport.waitFor(() -> info.currentStock == 10));
        // 10 in stock is below the minimum of 20, so the warning text is visible.
        assertEquals(View.VISIBLE, info.binding.valueText.getVisibility());
        assertEquals("Edit", info.binding.editButton.getText().toString());
        assertEquals("Adjust stock", info.binding.adjustButton.getText().toString());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp") // a phone's screen
    public void aClientIsSavedOnceEditedFromItsDetailAndItsNameIsNotTakenTwice() throws Exception {
        ClientCreateActivity form = Robolectric.buildActivity(ClientCreateActivity.class,
                new Intent(context, ClientCreateActivity.class).putExtra("ViewMode", 1)).setup().get();
        form.binding.nameInput.setText("Globex");
        // With this box ticked, the stored name equals the typed company name, as the assert on
        // getName shows.
        BillFormTestSupport.tap(form.binding.sameNameCheck);
        BillFormTestSupport.tap(form.binding.saveButton);
        // The save is asynchronous, so the test waits until the client can be found by its company
        // name.
        assertTrue(BillFormTestSupport.waitFor(() -> db.clientDao().getClientByCompanyName("Globex", ORG) != null));
        Client saved = db.clientDao().getClientByCompanyName("Globex", ORG);
        assertEquals("Globex", saved.getName());

        // The detail screen's edit opens the form on the client; the new number is stored.
        ClientDetailActivity detail = Robolectric.buildActivity(ClientDetailActivity.class,
                new Intent(context, ClientDetailActivity.class).putExtra("client", saved)).setup().get();
        BillFormTestSupport.tap(detail.binding.editButton);
        ClientCreateActivity edit = Robolectric.buildActivity(ClientCreateActivity.class,
                org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        // Only the contact number changes. The wait confirms the edit updates the same Globex
        // client.
        edit.binding.contactInput.setText("5550199");
        BillFormTestSupport.tap(edit.binding.saveButton);
        assertTrue(BillFormTestSupport.waitFor(() -> "5550199".equals(db.clientDao().getClientByCompanyName("Globex", ORG).getContactNo())));

        ClientCreateActivity again = Robolectric.buildActivity(ClientCreateActivity.class,
                new Intent(context, ClientCreateActivity.class).putExtra("ViewMode", 1)).setup().get();
        // Saving "Globex" a second time is refused with the client-exists toast.
        again.binding.nameInput.setText("Globex");
        BillFormTestSupport.tap(again.binding.saveButton);
        assertTrue(BillFormTestSupport.waitFor(() -> context.getString(R.string.error_client_exists).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp") // a phone's screen
    public void aUserWithoutPaymentRightsGetsNoAddButton() throws Exception {
        com.zero.invoice.model.User clerk = new com.zero.invoice.model.User();
        clerk.setUserId(0);
        clerk.setEmailId("clerk@example.com");
        clerk.setOrganizationId(ORG);
        db.userDao().insertUser(clerk);
        // Users → a tap on the clerk's row opens the clerk's rights.
        UserListActivity users = Robolectric.buildActivity(UserListActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = users.fragment.binding.recyclerView;
        BillFormTestSupport.tap(((app.invoice.adapter.UserListAdapter.UserViewHolder) BillFormTestSupport.shownRow(rows, 0)).binding.contentLayout);
        UserRightActivity rights = Robolectric.buildActivity(UserRightActivity.class,
                org.robolectric.Shadows.shadowOf(users).getNextStartedActivity()).setup().get();
        // The user's email reaches the rights screen as the "userName" extra.
        assertEquals("clerk@example.com", rights.getIntent().getStringExtra("userName"));
        // The payment row (code 8) offers the rights; "None" shows on the row, then save.
        View payment = rights.binding.rightsList.findViewHolderForAdapterPosition(7).itemView;
        BillFormTestSupport.tap(payment.findViewById(R.id.ll_value));
        PopupTestSupport.choose(R.id.action_none);
        assertEquals(context.getString(R.string.right_none), ((android.widget.TextView) payment.findViewById(R.id.tv_value)).getText().toString());
        BillFormTestSupport.tap(rights.binding.saveButton);
        // Saving "None" for payments stores a payment access of 1, read back through AppUtils.
        assertEquals(1, AppUtils.getRightsAccess(context).getPaymentAccess());

        PaymentListActivity list = Robolectric.buildActivity(PaymentListActivity.class).setup().get();
        assertEquals(View.GONE, list.binding.addButton.getVisibility());
        // Its word goes with it: no Add is left on the screen with a size.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ArrayList<View> words = new ArrayList<>();
        list.binding.getRoot().findViewsWithText(words, list.getString(R.string.title_add), View.FIND_VIEWS_WITH_TEXT);
        for (View word : words) {
            // Every view bearing the Add text is hidden or has no size, so the hidden button
            // leaves no visible label behind.
            assertFalse(word.isShown() && word.getWidth() > 0 && word.getHeight() > 0);
        }
    }

    @Test
    public void aCustomFieldIsKeptInTheSettings() {
        // Fields are read here from the setting in preferences, not from the database row. A null
        // list counts as 0.
        List<CustomField> before = AppPreferences.getSetting(context).getSetting().getCustomFieldList();
        int count = before == null ? 0 : before.size();
        CreateFieldActivity form = Robolectric.buildActivity(CreateFieldActivity.class).setup().get();
        // No name: refused, nothing stored.
        BillFormTestSupport.tap(form.binding.saveButton);
        List<CustomField> after = AppPreferences.getSetting(context).getSetting().getCustomFieldList();
        assertEquals(count, after == null ? 0 : after.size());

        form.binding.nameInput.setText("PO number");
        BillFormTestSupport.tap(form.binding.saveButton);
        // The list is copied before it is read, and the new field must be its last entry.
        List<CustomField> fields = new ArrayList<>(AppPreferences.getSetting(context).getSetting().getCustomFieldList());
        assertEquals(count + 1, fields.size());
        assertEquals("PO number", fields.get(fields.size() - 1).getName());
    }
}
