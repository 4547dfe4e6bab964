/*
 * Holds a list screen's RecyclerView and ProgressBar together with three nested bindings. These
 * are a PlaceholderBinding for the empty state, a SortSearchBinding header and a SortFilterBinding
 * stored as footerBinding. The constructor stores each argument under its own name.
 */
package app.ui.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ProgressListBinding {
    public final RelativeLayout rootView;
    public final PlaceholderBinding emptyState;
    public final SortFilterBinding footerBinding;
    public final SortSearchBinding headerBinding;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public ProgressListBinding(RelativeLayout rootView, PlaceholderBinding emptyState, SortFilterBinding footerBinding,
            SortSearchBinding headerBinding, ProgressBar progressBar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.footerBinding = footerBinding;
        this.headerBinding = headerBinding;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
