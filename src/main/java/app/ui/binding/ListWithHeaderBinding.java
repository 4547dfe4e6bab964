/*
 * Keeps the views of a list screen with a header under a RelativeLayout root. They are set once by
 * the constructor and read through public final fields, and no views are looked up here.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for a list screen with a header, an opening-balance row, an included placeholder
 * (PlaceholderBinding) and an included sort/search bar, stored as emptyState.
 */
public final class ListWithHeaderBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstBlock;

  @NonNull
  public final LinearLayout secondBlock;

  @NonNull
  public final PlaceholderBinding placeholder;

  @NonNull
  public final SortSearchBinding emptyState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView messageText;

  /**
   * Arguments map as follows: llHeader goes to firstBlock, llOpenBal to secondBlock, placeHolder
   * to placeholder, place to emptyState, rvList to recyclerView and tvOpenBal to messageText.
   */
  public ListWithHeaderBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llOpenBal, @NonNull PlaceholderBinding placeHolder,
      @NonNull SortSearchBinding place, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvList, @NonNull LinearLayout llEmpty, @NonNull TextView tvOpenBal) {
    this.rootView = rootView;
    this.firstBlock = llHeader;
    this.secondBlock = llOpenBal;
    this.placeholder = placeHolder;
    this.emptyState = place;
    this.progressBar = progressBar;
    this.recyclerView = rvList;
    this.messageText = tvOpenBal;
  }

  /**
   * Returns the RelativeLayout given as rootView.
   */
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
