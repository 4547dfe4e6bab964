/*
 * Wraps a report screen inflated from the activity_outstanding_payment_report layout. It uses the
 * same view ids as the sale-detail grid binding: a RelativeLayout root, a toolbar include, a
 * filter include and a table. inflate creates the detached tree and bind turns it into final
 * fields, with the two includes wrapped by their own bind methods.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import com.zero.invoice.R;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.inqbarna.tablefixheaders.TableFixHeaders;

public final class FixedHeaderTableBinding {
  public final RelativeLayout root;

  public final SortFilterBinding filter;

  public final TableFixHeaders tableView;

  public final FilterToolbarBinding toolbar;

  public FixedHeaderTableBinding(@NonNull RelativeLayout root, @NonNull FilterToolbarBinding toolbar,
      @NonNull SortFilterBinding filter, @NonNull TableFixHeaders tableView) {
    this.root = root;
    this.toolbar = toolbar;
    this.filter = filter;
    this.tableView = tableView;
  }

  public RelativeLayout getRoot() {
    return this.root;
  }

    public static FixedHeaderTableBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent and no attaching yields the layout root itself, so bind
        // receives the whole tree.
        return bind(inflater.inflate(R.layout.activity_outstanding_payment_report, null, false));
    }

    /** The toolbar and filter are includes found by their include ids. */
    public static FixedHeaderTableBinding bind(View view) {
        // Both this layout and the sale-detail layout must keep these four ids. Otherwise this
        // lookup misses, or a cast fails with ClassCastException.
        return new FixedHeaderTableBinding((RelativeLayout) view, FilterToolbarBinding.bind(view.findViewById(R.id.layout_common_toolbar)), SortFilterBinding.bind(view.findViewById(R.id.layout_filter)), (TableFixHeaders) view.findViewById(R.id.table));
    }
}
