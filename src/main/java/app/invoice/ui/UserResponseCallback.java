/*
 * Retrofit callback for a purchase request that stores the organization's expiry time and purchase
 * status and records whether the purchase sync succeeded. Every outcome, including an HTTP error
 * or a network failure, writes the purchase sync flag.
 */
package app.invoice.ui;

import com.zero.invoice.MainActivity;
import com.zero.invoice.model.UserResponse;

import app.crypto.AppPreferences;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserResponseCallback implements Callback<UserResponse> {

    private final MainActivity activity;

    public UserResponseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<UserResponse> call, Response<UserResponse> result) {
        // Purchase sync is marked true only when the call succeeded and the status is 200; only
        // then are expiry time and purchase status stored.
        if (result.isSuccessful()) {
            UserResponse response = result.body();
            // getStatus() reads the status field inside the response body, which is separate from
            // the HTTP code that isSuccessful already checked.
            if (response.getStatus() == 200) {
                AppPreferences.setOrganizationExpiryTime(activity.getApplicationContext(), response.getOrganizationExpiryTime());
                AppPreferences.setOrganizationPurchaseStatus(activity.getApplicationContext(), response.getOrganizationPurchaseStatus());
                AppPreferences.setPurchaseSync(activity.getApplicationContext(), true);
            } else {
                AppPreferences.setPurchaseSync(activity.getApplicationContext(), false);
            }
        } else {
            // HTTP replies outside the 2xx range land here.
            AppPreferences.setPurchaseSync(activity.getApplicationContext(), false);
        }

    }

    @Override
    public void onFailure(Call<UserResponse> call, Throwable t) {
        // Retrofit reports network errors and exceptions raised while creating the request or
        // processing the response here, and they are treated like a failed status.
        AppPreferences.setPurchaseSync(activity.getApplicationContext(), false);
    }
}
