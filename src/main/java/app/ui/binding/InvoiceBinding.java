/*
 * Inflates the activity_invoice layout and confirms that it holds an add button, a toolbar
 * include, a list container and a search-box include. Lookups run in that fixed order. The first
 * null one aborts with a NullPointerException naming its id. For the two includes, the found view
 * is wrapped by the matching nested binding (FilterToolbarBinding or SortSearchBinding). The
 * object keeps the root, the button and both nested bindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zero.invoice.R;

public final class InvoiceBinding {
  public final FloatingActionButton addButton;

  public final RelativeLayout root;

  public final FilterToolbarBinding toolbar;

  public final SortSearchBinding searchBox;

  public InvoiceBinding(@NonNull RelativeLayout root, @NonNull FloatingActionButton addButton,
      @NonNull FilterToolbarBinding toolbar, @NonNull FrameLayout listContainer,
      @NonNull SortSearchBinding searchBox) {
    this.root = root;
    this.addButton = addButton;
    this.toolbar = toolbar;
    this.searchBox = searchBox;
  }

  @NonNull
  public static InvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.activity_invoice, null, false);
    // Tracks the lookup in progress so that a break leaves the failing id here for the message.
    int id;
    missingId: {
      id = R.id.fl_add;
      FloatingActionButton addButton = view.findViewById(R.id.fl_add);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.layout_common_toolbar;
      // The include is checked for null before FilterToolbarBinding.bind sees it. A missing
      // include is therefore reported as layout_common_toolbar and does not fail inside the nested
      // binding.
      View _layout_common_toolbar = view.findViewById(R.id.layout_common_toolbar);
      if (_layout_common_toolbar == null) {
        break missingId;
      }
      FilterToolbarBinding toolbar = FilterToolbarBinding.bind(_layout_common_toolbar);

      id = R.id.list_container;
      // list_container must exist in the layout, or inflate throws, even though later steps do not
      // read it.
      FrameLayout listContainer = view.findViewById(R.id.list_container);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.ll_search_box;
      // Like the toolbar, the search-box include is null-checked before being passed to
      // SortSearchBinding.bind.
      View _ll_search_box = view.findViewById(R.id.ll_search_box);
      if (_ll_search_box == null) {
        break missingId;
      }
      SortSearchBinding searchBox = SortSearchBinding.bind(_ll_search_box);

      // The root cast throws ClassCastException if activity_invoice's root is not a
      // RelativeLayout.
      return new InvoiceBinding((RelativeLayout) view, addButton, toolbar, listContainer, searchBox
      );
    }
    // Reached only through a break. It names the first view from the sequence above that was
    // missing.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public RelativeLayout getRoot() {
    return this.root;
  }
}
