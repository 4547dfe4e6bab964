/*
 * Holds the views of a four-text row: three LinearLayouts and four TextViews under a root
 * LinearLayout. The constructor fills them and callers read them through public final fields.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Row binding for layout_account_report_item (AccountReportAdapter): account name, opening balance,
 * amount of the period and closing balance.
 */
public final class FourOptionBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llClosing;

  @NonNull
  public final LinearLayout llOpening;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvClosingBalance;

  @NonNull
  public final TextView tvOpeningBalance;

  /**
   * The LinearLayout arguments do not map by position: llOne becomes llClosing, llTwo becomes
   * llMain and llThird becomes llOpening. tvBtn1 to tvBtn4 fill tvAmount, tvCategoryName,
   * tvClosingBalance and tvOpeningBalance in that order.
   */
  public FourOptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llOne,
      @NonNull LinearLayout llTwo, @NonNull LinearLayout llThird,
      @NonNull LinearLayout llOption, @NonNull TextView tvBtn1, @NonNull TextView tvBtn2,
      @NonNull TextView tvBtn3, @NonNull TextView tvBtn4) {
    this.rootView = rootView;
    this.llClosing = llOne;
    this.llOpening = llThird;
    this.llMain = llTwo;
    this.tvAmount = tvBtn1;
    this.tvCategoryName = tvBtn2;
    this.tvClosingBalance = tvBtn3;
    this.tvOpeningBalance = tvBtn4;
  }

  public LinearLayout getRoot() {
    return this.rootView;
  }
}
