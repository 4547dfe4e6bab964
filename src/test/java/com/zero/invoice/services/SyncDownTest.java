/*
 * Plays two devices of one paid user. The first creates a flag-0 client and invoice and syncs them
 * up. Then freshDevice and a new sign-in leave a new database that must fill from the server on
 * the next sync. The invoice must arrive marked synced (flag 2) with exactly one invoiceProduct
 * row under its key.
 */
package com.zero.invoice.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.UserResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sync down: the same user on a fresh database gets the client and the invoice with its line. */
@RunWith(RobolectricTestRunner.class)
public class SyncDownTest extends ServerTestBase {

    @Test
    public void downloadsOnFreshDevice() throws Exception {
        UserResponse user = paidUser("owner@shop.test");
        long org = user.getOrganizationID();
        addClient(org, "client-1", "Acme", 0);
        addInvoice(org, "inv-1", "INV-1", "client-1");
        runSync();

        freshDevice();
        signIn(login("owner@shop.test", "secret1"));
        runSync();

        assertNotNull(db.clientDao().getClientByUniqueKey("client-1", org));
        Invoice invoice = db.invoiceDao().getInvoiceByKey(org, "inv-1");
        assertEquals("INV-1", invoice.getInvoiceNumber());
        assertEquals(2, invoice.getFlag());
        assertEquals(1, count("select count(*) from invoiceProduct where uniqueKeyBill = ?", "inv-1"));
    }
}
