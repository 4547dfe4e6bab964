package com.zero.invoice.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.zero.invoice.R;
import com.zero.invoice.utils.AppUtils;

import java.text.DateFormat;
import java.util.Date;

import app.billform.ui.PromoCodeRequestDialog;
import app.invoice.ui.BaseActivity;
import app.ui.binding.PromoCodeBinding;
import app.ui.listeners.PromoDialogOpenListener;
import app.ui.listeners.PromoMenuClickListener;

/**
 * The promo code screen: shows the stored promo code, activates a new one through the server
 * (PromoCodeRequestDialog, answered in PurchasePromoCodeCallback) and asks support for one by
 * email or WhatsApp (the menu of PromoMenuClickListener).
 */
public class PromoCode extends BaseActivity implements PromoCodeRequestDialog.PromoCodeCallback {

    public PromoCodeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PromoCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.title_promo_code);
        binding.activateButton.setOnClickListener(new PromoDialogOpenListener(this));
        binding.menuAnchor.setOnClickListener(new PromoMenuClickListener(this));
        binding.statusView.setText(promoStatusText(this));
    }

    /**
     * Called by PurchasePromoCodeCallback once the server activated the code and it is stored:
     * the screen shows it, and the licence gate now lets the app open.
     */
    public void onPromoCodeActivated() {
        binding.statusView.setVisibility(View.VISIBLE);
        binding.statusView.setText(promoStatusText(this));
        AppUtils.showToast(this, promoStatusText(this));
    }

    /** The stored promo code with its expiry while it is valid, else that none is active. */
    public static String promoStatusText(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("application_preference", Context.MODE_PRIVATE);
        String code = preferences.getString("promo_code", "");
        long expiry = preferences.getLong("promo_expiry", 0);
        if (expiry < 100000000000L) {
            expiry = expiry * 1000L;
        }
        if (code == null || code.isEmpty() || expiry <= System.currentTimeMillis()) {
            return context.getString(R.string.title_promo_none);
        }
        return context.getString(R.string.title_promo_active, code, DateFormat.getDateInstance().format(new Date(expiry)));
    }
}
