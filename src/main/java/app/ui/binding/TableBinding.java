package app.ui.binding;

import android.widget.RelativeLayout;

import com.inqbarna.tablefixheaders.TableFixHeaders;

/**
 * Holds a screen with a fixed-header table, plus toolbar and sort-filter footer bindings. Fields
 * are set once and never reassigned.
 */
public final class TableBinding {
    public final RelativeLayout rootView;
    public final FilterToolbarBinding commonToolbar;
    public final SortFilterBinding footerBinding;
    public final TableFixHeaders table;

    public TableBinding(RelativeLayout rootView, FilterToolbarBinding commonToolbar, SortFilterBinding footerBinding,
            TableFixHeaders table) {
        this.rootView = rootView;
        this.commonToolbar = commonToolbar;
        this.footerBinding = footerBinding;
        this.table = table;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
