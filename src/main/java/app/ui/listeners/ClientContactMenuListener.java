/*
 * Handles the client detail contact menu. One item opens an SMS composer addressed to the client's
 * number. The other opens a web link that starts a chat with that number. Both read the number
 * from the activity's client at click time.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.text.TextFormatUtils;
import com.zero.invoice.R;
import com.zero.invoice.activity.ClientDetailActivity;

public class ClientContactMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final ClientDetailActivity activity;

    public ClientContactMenuListener(ClientDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_sms) {
            Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
            smsIntent.setData(Uri.parse(TextFormatUtils.newBuilderWith("smsto:").append(activity.client.getContactNo()).toString()));
            // The SMS intent starts only if some installed app can handle it, so a device without
            // one does nothing instead of throwing.
            if (smsIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(smsIntent);
            }
        } else if (item.getItemId() == R.id.action_whatsapp) {
            String contactNo = activity.client.getContactNo();
            try {
                Intent whatsAppIntent = new Intent(Intent.ACTION_VIEW);
                // The number goes into the link exactly as stored, with no reformatting, and the
                // text parameter is left empty.
                whatsAppIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + contactNo + "&text="));
                activity.context.startActivity(whatsAppIntent);
            } catch (Exception e) {
                // A failure to start the chat, such as no app for the link, is printed and
                // otherwise ignored.
                e.printStackTrace();
            }
        }
        return false;
    }
}
