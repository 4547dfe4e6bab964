/*
 * Asks for an e-mail address and sends it to the forgotPassword endpoint of ApiService, and
 * ForgotPasswordCallback updates this dialog when the reply arrives. Only the cancel button closes
 * it directly, because outside taps and the back key are disabled. The binding, context and dialog
 * fields are public because the callback reads them.
 */
package app.billform.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.zero.invoice.R;
import com.zero.invoice.utils.AppUtils;

import app.billing.ServiceLocator;
import app.invoice.api.ApiService;
import app.text.TextFormatUtils;
import app.ui.binding.ActivateCodeBinding;

public class ForgotPasswordDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    public Context context;
    public Dialog dialog;
    public ActivateCodeBinding binding;
    public ApiService apiService;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivateCodeBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The Retrofit client comes from ServiceLocator, and a new service proxy is created each
        // time the dialog is built.
        apiService = ServiceLocator.getClient().create(ApiService.class);
        binding.cancelButton.setOnClickListener(this);
        binding.activateButton.setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        if (view == binding.cancelButton) {
            dialog.dismiss();
        } else if (view == binding.activateButton) {
            try {
                // The network check comes first, so with no connection the empty-field message is
                // never shown.
                if (AppUtils.isNetworkAvailable(context)) {
                    if (org.apache.commons.lang3.StringUtils.isNotEmpty(binding.emailInput.getText().toString())) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                        // The progress bar stays visible until the callback hides it, whichever
                        // way the request ends.
                        apiService.forgotPassword(binding.emailInput.getText().toString()).enqueue(new ForgotPasswordCallback(this));
                    } else {
                        Toast.makeText(context, R.string.error_enter_email_id, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, R.string.title_no_internet, Toast.LENGTH_LONG).show();
                }
            } catch (NumberFormatException nfe) {
                // On a NumberFormatException the request state is reset: the progress bar is
                // hidden, the dialog closes and a generic error toast appears.
                TextFormatUtils.reportNumberError(nfe,nfe);
                binding.progressBar.setVisibility(View.GONE);
                dialog.dismiss();
                Toast.makeText(context,R.string.error_something_went_wrong, Toast.LENGTH_LONG).show();
            }

        }
    }

}
