/*
 * Dialog that sends a promo code to the server. Activate needs both the code and the email fields
 * filled. It then posts them with the device's Android ID and shows a progress bar.
 * PurchasePromoCodeCallback handles the reply later and reads this dialog's context, binding,
 * dialog and callback fields. Cancel closes the dialog directly.
 */
package app.billform.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zero.invoice.model.RequestPromoCode;

import app.billing.ServiceLocator;
import app.invoice.api.ApiService;
import app.text.TextFormatUtils;
import app.ui.binding.ActivateCodeBinding;

public class PromoCodeRequestDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    public ActivateCodeBinding binding;
    public Dialog dialog;
    public PromoCodeCallback callback;
    public Context context;
    public ApiService apiService;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity because this one listener is set on both buttons in
        // onCreateDialog.
        if (v == (this.binding.cancelButton)) {
            dialog.dismiss();
        } else if (v == binding.activateButton) {
            try {
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(binding.codeInput.getText().toString()) && org.apache.commons.lang3.StringUtils.isNotEmpty(binding.emailInput.getText().toString())) {
                    RequestPromoCode couponcode = new RequestPromoCode();
                    couponcode.setEmail(binding.emailInput.getText().toString());
                    couponcode.setCouponCode(binding.codeInput.getText().toString());
                    // ANDROID_ID is the platform's per-device identifier and is sent with each
                    // request.
                    couponcode.setDeviceId(Settings.Secure.getString(
                            context.getContentResolver(),
                            Settings.Secure.ANDROID_ID
                    ));
                    binding.progressBar.setVisibility(View.VISIBLE);
                    // enqueue returns at once. On Android, Retrofit runs the callback on the main
                    // thread, where it may touch these views.
                    apiService.addPurchaseViaCoupon(couponcode).enqueue(new PurchasePromoCodeCallback(this));
                } else {
                    Toast.makeText(context, "Please fill all the details", Toast.LENGTH_LONG).show();
                }
            } catch (NumberFormatException e) {
                // Only NumberFormatException is caught here, so any other exception leaves the
                // click handler.
                TextFormatUtils.reportNumberError(e, e);
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        try {
            dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(1);

            binding = ActivateCodeBinding.inflate(LayoutInflater.from(context));
            dialog.setContentView((View) binding.rootLayout);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            // The client is created before the click listeners are set, so Activate cannot run
            // without it unless building the dialog failed.
            apiService = ServiceLocator.getClient().create(ApiService.class);
            binding.cancelButton.setOnClickListener(this);
            binding.activateButton.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public interface PromoCodeCallback {

    }
}
