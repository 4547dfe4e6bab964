/*
 * Checks both directions of the sync for each of the eleven kinds listed in TABLES. The test first
 * acts as another device of the organization and uploads one flag-0 row per kind straight through
 * the API. It then syncs twice, the second time with the sync time reset to 0, and requires
 * exactly one synced copy of each row locally. Finally it marks every local row with flag 1 and
 * requires one more sync to call each kind's upload endpoint exactly once more. TABLES is what
 * ties the three loops to the eleven upload calls, so a kind added to one must be added to the
 * other.
 */
package com.zero.invoice.services;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.zero.invoice.model.Account;
import com.zero.invoice.model.AccountTransfer;
import com.zero.invoice.model.Expense;
import com.zero.invoice.model.Inventory;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.UserResponse;
import com.zero.invoice.synModel.SynEstimate;
import com.zero.invoice.synModel.SynPurchase;
import com.zero.invoice.synModel.SynPurchaseOrder;
import com.zero.invoice.synModel.SynSaleOrder;
import com.zero.invoice.synModel.SyncDelivery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import app.crypto.AppPreferences;
import app.invoice.api.ApiService;

/**
 * Every kind the sync carries, both ways: rows another device sent come down once each, and after
 * a local change every kind goes up again.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncAllKindsTest extends ServerTestBase {

    /**
     * Each entry holds three names: the local table, the column that keeps the row's unique key
     * (also the JSON field that one fills), and the name under which the server counts upload
     * calls.
     */
    private static final String[][] TABLES = {
            {"product", "uniqueKeyProduct", "products"}, {"payment", "uniqueKeyPayment", "payments"},
            {"expense", "uniqueKeyExpense", "expenses"}, {"estimate", "uniqueKeyEstimate", "estimates"},
            {"purchase", "uniqueKeyPurchase", "purchases"}, {"purchaseOrder", "uniqueKeyPurchaseOrder", "purchaseOrders"},
            {"saleOrder", "uniqueKeySaleOrder", "saleOrders"}, {"delivery", "uniqueKeyDelivery", "deliveries"},
            {"inventory", "uniqueKey", "inventories"}, {"account_category", "uniqueKey", "accounts"},
            {"account_transfer", "uniqueKeyTransaction", "accountTransfers"},
    };

    /**
     * Builds the model from a JSON literal so one helper fits every type; for keyField
     * "uniqueKeyPayment" and org 7 the text is
     * {"uniqueKeyPayment":"k-uniqueKeyPayment","organizationId":7,"flag":0}, and that "k-" key is
     * what the count below looks for.
     */
    private static <T> List<T> one(Class<T> type, String keyField, long org) {
        String json = "{\"" + keyField + "\":\"k-" + keyField + "\",\"organizationId\":" + org + ",\"flag\":0}";
        return Collections.singletonList(new Gson().fromJson(json, type));
    }

    @Test
    public void everyKindComesDownOnceAndGoesUp() throws Exception {
        UserResponse user = paidUser("owner@shop.test");
        long org = user.getOrganizationID();
        String token = user.getUserAccessToken();
        ApiService api = api();
        // what another device of the organization sent
        api.uploadProducts(token, one(ProductService.class, "uniqueKeyProduct", org)).execute();
        api.uploadPayments(token, one(Payment.class, "uniqueKeyPayment", org)).execute();
        api.uploadExpenses(token, one(Expense.class, "uniqueKeyExpense", org)).execute();
        api.uploadEstimates(token, one(SynEstimate.class, "uniqueKeyEstimate", org)).execute();
        api.uploadPurchases(token, one(SynPurchase.class, "uniqueKeyPurchase", org)).execute();
        api.uploadPurchaseOrders(token, one(SynPurchaseOrder.class, "uniqueKeyPurchaseOrder", org)).execute();
        api.uploadSaleOrders(token, one(SynSaleOrder.class, "uniqueKeySaleOrder", org)).execute();
        api.uploadDeliveries(token, one(SyncDelivery.class, "uniqueKeyDelivery", org)).execute();
        api.uploadInventories(token, one(Inventory.class, "uniqueKey", org)).execute();
        api.uploadAccounts(token, one(Account.class, "uniqueKey", org)).execute();
        api.uploadAccountTransfers(token, one(AccountTransfer.class, "uniqueKeyTransaction", org)).execute();

        assertEquals(200, runSync().getInt("code"));
        // Resetting the sync time to 0 makes the second run fetch everything again, so the count
        // of one per table below also shows that a repeated download adds no duplicate.
        AppPreferences.setDataSyncTime(context, 0);
        assertEquals(200, runSync().getInt("code"));

        for (String[] t : TABLES) {
            assertEquals(t[0], 1, count("select count(*) from " + t[0] + " where " + t[1] + " = ? and flag = 2", "k-" + t[1]));
        }

        // changed here: every kind goes up
        for (String[] t : TABLES) db.getOpenHelper().getWritableDatabase().execSQL("update " + t[0] + " set flag = 1");
        // Each counter still reads 1, the upload made above as the other device, so the two syncs
        // sent none of these rows, which came down with flag 2; the flag-1 update just before
        // marks them all as changed here.
        for (String[] t : TABLES) assertEquals(t[2], 1, server.callCount(t[2]));
        assertEquals(200, runSync().getInt("code"));
        for (String[] t : TABLES) assertEquals(t[2], 2, server.callCount(t[2]));
    }
}
