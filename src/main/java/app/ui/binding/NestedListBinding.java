/*
 * Pairs a LinearLayout root with a RecyclerView and the SortSearchBinding header above it. The
 * fields are final and set only by the constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class NestedListBinding {
    public final LinearLayout rootView;
    public final SortSearchBinding headerBinding;
    public final RecyclerView recyclerView;

    public NestedListBinding(LinearLayout rootView, SortSearchBinding headerBinding, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
