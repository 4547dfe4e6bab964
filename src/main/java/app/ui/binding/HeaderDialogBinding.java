/*
 * Inflates the dialog_header layout and exposes its checkbox, text field and cancel and save
 * layouts as final fields. inflate looks the four children up one after another inside a labeled
 * block. The first one missing breaks out of the block, and the method then throws a
 * NullPointerException naming that id. A binding is therefore returned only when every child was
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.zero.invoice.R;

public final class HeaderDialogBinding {
  public final CheckBox checkBox;

  public final EditText editText;

  public final LinearLayout cancelLayout;

  public final LinearLayout saveLayout;

  public final RelativeLayout root;

  public HeaderDialogBinding(@NonNull RelativeLayout root, @NonNull CheckBox checkBox,
      @NonNull EditText editText, @NonNull LinearLayout cancelLayout,
      @NonNull LinearLayout saveLayout) {
    this.root = root;
    this.checkBox = checkBox;
    this.editText = editText;
    this.cancelLayout = cancelLayout;
    this.saveLayout = saveLayout;
  }

  @NonNull
  public static HeaderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.dialog_header, null, false);
    // Holds the id of the lookup in progress. After a break it names exactly the view that was
    // absent.
    int id;
    // A break skips the return at the end of this block and falls through to the error path below.
    missingId: {
      id = R.id.cb_header;
      CheckBox checkBox = view.findViewById(R.id.cb_header);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.et_header;
      EditText editText = view.findViewById(R.id.et_header);
      if (editText == null) {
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

      // The cast throws ClassCastException if the dialog_header root is not a RelativeLayout.
      return new HeaderDialogBinding((RelativeLayout) view, checkBox, editText, cancelLayout,
          saveLayout);
    }
    // getResourceName converts the numeric id into its resource name, so a missing et_header is
    // reported by that name instead of by an integer.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public RelativeLayout getRoot() {
    return this.root;
  }
}
