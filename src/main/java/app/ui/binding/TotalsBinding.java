/*
 * Holds a LinearLayout root, a RelativeLayout container and three TextViews for a title, a value
 * and an amount. It has no inflate or bind method, so callers construct it from views already
 * found.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TotalsBinding {
  public final RelativeLayout container;

  public final TextView valueView;

  public final TextView titleView;

  public final LinearLayout root;

  public final TextView amountView;

  /**
   * The three TextView parameters share one type, so a swapped argument compiles and shows text in
   * the wrong place.
   */
  public TotalsBinding(@NonNull LinearLayout root, @NonNull RelativeLayout container,
      @NonNull TextView titleView, @NonNull TextView valueView, @NonNull TextView amountView) {
    this.root = root;
    this.container = container;
    this.titleView = titleView;
    this.valueView = valueView;
    this.amountView = amountView;
  }

  public LinearLayout getRoot() {
    return this.root;
  }
}
