/*
 * Runs a subscription through creation on the form, the list, an edit and a delete. It also checks
 * that a sort picked on the estimate list orders the subscription list too, and checks the
 * database upgrade that adds the subscription tables. Each test opens a fresh database through the
 * shared helper. active reads the organization's subscriptions whose deleted value is 0, so a
 * delete empties it while the row stays readable by key. The migration test alters the database
 * file with plain SQLite between two opens through the app.
 */
package com.zero.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.Subscription;
import com.zero.invoice.model.SubscriptionData;
import com.zero.invoice.model.SubscriptionProduct;
import com.zero.invoice.model.SubscriptionWithClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import app.data.DatabaseManager;
import app.invoice.dao.SubscriptionDaoImpl;

/**
 * The recurring subscription job through the app's screens (create, list, edit, delete), and the
 * step that takes a version-16 database to 17.
 */
@RunWith(RobolectricTestRunner.class)
public class RecurringSubscriptionTest {

    /**
     * The single value 0 in the list selects rows not marked deleted. After the delete sets 1, the
     * same call returns nothing.
     */
    private static List<SubscriptionWithClient> active(SubscriptionDaoImpl dao) {
        return dao.getSubscriptionsWithClient(BillFormTestSupport.ORG, Collections.singletonList(0));
    }

    @Test
    public void subscriptionIsCreatedListedEditedAndDeleted() throws Exception {
        final AppDatabase db = BillFormTestSupport.freshDatabase();
        Client client = BillFormTestSupport.client(db, "client-1", "Acme");
        final SubscriptionDaoImpl dao = db.subscriptionDao();

        // Create: a client and one item with a flat discount of 5 (2 x 125 - 5) on the
        // subscription form, then save.
        SubscriptionCreateActivity form = Robolectric.buildActivity(SubscriptionCreateActivity.class,
                BillFormTestSupport.newForm(SubscriptionCreateActivity.class)).setup().get();
        // The serial number typed here is saved as the sequence number and shown again on
        // reopening.
        form.binding.etSerialNo.setText("SUB-1");
        // Quantity 2 at rate 125, with the discount of 5 taken as a flat amount rather than a
        // percentage.
        ProductService hosting = BillFormTestSupport.item("Hosting", 2, 125);
        hosting.setDiscountRate(5);
        hosting.setFlatDiscount(true);
        BillFormTestSupport.fill(form, client, 245.0, hosting);
        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);
        // Polled because the row may be written after the tap returns. The key of this saved row
        // drives every later step.
        assertTrue(BillFormTestSupport.waitFor(() -> active(dao).size() == 1));
        final Subscription saved = active(dao).get(0).getSubscription();
        assertEquals("SUB-1", saved.getSequenceNumber());
        assertEquals("client-1", saved.getUniqueKeyClient());
        assertEquals(245.0, saved.getTotalAmount(), 0.001);
        // The one form line is stored as one subscription product under the subscription's key.
        assertEquals(1, dao.getSubscriptionProducts(saved.getUniqueKeySubscription()).size());

        // List: the list screen shows it with the client's name.
        final SubscriptionListActivity list = Robolectric.buildActivity(SubscriptionListActivity.class).setup().get();
        // The list may fill only after setup, so its filtered rows are polled before the first one
        // is read.
        assertTrue(BillFormTestSupport.waitFor(() -> list.listFragment.filteredSubscriptions.size() == 1));
        SubscriptionWithClient row = list.listFragment.filteredSubscriptions.get(0);
        assertEquals("Acme", row.getCompanyName());
        assertEquals(saved.getUniqueKeySubscription(), row.getSubscription().getUniqueKeySubscription());

        // Edit: reopen it from its key, change the reference and save again.
        Intent edit = new Intent(BillFormTestSupport.context(), SubscriptionCreateActivity.class)
                .putExtra("ViewMode", 2).putExtra("UniqueKey", saved.getUniqueKeySubscription());
        // ViewMode 2 with the key reopens the stored subscription in the form, with its line and
        // serial number.
        SubscriptionCreateActivity reopened = Robolectric.buildActivity(SubscriptionCreateActivity.class, edit).setup().get();
        assertEquals(1, reopened.productItems.size());
        assertEquals("SUB-1", reopened.binding.etSerialNo.getText().toString());
        // One layout pass, as the next frame would run it: the line works out its amount again.
        reopened.binding.rvItemList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        reopened.binding.rvItemList.layout(0, 0, 1080, 1920);
        // The shown total matches the stored 245, formatted with a currency sign and two decimals.
        assertEquals("$ 245.00", reopened.binding.tvTotalAmount.getText().toString());
        reopened.binding.etReferenceNo.setText("Yearly plan");
        // Only the reference changes. The checks after the save show that the line, total and
        // client came through the edit unchanged and that no second subscription was added.
        BillFormTestSupport.tap(reopened.binding.layoutCommonFormFooter.saveLayout);
        assertTrue(BillFormTestSupport.waitFor(() -> "Yearly plan".equals(
                dao.getSubscriptionData(BillFormTestSupport.ORG, saved.getUniqueKeySubscription()).getSubscription().getReference())));
        SubscriptionData data = dao.getSubscriptionData(BillFormTestSupport.ORG, saved.getUniqueKeySubscription());
        assertEquals(1, data.getSubscriptionProducts().size());
        assertEquals("Hosting", data.getSubscriptionProducts().get(0).getProductName());
        assertEquals(245.0, data.getSubscription().getTotalAmount(), 0.001);
        assertEquals("Acme", data.getClient().getCompanyName());
        assertEquals(1, active(dao).size());

        // Delete from the list: the confirmed dialog marks it deleted and it leaves the list.
        BillFormTestSupport.longPress(BillFormTestSupport.shownRow(list.listFragment.binding.recyclerView, 0).itemView);
        // The long press on the first row of the list built before the edit raises the dialog
        // tagged Delete, and tapping its positive button confirms.
        BillFormTestSupport.tap(((app.billform.ui.ActionDialog) list.getSupportFragmentManager().findFragmentByTag("Delete")).binding.positiveText);
        assertTrue(BillFormTestSupport.waitFor(() -> active(dao).isEmpty()));
        assertEquals(1, dao.getSubscriptionData(BillFormTestSupport.ORG, saved.getUniqueKeySubscription()).getSubscription().getDeleted());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen
    public void byAmountChosenOnTheEstimateListOrdersTheSubscriptionList() throws Exception {
        AppDatabase db = BillFormTestSupport.freshDatabase();
        BillFormTestSupport.client(db, "client-1", "Acme");
        // The cheaper one starts later, so by date it is listed first.
        String[][] rows = {{"sub-1", "2024-01-01", "300"}, {"sub-2", "2024-03-01", "100"}};
        // Each row holds a key, a start date and a total. The subscriptions go straight through
        // the DAO with no lines.
        for (String[] row : rows) {
            Subscription subscription = new Subscription();
            subscription.setUniqueKeySubscription(row[0]);
            subscription.setUniqueKeyClient("client-1");
            subscription.setOrganizationId(BillFormTestSupport.ORG);
            subscription.setStartDate(row[1]);
            subscription.setTotalAmount(Double.parseDouble(row[2]));
            db.subscriptionDao().insert(subscription, new ArrayList<>());
        }
        EstimateListActivity estimates = Robolectric.buildActivity(EstimateListActivity.class).setup().get();
        BillFormTestSupport.tap(estimates.binding.searchBox.sortButton);
        // The sort is chosen on the estimate list, not on the subscription list that is checked
        // next.
        PopupTestSupport.choose(R.id.action_amount);

        // The subscription list reads the same choice: labelled By amount, the dearer one first.
        SubscriptionListActivity list = Robolectric.buildActivity(SubscriptionListActivity.class).setup().get();
        assertEquals("By amount", list.binding.searchBox.sortText.getText().toString());
        // By amount puts the dearest first here: 300 then 100, the reverse of their start-date
        // order.
        assertTrue(BillFormTestSupport.waitFor(() -> list.listFragment.filteredSubscriptions.stream()
                .map(row -> row.getSubscription().getTotalAmount()).collect(Collectors.toList())
                .equals(Arrays.asList(300.0, 100.0))));
    }

    @Test
    public void versionSixteenDatabaseMigratesToSeventeen() {
        Context context = BillFormTestSupport.context();
        // Build the file with the app's own schema, then take it back to version 16 as it stood
        // before the subscription tables: no such tables, user_version 16 and the version-16 hash.
        AppDatabase db = BillFormTestSupport.freshDatabase();
        BillFormTestSupport.client(db, "client-1", "Acme");
        // Closing first leaves the raw connection as the only one open on the file while it is
        // changed.
        db.close();
        String path = context.getDatabasePath("uniinvoice.db").getPath();
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        raw.execSQL("DROP TABLE `subscription`");
        raw.execSQL("DROP TABLE `subscriptionProduct`");
        raw.execSQL("UPDATE room_master_table SET identity_hash = ? WHERE id = 42",
                new Object[]{"158eed7575d118ef7d2d3150a5233b81"});
        // setVersion writes SQLite's user_version, the number Room compares with its own version
        // to decide which migrations to run.
        raw.setVersion(16);
        raw.close();

        // Reopening through the app runs migration16To17 and Room's schema check of all tables.
        DatabaseManager.instance = null;
        // With the shared instance cleared just above, getInstance opens the altered file again
        // rather than returning the database opened earlier.
        AppDatabase migrated = DatabaseManager.getInstance(context).database;
        // Version 17 and the surviving client show that the upgrade ran on the existing data
        // instead of recreating the file.
        assertEquals(17, migrated.getOpenHelper().getWritableDatabase().getVersion());
        assertEquals(1, migrated.clientDao().getClientsByOrganization(BillFormTestSupport.ORG).size());

        Subscription subscription = new Subscription();
        subscription.setUniqueKeySubscription("sub-1");
        subscription.setUniqueKeyClient("client-1");
        subscription.setOrganizationId(BillFormTestSupport.ORG);
        SubscriptionProduct line = new SubscriptionProduct();
        line.setProductName("Hosting");
        line.setUniqueKeyBill("sub-1");
        List<SubscriptionProduct> lines = new ArrayList<>();
        lines.add(line);
        // Inserting a subscription with a line succeeds only if the upgrade created both dropped
        // tables again.
        migrated.subscriptionDao().insert(subscription, lines);
        SubscriptionData data = migrated.subscriptionDao().getSubscriptionData(BillFormTestSupport.ORG, "sub-1");
        assertNotNull(data);
        assertEquals(1, data.getSubscriptionProducts().size());

        Cursor cursor = migrated.getOpenHelper().getReadableDatabase()
                .query("SELECT identity_hash FROM room_master_table WHERE id = 42");
        assertTrue(cursor.moveToFirst());
        // After the upgrade the master table holds a different hash from the one written above,
        // the one Room stores for the current schema.
        assertEquals("8786cbf02fa4418f741b12680c92ca68", cursor.getString(0));
        cursor.close();
    }
}
