/*
 * Holds a LinearLayout root, a bound toolbar and a RecyclerView, all supplied by the caller. There
 * is no inflate or bind here, and getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ListContainerBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FilterToolbarBinding toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    public ListContainerBinding(@NonNull LinearLayout root, @NonNull FilterToolbarBinding toolbar, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return this.root;
    }
}
