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
 * Holds the views of a screen with three tabs, an avatar and a ViewPager. There is no inflate
 * method here; callers pass every view in.
 */
public final class HomeTabsBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RadioButton rbHomeTab;

  @NonNull
  public final RadioButton rbItemTab;

  @NonNull
  public final RadioButton rbTradeTab;

  @NonNull
  public final ViewPager splash;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvHomeTab;

  @NonNull
  public final TextView tvItemTab;

  @NonNull
  public final TextView tvTradeTab;

  /**
   * Arguments are positional, with runs of RadioButton, RelativeLayout and TextView, so a swap
   * compiles but binds the wrong view. splash is the last argument, though it is declared before
   * titleText among the fields.
   */
  public HomeTabsBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatarImage,
      @NonNull LinearLayout container,
      @NonNull RadioButton rbHomeTab, @NonNull RadioButton rbItemTab,
      @NonNull RadioButton rbTradeTab, @NonNull RadioGroup rgBottom,
      @NonNull RelativeLayout rlHomeTab, @NonNull RelativeLayout rlItemTab,
      @NonNull RelativeLayout rlTradeTab, @NonNull TextView titleText,
      @NonNull TextView tvHomeTab, @NonNull TextView tvItemTab, @NonNull TextView tvTradeTab,
      @NonNull ViewPager splash) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.container = container;
    this.rbHomeTab = rbHomeTab;
    this.rbItemTab = rbItemTab;
    this.rbTradeTab = rbTradeTab;
    this.titleText = titleText;
    this.tvHomeTab = tvHomeTab;
    this.tvItemTab = tvItemTab;
    this.tvTradeTab = tvTradeTab;
    this.splash = splash;
  }
}
