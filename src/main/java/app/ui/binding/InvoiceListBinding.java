/*
 * Inflates fragment_invoice_list and holds its included placeholder (bound as PlaceholderBinding),
 * a ProgressBar and a RecyclerView under a RelativeLayout root. inflate checks the ids
 * layout_place_holder, progressBar and rv_List in that order and throws a NullPointerException
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;

public final class InvoiceListBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PlaceholderBinding placeholder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  public InvoiceListBinding(@NonNull RelativeLayout rootView,
      @NonNull PlaceholderBinding layoutPlaceHolder, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.placeholder = layoutPlaceHolder;
    this.progressBar = progressBar;
    this.recyclerView = rvList;
  }

  @NonNull
  public static InvoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's own root instead of parent, while parent still
    // supplies the root's layout params.
    View rootView = inflater.inflate(R.layout.fragment_invoice_list, parent, false);
    // With attachToParent true, the view is added before the lookups, so a missing view leaves it
    // attached when the exception is thrown.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.layout_place_holder;
      View layoutPlaceHolder = rootView.findViewById(id);
      if (layoutPlaceHolder == null) {
        break missingId;
      }
      // PlaceholderBinding.bind casts the included view to LinearLayout, so the include must have
      // a LinearLayout root.
      PlaceholderBinding binding_layoutPlaceHolder = PlaceholderBinding.bind(layoutPlaceHolder);

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_List;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless fragment_invoice_list has a RelativeLayout
      // root.
      return new InvoiceListBinding((RelativeLayout) rootView, binding_layoutPlaceHolder,
          progressBar, rvList);
    }
    // id still holds the failed lookup, so the message names that view, for example rv_List when
    // only the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
