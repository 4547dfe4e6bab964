package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Row binding with a status icon and a pair of name and value text views.
 */
public final class ItemRowBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView value;

  /**
   * llValue and linearLayout are both LinearLayout, so only their order at the call site decides
   * which becomes llValue.
   */
  public ItemRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatusIcon,
      @NonNull LinearLayout llValue, @NonNull LinearLayout linearLayout,
      @NonNull TextView tvName, @NonNull TextView value) {
    this.rootView = rootView;
    this.ivStatusIcon = ivStatusIcon;
    this.llValue = llValue;
    this.tvName = tvName;
    this.value = value;
  }

  public LinearLayout getRoot() {
    return this.rootView;
  }
}
