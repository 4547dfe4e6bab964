package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binding for a bar of four text buttons grouped in LinearLayouts.
 */
public final class FourOptionBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llThird;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final TextView tvBtn1;

  @NonNull
  public final TextView tvBtn2;

  @NonNull
  public final TextView tvBtn3;

  @NonNull
  public final TextView tvBtn4;

  /**
   * Arguments take llOne, llTwo, llThird, llOption in that order, which differs from the field
   * order. Four LinearLayouts in a row mean a swap still compiles.
   */
  public FourOptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llOne,
      @NonNull LinearLayout llTwo, @NonNull LinearLayout llThird,
      @NonNull LinearLayout llOption, @NonNull TextView tvBtn1, @NonNull TextView tvBtn2,
      @NonNull TextView tvBtn3, @NonNull TextView tvBtn4) {
    this.rootView = rootView;
    this.llOne = llOne;
    this.llThird = llThird;
    this.llTwo = llTwo;
    this.tvBtn1 = tvBtn1;
    this.tvBtn2 = tvBtn2;
    this.tvBtn3 = tvBtn3;
    this.tvBtn4 = tvBtn4;
  }

  public LinearLayout getRoot() {
    return this.rootView;
  }
}
