package app.ui.binding;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Row binding with a CheckBox, named cbPross as in its id, and four text views under llValue.
 */
public final class CheckableRowBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPross;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final TextView value;

  /**
   * The four TextView arguments are positional: tvValue1, tvValue2, tvValue3, then value. A swap
   * compiles but shows text in the wrong place.
   */
  public CheckableRowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPross,
      @NonNull LinearLayout llValue,
      @NonNull TextView tvValue1, @NonNull TextView tvValue2, @NonNull TextView tvValue3,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.cbPross = cbPross;
    this.llValue = llValue;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.value = value;
  }

  public LinearLayout getRoot() {
    return this.rootView;
  }
}
