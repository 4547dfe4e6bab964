package app.ui.binding;

import android.widget.RelativeLayout;

import com.inqbarna.tablefixheaders.TableFixHeaders;

/**
 * Holds a dialog with a fixed-header table, plus toolbar and sort-filter footer bindings. Fields
 * are set once and never reassigned.
 */
public final class TableDialogBinding {
    public final RelativeLayout rootView;
    public final FilterToolbarBinding commonToolbar;
    public final SortFilterBinding footerBinding;
    public final TableFixHeaders table;

    public TableDialogBinding(RelativeLayout rootView, FilterToolbarBinding commonToolbar, SortFilterBinding footerBinding, TableFixHeaders table) {
        this.rootView = rootView;
        this.commonToolbar = commonToolbar;
        this.footerBinding = footerBinding;
        this.table = table;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
