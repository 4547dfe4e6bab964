package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Row binding with an ImageView named cbPress, an included HeaderTotalBinding layout and a
 * location text.
 */
public final class SummaryRowBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cbPress;

  @NonNull
  public final HeaderTotalBinding layoutDateItem;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvValue3;

  /**
   * Twelve positional arguments with runs of LinearLayout and TextView. The call site must match
   * this order exactly.
   */
  public SummaryRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView cbPress,
      @NonNull HeaderTotalBinding layoutDateItem, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llSecond, @NonNull LinearLayout llThree,
      @NonNull LinearLayout llValue, @NonNull TextView tvDate, @NonNull TextView tvLocation,
      @NonNull TextView tvValue, @NonNull TextView tvValue1, @NonNull TextView tvValue2) {
    this.rootView = rootView;
    this.cbPress = cbPress;
    this.layoutDateItem = layoutDateItem;
    this.llSecond = llSecond;
    this.tvLocation = tvLocation;
    this.tvValue3 = tvValue1;
  }

  public LinearLayout getRoot() {
    return this.rootView;
  }
}
