/*
 * Holds the views of one report row: a RelativeLayout root, title, subtitle, date and amount
 * TextViews, an ImageView and content and footer layouts. It has no inflate or bind method, so
 * callers pass views they have already found straight to the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ReportItemBinding {
  public final TextView amountText;

  public final TextView dateText;

  public final TextView subtitleText;

  public final TextView titleText;

  public final ImageView imageView;

  public final LinearLayout contentLayout;

  public final LinearLayout footerLayout;

  public final RelativeLayout root;

  /**
   * imageView is filled from the cancelImage argument, and the text fields are mapped by parameter
   * name. Many parameters share the TextView type, so a swapped argument still compiles and shows
   * text in the wrong place.
   */
  public ReportItemBinding(@NonNull RelativeLayout root, @NonNull ImageView cancelImage,
      @NonNull ImageView clickImage, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout footerLayout, @NonNull TextView dateText, @NonNull TextView incomeText,
      @NonNull TextView amountText, @NonNull TextView expenseText, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView extraText) {
    this.root = root;
    this.amountText = amountText;
    this.dateText = dateText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.imageView = cancelImage;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }

  public RelativeLayout getRoot() {
    return this.root;
  }
}
