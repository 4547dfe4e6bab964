/*
 * Holds a list screen's root LinearLayout, its RecyclerView and an included toolbar bound as
 * FilterToolbarBinding, all set once by the constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvOrderItem;

  @NonNull
  public final FilterToolbarBinding toolbar;

  /**
   * layoutToolbar comes before rvOrderItem in the arguments but is stored in toolbar, the last
   * field.
   */
  public ListScreenBinding2(@NonNull LinearLayout rootView,
      @NonNull FilterToolbarBinding layoutToolbar, @NonNull RecyclerView rvOrderItem,
      @NonNull TextView tvOption1, @NonNull TextView tvOption2, @NonNull TextView tvOption3,
      @NonNull TextView tvOption4) {
    this.rootView = rootView;
    this.rvOrderItem = rvOrderItem;
    this.toolbar = layoutToolbar;
  }

  public LinearLayout getRoot() {
    return this.rootView;
  }
}
