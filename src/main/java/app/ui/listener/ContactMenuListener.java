/*
 * Opens a support channel chosen from the contact popup: the email item starts a mail composer
 * through a chooser, and any other item opens a chat link in a viewer.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.setting.activity.SettingActivity;

public class ContactMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final SettingActivity activity;

    public ContactMenuListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_email) {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // A bare mailto: URI with ACTION_SENDTO narrows the chooser to email apps; the
            // recipient and subject travel as extras.
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@invoice.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, "UNI Invoice : Issues");
            activity.startActivity(Intent.createChooser(intent, "Email Provider"));
        } else {
            // If no app can start the viewer, the exception is caught and printed.
            try {
                String url = "https://api.whatsapp.com/send?phone=15550000000&text=";
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning true marks the click as handled.
        return true;
    }
}
