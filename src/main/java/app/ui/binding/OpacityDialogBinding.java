/*
 * Inflates the dialog_opacity layout and exposes its single EditText and its cancel and save
 * layouts. inflate checks the three children in order inside a labeled block. The first one
 * missing ends the block, and a NullPointerException names it. A binding is returned only when all
 * three are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.zero.invoice.R;

public final class OpacityDialogBinding {
  public final EditText opacityText;

  public final LinearLayout cancelLayout;

  public final LinearLayout saveLayout;

  public final RelativeLayout root;

  public OpacityDialogBinding(@NonNull RelativeLayout root, @NonNull EditText opacityText,
      @NonNull LinearLayout cancelLayout, @NonNull LinearLayout saveLayout) {
    this.root = root;
    this.opacityText = opacityText;
    this.cancelLayout = cancelLayout;
    this.saveLayout = saveLayout;
  }

  @NonNull
  public static OpacityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.dialog_opacity, null, false);
    // Records the lookup in progress so the error path can report which id was absent.
    int id;
    // A break from any check below skips the return and lands on the throw after the block.
    missingId: {
      id = R.id.et_opacity;
      EditText opacityText = view.findViewById(R.id.et_opacity);
      if (opacityText == null) {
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

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new OpacityDialogBinding((RelativeLayout) view, opacityText, cancelLayout, saveLayout
      );
    }
    // For example, a layout without ll_save passes the first two checks and breaks here with id
    // set to ll_save.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public RelativeLayout getRoot() {
    return this.root;
  }
}
