/*
 * Holds a pager screen's RelativeLayout root, its ViewPager and its title TextView. All three are
 * built by inflate from one layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.zero.invoice.R;

public final class PagerTitleBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView titleText;

  /**
   * rlTab and rlToolbar are required parameters, but only rootView, pager and titleText are
   * assigned.
   */
  public PagerTitleBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlTab,
      @NonNull RelativeLayout rlToolbar, @NonNull ViewPager pager, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.pager = pager;
    this.titleText = titleText;
  }

  public RelativeLayout getRoot() {
    return this.rootView;
  }

  /** Inflates activity_pdf_preview (the PDF preview of PrintActivity) without a parent. */
  @NonNull
  public static PagerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Each findViewById result goes straight into the constructor, with its type inferred from the
    // parameter and no null check. @NonNull is not checked at run time, so a missing id leaves a
    // null field, and a view of another class throws ClassCastException here.
    View rootView = inflater.inflate(R.layout.activity_pdf_preview, null, false);
    return new PagerTitleBinding((RelativeLayout) rootView, rootView.findViewById(R.id.rl_tab),
        rootView.findViewById(R.id.rl_toolbar), rootView.findViewById(R.id.pager),
        rootView.findViewById(R.id.tv_title));
  }
}
