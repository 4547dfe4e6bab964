/*
 * Holds a two-line row: a root LinearLayout and two TextViews, tvOne and tvTwo, passed to the
 * constructor and exposed as public final fields.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TwoLineItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  public TwoLineItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOne,
      @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
  }

  public LinearLayout getRoot() {
    return this.rootView;
  }
}
