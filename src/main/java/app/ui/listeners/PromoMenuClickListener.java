/*
 * On click, opens the promo popup menu anchored to the screen's menu anchor view and routes item
 * clicks to the share listener.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.PromoCode;

public class PromoMenuClickListener implements View.OnClickListener {

    private final PromoCode promoCode;

    public PromoMenuClickListener(PromoCode promoCode) {
        this.promoCode = promoCode;
    }

    @Override
    public void onClick(View v) {
        PopupMenu menu = new PopupMenu(promoCode, promoCode.binding.menuAnchor);
        menu.getMenuInflater().inflate(R.menu.menu_promo, menu.getMenu());
        // A new share listener is made each time the menu opens; it holds only the promo screen.
        menu.setOnMenuItemClickListener(new PromoShareMenuListener(promoCode));
        menu.show();
    }
}
