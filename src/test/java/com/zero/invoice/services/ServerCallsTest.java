package com.zero.invoice.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zero.invoice.model.PurchasePromoCode;
import com.zero.invoice.model.RequestPromoCode;
import com.zero.invoice.model.UserHalfDetails;
import com.zero.invoice.model.UserResponse;
import com.zero.invoice.reponse.UploadResponse;
import com.zero.invoice.reponse.UserListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import api.UploadService;
import app.billing.ServiceLocator;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** The other calls of the app against the server stand-in: users, password, purchase, promo code, upload. */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest extends ServerTestBase {

    @Test
    public void addedUserIsListedWithTheOrganization() throws Exception {
        UserResponse owner = register("owner@shop.test", "secret1");
        UserResponse added = api().addUser(request("clerk@shop.test", "secret2"), owner.getOrganizationID()).execute().body();
        assertEquals(200, added.getStatus());
        assertEquals(owner.getOrganizationID(), added.getOrganizationID());
        assertEquals(553, api().addUser(request("clerk@shop.test", "x"), owner.getOrganizationID()).execute().body().getStatus());

        UserListResponse list = api().getOrganizationUsers(owner.getUserAccessToken(), owner.getOrganizationID()).execute().body();
        assertEquals(2, list.getUsers().size());
        boolean clerk = false;
        for (UserHalfDetails user : list.getUsers()) clerk |= user.getEmail().equals("clerk@shop.test");
        assertTrue(clerk);
        assertEquals(558, api().getOrganizationUsers("bad-token", 1).execute().body().getStatus());
    }

    @Test
    public void forgotPasswordKnowsOnlyRegisteredEmails() throws Exception {
        register("owner@shop.test", "secret1");
        assertEquals(200, api().forgotPassword("owner@shop.test").execute().body().getStatus());
        assertEquals(555, api().forgotPassword("nobody@shop.test").execute().body().getStatus());
    }

    @Test
    public void purchaseStatusChangesOnlyThroughTheTest() throws Exception {
        UserResponse owner = register("owner@shop.test", "secret1");
        Map<String, String> headers = new HashMap<>();
        headers.put("accessToken", owner.getUserAccessToken());
        UserResponse afterPurchase = api().addPurchase(headers, request("owner@shop.test", "secret1")).execute().body();
        assertEquals(0, afterPurchase.getOrganizationPurchaseStatus());

        server.setPurchaseStatus(owner.getOrganizationID(), 1, 4102444800000L);
        UserResponse refreshed = api().refreshToken(owner.getUserAccessToken(), owner.getOrganizationID()).execute().body();
        assertEquals(1, refreshed.getOrganizationPurchaseStatus());
        assertEquals(4102444800000L, refreshed.getOrganizationExpiryTime());
    }

    @Test
    public void promoCodeWorksOnceAndOnlyWhenIssued() throws Exception {
        RequestPromoCode request = new RequestPromoCode();
        request.setCouponCode("SPRING");
        request.setEmail("owner@shop.test");
        request.setDeviceId("robolectric");
        assertEquals(2, api().addPurchaseViaCoupon(request).execute().body().getStatus());

        server.addCoupon("SPRING", 4102444800000L);
        PurchasePromoCode used = api().addPurchaseViaCoupon(request).execute().body();
        assertEquals(1, used.getStatus());
        assertEquals(4102444800000L, used.getExpiryTime());
        assertEquals(3, api().addPurchaseViaCoupon(request).execute().body().getStatus());
    }

    @Test
    public void expenseAttachmentIsStored() throws Exception {
        UserResponse owner = paidUser("owner@shop.test");
        UploadService upload = ServiceLocator.getClient().create(UploadService.class);
        MultipartBody.Part part = MultipartBody.Part.createFormData("files", "receipt.txt",
                RequestBody.create(MediaType.parse("text/plain"), "paid 70".getBytes(StandardCharsets.UTF_8)));
        UploadResponse reply = upload.uploadDocuments(owner.getUserAccessToken(), Collections.singletonList(part)).execute().body();

        assertEquals(200, reply.getStatus());
        assertEquals(1, reply.getUrls().length);
        assertTrue(reply.getUrls()[0].startsWith("customer-records/"));
        File stored = new File(dataDir, reply.getUrls()[0]);
        assertEquals("paid 70", new String(java.nio.file.Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8));
    }
}
