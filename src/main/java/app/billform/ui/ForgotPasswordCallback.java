/*
 * Handles the reply to the password-reset request started by ForgotPasswordDialog. It writes the
 * outcome into that dialog's codeInput field or shows a toast, and hides the dialog's progress
 * bar. It reads the dialog's public binding, context and dialog fields directly, so it must only
 * run after that dialog's onCreateDialog.
 */
package app.billform.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import com.zero.invoice.R;
import com.zero.invoice.model.CustomResponse;

public class ForgotPasswordCallback implements retrofit2.Callback<CustomResponse> {
    public final ForgotPasswordDialog fragment;

    public ForgotPasswordCallback(ForgotPasswordDialog dialog) {
        fragment = dialog;
    }

    @Override
    public void onResponse(retrofit2.Call<CustomResponse> call, retrofit2.Response<CustomResponse> response) {
        try {
            if (response.isSuccessful()) {
                // A body status of 200 or 555 picks the message text. Any other status leaves the
                // field unchanged but still hides the progress bar.
                if (response.body().getStatus() == 200) {
                    fragment .binding.codeInput.setText(fragment .context.getString(R.string.confirm_forget_password));
                } else if (response.body().getStatus() == 555) {
                    fragment .binding.codeInput.setText(fragment .context.getString(R.string.error_email));
                }
            } else {
                Toast.makeText(fragment .context, R.string.error_something_went_wrong, Toast.LENGTH_LONG).show();
            }
            fragment .binding.progressBar.setVisibility(View.GONE);
        } catch (Resources.NotFoundException e) {
            // Only a missing string resource is caught here, and other exceptions propagate.
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(retrofit2.Call<CustomResponse> call, Throwable t) {
        // Runs when no response arrives. Unlike an HTTP error reply, this case also closes the
        // dialog.
        fragment .binding.progressBar.setVisibility(View.GONE);
        fragment .dialog.dismiss();
        Toast.makeText(fragment .context, R.string.error_something_went_wrong, Toast.LENGTH_LONG).show();
    }
}
