/*
 * Keeps the views of a report screen so callers can read them through public final fields, all set
 * once by the constructor. Nothing here inflates or looks up views, so the caller supplies every
 * view already built.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import lib.kingja.switchbutton.SwitchMultiButton;

/**
 * Binding for a report screen with a WebView, a RecyclerView, a ProgressBar and a
 * SwitchMultiButton. headerBlock is an included layout exposed through SaveCancelBinding, not a
 * View.
 */
public final class ReportDetailBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final SaveCancelBinding headerBlock;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchMultiButton switchButton;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final WebView webView;

  /**
   * Labels do not follow the argument names: tvFirst fills firstLabel and tvThird fills
   * thirdLabel, but tvFourth fills secondLabel and tvSecond fills fourthLabel. finishImage becomes
   * image, fourthImage becomes secondImage, and layoutDateItem, not llHeader, becomes headerBlock.
   */
  public ReportDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView finishImage,
      @NonNull ImageView fourthImage, @NonNull RelativeLayout llHeader,
      @NonNull SaveCancelBinding layoutDateItem, @NonNull LinearLayout llFourthContainer,
      @NonNull LinearLayout llSecondContainer, @NonNull RelativeLayout llThirdContainer,
      @NonNull ProgressBar progressBar, @NonNull ViewPager splash,
      @NonNull RecyclerView recyclerView, @NonNull SwitchMultiButton switchBtn,
      @NonNull TextView tvFirst, @NonNull TextView tvFourth, @NonNull TextView tvSecond,
      @NonNull TextView tvThird, @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.image = finishImage;
    this.secondImage = fourthImage;
    this.headerBlock = layoutDateItem;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.switchButton = switchBtn;
    this.firstLabel = tvFirst;
    this.secondLabel = tvFourth;
    this.fourthLabel = tvSecond;
    this.thirdLabel = tvThird;
    this.webView = webView;
  }

  /**
   * Returns the RelativeLayout given as rootView.
   */
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
