/*
 * Holds the views of a tabbed home screen under a RelativeLayout root: a circular avatar image, a
 * container LinearLayout, three RadioButtons, a ViewPager and four TextViews. The constructor
 * copies its arguments into public final fields, and getRoot returns the root. Nothing here
 * inflates or looks up views, so the caller must build every view before constructing the binding.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and set once in the constructor, so a binding describes one fixed view tree
 * for its whole life.
 */
public final class HomeTabsBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioButton thirdRadio;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView footnoteText;

  /**
   * Arguments are positional, with runs of RadioButton, RelativeLayout and TextView, so a swap
   * compiles but binds the wrong view. pager is the last argument, though it is declared before
   * titleText among the fields.
   */
  public HomeTabsBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatar,
      @NonNull LinearLayout container,
      @NonNull RadioButton firstRadio, @NonNull RadioButton secondRadio,
      @NonNull RadioButton thirdRadio, @NonNull RadioGroup rgBottom,
      @NonNull RelativeLayout rlHomeTab, @NonNull RelativeLayout rlItemTab,
      @NonNull RelativeLayout rlTradeTab, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView captionText, @NonNull TextView footnoteText,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.footnoteText = footnoteText;
    this.pager = pager;
  }

  /**
   * Returns the RelativeLayout given as rootView, typed as RelativeLayout rather than View.
   */
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
