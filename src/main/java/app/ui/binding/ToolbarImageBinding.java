package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Exposes the icon, inner toolbar and title. No root view field is kept on this binding.
 */
public final class ToolbarImageBinding {
    public final ImageView icon;
    public final Toolbar toolbar;
    public final TextView titleText;

    public ToolbarImageBinding(Toolbar rootToolbar, ImageView icon, RelativeLayout container, Toolbar toolbar, TextView titleText) {
        this.icon = icon;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public Toolbar getRoot() {
        return this.toolbar;
    }
}
