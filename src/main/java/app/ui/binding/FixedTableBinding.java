package app.ui.binding;

import android.widget.RelativeLayout;

import com.inqbarna.tablefixheaders.TableFixHeaders;

/**
 * Holder for a table screen with a filter toolbar. It has no inflate, so callers pass all three
 * views.
 */
public final class FixedTableBinding {
    public final FilterToolbarBinding commonToolbar;
    public final RelativeLayout rootView;
    public final TableFixHeaders tableFixHeaders;

    public FixedTableBinding(RelativeLayout relativeLayout, FilterToolbarBinding filterToolbarBinding, TableFixHeaders tableFixHeaders2) {
        this.rootView = relativeLayout;
        this.commonToolbar = filterToolbarBinding;
        this.tableFixHeaders = tableFixHeaders2;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
