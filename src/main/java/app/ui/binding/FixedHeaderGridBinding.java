/*
 * Wraps a report screen inflated from the activity_sale_detail_report layout. inflate builds the
 * detached view tree and hands it to bind, which stores the root, the toolbar and filter includes
 * (as their own nested bindings) and the TableFixHeaders table in final fields. Callers then reach
 * toolbar and filter children through those nested objects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import com.zero.invoice.R;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.inqbarna.tablefixheaders.TableFixHeaders;

public final class FixedHeaderGridBinding {

  public final FilterToolbarBinding toolbar;

  public final RelativeLayout root;

  public final SortFilterBinding filter;

  public final TableFixHeaders tableView;

  public FixedHeaderGridBinding(@NonNull RelativeLayout root, @NonNull FilterToolbarBinding toolbar,
      @NonNull SortFilterBinding filter, @NonNull TableFixHeaders tableView) {
    this.root = root;
    this.toolbar = toolbar;
    this.filter = filter;
    this.tableView = tableView;
  }

  public RelativeLayout getRoot() {
    return this.root;
  }

    public static FixedHeaderGridBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root view, unattached,
        // which bind then casts to RelativeLayout.
        return bind(inflater.inflate(R.layout.activity_sale_detail_report, null, false));
    }

    /** The toolbar and filter are includes found by their include ids. */
    public static FixedHeaderGridBinding bind(View view) {
        // The views are looked up and passed on directly. The casts throw ClassCastException if
        // the root is not a RelativeLayout or the table id is not a TableFixHeaders.
        return new FixedHeaderGridBinding((RelativeLayout) view, FilterToolbarBinding.bind(view.findViewById(R.id.layout_common_toolbar)), SortFilterBinding.bind(view.findViewById(R.id.layout_filter)), (TableFixHeaders) view.findViewById(R.id.table));
    }
}
