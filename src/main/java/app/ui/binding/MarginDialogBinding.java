/*
 * Inflates the dialog_margin layout and collects four edge EditTexts, in the order bottom, left,
 * right and top, plus the cancel and save layouts. inflate checks each child in that order inside
 * a labeled block. The first absent one breaks out and is reported by name through a
 * NullPointerException. A returned binding therefore has every field non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.zero.invoice.R;

public final class MarginDialogBinding {
  public final EditText bottomText;

  public final EditText leftText;

  public final EditText rightText;

  public final EditText topText;

  public final LinearLayout cancelLayout;

  public final LinearLayout saveLayout;

  public final RelativeLayout root;

  /**
   * All four EditText parameters share one type, so the compiler cannot catch a swapped argument.
   * The order must stay bottom, left, right, top, matching the call in inflate, or values would
   * land in the wrong fields.
   */
  public MarginDialogBinding(@NonNull RelativeLayout root, @NonNull EditText bottomText,
      @NonNull EditText leftText, @NonNull EditText rightText, @NonNull EditText topText,
      @NonNull LinearLayout cancelLayout, @NonNull LinearLayout saveLayout) {
    this.root = root;
    this.bottomText = bottomText;
    this.leftText = leftText;
    this.rightText = rightText;
    this.topText = topText;
    this.cancelLayout = cancelLayout;
    this.saveLayout = saveLayout;
  }

  @NonNull
  public static MarginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.dialog_margin, null, false);
    // Each step assigns id before its lookup, so after a break this variable names the view that
    // failed.
    int id;
    // Breaking out skips the return below and goes straight to the error path.
    missingId: {
      id = R.id.et_bottom;
      EditText bottomText = view.findViewById(R.id.et_bottom);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.et_left;
      EditText leftText = view.findViewById(R.id.et_left);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.et_right;
      EditText rightText = view.findViewById(R.id.et_right);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.et_top;
      EditText topText = view.findViewById(R.id.et_top);
      if (topText == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout cancelLayout = view.findViewById(R.id.ll_cancel);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout saveLayout = view.findViewById(R.id.ll_save);
      if (saveLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if dialog_margin's root is not a RelativeLayout.
      return new MarginDialogBinding((RelativeLayout) view, bottomText, leftText, rightText,
          topText, cancelLayout, saveLayout);
    }
    // getResourceName turns the stored numeric id into its resource name. A missing et_top, for
    // example, is reported by that name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public RelativeLayout getRoot() {
    return this.root;
  }
}
