/*
 * Five tests of what the sync sends and keeps, each against the running server and the local
 * database set up by ServerTestBase. They cover which rows go up by flag, that repeated downloads
 * add no duplicates, the batched fetch of client ids, what an unreachable server leaves behind,
 * and that an unpaid organization uploads no clients.
 */
package com.zero.invoice.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zero.invoice.model.UserResponse;

import com.zero.invoice.model.Client;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.billing.ServiceLocator;
import app.crypto.AppPreferences;
import uni.server.UniServer;

/** The rules of sync: what goes up, what comes down and what a failed call leaves. */
@RunWith(RobolectricTestRunner.class)
public class SyncRulesTest extends ServerTestBase {

    @Test
    public void onlyUnsyncedRowsGoUp() throws Exception {
        long org = paidUser("owner@shop.test").getOrganizationID();
        addClient(org, "synced", "Old", 2);
        addClient(org, "new", "New", 0);

        runSync();

        assertTrue(server.rows(org, "clients").containsKey("new"));
        assertFalse(server.rows(org, "clients").containsKey("synced"));
        // what went up came back down and is marked synced: the next run sends nothing
        assertEquals(2, db.clientDao().getClientByUniqueKey("new", org).getFlag());
        // The upload count taken after the first run must not grow on the second, because the row
        // that came back with flag 2 is not sent again.
        int uploads = server.callCount("clients");
        runSync();
        assertEquals(uploads, server.callCount("clients"));
    }

    @Test
    public void rowsThatComeDownAreStoredOnce() throws Exception {
        long org = paidUser("owner@shop.test").getOrganizationID();
        addClient(org, "client-1", "Acme", 0);
        addInvoice(org, "inv-1", "INV-1", "client-1");

        runSync();
        AppPreferences.setDataSyncTime(context, 0); // everything comes down again
        runSync();

        // Counting rows by key, rather than fetching one, is what catches a duplicate insert.
        assertEquals(1, count("select count(*) from client where cl_uniqueKey = ?", "client-1"));
        assertEquals(1, count("select count(*) from invoice where uniqueKeyInvoice = ?", "inv-1"));
        assertEquals(1, count("select count(*) from invoiceProduct where uniqueKeyBill = ?", "inv-1"));
    }

    @Test
    public void downloadsByIdInChunksOfFifty() throws Exception {
        UserResponse user = paidUser("owner@shop.test");
        long org = user.getOrganizationID();
        List<Client> clients = new ArrayList<>();
        for (int i = 0; i < 120; i++) {
            Client client = new Client();
            client.setCompanyName("Client " + i);
            client.setUniqueKey("c-" + i);
            client.setOrganizationId(org);
            clients.add(client);
        }
        // The clients go to the server directly through the API, as another device would send
        // them, so the sync must fetch all 120.
        assertEquals(200, api().uploadClients(user.getUserAccessToken(), clients).execute().body().getStatus());

        runSync();

        // Ids are fetched fifty at a time, so 120 ids take three calls: 50, 50 and 20.
        assertEquals(3, server.callCount("client-ids"));
        assertEquals(120, count("select count(*) from client where cl_organizationId = ? and cl_flag = 2", org));
    }

    @Test
    public void failedCallLeavesRowsUnsynced() throws Exception {
        long org = paidUser("owner@shop.test").getOrganizationID();
        addClient(org, "client-1", "Acme", 0);
        // With the server stopped, every call of the run fails.
        server.stop();

        assertEquals(562, runSync().getInt("code"));

        assertEquals(0, db.clientDao().getClientByUniqueKey("client-1", org).getFlag());
        // A failed run leaves three things as they were: the row at flag 0, the sync time at 0 (so
        // the next run still fetches from the start), and the syncing mark cleared.
        assertEquals(0, AppPreferences.getDataSyncTime(context));
        assertFalse(AppPreferences.isSyncing(context));

        // the server back: the row goes up on the next run
        server = new UniServer(0, dataDir).start();
        ServiceLocator.setBaseUrl(server.getUrl());
        runSync();
        assertTrue(server.rows(org, "clients").containsKey("client-1"));
        assertEquals(2, db.clientDao().getClientByUniqueKey("client-1", org).getFlag());

        // one service handling two queued works: the failed first one does not stop the second
        SyncingService service = Robolectric.setupService(SyncingService.class);
        // onHandleWork is called directly on one service instance, first with the server down,
        // then after a restart with client-2 added; client-2 reaching the server shows the failed
        // job left that instance able to sync.
        server.stop();
        service.onHandleWork(new Intent());
        server = new UniServer(0, dataDir).start();
        ServiceLocator.setBaseUrl(server.getUrl());
        addClient(org, "client-2", "Beta", 0);
        service.onHandleWork(new Intent());
        assertTrue(server.rows(org, "clients").containsKey("client-2"));
    }

    @Test
    public void unpaidOrganizationSendsOnlyItsCompany() throws Exception {
        // register, unlike paidUser, leaves the organization unpaid; the test then signs in as
        // that user.
        UserResponse user = register("free@shop.test", "secret1");
        signIn(user);
        addClient(user.getOrganizationID(), "client-1", "Acme", 0);

        runSync();

        assertEquals(0, server.callCount("clients"));
        assertTrue(server.rows(user.getOrganizationID(), "clients").isEmpty());
        assertEquals(0, db.clientDao().getClientByUniqueKey("client-1", user.getOrganizationID()).getFlag());
    }
}
