package app.ui.listeners;

import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import com.zero.invoice.R;
import com.zero.invoice.activity.LaunchScreen;

public class SupportMenuClickListener implements View.OnClickListener {
    private final LaunchScreen screen;

    public SupportMenuClickListener(LaunchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Inflates R.menu.menu_support anchored on supportText, with a LaunchMenuListener attached
        // to popupMenu before it is shown.
        TextView m = screen.binding.supportText;
        b.b.h.p0 popupMenu = new b.b.h.p0(screen, m, 0);
        MenuInflater inflater = popupMenu.a();
        inflater.inflate(R.menu.menu_support, popupMenu.b);
        popupMenu.d = new LaunchMenuListener(screen);
        popupMenu.c.e();
    }
}
