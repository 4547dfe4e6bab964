/*
 * Binds an already inflated LinearLayout that holds a title TextView and a total-amount TextView.
 * bind checks the title first and then the total. The first one absent produces a
 * NullPointerException naming its id. There is no inflate method, so the caller supplies the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zero.invoice.R;

public final class HeaderTotalBinding {
  public final TextView totalAmountText;

  public final TextView titleText;

  public final LinearLayout rootView;

  /**
   * bind passes the same LinearLayout as both root and ll, so on that path either argument yields
   * the same rootView.
   */
  public HeaderTotalBinding(@NonNull LinearLayout root, @NonNull LinearLayout ll, @NonNull TextView titleText,
      @NonNull TextView totalAmountText) {
    // The stored root is the second layout argument.
    this.rootView = ll;
    this.titleText = titleText;
    this.totalAmountText = totalAmountText;
  }

  @NonNull
  public static HeaderTotalBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup. A root that is not a LinearLayout fails with
    // ClassCastException rather than with the missing-id message.
    LinearLayout ll = (LinearLayout) rootView;
    int id;
    missingId: {
      // id is updated before each lookup so the error path reports the view that was just tried.
      id = R.id.tv_header_title;
      TextView titleText = rootView.findViewById(R.id.tv_header_title);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_totalAmount;
      TextView totalAmountText = rootView.findViewById(R.id.tv_totalAmount);
      if (totalAmountText == null) {
        break missingId;
      }

      return new HeaderTotalBinding(ll, ll, titleText, totalAmountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LinearLayout getRoot() {
    return this.rootView;
  }
}
