/*
 * Holds a scrolling form screen's RelativeLayout root with two included layouts: a toolbar bound
 * as FilterToolbarBinding and a footer bound as SortFilterBinding. All are set once by the
 * constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ScrollFormBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SortFilterBinding layoutFooter;

  @NonNull
  public final FilterToolbarBinding layoutToolbar;

  /**
   * The constructor takes nineteen arguments. layoutToolbar is the second argument and
   * layoutFooter the fourth, which is the reverse of their field order.
   */
  public ScrollFormBinding(@NonNull RelativeLayout rootView,
      @NonNull FilterToolbarBinding layoutToolbar, @NonNull LinearLayout linearLayout1,
      @NonNull SortFilterBinding layoutFooter, @NonNull LinearLayout llName,
      @NonNull LinearLayout llFather, @NonNull LinearLayout llMobile, @NonNull LinearLayout llFax,
      @NonNull ScrollView scroll, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView tvName, @NonNull TextView tvType, @NonNull TextView tvGstNo,
      @NonNull TextView tvAddress, @NonNull TextView value5) {
    this.rootView = rootView;
    this.layoutFooter = layoutFooter;
    this.layoutToolbar = layoutToolbar;
  }

  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
