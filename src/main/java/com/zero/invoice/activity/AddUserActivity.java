/*
 * Collects a username, email, password and confirmation, validates them, and sends a registration
 * request for a new user under the organization in the stored settings. onCreate must run first,
 * because it sets context, progressDialog, applicationSetting and userService, which onClick
 * relies on. onClick checks the fields in order and builds UserDetails plus DeviceDetails (device
 * id, SDK level, Firebase id, model). It wraps them in a UserRegistrationRequest and enqueues
 * ApiService.addUser, with AddUserResponseCallback receiving the reply. Validation errors appear
 * in errorPanel; a missing network or an unexpected failure is shown as a toast.
 */
package com.zero.invoice.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.DeviceDetails;
import com.zero.invoice.model.UserDetails;
import com.zero.invoice.model.UserRegistrationRequest;
import com.zero.invoice.utils.AppUtils;

import app.invoice.ui.BaseActivity;
import app.invoice.api.ApiService;
import app.billing.ServiceLocator;
import app.crypto.AppPreferences;
import app.ui.binding.AddUserBinding;
import app.ui.listeners.AddUserPasswordVisibilityListener;
import app.ui.listeners.PasswordVisibilityListener;
import app.ui.listeners.AddUserResponseCallback;

public class AddUserActivity extends BaseActivity implements View.OnClickListener {

    public AddUserBinding binding;
    public static final int NONE = 0;
    /**
     * Set to this activity in onCreate and null before that; onClick reads it for resources, the
     * content resolver and toasts.
     */
    public Context context;
    /**
     * Shown just before the request is enqueued; dismissProgress does nothing when it is null or
     * not showing.
     */
    public ProgressDialog progressDialog;
    public ApiService userService;
    public ApplicationSetting applicationSetting;

    public final void setupToolbar() {
        setSupportActionBar(binding.commonToolbar.toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.commonToolbar.titleText.setText(getString(R.string.add_user));
        binding.commonToolbar.addTopLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the message in errorPanel; onClick hides the panel before validating, so an old
     * message never stays after the fields are corrected.
     */
    public final void showError(String error) {
        binding.errorText.setText(error);
        binding.errorPanel.setVisibility(View.VISIBLE);
    }

    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard on any click, before the register check.
        if (this.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }

        if (v == binding.registerButton) {
            boolean canAddUser = true;
            // Without a network connection, only a toast appears; no validation runs and nothing
            // is sent.
            if (AppUtils.isNetworkAvailable(this)) {
                binding.errorPanel.setVisibility(View.GONE);
                String emailErrorTxt = getString(R.string.error_email);

                // Checks run in order and only the first failing one shows its error.
                // emailInput must be non-empty and match Patterns.EMAIL_ADDRESS.
                if (org.apache.commons.lang3.StringUtils.isEmpty(binding.emailInput.getText().toString())) {
                    canAddUser = false;
                    showError(emailErrorTxt);
                } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.emailInput.getText().toString()).matches()) {
                    canAddUser = false;
                    showError(emailErrorTxt);
                } else if (org.apache.commons.lang3.StringUtils.isEmpty(binding.passwordInput.getText().toString())) {
                    canAddUser = false;
                    showError(getString(R.string.error_password));
                } else if (org.apache.commons.lang3.StringUtils.isEmpty(binding.cpasswordInput.getText().toString())) {
                    canAddUser = false;
                    showError(getString(R.string.error_confirm));
                } else if (!binding.passwordInput.getText().toString().equals(binding.cpasswordInput.getText().toString())) {
                    canAddUser = false;
                    showError(getString(R.string.error_confirm));
                } else {
                    binding.errorPanel.setVisibility(View.GONE);
                }

                if (canAddUser) {
                    try {
                        String message = getString(R.string.please_wait);

                        // If onCreate failed before creating the dialog, this throws; the catch
                        // below then dismisses any progress and shows a generic toast.
                        progressDialog.setMessage(message);
                        progressDialog.show();
                        final UserDetails userDetails = new UserDetails();
                        // Values are read from the same fields validated above: the email is the
                        // emailInput value, the password is the passwordInput value.
                        userDetails.setUserName(binding.usernameInput.getText().toString());
                        userDetails.setEmail(binding.emailInput.getText().toString());
                        userDetails.setPassword(binding.passwordInput.getText().toString());

                        String country;
                        try {
                            // On API N and newer, the country comes from the first configured
                            // locale, otherwise from the single locale field; any failure leaves
                            // it empty.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
                            } else {
                                country = context.getResources().getConfiguration().locale.getCountry();
                            }
                        } catch (Exception e) {
                            country = "";
                            e.printStackTrace();
                        }
                        userDetails.setCountryCode(country);

                        DeviceDetails deviceDetails = new DeviceDetails();
                        // The device is identified by Settings.Secure.ANDROID_ID and reported with
                        // its SDK level as a string.
                        deviceDetails.setDeviceId(Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID));
                        deviceDetails.setAndroidVersionOfMobile(Build.VERSION.SDK_INT + "");
                        deviceDetails.setFirebaseId(AppPreferences.getFirebase(context));
                        deviceDetails.setDeviceBrand(Build.MODEL);

                        UserRegistrationRequest request = new UserRegistrationRequest();
                        request.setUserDetails(userDetails);
                        request.setDeviceDetails(deviceDetails);
                        // The call runs asynchronously; this method returns straight away, and
                        // handling of the response, including the progress dialog, is left to
                        // AddUserResponseCallback.
                        userService
                                .addUser(request, applicationSetting.getOrganizationId())
                                .enqueue(new AddUserResponseCallback(this));


                    } catch (Exception e) {
                        e.printStackTrace();
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                        dismissProgress();
                        AppUtils.showToast(
                                context,
                                getString(R.string.error_something_went_wrong));
                    }
                }
            } else {
                AppUtils.showToast(context, getString(R.string.title_no_internet));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup errors are only printed, so the fields assigned after the failing step stay null.
        try {
            this.binding = AddUserBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            context = this;
            setupToolbar();

            binding.registerButton.setOnClickListener(this);
            // The confirmation and password checkboxes get separate visibility listeners, each
            // holding this activity.
            binding.cpasswordCheck.setOnCheckedChangeListener(new AddUserPasswordVisibilityListener(this));
            binding.passwordCheck.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
            applicationSetting = AppPreferences.getSetting(context);

            progressDialog = new ProgressDialog(context);
            // The dialog cannot be dismissed by the back key or an outside touch, so it stays
            // until code dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);

            userService = ServiceLocator.getClient().create(ApiService.class);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button closes the screen without sending anything.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
