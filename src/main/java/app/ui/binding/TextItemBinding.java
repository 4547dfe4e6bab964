/*
 * Holds a LinearLayout root and one TextView. With no inflate or bind method, it is built directly
 * from views the caller already has.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextItemBinding {
  public final LinearLayout root;

  public final TextView textView;

  public TextItemBinding(@NonNull LinearLayout root, @NonNull TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  public LinearLayout getRoot() {
    return this.root;
  }
}
