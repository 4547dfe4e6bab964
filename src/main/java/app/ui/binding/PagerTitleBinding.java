package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding for a layout with a ViewPager and a title. The root and two more RelativeLayout
 * arguments share a type, so only their order tells them apart.
 */
public final class PagerTitleBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView titleText;

  public PagerTitleBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlTab,
      @NonNull RelativeLayout rlToolbar, @NonNull ViewPager pager, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.pager = pager;
    this.titleText = titleText;
  }

  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
