/*
 * Builds the start screens under Robolectric on a fresh database and checks where each user goes.
 * A new user stays on LaunchScreen with its buttons shown; a stored sign-in sends LaunchScreen on
 * to MainActivity, whose menu opens the settings hub and subscription list; onboarding steps
 * through its pages, survives a recreate and saves the typed company. Each test judges by the next
 * started intent, the stored preferences and the saved database row.
 */
package com.zero.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.zero.invoice.activity.BillFormTestSupport;
import com.zero.invoice.activity.BoardingScreen;
import com.zero.invoice.activity.LaunchScreen;
import com.zero.invoice.activity.PopupTestSupport;
import com.zero.invoice.activity.SubscriptionListActivity;
import com.zero.invoice.model.Company;
import com.zero.invoice.setting.activity.SettingActivity;
import com.zero.invoice.utils.AppUtils;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.invoice.ui2.CompanyProfileFragment;
import app.invoice.ui2.DashboardFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The program's start: a new user sees LaunchScreen; a signed-in user lands on MainActivity with
 * the dashboard; onboarding saves the company it was given and opens MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs before every test; clearing the static instance makes the later getInstance call open
     * the database for this test's application.
     */
    @Before
    public void freshDatabase() {
        // Each test runs with a new application and files directory.
        DatabaseManager.instance = null;
    }

    /**
     * Runs the tasks due on the main looper so posted start-up work has run before the checks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The same preference file that LaunchMainActivity.storeSignedInUser writes.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("application_preference", Context.MODE_PRIVATE);
    }

    @Test
    public void newUserSeesLaunchScreen() {
        LaunchScreen screen = Robolectric.buildActivity(LaunchScreen.class).setup().get();
        idle();

        assertFalse(screen.isFinishing());
        // No sign-in is stored, so the launcher must start nothing and stay open.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.binding.registerButton.isShown());
        assertTrue(screen.binding.loginButton.isShown());
        assertTrue(screen.binding.languageText.isShown());
        assertTrue(screen.binding.supportText.isShown());
        // A default setting is stored for the new user; registration saves it again.
        assertNotNull(LaunchScreen.setting);
        assertNotNull(AppPreferences.getSetting(screen));
    }

    @Test
    public void signedInUserLandsOnMainActivityWithDashboard() {
        // Stores organization 1, which MainActivity must read back as its organizationId below.
        LaunchMainActivity.storeSignedInUser(RuntimeEnvironment.getApplication());
        LaunchScreen screen = Robolectric.buildActivity(LaunchScreen.class).setup().get();
        idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The launcher finishes itself after handing over to MainActivity.
        assertTrue(screen.isFinishing());

        // The launcher's intent is replayed to build MainActivity with whatever extras it carried.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        assertEquals(1L, main.organizationId);
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(fragment instanceof DashboardFragment);
        DashboardFragment dashboard = (DashboardFragment) fragment;
        assertNotNull(dashboard.binding);
        assertTrue(dashboard.binding.invoiceLayout.isShown());
        assertTrue(dashboard.binding.clientLayout.isShown());
        assertTrue(main.binding.appBar.ivSync.isShown());

        // The home screen's menu is the way into the settings hub and the recurring subscriptions.
        BillFormTestSupport.tap(PopupTestSupport.shown(main.getString(R.string.title_settings)));
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        BillFormTestSupport.tap(PopupTestSupport.shown("More options"));
        PopupTestSupport.choose(main.getString(R.string.title_subscription));
        assertEquals(SubscriptionListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onboardingSavesTheCompanyItWasGiven() {
        Context context = RuntimeEnvironment.getApplication();
        // Organization 7 is stored so the saved company can be looked up by that id, showing that
        // onboarding uses the stored organization.
        preferences(context).edit().putLong("organization_id", 7L).commit();
        AppPreferences.setSetting(context, AppUtils.setupDefaultSetting(context));

        // The controller is kept so the screen can be recreated later in the test.
        ActivityController<BoardingScreen> controller = Robolectric.buildActivity(BoardingScreen.class).setup();
        BoardingScreen boarding = controller.get();
        idle();
        CompanyProfileFragment profile = boarding.profileFragment;
        profile.companyNameInput.setText("Acme Traders");
        profile.contactPersonInput.setText("Asha Rao");
        profile.contactNumberInput.setText("5550100");
        profile.addressInput.setText("1 Market Street");
        profile.emailInput.setText("sales@acme.example");
        profile.businessIdInput.setText("GST-42");
        profile.websiteInput.setText("acme.example");

        // Each tap on the container moves one page on; currentStep counts pages from 0.
        BillFormTestSupport.tap(boarding.binding.container); // profile -> advanced settings
        idle();
        assertEquals(1, boarding.currentStep);
        BillFormTestSupport.tap(boarding.binding.container); // advanced settings -> signature
        idle();
        assertEquals(2, boarding.currentStep);
        // Turned on the signature page, the screen is made again and keeps what was typed.
        boarding = controller.recreate().get();
        idle();
        // On the last page the tap saves and starts MainActivity, which the checks at the end
        // confirm.
        BillFormTestSupport.tap(boarding.binding.container); // get started: save and open the home screen
        idle();

        // Read from the database by organization 7; a company saved under any other id leaves this
        // null.
        Company saved = DatabaseManager.getInstance(context).database.companyDao().getByOrganizationId(7L);
        assertNotNull(saved);
        assertEquals("Acme Traders", saved.getCompanyName());
        assertEquals("Asha Rao", saved.getPersonName());
        assertEquals("5550100", saved.getContactNumber());
        assertEquals("1 Market Street", saved.getAddress());
        assertEquals("sales@acme.example", saved.getDisplayEmail());
        assertEquals("GST-42", saved.getBusinessId());
        assertEquals("acme.example", saved.getWebsite());
        assertNotNull(AppPreferences.getSetting(context));
        // The default of true makes a missing key fail, so onboarding must have written false.
        assertFalse(preferences(context).getBoolean("first_time", true));

        Intent next = shadowOf(boarding).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(boarding.isFinishing());
    }
}
