/*
 * Turns the server's registration reply into an outcome on RegistrationActivity. A successful HTTP
 * reply is split by the status inside its body. Status 200 stores the user and starts
 * DeleteOrganizationDataTask for the saved organization id, and RegistrationNavigationCallback
 * continues from there. Status 553 shows the email-exists error, and any other status only stops
 * loading. HTTP errors and call failures show a generic error toast.
 */
package app.ui.listeners;

import android.content.Context;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import com.zero.invoice.R;
import com.zero.invoice.activity.RegistrationActivity;
import com.zero.invoice.model.UserResponse;
import com.zero.invoice.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the registration reply. Every path hides progress here except status 200, which hands
 * off to RegistrationNavigationCallback.
 */
public class RegistrationResponseCallback implements Callback<UserResponse> {
    private final RegistrationActivity activity;

    public RegistrationResponseCallback(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
        if (response.isSuccessful()) {
            final UserResponse userResponse = response.body();
            if (userResponse.getStatus() == 200) {
                RegistrationActivity.saveUser(activity, userResponse);
                Context context = activity.context;
                // Read only after saveUser has run, then used to load the organization for
                // RegistrationNavigationCallback.
                long organizationId = AppPreferences.getOrganizationId(context);
                RegistrationNavigationCallback taskCallback = new RegistrationNavigationCallback(activity);
                // The task is an inner-class instance of the ReportTasks singleton, run on the
                // shared database. This callback does nothing further on the 200 path.
                ReportTasks.getInstance().new DeleteOrganizationDataTask(DatabaseManager.getInstance(context).database, taskCallback, organizationId).execute();
            } else if(userResponse.getStatus() == 553) {
                activity.showError(activity.getString(R.string.email_exists));
                activity.hideLoading();
            } else {
                activity.hideLoading();
            }
        } else {
            // isSuccessful is false for HTTP codes outside 200 to 299, and the body status is then
            // never read.
            AppUtils.showToast(activity.context, activity.getString(R.string.error_something_went_wrong));
            activity.hideLoading();
        }
    }

    @Override
    public void onFailure(Call<UserResponse> call, Throwable th) {
        activity.hideLoading();
        AppUtils.showToast(activity.context, activity.getString(R.string.error_something_went_wrong));
    }
}
