/*
 * Handles the Retrofit response to the registration request. A successful response with status 200
 * hands the user data to handleSuccess; other outcomes show an error message or toast and hide the
 * loading indicator. Network or conversion failures reach onFailure, which shows the same generic
 * toast.
 */
package app.ui.listeners;

import com.zero.invoice.R;
import com.zero.invoice.activity.RegistrationActivity;
import com.zero.invoice.model.UserResponse;
import com.zero.invoice.utils.AppUtils;

/**
 * API response callback for registration call.
 *
 */
public class RegistrationApiCallback implements retrofit2.Callback<UserResponse> {

    private final RegistrationActivity activity;

    public RegistrationApiCallback(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<UserResponse> call, retrofit2.Response<UserResponse> response) {
        // Status 200 goes to handleSuccess, 556 shows the password error and 555 the email error.
        // Any other status, or response.isSuccessful() false, shows the generic toast.
        if (response.isSuccessful()) {
            // The status read below is the code inside the body, separate from the HTTP status
            // checked by isSuccessful.
            UserResponse resp = response.body();
            if (resp.getStatus() == 200) {
                // Unlike the other branches, this one does not hide the loading indicator itself.
                RegistrationActivity.handleSuccess(activity, resp);
            } else if (resp.getStatus() == 556) {
                activity.showError(activity.getString(R.string.error_password));
                activity.hideLoading();
            } else if (resp.getStatus() == 555) {
                activity.showError(activity.getString(R.string.error_email));
                activity.hideLoading();
            } else {
                AppUtils.showToast(activity.context, activity.getString(R.string.error_something_went_wrong));
                activity.hideLoading();
            }
        } else {
            AppUtils.showToast(activity.context, activity.getString(R.string.error_something_went_wrong));
            activity.hideLoading();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<UserResponse> call, Throwable t) {
        // Loading is hidden before the toast, the reverse of the order in onResponse.
        activity.hideLoading();
        AppUtils.showToast(activity.context, activity.getString(R.string.error_something_went_wrong));
    }
}
