/*
 * Inflates activity_payment_list and holds its add button, tab bar, ViewPager and two included
 * layouts, bound as FilterToolbarBinding and SortSearchBinding. inflate finds each view by id in
 * the order fl_add, layout_common_toolbar, layout_search_box, swb_type, vp_list. It binds the
 * includes only after all five are found and throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.zero.invoice.R;

import lib.kingja.switchbutton.SwitchMultiButton;

public final class MainScreenBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final SortSearchBinding searchLayout;

  @NonNull
  public final FilterToolbarBinding toolbar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final SwitchMultiButton tabBar;

  /**
   * The layoutCommonToolbar argument is stored as toolbar. switchBtn comes before splash here,
   * unlike the field order.
   */
  public MainScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addButton,
      @NonNull FilterToolbarBinding layoutCommonToolbar,
      @NonNull SortSearchBinding placeholderBinding,
      @NonNull SwitchMultiButton switchBtn, @NonNull ViewPager splash) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.searchLayout = placeholderBinding;
    this.toolbar = layoutCommonToolbar;
    this.viewPager = splash;
    this.tabBar = switchBtn;
  }

  /**
   * Returns the ConstraintLayout root, which is the view to set as the screen's content.
   */
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * Inflates activity_payment_list (PaymentListActivity).
   */
  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater creates no LayoutParams for the root, and nothing is
    // attached here.
    View rootView = inflater.inflate(R.layout.activity_payment_list, null, false);
    int id;
    // Each failed check breaks to the throw with id still holding the id it just tried. For
    // example, if swb_type is absent, fl_add and both includes were found and the message names
    // swb_type.
    missingId: {
      id = R.id.fl_add;
      FloatingActionButton addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }
      id = R.id.layout_common_toolbar;
      View toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }
      id = R.id.layout_search_box;
      View searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }
      id = R.id.swb_type;
      SwitchMultiButton tabBar = rootView.findViewById(id);
      if (tabBar == null) {
        break missingId;
      }
      id = R.id.vp_list;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }
      // The includes are bound inside the constructor call, after every lookup has passed, so a
      // missing swb_type or vp_list stops the method before either bind runs. The root cast throws
      // ClassCastException unless the layout root is a ConstraintLayout.
      return new MainScreenBinding((ConstraintLayout) rootView, addButton, FilterToolbarBinding.bind(toolbarView),
          SortSearchBinding.bind(searchView), tabBar, viewPager);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
