package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lib.kingja.switchbutton.SwitchMultiButton;

/**
 * Binding for a main screen: a ViewPager, an add button, a SwitchMultiButton, and included toolbar
 * and sort/search layouts.
 */
public final class MainScreenBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final SortSearchBinding placeholderBinding;

  @NonNull
  public final FilterToolbarBinding rlToolbar;

  @NonNull
  public final ViewPager splash;

  @NonNull
  public final SwitchMultiButton switchBtn;

  /**
   * The layoutCommonToolbar argument is stored as rlToolbar. switchBtn comes before splash here,
   * unlike the field order.
   */
  public MainScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addButton,
      @NonNull FilterToolbarBinding layoutCommonToolbar,
      @NonNull SortSearchBinding placeholderBinding,
      @NonNull SwitchMultiButton switchBtn, @NonNull ViewPager splash) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.placeholderBinding = placeholderBinding;
    this.rlToolbar = layoutCommonToolbar;
    this.splash = splash;
    this.switchBtn = switchBtn;
  }

  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
