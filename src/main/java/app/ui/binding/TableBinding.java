/*
 * Inflates activity_invoice_report and binds a fixed-header table together with the toolbar
 * include and the filter include. bind resolves ids without null checks. A missing table becomes a
 * null field, and a missing include reaches its nested bind method as null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import com.zero.invoice.R;

import android.widget.RelativeLayout;

import com.inqbarna.tablefixheaders.TableFixHeaders;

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

    /**
     * Inflates with a null parent, so the caller must attach getRoot() itself.
     */
    public static TableBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_invoice_report, null, false));
    }

    /** The toolbar and filter are includes found by their include ids. */
    public static TableBinding bind(View view) {
        // A root that is not a RelativeLayout, or a table view of another class, fails here with
        // ClassCastException.
        return new TableBinding((RelativeLayout) view, FilterToolbarBinding.bind(view.findViewById(R.id.layout_common_toolbar)), SortFilterBinding.bind(view.findViewById(R.id.layout_filter)), (TableFixHeaders) view.findViewById(R.id.table));
    }
}
