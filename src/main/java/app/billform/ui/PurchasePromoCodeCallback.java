/*
 * Retrofit callback for the promo code request, acting on the dialog that sent it. On a successful
 * HTTP response, the body's status picks the outcome. Status 1 or 4 stores the coupon code and
 * expiry time in "application_preference" and notifies the calling PromoCode screen; 2 and 3 show
 * an error toast. Each of these hides the progress bar and closes the dialog. A network failure
 * hides the progress bar and toasts but leaves the dialog open, so Activate can be pressed again.
 */
package app.billform.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.zero.invoice.activity.PromoCode;
import com.zero.invoice.model.PurchasePromoCode;

public class PurchasePromoCodeCallback implements retrofit2.Callback<PurchasePromoCode> {
    public final PromoCodeRequestDialog requestDialog;

    public PurchasePromoCodeCallback(PromoCodeRequestDialog promoCodeRequestDialog) {
        this.requestDialog = promoCodeRequestDialog;
    }

    @Override
    public void onResponse(retrofit2.Call<PurchasePromoCode> call, retrofit2.Response<PurchasePromoCode> response) {
        // When response.isSuccessful() is false, nothing is changed.
        if (response.isSuccessful()) {
            PurchasePromoCode codeResponse = response.body();
            if (codeResponse.getStatus() == 1 || codeResponse.getStatus() == 4) {
                Context context = requestDialog.context;
                // Mode 0 is Context.MODE_PRIVATE. The code and the expiry go through two editors
                // of the same file, each applied asynchronously.
                SharedPreferences.Editor codeEditor = context.getSharedPreferences("application_preference", 0).edit();
                codeEditor.putString("promo_code", codeResponse.getCouponCode());
                codeEditor.apply();
                SharedPreferences.Editor expiryEditor = requestDialog.context.getSharedPreferences("application_preference", 0).edit();
                expiryEditor.putLong("promo_expiry", codeResponse.getExpiryTime());
                expiryEditor.apply();
                requestDialog.binding.progressBar.setVisibility(View.GONE);
                int status = codeResponse.getStatus();
                // The dialog's callback must be a PromoCode activity, or this cast throws
                // ClassCastException.
                PromoCode promoCode = (PromoCode) requestDialog.callback;
                if (status != 1 && status != 4) {
                    promoCode.binding.statusView.setVisibility(View.GONE);
                } else {
                    promoCode.onPromoCodeActivated();
                }
                requestDialog.dialog.dismiss();

            } else if (codeResponse.getStatus() == 2) {
                requestDialog.binding.progressBar.setVisibility(View.GONE);
                requestDialog.dialog.dismiss();
                Toast.makeText(requestDialog.context, "Invalid Purchase Code", Toast.LENGTH_LONG).show();
            } else if (codeResponse.getStatus() == 3) {
                requestDialog.binding.progressBar.setVisibility(View.GONE);
                requestDialog.dialog.dismiss();
                Toast.makeText(requestDialog.context, "Purchase Code already used", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<PurchasePromoCode> call, Throwable e) {
        requestDialog.binding.progressBar.setVisibility(View.GONE);
        Toast.makeText(requestDialog.context, "Something went wrong", Toast.LENGTH_LONG).show();
    }
}
