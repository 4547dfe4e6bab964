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
 * SwitchMultiButton. layoutDateItem is an included layout exposed through SaveCancelBinding, not a
 * View.
 */
public final class ReportDetailBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView finishImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final SaveCancelBinding layoutDateItem;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchMultiButton switchBtn;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvFourth;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final WebView webView;

  /**
   * Eighteen positional arguments with repeated ImageView, LinearLayout, RelativeLayout and
   * TextView types. Callers must keep this exact order, since a swap of like types compiles
   * without error.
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
    this.finishImage = finishImage;
    this.fourthImage = fourthImage;
    this.layoutDateItem = layoutDateItem;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.switchBtn = switchBtn;
    this.tvFirst = tvFirst;
    this.tvFourth = tvFourth;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.webView = webView;
  }

  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
