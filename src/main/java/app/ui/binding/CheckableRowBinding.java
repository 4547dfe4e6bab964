/*
 * Holds the views of a checkable row: a root LinearLayout, a CheckBox, a content LinearLayout and
 * four TextViews. Each one is passed to the constructor and kept in a public final field.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Row binding with a CheckBox (id cb_pross) and four text views under contentLayout.
 */
public final class CheckableRowBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * Arguments map in order: cbPross goes to checkBox, llValue to contentLayout, tvValue1 through
   * tvValue3 to firstText through thirdText, and value to fourthText.
   */
  public CheckableRowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPross,
      @NonNull LinearLayout llValue,
      @NonNull TextView tvValue1, @NonNull TextView tvValue2, @NonNull TextView tvValue3,
      @NonNull TextView value) {
    this.root = rootView;
    this.checkBox = cbPross;
    this.contentLayout = llValue;
    this.firstText = tvValue1;
    this.secondText = tvValue2;
    this.thirdText = tvValue3;
    this.fourthText = value;
  }

  public LinearLayout getRoot() {
    return this.root;
  }
}
