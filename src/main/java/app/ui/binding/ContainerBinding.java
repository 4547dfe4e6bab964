/*
 * Holds references to a LinearLayout root, a FrameLayout container and an already bound toolbar,
 * all supplied by the caller. Nothing is inflated or looked up here, and getRoot hands back the
 * LinearLayout.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class ContainerBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FilterToolbarBinding toolbar;

    public ContainerBinding(@NonNull LinearLayout root, @NonNull FrameLayout container, @NonNull FilterToolbarBinding toolbar) {
        this.root = root;
        this.container = container;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return this.root;
    }
}
