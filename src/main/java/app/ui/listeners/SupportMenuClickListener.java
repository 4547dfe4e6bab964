/*
 * On each click, builds a new support popup menu from menu_support and shows it, with
 * LaunchMenuListener handling the chosen item.
 */
package app.ui.listeners;

import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.LaunchScreen;

public class SupportMenuClickListener implements View.OnClickListener {
    private final LaunchScreen screen;

    public SupportMenuClickListener(LaunchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        TextView m = screen.binding.supportText;
        // Anchored to the support text view rather than the clicked view. Gravity 0 leaves
        // placement at the default.
        PopupMenu popupMenu = new PopupMenu(screen, m, 0);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.menu_support, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new LaunchMenuListener(screen));
        popupMenu.show();
    }
}
