/*
 * Stores the signed-in Google account on the activity, then builds the Drive service and updates
 * the sign-in view.
 */
package app.ui.listener;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;
import com.zero.invoice.setting.activity.BackupRestoreActivity;

public class SignInSuccessListener implements OnSuccessListener<GoogleSignInAccount> {

    private final BackupRestoreActivity activity;

    public SignInSuccessListener(BackupRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GoogleSignInAccount googleAccount) {
        activity.googleSignInAccount = googleAccount;
        // These two calls run only after the account field has been set.
        activity.setupDriveService();
        activity.updateSignInView();
    }
}
