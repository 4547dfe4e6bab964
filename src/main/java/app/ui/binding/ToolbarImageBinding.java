package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Exposes the sync icon, inner toolbar and title. The root is the toolbar itself (getRoot()).
 */
public final class ToolbarImageBinding {
    public final ImageView ivSync;
    public final Toolbar toolbar;
    public final TextView titleText;
    private final Toolbar rootView;

    public ToolbarImageBinding(Toolbar rootToolbar, ImageView ivSync, RelativeLayout container, Toolbar toolbar, TextView titleText) {
        this.rootView = rootToolbar;
        this.ivSync = ivSync;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public Toolbar getRoot() {
        return this.rootView;
    }
}
