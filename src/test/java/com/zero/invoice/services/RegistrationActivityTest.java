package com.zero.invoice.services;

import static com.zero.invoice.activity.BillFormTestSupport.shownWords;
import static com.zero.invoice.activity.BillFormTestSupport.tap;
import static com.zero.invoice.activity.BillFormTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zero.invoice.MainActivity;
import com.zero.invoice.R;
import com.zero.invoice.activity.AddUserActivity;
import com.zero.invoice.activity.BoardingScreen;
import com.zero.invoice.activity.LaunchScreen;
import com.zero.invoice.activity.RegistrationActivity;
import com.zero.invoice.setting.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import app.crypto.AppPreferences;

/**
 * The registration screen, opened from LaunchScreen, against the server stand-in: register
 * (ViewMode 0, or Register on the login form) opens onboarding the first time, after which a user
 * added goes to the organization and the home screen's sync icon sends the settings; logout in
 * Settings returns to LaunchScreen, and login (ViewMode 1, or Login on the register form) opens
 * MainActivity once onboarding is done; a wrong password is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServerTestBase.KeptWorkScheduler.class)
public class RegistrationActivityTest extends ServerTestBase {

    /** LaunchScreen's register (0) or login (1) button opens the registration screen. */
    private RegistrationActivity open(int viewMode) {
        LaunchScreen launch = Robolectric.buildActivity(LaunchScreen.class).setup().get();
        tap(viewMode == 1 ? launch.binding.loginButton : launch.binding.registerButton);
        return Robolectric.buildActivity(RegistrationActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
    }


    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen
    public void registerOpensOnboardingThenAddUserAndSyncCarryTheOrganization() throws Exception {
        RegistrationActivity activity = open(1);
        tap(activity.binding.createNewText);
        assertTrue(activity.binding.confirmPasswordEdit.isShown());
        activity.binding.emailEdit.setText("owner@shop.test");
        activity.binding.passwordEdit.setText("secret1");
        activity.binding.confirmPasswordEdit.setText("secret1");
        tap(activity.binding.registerButton);

        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertNotNull(next[0]);
        assertEquals(BoardingScreen.class.getName(), next[0].getComponent().getClassName());
        long org = server.organizationOf("owner@shop.test");
        assertEquals(org, AppPreferences.getOrganizationId(context));
        assertFalse(AppPreferences.getAccessToken(context).isEmpty());

        // Onboarding through to the home screen.
        BoardingScreen boarding = Robolectric.buildActivity(BoardingScreen.class, next[0]).setup().get();
        for (int step = 0; step < 3; step++) {
            tap(boarding.binding.container);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(boarding.isFinishing());
        Intent home = shadowOf(boarding).getNextStartedActivity();

        // Settings -> Users -> +: the new user joins the organization.
        AddUserActivity add = Robolectric.buildActivity(AddUserActivity.class).setup().get();
        add.binding.emailInput.setText("clerk@shop.test");
        add.binding.passwordInput.setText("secret2");
        add.binding.cpasswordInput.setText("secret2");
        tap(add.binding.registerButton);
        assertTrue(waitFor(add::isFinishing));
        assertEquals(org, server.organizationOf("clerk@shop.test"));

        // The home screen's sync icon (on a plan the test's own calls paid) sends the settings
        // onboarding saved.
        server.setPurchaseStatus(org, 1, 0);
        AppPreferences.setOrganizationPurchaseStatus(context, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // The icon's word stands beside it in its own group (the title beside that is another control).
        assertTrue(shownWords((View) main.binding.appBar.ivSync.getParent()).contains(main.getString(R.string.title_sync)));
        tap(main.binding.appBar.ivSync);
        assertNotNull(main.binding.appBar.ivSync.getAnimation());
        runQueuedSync();
        // The icon stops turning when the sync it started answers the home screen.
        assertNull(main.binding.appBar.ivSync.getAnimation());
        assertEquals(AppPreferences.getSetting(context).getSetting().getCurrency(),
                server.organization(org).getAsJsonObject("setting").get("currency").getAsString());
    }

    @Test
    public void logoutThenLoginOpensMainActivityAfterOnboarding() throws Exception {
        paidUser("owner@shop.test");
        context.getSharedPreferences("application_preference", 0).edit().putBoolean("first_time", false).commit();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.binding.logoutText);
        runQueuedSync();
        assertEquals(LaunchScreen.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(context.getSharedPreferences("application_preference", 0).getBoolean("logged_in", true));

        RegistrationActivity activity = open(0);
        tap(activity.binding.signInText);
        assertFalse(activity.binding.confirmPasswordEdit.isShown());
        activity.binding.emailEdit.setText("owner@shop.test");
        activity.binding.passwordEdit.setText("secret1");
        tap(activity.binding.registerButton);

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
        tap(activity.binding.registerButton);

        waitFor(() -> activity.binding.errorLayout.getVisibility() == View.VISIBLE);

        assertEquals(activity.getString(R.string.error_password), activity.binding.errorText.getText().toString());
        assertEquals(0, AppPreferences.getOrganizationId(context));
    }
}
