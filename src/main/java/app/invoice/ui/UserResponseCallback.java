package app.invoice.ui;

import com.zero.invoice.MainActivity;
import com.zero.invoice.model.UserResponse;

import app.crypto.AppPreferences;
import n.b_2;
import n.d_2;
import n.x;

public class UserResponseCallback implements d_2<UserResponse> {

    private final MainActivity activity;

    public UserResponseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<UserResponse> call, x<UserResponse> result) {
        // Purchase sync is marked true only when a() holds and the status is 200; only then are
        // expiry time and purchase status stored.
        if (result.a()) {
            UserResponse response = result.b;
            if (response.getStatus() == 200) {
                AppPreferences.setOrganizationExpiryTime(activity.getApplicationContext(), response.getOrganizationExpiryTime());
                AppPreferences.setOrganizationPurchaseStatus(activity.getApplicationContext(), response.getOrganizationPurchaseStatus());
                AppPreferences.setPurchaseSync(activity.getApplicationContext(), true);
            } else {
                AppPreferences.setPurchaseSync(activity.getApplicationContext(), false);
            }
        } else {
            AppPreferences.setPurchaseSync(activity.getApplicationContext(), false);
        }

    }

    /**
     * Any throwable here marks purchase sync false and stores nothing else.
     */
    @Override
    public void b(b_2<UserResponse> call, Throwable t) {
        AppPreferences.setPurchaseSync(activity.getApplicationContext(), false);
    }
}
