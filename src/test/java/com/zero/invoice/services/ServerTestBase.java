/*
 * Gives each test a fresh UniServer on a free local port with its own temporary data folder,
 * points the app's API client at it, and reopens the app's database singleton; stopServer resets
 * the base URL afterwards. Helpers either call the API directly (register, login), write what the
 * app itself stores (signIn), or seed rows straight into the database. Sync is run either at once
 * through runSync or, for work the app queued, through runQueuedSync, which only finds work when a
 * test lists KeptWorkScheduler in its @Config shadows. startServer must have run before any
 * helper, since they all use server, context or db.
 */
package com.zero.invoice.services;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.DeviceDetails;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.InvoiceProduct;
import com.zero.invoice.model.UserDetails;
import com.zero.invoice.model.UserRegistrationRequest;
import com.zero.invoice.model.UserResponse;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.billing.ServiceLocator;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.invoice.api.ApiService;
import uni.server.UniServer;

/**
 * Starts the server stand-in on a free local port with an empty data folder, points the app's
 * client at it, and opens the app's database; helpers to register, sign in and run one sync.
 */
public abstract class ServerTestBase {

    protected UniServer server;
    protected File dataDir;
    protected Context context;
    protected AppDatabase db;

    @Before
    public void startServer() throws IOException {
        // A new temporary folder per test keeps one test's server data out of the next.
        dataDir = Files.createTempDirectory("uni-server").toFile();
        // Port 0 lets the system choose a free port; getUrl then reports the address actually
        // used.
        server = new UniServer(0, dataDir).start();
        ServiceLocator.setBaseUrl(server.getUrl());
        context = RuntimeEnvironment.getApplication();
        // The list is static, so work queued in an earlier test would otherwise be run by this
        // one.
        KeptWorkScheduler.syncs.clear();
        // Clearing the singleton makes getInstance open a database for this test's application.
        DatabaseManager.instance = null;
        db = DatabaseManager.getInstance(context).database;
    }

    @After
    public void stopServer() {
        server.stop();
        ServiceLocator.setBaseUrl(null);
    }

    /**
     * A service is created per call from the current client, so it always uses the base URL set in
     * startServer.
     */
    protected ApiService api() {
        return ServiceLocator.getClient().create(ApiService.class);
    }

    /**
     * The email doubles as the user name; the country code and device details are fixed values
     * shared by every request.
     */
    protected static UserRegistrationRequest request(String email, String password) {
        UserDetails details = new UserDetails();
        details.setUserName(email);
        details.setEmail(email);
        details.setPassword(password);
        details.setCountryCode("IN");
        DeviceDetails device = new DeviceDetails();
        device.setDeviceId("robolectric");
        device.setDeviceBrand("test");
        device.setAndroidVersionOfMobile("35");
        UserRegistrationRequest request = new UserRegistrationRequest();
        request.setUserDetails(details);
        request.setDeviceDetails(device);
        return request;
    }

    protected UserResponse register(String email, String password) throws IOException {
        // The call runs synchronously on the test thread; Retrofit's body() is null when the
        // response is not successful.
        return api().registerUser(request(email, password)).execute().body();
    }

    protected UserResponse login(String email, String password) throws IOException {
        return api().login(request(email, password)).execute().body();
    }

    /** What RegistrationActivity.saveUser keeps of a signed-in user. */
    protected void signIn(UserResponse user) {
        // The same keys the registration screen writes; apply updates the in-memory preferences at
        // once, so reads right after see them.
        context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).edit()
                .putString("access_token", user.getUserAccessToken())
                .putLong("user_id", user.getUserID())
                .putLong("organization_id", user.getOrganizationID())
                .putString("user_email", user.getEmail())
                .apply();
        AppPreferences.setOrganizationPurchaseStatus(context, user.getOrganizationPurchaseStatus());
        AppPreferences.setOrganizationExpiryTime(context, user.getOrganizationExpiryTime());
        AppPreferences.setLoggedIn(context, true);
    }

    /** Registers, makes the organization paid (the test's own call) and signs in. */
    protected UserResponse paidUser(String email) throws IOException {
        UserResponse user = register(email, "secret1");
        // Marks the organization paid with an expiry argument of 0, before the login that reads
        // the status back.
        server.setPurchaseStatus(user.getOrganizationID(), 1, 0);
        user = login(email, "secret1");
        signIn(user);
        return user;
    }

    /** One sync run, as the sync button starts it; returns what the service sends its receiver. */
    protected Bundle runSync() {
        // A one-element array lets the anonymous receiver hand its bundle out.
        final Bundle[] result = new Bundle[1];
        // With a null handler, ResultReceiver calls onReceiveResult on the sending thread, so the
        // result is set before onHandleWork returns.
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                result[0] = resultData;
            }
        };
        SyncingService service = Robolectric.setupService(SyncingService.class);
        service.onHandleWork(new Intent().putExtra("receiver", receiver));
        // Stays null if the service never sent a result.
        return result[0];
    }

    /**
     * Keeps the work a JobIntentService queues (Robolectric's scheduler drops it), so a test can run
     * what a tap queued. Tests that use runQueuedSync put this in their @Config shadows.
     */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class KeptWorkScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Shared by every shadow instance and cleared in startServer.
         */
        static final List<Intent> syncs = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            // Only SyncingService work is recorded; every job is still passed to the superclass.
            if (SyncingService.class.getName().equals(job.getService().getClassName())) {
                syncs.add(work.getIntent());
            }
            return super.enqueue(job, work);
        }
    }

    /** Runs the syncs the app queued (sync icon, logout) as the job would, then idles the main looper. */
    protected void runQueuedSync() {
        // Fails early when nothing was queued, so a missing enqueue is not mistaken for a sync
        // that did nothing.
        assertFalse("no sync was queued", KeptWorkScheduler.syncs.isEmpty());
        while (!KeptWorkScheduler.syncs.isEmpty()) {
            // Runs the queue in order, first in, first out; work queued while a sync runs is
            // picked up by the same loop.
            Robolectric.setupService(SyncingService.class).onHandleWork(KeptWorkScheduler.syncs.remove(0));
        }
        // Idling runs the callbacks the syncs posted to the main thread, such as the home screen's
        // reply.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A fresh install: empty database and preferences. */
    protected void freshDevice() {
        // The database is closed before its file is deleted; commit clears the preferences
        // synchronously.
        db.close();
        DatabaseManager.instance = null;
        context.deleteDatabase("uniinvoice.db");
        context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).edit().clear().commit();
        db = DatabaseManager.getInstance(context).database;
    }

    protected void addClient(long org, String key, String name, int flag) {
        Client client = new Client();
        client.setCompanyName(name);
        client.setName(name);
        client.setOrganizationId(org);
        client.setUniqueKey(key);
        client.setFlag(flag);
        db.clientDao().insertClient(client);
    }

    protected void addInvoice(long org, String key, String number, String clientKey) {
        Invoice invoice = new Invoice();
        invoice.setInvoiceNumber(number);
        // Totals follow from the single line, 7 × 10 = 70, which is also the unpaid balance.
        invoice.setInvoiceDate("2026-02-01");
        invoice.setUniqueKeyInvoice(key);
        invoice.setUniqueKeyClient(clientKey);
        invoice.setOrganizationId(org);
        invoice.setTotalAmount(70);
        invoice.setBalance(70);
        db.invoiceDao().insertInvoices(Collections.singletonList(invoice));
        InvoiceProduct line = new InvoiceProduct();
        line.setUniqueKeyBill(key);
        line.setUniqueKeyBillProduct(key + "-line");
        line.setProductName("Pen");
        line.setQuantity(7);
        line.setRate(10);
        line.setOrganizationId(org);
        db.invoiceProductDao().insertAll(Collections.singletonList(line));
    }

    protected int count(String sql, Object... args) {
        // The cursor is closed on return; the query must yield at least one row, since the first
        // column of the first row is read, as with SELECT COUNT(*).
        try (Cursor c = db.query(sql, args)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
