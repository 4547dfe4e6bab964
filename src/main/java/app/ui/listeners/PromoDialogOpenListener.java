/*
 * On click, shows the promo code request dialog through the promo screen's fragment manager under
 * the tag "Dialog", with that screen as its callback.
 */
package app.ui.listeners;

import android.view.View;

import app.billform.ui.PromoCodeRequestDialog;
import com.zero.invoice.activity.PromoCode;

public class PromoDialogOpenListener implements View.OnClickListener {

    private final PromoCode promoCode;

    public PromoDialogOpenListener(PromoCode promoCode) {
        this.promoCode = promoCode;
    }

    @Override
    public void onClick(View v) {
        PromoCodeRequestDialog requestDialog = new PromoCodeRequestDialog();
        // The callback is assigned before show, so it is in place when the dialog appears.
        requestDialog.callback = promoCode;
        requestDialog.show(promoCode.getSupportFragmentManager(), "Dialog");
    }
}
