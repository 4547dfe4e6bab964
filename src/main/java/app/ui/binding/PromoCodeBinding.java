package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zero.invoice.R;

/**
 * View binding of activity_promo_code (PromoCode): the request menu's anchor, the status of the
 * stored promo code and the activate button.
 */
public final class PromoCodeBinding {
    public final LinearLayout rootView;
    public final TextView menuAnchor;
    public final TextView statusView;
    public final Button activateButton;

    private PromoCodeBinding(View view) {
        rootView = (LinearLayout) view;
        menuAnchor = view.findViewById(R.id.tv_promo_request);
        statusView = view.findViewById(R.id.tv_promo_status);
        activateButton = view.findViewById(R.id.btn_activate_promo);
    }

    public static PromoCodeBinding inflate(LayoutInflater inflater) {
        return new PromoCodeBinding(inflater.inflate(R.layout.activity_promo_code, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
