/*
 * Syncs a flag-0 client and invoice created locally for a paid user. It then checks the run's
 * result bundle (code 200 and the success message) and the server's stored rows for the
 * organization, which are keyed by unique key. The invoice must carry its number and its single
 * line nested in invoiceProductList, and a sync time above 0 must be recorded.
 */
package com.zero.invoice.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.zero.invoice.model.UserResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.crypto.AppPreferences;

/** Sync up: a client and an invoice made on the phone are on the server after one sync. */
@RunWith(RobolectricTestRunner.class)
public class SyncUpTest extends ServerTestBase {

    @Test
    public void uploadsClientAndInvoice() throws Exception {
        UserResponse user = paidUser("owner@shop.test");
        long org = user.getOrganizationID();
        addClient(org, "client-1", "Acme", 0);
        addInvoice(org, "inv-1", "INV-1", "client-1");

        Bundle result = runSync();

        assertEquals(200, result.getInt("code"));
        assertEquals("Synced successfully", result.getString("message"));
        assertTrue(server.rows(org, "clients").containsKey("client-1"));
        Map<String, JsonObject> invoices = server.rows(org, "invoices");
        assertEquals("INV-1", invoices.get("inv-1").get("invoiceNumber").getAsString());
        assertEquals(1, invoices.get("inv-1").getAsJsonArray("invoiceProductList").size());
        assertTrue(AppPreferences.getDataSyncTime(context) > 0);
    }
}
