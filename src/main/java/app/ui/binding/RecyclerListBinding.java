/*
 * Holds a RecyclerView, a ProgressBar and a PlaceholderBinding under a RelativeLayout root. There
 * is no inflate or bind here; the constructor stores the views the caller passes, and getRoot
 * returns that root.
 */
package app.ui.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding {
   public final RecyclerView recyclerView;

   public final ProgressBar progressBar;

   public final RelativeLayout root;

   public final PlaceholderBinding stateBinding;

   public RecyclerListBinding(RelativeLayout root, PlaceholderBinding stateBinding, ProgressBar progressBar, RecyclerView recyclerView) {
      this.root = root;
      this.stateBinding = stateBinding;
      this.progressBar = progressBar;
      this.recyclerView = recyclerView;
   }

   public RelativeLayout getRoot() {
      return this.root;
   }
}
