/*
 * Drives server-backed features through the app's own screens against a local UniServer that
 * ServerTestBase starts fresh for each test. Each test builds an activity with Robolectric, taps
 * controls through BillFormTestSupport, polls with waitFor until the asynchronous work shows a
 * result, then checks what the server recorded (organization membership, call counts, stored
 * files) together with the local database, preferences or the latest toast. The owner helper must
 * run before any screen that needs a signed-in, paid organization. PickedFiles and the content
 * resolver's stream supplier together answer the file picker; they share the static content bytes,
 * which the upload test sets before registering either.
 */
package com.zero.invoice.services;

import static com.zero.invoice.activity.BillFormTestSupport.tap;
import static com.zero.invoice.activity.BillFormTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.LinearLayout;

import com.zero.invoice.R;
import com.zero.invoice.activity.AddUserActivity;
import com.zero.invoice.activity.BillFormTestSupport;
import com.zero.invoice.activity.PromoCode;
import com.zero.invoice.activity.RegistrationActivity;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Expense;
import com.zero.invoice.model.User;
import com.zero.invoice.model.UserHalfDetails;
import com.zero.invoice.model.UserResponse;
import com.zero.invoice.reponse.UserListResponse;
import com.zero.invoice.setting.activity.ExpenseCreationActivity;
import com.zero.invoice.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.billform.ui.ForgotPasswordDialog;
import app.billform.ui.PromoCodeRequestDialog;
import app.crypto.AppPreferences;
import app.invoice.dao.UserDaoImpl;
import bindings.ActionButtonsBinding;

/**
 * The server jobs through the app's own screens against the server stand-in: adding a user,
 * the forgot-password request, activating a promo code, and the expense attachment upload.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest extends ServerTestBase {

    /**
     * One day in milliseconds, 86,400,000; the long literal matters because 30 * DAY is
     * 2,592,000,000, which is past the int range.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;


    /** An owner whose plan the test itself made paid until next month, signed in with the default settings. */
    private UserResponse owner(String email) throws Exception {
        UserResponse user = register(email, "secret1");
        // The plan is changed on the server after registration, so the login below is the one
        // whose response is taken.
        server.setPurchaseStatus(user.getOrganizationID(), 1, System.currentTimeMillis() + 30 * DAY);
        // Logging in again gets a response issued after the plan change, and signIn stores that
        // response's purchase status and expiry in the preferences.
        user = login(email, "secret1");
        signIn(user);
        // Default settings tagged with this organization's id are saved, so screens that read the
        // settings see the signed-in organization.
        ApplicationSetting setting = AppUtils.setupDefaultSetting(context);
        setting.setOrganizationId(user.getOrganizationID());
        AppPreferences.setSetting(context, setting);
        return user;
    }

    @Test
    public void addUserRegistersTheUserUnderTheOrganization() throws Exception {
        UserResponse owner = owner("owner@shop.test");
        AddUserActivity screen = Robolectric.buildActivity(AddUserActivity.class).setup().get();
        screen.binding.usernameInput.setText("Clerk");
        screen.binding.emailInput.setText("clerk@shop.test");
        screen.binding.passwordInput.setText("secret2");
        screen.binding.cpasswordInput.setText("secret2");
        tap(screen.binding.registerButton);

        assertTrue(waitFor(screen::isFinishing));
        long org = owner.getOrganizationID();
        assertEquals(org, server.organizationOf("clerk@shop.test"));
        // Reads the user list back through the app's own API client with the owner's token,
        // checking the server side and not only the screen.
        UserListResponse users = api().getOrganizationUsers(owner.getUserAccessToken(), owner.getUserID()).execute().body();
        boolean listed = false;
        // The flag turns true if any listed user has the clerk's email and stays true after that,
        // so the order of the list does not matter.
        for (UserHalfDetails u : users.getUsers()) listed |= "clerk@shop.test".equals(u.getEmail());
        assertTrue(listed);
        boolean stored = false;
        // The local database must hold the new user too; the cast reaches getUsersByOrganization
        // on UserDaoImpl.
        for (User u : ((UserDaoImpl) db.userDao()).getUsersByOrganization(org)) stored |= "clerk@shop.test".equals(u.getEmailId());
        assertTrue(stored);
    }

    @Test
    public void forgotPasswordReachesTheServerAndShowsItsAnswer() throws Exception {
        register("owner@shop.test", "secret1");
        // The screen is opened straight into ViewMode 1 through its intent extra, without going
        // through LaunchScreen.
        RegistrationActivity screen = Robolectric.buildActivity(RegistrationActivity.class,
                new Intent(context, RegistrationActivity.class).putExtra("ViewMode", 1)).setup().get();
        tap(screen.binding.forgetPasswordText);
        // The dialog is looked up by its tag; the lookup returns null if the tap never showed it,
        // which the next assertion catches.
        ForgotPasswordDialog dialog = (ForgotPasswordDialog) screen.getSupportFragmentManager().findFragmentByTag("forgot_password");
        assertNotNull(dialog);
        dialog.binding.emailInput.setText("owner@shop.test");
        tap(dialog.binding.activateButton);

        String confirm = screen.getString(R.string.confirm_forget_password);
        // The server's answer is shown by writing the confirmation text into the dialog's code
        // field, so the test polls that field.
        assertTrue(waitFor(() -> confirm.equals(dialog.binding.codeInput.getText().toString())));
        // Exactly one request reached the forgot-password path, so a repeated send would fail
        // here.
        assertEquals(1, server.callCount("Forgot/Password"));
    }

    /** Opens the activate dialog of the PromoCode screen, enters the code and sends it. */
    private PromoCode activate(String code) {
        PromoCode screen = Robolectric.buildActivity(PromoCode.class).setup().get();
        tap(screen.binding.activateButton);
        // The activate button shows the request dialog under the tag "Dialog".
        PromoCodeRequestDialog dialog = (PromoCodeRequestDialog) screen.getSupportFragmentManager().findFragmentByTag("Dialog");
        dialog.binding.codeInput.setText(code);
        dialog.binding.emailInput.setText("owner@shop.test");
        tap(dialog.binding.activateButton);
        return screen;
    }

    @Test
    public void promoCodeFromTheServerOpensTheLicenceGate() throws Exception {
        // The coupon stays valid for thirty days from now.
        server.addCoupon("WELCOME30", System.currentTimeMillis() + 30 * DAY);
        // Precondition: with no purchase, the gate starts shut, so the later pass comes from the
        // coupon.
        assertFalse(AppUtils.allowToUseApp(context));
        PromoCode screen = activate("WELCOME30");

        assertTrue(waitFor(() -> AppUtils.allowToUseApp(context)));
        // The status line names the code that was applied.
        assertTrue(screen.binding.statusView.getText().toString().contains("WELCOME30"));
        assertEquals(1, server.callCount("AddPurchaseViaCouponCode"));
    }

    @Test
    public void unknownPromoCodeLeavesTheGateShut() throws Exception {
        server.addCoupon("WELCOME30", System.currentTimeMillis() + 30 * DAY);
        activate("NOSUCHCODE");

        // An unknown code is answered with a toast, and the gate and the status text stay as they
        // were.
        assertTrue(waitFor(() -> "Invalid Purchase Code".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(AppUtils.allowToUseApp(context));
        assertEquals(context.getString(R.string.title_promo_none), PromoCode.promoStatusText(context));
    }

    /** The document provider the file picker answers with: one text file. */
    public static class PickedFiles extends ContentProvider {
        /**
         * The bytes are static so the provider's size column and the stream supplier read the same
         * array; they must be set before a query, since query reads content.length.
         */
        static byte[] content;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "text/plain";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Uses the caller's projection, or the display name and size when none is given.
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection
                    : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            Object[] row = new Object[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                // Each column gets the byte count if it is SIZE and the name otherwise; for the
                // default projection and "Taxi 250" the row is ["receipt.txt", 8L].
                row[i] = OpenableColumns.SIZE.equals(cursor.getColumnName(i)) ? (Object) (long) content.length : "receipt.txt";
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported; insert, delete and update change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp") // a phone's screen
    public void savingAnExpenseUploadsItsAttachment() throws Exception {
        UserResponse owner = owner("owner@shop.test");
        long org = owner.getOrganizationID();
        PickedFiles.content = "Taxi 250".getBytes(StandardCharsets.UTF_8);
        // The authority "picked.files" is the one in the URI below, so the resolver routes that
        // URI's queries to PickedFiles.
        Robolectric.setupContentProvider(PickedFiles.class, "picked.files");
        Uri picked = Uri.parse("content://picked.files/document/receipt.txt");
        // Each openInputStream on the picked URI gets a fresh stream over the same bytes.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(picked,
                () -> new ByteArrayInputStream(PickedFiles.content));

        ExpenseCreationActivity form = Robolectric.buildActivity(ExpenseCreationActivity.class).setup().get();
        // "Add attachment" opens the file picker, with no permission to ask for on this Android.
        androidx.recyclerview.widget.RecyclerView files = (androidx.recyclerview.widget.RecyclerView) form.expenseBinding.seventh;
        // The first row of the attachments list is the add-attachment entry.
        tap(BillFormTestSupport.shownRow(files, 0).itemView);
        // The tap must have started an open-document request for a result.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(form).getNextStartedActivityForResult().intent.getAction());
        // The file picker's answer.
        form.onActivityResult(107, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, form.selectedFiles.size());
        // Gives the first expense line an amount of 250, the figure read back at the end.
        form.extraExpenseList.get(0).setAmount(250);
        tap((LinearLayout) ((ActionButtonsBinding) form.expenseBinding.third).fourth);

        // Saving runs asynchronously, so the test polls until the organization has exactly one
        // stored expense.
        assertTrue(waitFor(() -> db.expenseDao().getExpensesByOrganization(org).size() == 1));
        assertEquals(1, server.callCount("expense/documents"));
        // The server keeps uploads under customer-records/<organization id> in its data folder;
        // listFiles returns null if the folder was never made.
        File[] stored = new File(dataDir, "customer-records/" + org).listFiles();
        assertEquals(1, stored.length);
        // Only the end of the name is checked, so a prefix the server adds still passes.
        assertTrue(stored[0].getName().endsWith("receipt.txt"));
        assertEquals("Taxi 250", new String(Files.readAllBytes(stored[0].toPath()), StandardCharsets.UTF_8));
        // The server's references of the files are not kept on the phone: the expense table has no
        // documents column (see the report), so only the saved amount is checked here.
        Expense expense = db.expenseDao().getExpensesByOrganization(org).get(0);
        assertEquals(250, expense.getAmount(), 0.001);
    }
}
