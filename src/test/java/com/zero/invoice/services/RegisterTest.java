package com.zero.invoice.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zero.invoice.model.UserResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registration against the server stand-in: a new organization and token; an email only once. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends ServerTestBase {

    @Test
    public void registersNewUserAndRefusesSameEmail() throws Exception {
        UserResponse user = register("owner@shop.test", "secret1");
        assertEquals(200, user.getStatus());
        assertTrue(user.getOrganizationID() > 0);
        assertFalse(user.getUserAccessToken().isEmpty());
        assertEquals(0, user.getOrganizationPurchaseStatus());

        assertEquals(553, register("owner@shop.test", "other").getStatus());
    }
}
