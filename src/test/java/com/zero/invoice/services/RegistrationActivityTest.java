package com.zero.invoice.services;

import static com.zero.invoice.activity.BillFormTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.MainActivity;
import com.zero.invoice.R;
import com.zero.invoice.activity.BoardingScreen;
import com.zero.invoice.activity.RegistrationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.crypto.AppPreferences;

/**
 * The registration screen against the server stand-in: register (ViewMode 0) opens onboarding the
 * first time; login (ViewMode 1) opens MainActivity once onboarding is done; a wrong password is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest extends ServerTestBase {

    private RegistrationActivity open(int viewMode) {
        Intent intent = new Intent(context, RegistrationActivity.class).putExtra("ViewMode", viewMode);
        return Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
    }


    @Test
    public void registerOpensOnboardingFirstTime() throws Exception {
        RegistrationActivity activity = open(0);
        activity.binding.emailEdit.setText("owner@shop.test");
        activity.binding.passwordEdit.setText("secret1");
        activity.binding.confirmPasswordEdit.setText("secret1");
        activity.binding.registerButton.performClick();

        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertNotNull(next[0]);
        assertEquals(BoardingScreen.class.getName(), next[0].getComponent().getClassName());
        assertEquals(server.organizationOf("owner@shop.test"), AppPreferences.getOrganizationId(context));
        assertFalse(AppPreferences.getAccessToken(context).isEmpty());
    }

    @Test
    public void loginOpensMainActivityAfterOnboarding() throws Exception {
        register("owner@shop.test", "secret1");
        context.getSharedPreferences("application_preference", 0).edit().putBoolean("first_time", false).commit();
        RegistrationActivity activity = open(1);
        activity.binding.emailEdit.setText("owner@shop.test");
        activity.binding.passwordEdit.setText("secret1");
        activity.binding.registerButton.performClick();

        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertNotNull(next[0]);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        register("owner@shop.test", "secret1");
        RegistrationActivity activity = open(1);
        activity.binding.emailEdit.setText("owner@shop.test");
        activity.binding.passwordEdit.setText("wrong");
        activity.binding.registerButton.performClick();

        waitFor(() -> activity.binding.errorLayout.getVisibility() == View.VISIBLE);

        assertEquals(activity.getString(R.string.error_password), activity.binding.errorText.getText().toString());
        assertEquals(0, AppPreferences.getOrganizationId(context));
    }
}
