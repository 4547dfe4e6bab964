/*
 * Robolectric tests that drive the app's master-data screens against the database from
 * BillFormTestSupport.freshDatabase, replaced in setUp before each test. The helpers insert
 * products and stock movements straight through the DAOs. Each test then builds an activity, polls
 * with BillFormTestSupport.waitFor until its background load lands, and checks views, started
 * intents, stored rows and toasts. setUp also inserts a settings row stamped with ORG before any
 * screen starts, and each test relies on it.
 */
package com.zero.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.CustomField;
import com.zero.invoice.model.Inventory;
import com.zero.invoice.model.ProductProfit;
import com.zero.invoice.model.ProductService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.billform.ui.ActionDialog;
import app.crypto.AppPreferences;
import app.invoice.dao.InventoryDaoImpl;
import app.invoice.ui2.ContactListFragment;
import app.invoice.ui2.InventoryProductListFragment;
import app.invoice.ui2.ProductListFragment;
import jxl.Sheet;
import jxl.Workbook;

/**
 * Part 5 jobs not met elsewhere: the product list (search, bulk delete, Excel), the stock list's
 * valuation, deleting a stock movement, a client's ledger after an invoice, the phone-contact
 * picker, and a custom field edited then shown on the invoice form.
 */
@RunWith(RobolectricTestRunner.class)
public class MastersJobsTest {

    /**
     * The organization id stamped on every inserted row and passed to every DAO query, taken from
     * the support class so the screens and the tests read the same organization.
     */
    private static final long ORG = BillFormTestSupport.ORG;
    private Context context;
    private AppDatabase db;

    @Before
    public void setUp() {
        context = BillFormTestSupport.context();
        db = BillFormTestSupport.freshDatabase();
        // The settings row the screens update (updateSetting needs it to exist).
        com.zero.invoice.model.ApplicationSetting setting = AppPreferences.getSetting(context);
        setting.setOrganizationId(ORG);
        db.applicationSettingDao().insert(setting);
        BillFormTestSupport.forgetFileProviderRoots();
    }


    /**
     * Inserts a product and returns it. The sale rate is always twice the purchase rate, so an
     * openingRate of 5 gives a rate of 10. The opening date is fixed at 2020-01-01, so it is
     * earlier than every movement, since movements are dated today.
     */
    private ProductService product(String key, String name, double opening, double openingRate, double minimum) {
        ProductService product = new ProductService();
        product.setUniqueKeyProduct(key);
        product.setProductName(name);
        product.setOpeningStock(opening);
        product.setPurchaseRate(openingRate);
        product.setRate(openingRate * 2);
        product.setMinimumStock(minimum);
        product.setUnit("pcs");
        product.setOpeningStockDate("2020-01-01");
        product.setOrganizationId(ORG);
        db.productDao().insert(product);
        return product;
    }

    /**
     * Inserts one stock movement: inOut 1 adds stock and 0 removes it, as the stock test's worked
     * numbers show. The description repeats the key, and the date is today's.
     */
    private void movement(String key, String productKey, int inOut, double quantity, double rate) {
        Inventory inventory = new Inventory();
        inventory.setUniqueKey(key);
        inventory.setUniqueKeyProduct(productKey);
        inventory.setInOut(inOut);
        inventory.setQuantity(quantity);
        inventory.setRate(rate);
        inventory.setDescription(key);
        inventory.setUnit("pcs");
        // Locale.ENGLISH keeps the yyyy-MM-dd digits ASCII whatever the device's default locale
        // is.
        inventory.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()));
        inventory.setOrganizationId(ORG);
        ((InventoryDaoImpl) db.inventoryDao()).insertInventories(Arrays.asList(inventory));
    }

    /** A row of the list as its adapter makes and binds it (the list's own layout pass). */
    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Unchecked cast of the list's adapter, so that its holders can be created and bound by
        // position.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The view type is looked up at the position, so an adapter with several row layouts
        // inflates the right one. The holder is created for the list but not added to it as a
        // child.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        // The bind runs the adapter's own onBind logic, so the holder's views show that row's data
        // even without a layout pass.
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Walks the view tree depth first and joins the text of every TextView, each followed by '|'
     * so adjacent labels stay apart. Labels "A" then "B" give "A|B|". EditText is a TextView, so
     * typed values count too. Views that are neither text nor groups add nothing.
     */
    private static String textOf(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText().toString() + "|";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                text.append(textOf(((ViewGroup) view).getChildAt(i)));
        return text.toString();
    }

    @Test
    public void productListSearchesDeletesTheSelectionAndExportsToExcel() throws Exception {
        // No opening stock, so the list depends only on the product rows themselves.
        product("p-pen", "Pen", 0, 2, 0);
        product("p-book", "Book", 0, 5, 0);
        ProductListActivity screen = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        ProductListFragment list = screen.fragment;
        // The fragment loads asynchronously, so the test waits until both products are held.
        assertTrue(BillFormTestSupport.waitFor(() -> list.products.size() == 2));

        // "BO" matches "Book" although the case differs, so the filter ignores case, and "Pen" is
        // dropped.
        list.binding.emptyState.searchInput.setText("BO");
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("Book", list.adapter.products.get(0).getProductName());
        // The clear icon restores the full list of two.
        BillFormTestSupport.tap(list.binding.emptyState.clearIcon);
        assertEquals(2, list.adapter.getItemCount());

        // Excel: both rows under the title and the labels, handed to the share sheet.
        BillFormTestSupport.tap(list.binding.firstBlock);
        // The export completes asynchronously, so the test polls until the screen has started an
        // activity.
        ShadowActivity shadow = shadowOf(screen);
        assertTrue(BillFormTestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null));
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Exactly one file must sit in the Reports folder, so any other report written there
        // during the test would fail this count.
        File[] files = new File(com.zero.invoice.utils.FileUtils.getStoragePath(screen), "Reports").listFiles();
        assertEquals(1, files.length);
        Workbook workbook = Workbook.getWorkbook(files[0]);
        Sheet sheet = workbook.getSheet(0);
        // Column 1 of rows 2 and 3 holds the names, below the title and label rows. The order of
        // the two names is not asserted, hence the contains check.
        List<String> names = Arrays.asList(sheet.getCell(1, 2).getContents(), sheet.getCell(1, 3).getContents());
        assertTrue(names.contains("Pen") && names.contains("Book"));
        // Closing the workbook releases the file it read.
        workbook.close();

        // Long press selects a row and starts the delete mode; delete marks it deleted.
        RecyclerView.ViewHolder first = BillFormTestSupport.shownRow(list.binding.recyclerView, 0);
        // The key is captured before the long press, from the unfiltered order restored by the
        // clear icon.
        String picked = list.adapter.products.get(0).getUniqueKeyProduct();
        BillFormTestSupport.longPress(first.itemView);
        assertNotNull(list.actionMode);
        assertEquals(Arrays.asList(picked), list.adapter.selectedKeys);
        // The delete entry is picked from the menu of the action mode started by the long press.
        PopupTestSupport.choose("Delete");
        // Only the unpicked product stays in the list once the delete completes.
        assertTrue(BillFormTestSupport.waitFor(() -> list.products.size() == 1));
        assertFalse(picked.equals(list.products.get(0).getUniqueKeyProduct()));
        // The delete is soft. Each product still returned by the query must carry deleted 1
        // exactly when it is the picked one, and 0 otherwise.
        for (ProductService product : db.productDao().getAllByOrganization(ORG))
            assertEquals(product.getUniqueKeyProduct().equals(picked) ? 1 : 0, product.getDeleted());
        // The selection is cleared after the delete, so a later delete starts empty.
        assertTrue(list.adapter.selectedKeys.isEmpty());
    }

    @Test
    public void stockListValuesWhatIsLeftAtAverageCostAndFlagsLowStock() throws Exception {
        // 10 opening at 5 (50) and 10 in at 7 (70): 20 units costing 120, 6 a unit; 5 out leaves 15
        // worth 90, below the minimum of 16.
        product("p-pen", "Pen", 10, 5, 16);
        // 10 units in at 7 raise the cost pool from 50 to 120.
        movement("m-in", "p-pen", 1, 10, 7);
        // The out rate of 9 never enters the value: 15 left times the average cost of 6 gives 90,
        // not anything at 9.
        movement("m-out", "p-pen", 0, 5, 9);
        InventoryProductList screen = Robolectric.buildActivity(InventoryProductList.class).setup().get();
        InventoryProductListFragment list = screen.fragment;
        // filteredProfits stays null until the load finishes, so both conditions are checked.
        assertTrue(BillFormTestSupport.waitFor(() -> list.filteredProfits != null && list.filteredProfits.size() == 1));

        // row binds the holder straight from the adapter, so the texts can be read without a
        // click.
        app.invoice.adapter.InventoryAdapter.InventoryViewHolder holder =
                (app.invoice.adapter.InventoryAdapter.InventoryViewHolder) row(list.binding.recyclerView, 0);
        // The quantity is followed directly by the unit, with no space between them.
        assertEquals("15pcs", holder.binding.tvCurrentStock.getText().toString());
        String value = holder.binding.tvStockValue.getText().toString();
        // Only the ending is checked, so any currency sign before the amount passes. The value is
        // the message if the check fails.
        assertTrue(value, value.endsWith("90.00"));
        // 15 left is below the minimum of 16, so the low-stock label shows.
        assertEquals(View.VISIBLE, holder.binding.tvLowStock.getVisibility());

        // A tap on the row opens the product's movements.
        RecyclerView rows = list.binding.recyclerView;
        BillFormTestSupport.tap(((app.invoice.adapter.InventoryAdapter.InventoryViewHolder) BillFormTestSupport.shownRow(rows, 0)).binding.rowLayout);
        // The tap starts the info screen, carrying the row's ProductProfit as a serializable extra
        // under "product_info".
        Intent info = shadowOf(screen).getNextStartedActivity();
        assertEquals(InventoryProductInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("Pen", ((ProductProfit) info.getSerializableExtra("product_info")).getName());
    }

    @Test
    public void aHandMovementIsDeletedFromTheProductsMovements() throws Exception {
        // With opening stock 0, the current stock is the sum of the movements: 10 + 4 = 14.
        product("p-pen", "Pen", 0, 5, 0);
        movement("m-1", "p-pen", 1, 10, 5);
        movement("m-2", "p-pen", 1, 4, 5);
        // Built by hand with only the key and the name, which is all the info screen is given
        // here.
        ProductProfit profit = new ProductProfit();
        profit.setUniqueKey("p-pen");
        profit.setName("Pen");
        InventoryProductInfoActivity info = Robolectric.buildActivity(InventoryProductInfoActivity.class,
                new Intent(context, InventoryProductInfoActivity.class).putExtra("product_info", profit)).setup().get();
        assertTrue(BillFormTestSupport.waitFor(() -> info.currentStock == 14));

        // The row order on screen is not assumed. If m-1 is never found, position stays -1 and the
        // row lookup below fails.
        int position = -1;
        for (int i = 0; i < info.movements.size(); i++)
            if ("m-1".equals(info.movements.get(i).getUniqueKey()))
                position = i;
        RecyclerView.ViewHolder holder = BillFormTestSupport.shownRow(info.binding.movementList, position);
        // The long press goes to the particulars text inside the row, not to the row itself.
        BillFormTestSupport.longPress(holder.itemView.findViewById(R.id.tv_particular));
        // Idling the main looper lets the dialog's fragment transaction commit, so it can be found
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        ActionDialog dialog = (ActionDialog) info.getSupportFragmentManager().findFragmentByTag("Delete");
        assertNotNull(dialog);
        // Confirming removes m-1, leaving 14 - 10 = 4.
        BillFormTestSupport.tap(dialog.binding.positiveText);

        assertTrue(BillFormTestSupport.waitFor(() -> info.currentStock == 4));
        assertEquals(context.getString(R.string.record_delete), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fractionalStockKeepsItsFractionInTheProductsMovements() throws Exception {
        // 1.5 opening and 2.25 added by hand leave 3.75, not 3.
        product("p-rice", "Rice", 1.5, 5, 0);
        // 1.5 opening plus 2.25 in gives 3.75. An integer sum would lose the fraction.
        movement("m-1", "p-rice", 1, 2.25, 5);
        ProductProfit profit = new ProductProfit();
        profit.setUniqueKey("p-rice");
        profit.setName("Rice");
        InventoryProductInfoActivity info = Robolectric.buildActivity(InventoryProductInfoActivity.class,
                new Intent(context, InventoryProductInfoActivity.class).putExtra("product_info", profit)).setup().get();
        // Two rows are listed, the opening stock and m-1, so the wait ends once both are loaded.
        assertTrue(BillFormTestSupport.waitFor(() -> info.movements.size() == 2));
        // Compared with a 0.001 tolerance, since the stock is a double.
        assertEquals(3.75, info.currentStock, 0.001);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen
    public void aClientsLedgerShowsTheInvoiceJustSaved() throws Exception {
        Client client = new Client();
        client.setUniqueKey("client-1");
        client.setCompanyName("Acme");
        client.setContactNo("5550100");
        client.setOrganizationId(ORG);
        db.clientDao().insertClient(client);
        BillFormActivity form = Robolectric.buildActivity(BillFormActivity.class,
                BillFormTestSupport.newForm(BillFormActivity.class)).setup().get();
        // One item of 5 at 50 makes the 250 total that the ledger balance is checked against.
        BillFormTestSupport.fill(form, client, 250.0, BillFormTestSupport.item("Pen", 5, 50));
        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);
        // The save runs asynchronously, so the test waits for the invoice row.
        assertTrue(BillFormTestSupport.waitFor(() -> db.invoiceDao().getAllInvoices(ORG).size() == 1));

        // Clients → the row's call icon dials, a tap on the row opens the client.
        ClientListActivity clients = Robolectric.buildActivity(ClientListActivity.class).setup().get();
        RecyclerView rows = clients.clientListFragment.binding.recyclerView;
        app.invoice.adapter.ClientListAdapter.ClientViewHolder row =
                (app.invoice.adapter.ClientListAdapter.ClientViewHolder) BillFormTestSupport.shownRow(rows, 0);
        BillFormTestSupport.tap(row.binding.callIcon);
        // The call icon's intent carries the client's contact number as a tel: URI.
        assertEquals("tel:5550100", shadowOf(clients).getNextStartedActivity().getDataString());
        BillFormTestSupport.tap(row.binding.mainLayout);
        // The detail screen is built from the very intent the row tap started, so it receives
        // whatever the list passes.
        ClientDetailActivity detail = Robolectric.buildActivity(ClientDetailActivity.class,
                shadowOf(clients).getNextStartedActivity()).setup().get();
        // The second of the two ledger entries is the saved invoice, matched by its invoice
        // number. With no payments, the balance equals its 250 total.
        assertEquals(2, detail.ledgerEntries.size());
        assertEquals(db.invoiceDao().getAllInvoices(ORG).get(0).getInvoiceNumber(), detail.ledgerEntries.get(1).getSerialNumber());
        assertEquals(250.0, detail.balance, 0.001);
        assertEquals("Acme", detail.binding.nameText.getText().toString());

        BillFormTestSupport.tap(detail.binding.callButton);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());
    }

    /** The phone's contacts, one with two numbers and one without a name. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The columns come from the caller's projection, and each row supplies four values by
            // position. A projection that is not exactly four columns makes MatrixCursor.addRow
            // throw. Selection, arguments and sort are ignored, so every query returns these same
            // three rows.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The first two rows share contact id 1, giving Ann two numbers.
            cursor.addRow(new Object[]{1, 1, "Ann", "5550001"});
            cursor.addRow(new Object[]{2, 1, "Ann", "5550002"});
            // The third contact has a null name, which the picker must drop.
            cursor.addRow(new Object[]{3, 2, null, "5550003"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The provider supports no writes: the type and insert return null, and delete and
            // update report 0 rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen
    public void aPickedPhoneContactOpensANewClientFilledWithIt() throws Exception {
        // Registered under the contacts authority, so the app's contacts queries reach
        // PhoneContacts.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new PhoneContacts());
        // A contacts permission request that is cancelled gets empty results: the picker closes
        // with the message.
        ClientListActivity refused = Robolectric.buildActivity(ClientListActivity.class,
                new Intent(context, ClientListActivity.class).putExtra("Contacts", 1)).setup().get();
        refused.contactListFragment.onRequestPermissionsResult(1000, new String[0], new int[0]);
        assertTrue(refused.isFinishing());
        assertEquals(context.getString(R.string.error_contact_permission_denied), ShadowToast.getTextOfLatestToast());
        // The permission is granted for the rest of the test, so the next contact load can query.
        shadowOf((android.app.Application) BillFormTestSupport.context()).grantPermissions("android.permission.READ_CONTACTS");
        BillFormTestSupport.client(db, "client-1", "Acme");
        ClientListActivity clients = Robolectric.buildActivity(ClientListActivity.class).setup().get();
        // The client list shows its tabs and the client's row under the search box.
        assertTrue(clients.binding.tabLayout.getHeight() > 0);
        assertTrue(BillFormTestSupport.waitFor(() -> clients.clientListFragment.binding.recyclerView.getChildCount() == 1));
        // The floating menu is expanded first, so that the import button it holds can be tapped.
        BillFormTestSupport.tap(clients.findViewById(com.getbase.floatingactionbutton.R.id.fab_expand_menu_button));
        BillFormTestSupport.tap(clients.binding.importButton);
        // The import starts an activity for a result, and the request code identifies the contact
        // pick.
        ShadowActivity.IntentForResult request = shadowOf(clients).getNextStartedActivityForResult();
        assertEquals(ClientListActivity.REQUEST_CONTACT, request.requestCode);

        // The picker is a second ClientListActivity built from the request's intent, which
        // switches it to the contacts list.
        ActivityController<ClientListActivity> pickerController = Robolectric.buildActivity(ClientListActivity.class, request.intent).setup();
        ClientListActivity picker = pickerController.get();
        ContactListFragment contacts = picker.contactListFragment;
        // Each number is a row; the contact without a name is left out.
        assertTrue(BillFormTestSupport.waitFor(() -> contacts.adapter.getItemCount() == 2));
        // Row 1 is Ann's second number, 5550002, as the filled form confirms below.
        BillFormTestSupport.tap(BillFormTestSupport.shownRow(contacts.binding.recyclerView, 1).itemView.findViewById(R.id.rl_row));
        assertTrue(picker.isFinishing());
        ShadowActivity pickerShadow = shadowOf(picker);
        assertEquals(100, pickerShadow.getResultCode());

        // The picker's result code and data are handed back to the first list as its activity
        // result, which then opens the client form.
        shadowOf(clients).receiveResult(request.intent, pickerShadow.getResultCode(), pickerShadow.getResultIntent());
        Intent form = shadowOf(clients).getNextStartedActivity();
        assertEquals(ClientCreateActivity.class.getName(), form.getComponent().getClassName());
        ClientCreateActivity create = Robolectric.buildActivity(ClientCreateActivity.class, form).setup().get();
        assertEquals("Ann", create.binding.nameInput.getText().toString());
        assertEquals("5550002", create.binding.contactInput.getText().toString());
    }

    /**
     * Reads the fields from the ORG settings row in the database. A null list becomes empty, so
     * size checks give 0 rather than failing.
     */
    private List<CustomField> storedFields() {
        List<CustomField> fields = db.applicationSettingDao().getByOrganization(ORG).getSetting().getCustomFieldList();
        return fields == null ? new ArrayList<>() : fields;
    }

    @Test
    public void anEditedFieldReplacesItselfAndOnlyEnabledFieldsReachTheInvoiceForm() throws Exception {
        for (String name : new String[]{"PO number", "Vehicle"}) {
            // A fresh create screen for each name, so each save adds its own field.
            CreateFieldActivity create = Robolectric.buildActivity(CreateFieldActivity.class).setup().get();
            create.binding.nameInput.setText(name);
            BillFormTestSupport.tap(create.binding.saveButton);
        }
        assertEquals(2, storedFields().size());

        FieldListActivity list = Robolectric.buildActivity(FieldListActivity.class).setup().get();
        BillFormTestSupport.tap(list.binding.fabAdd);
        // The add button opens the create screen with no field to edit.
        assertEquals(CreateFieldActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // Rename the first, disable the second.
        for (int i = 0; i < 2; i++) {
            // A tap on row i opens the create screen on that field in edit mode.
            BillFormTestSupport.tap(BillFormTestSupport.shownRow(list.binding.rvFileList, i).itemView);
            Intent edit = shadowOf(list).getNextStartedActivity();
            CreateFieldActivity create = Robolectric.buildActivity(CreateFieldActivity.class, edit).setup().get();
            assertTrue(create.editMode);
            if (i == 0)
                create.binding.nameInput.setText("Order ref");
            else
                BillFormTestSupport.tap(create.binding.disableCheckBox);
            BillFormTestSupport.tap(create.binding.saveButton);
        }
        List<CustomField> fields = storedFields();
        // Still two fields after both edits, so an edit replaces its field in place rather than
        // appending a copy.
        assertEquals(2, fields.size());
        assertEquals("Order ref", fields.get(0).getName());
        assertEquals(1, fields.get(1).getDisable());

        BillFormActivity form = Robolectric.buildActivity(BillFormActivity.class,
                BillFormTestSupport.newForm(BillFormActivity.class)).setup().get();
        // Idling lets the form finish adding the extra-field views before their text is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Both extra-field containers are searched. The renamed field must appear, and the
        // disabled one must not.
        String shown = textOf(form.binding.llExtraField) + textOf(form.binding.llExtraCalField);
        assertTrue(shown, shown.contains("Order ref"));
        assertFalse(shown, shown.contains("Vehicle"));
    }
}
