/*
 * Handles the launch screen's popup menu: the email item opens an email chooser with a fixed
 * recipient and subject, and every other item opens a messaging web link.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.LaunchScreen;
import com.zero.invoice.model.ApplicationSetting;

public class LaunchMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final LaunchScreen screen;

    public LaunchMenuListener(LaunchScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if(item.getItemId() == R.id.action_email) {
            ApplicationSetting setting = LaunchScreen.setting;
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, "UNI Invoice : Issues");
            screen.startActivity(Intent.createChooser(intent, "Email Provider"));

        } else {
            try {
                String whatsUrl = "https://api.whatsapp.com/send?phone=910000000000&text=";
                Uri uri = Uri.parse(whatsUrl);
                screen.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
