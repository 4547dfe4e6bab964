package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.inqbarna.tablefixheaders.TableFixHeaders;

/**
 * Holds the grid screen's views. Like the table binding, it has no lookup of its own, and every
 * view comes from the caller.
 */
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
}
