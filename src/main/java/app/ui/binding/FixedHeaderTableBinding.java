package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.inqbarna.tablefixheaders.TableFixHeaders;

/**
 * Holds the table screen's views. There is no inflate or bind here, so the caller finds every view
 * and passes it in.
 */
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
}
