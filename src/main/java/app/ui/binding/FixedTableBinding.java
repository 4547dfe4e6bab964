/*
 * Wraps the outstanding-report screen: a RelativeLayout root that holds an included filter toolbar
 * and a TableFixHeaders table. inflate creates the view tree with no parent and hands it to bind,
 * which does all of the lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import com.zero.invoice.R;

import android.widget.RelativeLayout;

import com.inqbarna.tablefixheaders.TableFixHeaders;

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

    public static FixedTableBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_new_outstanding_report, null, false));
    }

    /** The toolbar and filter are includes found by their include ids. */
    public static FixedTableBinding bind(View view) {
        // The root must be a RelativeLayout or the cast throws ClassCastException. The toolbar
        // include is handed to FilterToolbarBinding.bind exactly as findViewById returns it.
        return new FixedTableBinding((RelativeLayout) view, FilterToolbarBinding.bind(view.findViewById(R.id.layout_common_toolbar)), (TableFixHeaders) view.findViewById(R.id.table));
    }
}
