/*
 * Holds a LinearLayout root, a nested toolbar binding and a RecyclerView. It has no inflate or
 * bind method, so callers construct it from views they have already found.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ListContainerBinding2 {
  public final RecyclerView recyclerView;

  public final LinearLayout root;

  public final FilterToolbarBinding toolbar;

  public ListContainerBinding2(@NonNull LinearLayout root, @NonNull FilterToolbarBinding toolbar,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  public LinearLayout getRoot() {
    return this.root;
  }
}
