/*
 * Holds a list screen's root, its RecyclerView and two nested bindings: the shared toolbar, and a
 * PlaceholderBinding stored as summaryPanel.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding {
    public final RelativeLayout rootView;
    public final RecyclerView recyclerView;
    public final PlaceholderBinding summaryPanel;
    public final FilterToolbarBinding commonToolbar;

    public ListScreenBinding(RelativeLayout rootView, FilterToolbarBinding commonToolbar, PlaceholderBinding summaryPanel, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.summaryPanel = summaryPanel;
        this.commonToolbar = commonToolbar;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
