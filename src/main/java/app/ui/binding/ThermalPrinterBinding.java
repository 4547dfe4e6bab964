/*
 * Inflates activity_thermal_printer and holds a test ImageView, a print Button and the included
 * common toolbar bound as FilterToolbarBinding, under a RelativeLayout root. inflate checks
 * iv_test, iv_text, layout_common_toolbar and print in that order and throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zero.invoice.R;

public final class ThermalPrinterBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final Button print;

  @NonNull
  public final FilterToolbarBinding rlToolbar;

  public ThermalPrinterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTest,
      @NonNull TextView ivText, @NonNull FilterToolbarBinding rlToolbar, @NonNull Button print) {
    this.rootView = rootView;
    this.ivTest = ivTest;
    this.rlToolbar = rlToolbar;
    this.print = print;
  }

  @NonNull
  public static ThermalPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no LayoutParams and is not attached to anything here.
    View rootView = inflater.inflate(R.layout.activity_thermal_printer, null, false);
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_test;
      ImageView ivTest = rootView.findViewById(id);
      if (ivTest == null) {
        break missingId;
      }

      // iv_text is looked up as a TextView and must be present for inflate to succeed.
      id = R.id.iv_text;
      TextView ivText = rootView.findViewById(id);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.layout_common_toolbar;
      View rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }
      // The include found under layout_common_toolbar ends up in the field rlToolbar.
      FilterToolbarBinding binding_rlToolbar = FilterToolbarBinding.bind(rlToolbar);

      id = R.id.print;
      Button print = rootView.findViewById(id);
      if (print == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless activity_thermal_printer has a RelativeLayout
      // root.
      return new ThermalPrinterBinding((RelativeLayout) rootView, ivTest, ivText,
          binding_rlToolbar, print);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
