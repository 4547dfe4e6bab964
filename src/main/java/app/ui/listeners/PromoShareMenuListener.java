/*
 * Sends a promo code request through the channel chosen in the popup menu. The email item opens a
 * draft with a fixed recipient and subject through a chooser. The chat item opens a web link with
 * a fixed number and message.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.PromoCode;

public class PromoShareMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final PromoCode promoCode;

    public PromoShareMenuListener(PromoCode promoCode) {
        this.promoCode = promoCode;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_email) {
            try {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Request for promo code");
                // The chooser lets the user pick which email app handles the draft.
                promoCode.startActivity(Intent.createChooser(intent, "Email Provider"));
            } catch (Exception e) {
                // A failure to start the email activity is printed and otherwise ignored.
                e.printStackTrace();
            }
        } else if (item.getItemId() == R.id.action_whatsapp) {
            try {
                Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=15555550100&text=Request for promo code");
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                // The link is opened by whatever app handles it; a failure to start it is printed
                // and otherwise ignored.
                promoCode.startActivity(sendIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning true marks every click as handled, including clicks on unknown items.
        return true;
    }
}
