/*
 * Inflates layout_report_child and holds its four TextViews (particular, pay, purchase, sale)
 * under a LinearLayout root. inflate looks up tv_particular, tv_pay, tv_purchase and tv_sale in
 * that order and throws a NullPointerException naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zero.invoice.R;

public final class ReportChildBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView particularText;

  @NonNull
  public final TextView payText;

  @NonNull
  public final TextView purchaseText;

  @NonNull
  public final TextView saleText;

  public ReportChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView particularText, @NonNull TextView payText, @NonNull TextView purchaseText,
      @NonNull TextView saleText) {
    this.rootView = rootView;
    this.particularText = particularText;
    this.payText = payText;
    this.purchaseText = purchaseText;
    this.saleText = saleText;
  }

  @NonNull
  public static ReportChildBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // false lets parent supply the LayoutParams while the row's own root is returned. Attaching is
    // handled below.
    View rootView = inflater.inflate(R.layout.layout_report_child, parent, false);
    // With attachToParent true, the row joins parent before the lookups, so if one lookup fails
    // the row is left attached when the exception is thrown.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // For example, if only tv_purchase is missing, id holds R.id.tv_purchase at the break and the
    // message ends with its resource name.
    missingId: {
      id = R.id.tv_particular;
      TextView particularText = rootView.findViewById(id);
      if (particularText == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView payText = rootView.findViewById(id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.tv_purchase;
      TextView purchaseText = rootView.findViewById(id);
      if (purchaseText == null) {
        break missingId;
      }

      id = R.id.tv_sale;
      TextView saleText = rootView.findViewById(id);
      if (saleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless layout_report_child has a LinearLayout root.
      return new ReportChildBinding((LinearLayout) rootView, particularText, payText, purchaseText,
          saleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LinearLayout getRoot() {
    return this.rootView;
  }
}
