/*
 * Holds a screen's RelativeLayout root, a RecyclerView and two included layouts bound as
 * FilterToolbarBinding and SaveCancelBinding, set only through the constructor.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerToolbarBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SaveCancelBinding llHeader;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final FilterToolbarBinding toolbar;

  /**
   * layoutToolbar is the second argument but is stored in toolbar, the last field.
   */
  public RecyclerToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull FilterToolbarBinding layoutToolbar, @NonNull SaveCancelBinding llHeader,
      @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.llHeader = llHeader;
    this.rvItems = rvItems;
    this.toolbar = layoutToolbar;
  }

  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
