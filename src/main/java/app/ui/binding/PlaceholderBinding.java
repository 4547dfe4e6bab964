package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zero.invoice.R;

/**
 * Binding for an included empty-state layout: an image and a message inside a LinearLayout root.
 * There is no rootView field; the root is container (also getRoot()).
 */
public final class PlaceholderBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView messageText;

  public PlaceholderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull LinearLayout llPlaceHolder, @NonNull TextView tvMessage) {
    this.image = ivImg;
    this.container = llPlaceHolder;
    this.messageText = tvMessage;
  }

  /**
   * Called on an include's root by outer bindings. Throws NullPointerException naming the id if
   * iv_img or tv_message is absent.
   */
  @NonNull
  public static PlaceholderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      // The root itself is container, so the view passed in must be a LinearLayout or this
      // cast throws ClassCastException.
      LinearLayout llPlaceHolder = (LinearLayout) rootView;

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      return new PlaceholderBinding((LinearLayout) rootView, ivImg, llPlaceHolder, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LinearLayout getRoot() {
    return this.container;
  }
}
