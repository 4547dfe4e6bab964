/*
 * Inflates activity_product_list and holds its root ConstraintLayout, its add button and an
 * included toolbar bound as FilterToolbarBinding. inflate also requires fl_container and
 * ll_main_layout to be present. It checks fl_add, fl_container, layout_common_toolbar and
 * ll_main_layout in that order and throws a NullPointerException that names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zero.invoice.R;

public final class ProductListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton flAdd;

  @NonNull
  public final FilterToolbarBinding toolbar;

  public ProductListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton flAdd, @NonNull FrameLayout flContainer,
      @NonNull FilterToolbarBinding layoutCommonToolbar,
      @NonNull LinearLayout llMainLayout) {
    this.rootView = rootView;
    this.flAdd = flAdd;
    this.toolbar = layoutCommonToolbar;
  }

  @NonNull
  public static ProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no LayoutParams from the inflater and is not attached.
    View rootView = inflater.inflate(R.layout.activity_product_list, null, false);
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fl_add;
      FloatingActionButton flAdd = rootView.findViewById(id);
      if (flAdd == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.layout_common_toolbar;
      View layoutCommonToolbar = rootView.findViewById(id);
      if (layoutCommonToolbar == null) {
        break missingId;
      }
      // The toolbar include is bound as soon as it is found, so a missing ll_main_layout is
      // reported only after FilterToolbarBinding.bind has already run.
      FilterToolbarBinding binding_layoutCommonToolbar = FilterToolbarBinding.bind(layoutCommonToolbar);

      id = R.id.ll_main_layout;
      LinearLayout llMainLayout = rootView.findViewById(id);
      if (llMainLayout == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless activity_product_list has a
      // ConstraintLayout root.
      return new ProductListBinding((ConstraintLayout) rootView, flAdd, flContainer,
          binding_layoutCommonToolbar, llMainLayout);
    }
    // id holds the last lookup tried; for example, if fl_container is absent, the message names
    // fl_container, and fl_add was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
