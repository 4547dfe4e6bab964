package com.zero.invoice.services;

import static org.junit.Assert.assertEquals;

import com.zero.invoice.model.UserResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login: the registered user's organization and token; a wrong password is refused with the server's message. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerTestBase {

    @Test
    public void logsInAndRefusesWrongPassword() throws Exception {
        UserResponse registered = register("owner@shop.test", "secret1");
        UserResponse user = login("owner@shop.test", "secret1");
        assertEquals(200, user.getStatus());
        assertEquals(registered.getOrganizationID(), user.getOrganizationID());
        assertEquals(registered.getUserAccessToken(), user.getUserAccessToken());

        UserResponse wrong = login("owner@shop.test", "nope");
        assertEquals(556, wrong.getStatus());
        assertEquals("Wrong password", wrong.getMessage());
        assertEquals(555, login("nobody@shop.test", "secret1").getStatus());
    }
}
