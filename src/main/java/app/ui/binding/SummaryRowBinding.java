/*
 * Keeps a row's views in public final fields filled once by the constructor, with getRoot
 * returning the root LinearLayout.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Row binding with an icon, an included HeaderTotalBinding header and the name and disabled
 * texts.
 */
public final class SummaryRowBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final HeaderTotalBinding headerBlock;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * The arguments do not map by position: cbPress becomes icon, layoutDateItem becomes
   * headerBlock, llSecond becomes contentLayout, tvLocation becomes firstText and tvValue1 becomes
   * secondText.
   */
  public SummaryRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView cbPress,
      @NonNull HeaderTotalBinding layoutDateItem, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llSecond, @NonNull LinearLayout llThree,
      @NonNull LinearLayout llValue, @NonNull TextView tvDate, @NonNull TextView tvLocation,
      @NonNull TextView tvValue, @NonNull TextView tvValue1, @NonNull TextView tvValue2) {
    this.root = rootView;
    this.icon = cbPress;
    this.headerBlock = layoutDateItem;
    this.contentLayout = llSecond;
    this.firstText = tvLocation;
    this.secondText = tvValue1;
  }

  public LinearLayout getRoot() {
    return this.root;
  }
}
