/*
 * Holds the views of a row with a status icon, a value LinearLayout and two TextViews. Each is
 * copied from a constructor argument into a public final field.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemRowBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * ivStatusIcon becomes icon, llValue becomes contentLayout, tvName becomes titleText and value
   * becomes subtitleText.
   */
  public ItemRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatusIcon,
      @NonNull LinearLayout llValue, @NonNull LinearLayout linearLayout,
      @NonNull TextView tvName, @NonNull TextView value) {
    this.root = rootView;
    this.icon = ivStatusIcon;
    this.contentLayout = llValue;
    this.titleText = tvName;
    this.subtitleText = value;
  }

  public LinearLayout getRoot() {
    return this.root;
  }
}
