/*
 * Handles sign-up and sign-in with one form; viewMode decides which fields show, which checks run
 * and which server call is made. onCreate builds a progress dialog that cannot be cancelled and
 * the ApiService from ServiceLocator, then takes the mode from the "ViewMode" extra. The main
 * button validates the input, shows the progress dialog, builds a request from the typed
 * credentials and device details, and enqueues login or registerUser with a callback that holds
 * this activity. hideLoading, handleSuccess and openNextScreen are not called within this class;
 * those callbacks get the activity and can reach them. handleSuccess stores the user before it
 * starts DeleteOrganizationDataTask.
 */
package com.zero.invoice.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.CompoundButton;

import com.zero.invoice.MainActivity;
import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.DeviceDetails;
import com.zero.invoice.model.UserDetails;
import com.zero.invoice.model.UserRegistrationRequest;
import com.zero.invoice.model.UserResponse;
import com.zero.invoice.utils.AppUtils;

import app.billform.ui.ForgotPasswordDialog;
import app.billing.ServiceLocator;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.invoice.api.ApiService;
import app.invoice.ui.BaseActivity;
import app.ui.binding.RegistrationBinding;
import app.ui.listeners.RegistrationApiCallback;
import app.ui.listeners.RegistrationNavigationCallback;
import app.ui.listeners.RegistrationResponseCallback;

/**
 * Register (ViewMode 0) or log in (ViewMode 1) against the server. RegistrationResponseCallback
 * handles the registration reply and RegistrationApiCallback the login reply; on success the user
 * and token are saved, rows kept before sign-in are given the organization, and
 * RegistrationNavigationCallback opens onboarding the first time, else MainActivity.
 */
public class RegistrationActivity extends BaseActivity implements View.OnClickListener {

    public RegistrationBinding binding;
    public Context context;
    /**
     * Back presses and outside touches cannot close it, so it stays until code dismisses it, as
     * hideLoading does.
     */
    public ProgressDialog progressDialog;
    public ApiService apiService;
    /**
     * 0 registers and 1 logs in. Any value other than 1 shows the registration form and calls
     * registerUser, while the password confirmation is checked only for exactly 0.
     */
    public int viewMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RegistrationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // One service instance serves every request this screen sends.
        apiService = ServiceLocator.getClient().create(ApiService.class);
        Bundle bundle = getIntent().getExtras();
        // With no extras, or no "ViewMode" key, the screen opens as registration.
        setViewMode(bundle != null ? bundle.getInt("ViewMode") : 0);
        binding.registerButton.setOnClickListener(this);
        binding.createNewText.setOnClickListener(this);
        binding.signInText.setOnClickListener(this);
        binding.forgetPasswordText.setOnClickListener(this);
        // Each checkbox gets its own listener, so showing one password leaves the other masked.
        binding.passwordCheck.setOnCheckedChangeListener(new PasswordCheckListener(binding.passwordEdit));
        binding.confirmPasswordCheck.setOnCheckedChangeListener(new PasswordCheckListener(binding.confirmPasswordEdit));
    }

    /**
     * 0 shows the registration form (with password confirmation), 1 the login form.
     */
    public final void setViewMode(int mode) {
        viewMode = mode;
        // Both modes clear any earlier error and keep the company name field hidden.
        binding.errorLayout.setVisibility(View.GONE);
        binding.companyNameLayout.setVisibility(View.GONE);
        if (mode == 1) {
            binding.titleText.setText(R.string.title_login);
            binding.registerButton.setText(R.string.title_login);
            binding.confirmPasswordLayout.setVisibility(View.GONE);
            binding.confirmPasswordEdit.setVisibility(View.GONE);
            binding.confirmPasswordCheck.setVisibility(View.GONE);
            binding.forgetPasswordText.setVisibility(View.VISIBLE);
            binding.createNewText.setVisibility(View.VISIBLE);
            binding.signInText.setVisibility(View.GONE);
        } else {
            binding.titleText.setText(R.string.title_register);
            binding.registerButton.setText(R.string.title_register);
            binding.confirmPasswordLayout.setVisibility(View.VISIBLE);
            binding.confirmPasswordEdit.setVisibility(View.VISIBLE);
            binding.confirmPasswordCheck.setVisibility(View.VISIBLE);
            binding.forgetPasswordText.setVisibility(View.GONE);
            binding.createNewText.setVisibility(View.GONE);
            binding.signInText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.createNewText) {
            setViewMode(0);
        } else if (v == binding.signInText) {
            setViewMode(1);
        } else if (v == binding.forgetPasswordText) {
            new ForgotPasswordDialog().show(getSupportFragmentManager(), "forgot_password");
        } else if (v == binding.registerButton) {
            // Connectivity is checked before validation, so offline taps show only the no-internet
            // toast.
            if (!AppUtils.isNetworkAvailable(context)) {
                AppUtils.showToast(context, getString(R.string.title_no_internet));
                return;
            }
            String email = binding.emailEdit.getText().toString().trim();
            // The email is trimmed but the password is not, so leading or trailing spaces count as
            // part of it.
            String password = binding.passwordEdit.getText().toString();
            // Checks run in order and only the first failing one shows its error.
            if (org.apache.commons.lang3.StringUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                showError(getString(R.string.error_email));
            } else if (org.apache.commons.lang3.StringUtils.isEmpty(password)) {
                showError(getString(R.string.error_password));
            } else if (viewMode == 0 && !password.equals(binding.confirmPasswordEdit.getText().toString())) {
                showError(getString(R.string.error_confirm));
            } else {
                // The old error is hidden before the request goes out.
                binding.errorLayout.setVisibility(View.GONE);
                progressDialog.setMessage(getString(R.string.please_wait));
                progressDialog.show();
                UserRegistrationRequest request = buildRequest(email, password);
                if (viewMode == 1) {
                    apiService.login(request).enqueue(new RegistrationApiCallback(this));
                } else {
                    apiService.registerUser(request).enqueue(new RegistrationResponseCallback(this));
                }
            }
        }
    }

    /**
     * The email serves as both user name and email. The country comes from the current locale, the
     * device id from Settings.Secure.ANDROID_ID, and the SDK level is sent as text, e.g. 33
     * becomes "33"; Build.MODEL fills the brand field.
     */
    public final UserRegistrationRequest buildRequest(String email, String password) {
        UserDetails userDetails = new UserDetails();
        userDetails.setUserName(email);
        userDetails.setEmail(email);
        userDetails.setPassword(password);
        userDetails.setCountryCode(context.getResources().getConfiguration().locale.getCountry());
        DeviceDetails deviceDetails = new DeviceDetails();
        deviceDetails.setDeviceId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        deviceDetails.setAndroidVersionOfMobile(Build.VERSION.SDK_INT + "");
        deviceDetails.setFirebaseId(AppPreferences.getFirebase(context));
        deviceDetails.setDeviceBrand(Build.MODEL);
        UserRegistrationRequest request = new UserRegistrationRequest();
        request.setUserDetails(userDetails);
        request.setDeviceDetails(deviceDetails);
        return request;
    }

    public final void showError(String error) {
        binding.errorText.setText(error);
        binding.errorLayout.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        // Does nothing when the dialog was never shown or is already gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Login succeeded: the same steps as a successful registration.
     */
    public static void handleSuccess(RegistrationActivity activity, UserResponse response) {
        saveUser(activity, response);
        long organizationId = AppPreferences.getOrganizationId(activity.context);
        ReportTasks.getInstance().new DeleteOrganizationDataTask(DatabaseManager.getInstance(activity.context).database,
                new RegistrationNavigationCallback(activity), organizationId).execute();
    }

    /**
     * Stores the signed-in user, its organization (also in the stored setting) and access token,
     * and the organization's purchase status and expiry as the server sent them.
     */
    public static void saveUser(RegistrationActivity activity, UserResponse response) {
        Context context = activity.context;
        // apply() updates the in-memory preferences at once and writes to disk later, so the reads
        // that follow already see the new values.
        SharedPreferences.Editor editor = context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).edit();
        editor.putString("access_token", response.getUserAccessToken());
        editor.putLong("user_id", response.getUserID());
        editor.putLong("organization_id", response.getOrganizationID());
        editor.putString("user_email", response.getEmail());
        editor.putLong("user_mode", response.getUserMode());
        editor.apply();
        // The stored setting is read, given the new organization id and written back whole.
        ApplicationSetting setting = AppPreferences.getSetting(context);
        setting.setOrganizationId(response.getOrganizationID());
        AppPreferences.setSetting(context, setting);
        AppPreferences.setOrganizationPurchaseStatus(context, response.getOrganizationPurchaseStatus());
        AppPreferences.setOrganizationExpiryTime(context, response.getOrganizationExpiryTime());
        // The logged-in flag is set last, after every other value is stored.
        AppPreferences.setLoggedIn(context, true);
    }

    public final void openNextScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TOP, plus finish below, keep Back from returning to this form.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Shows the typed password while its checkbox is checked.
     */
    public static class PasswordCheckListener implements CompoundButton.OnCheckedChangeListener {
        /**
         * The one password field this checkbox controls.
         */
        private final android.widget.EditText editText;

        public PasswordCheckListener(android.widget.EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checked shows the password as plain text; unchecked masks it again.
            editText.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        }
    }
}
