/*
 * Inflates the activity_sale_report layout and checks for the toolbar and filter includes, the
 * expandable list, the header, sort and total layouts, and the column, particular and total
 * TextViews. Each lookup runs in a fixed order inside a labeled block. The includes are wrapped by
 * their nested bindings right after their checks. The first absent view aborts with a
 * NullPointerException naming its id. The binding keeps the root, the nested bindings, the list,
 * the sort layout and the particular, received and sale TextViews.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zero.invoice.R;

public final class SaleReportBinding {
  public final RelativeLayout root;

  public final FilterToolbarBinding toolbar;

  public final SortFilterBinding filter;

  public final ExpandableListView listData;

  /**
   * Bound from ll_sort_group1, an id distinct from the ones the other two report layouts use.
   */
  public final LinearLayout sortGroup;

  public final TextView particularText;

  public final TextView totalReceivedText;

  public final TextView totalSaleText;

  /**
   * Many parameters share the TextView type, so only position ties them to the views found in
   * inflate. The order in the call at the end of inflate must match this list.
   */
  public SaleReportBinding(@NonNull RelativeLayout root, @NonNull FilterToolbarBinding toolbar,
      @NonNull SortFilterBinding filter, @NonNull ExpandableListView listData,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout sortGroup,
      @NonNull LinearLayout totalViewLayout, @NonNull TextView column2Text,
      @NonNull TextView column3Text, @NonNull TextView particularText,
      @NonNull TextView totalPaidText, @NonNull TextView totalPurchaseText,
      @NonNull TextView totalReceivedText, @NonNull TextView totalSaleText) {
    this.root = root;
    this.toolbar = toolbar;
    this.filter = filter;
    this.listData = listData;
    this.sortGroup = sortGroup;
    this.particularText = particularText;
    this.totalReceivedText = totalReceivedText;
    this.totalSaleText = totalSaleText;
  }

  @NonNull
  public static SaleReportBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.activity_sale_report, null, false);
    // Records the id being tried so the error path can name it after a break.
    int id;
    // Any failed check breaks here, skipping the return and reaching the throw below.
    missingId: {
      id = R.id.layout_common_toolbar;
      View _layout_common_toolbar = view.findViewById(R.id.layout_common_toolbar);
      // Checked for null before FilterToolbarBinding.bind receives it, so a missing include
      // reports layout_common_toolbar.
      if (_layout_common_toolbar == null) {
        break missingId;
      }
      FilterToolbarBinding toolbar = FilterToolbarBinding.bind(_layout_common_toolbar);

      id = R.id.layout_filter;
      View _layout_filter = view.findViewById(R.id.layout_filter);
      if (_layout_filter == null) {
        break missingId;
      }
      SortFilterBinding filter = SortFilterBinding.bind(_layout_filter);

      id = R.id.list_data;
      ExpandableListView listData = view.findViewById(R.id.list_data);
      if (listData == null) {
        break missingId;
      }

      // From here on, ll_header, ll_totalView and the column, paid and purchase TextViews must all
      // exist for inflate to succeed, whether or not they are read later.
      id = R.id.ll_header;
      LinearLayout headerLayout = view.findViewById(R.id.ll_header);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ll_sort_group1;
      LinearLayout sortGroup = view.findViewById(R.id.ll_sort_group1);
      if (sortGroup == null) {
        break missingId;
      }

      id = R.id.ll_totalView;
      LinearLayout totalViewLayout = view.findViewById(R.id.ll_totalView);
      if (totalViewLayout == null) {
        break missingId;
      }

      id = R.id.tv_column2;
      TextView column2Text = view.findViewById(R.id.tv_column2);
      if (column2Text == null) {
        break missingId;
      }

      id = R.id.tv_column3;
      TextView column3Text = view.findViewById(R.id.tv_column3);
      if (column3Text == null) {
        break missingId;
      }

      id = R.id.tv_particular;
      TextView particularText = view.findViewById(R.id.tv_particular);
      if (particularText == null) {
        break missingId;
      }

      // tv_totalPaid and tv_totalPurchase are required here just as in the sale-purchase layout.
      id = R.id.tv_totalPaid;
      TextView totalPaidText = view.findViewById(R.id.tv_totalPaid);
      if (totalPaidText == null) {
        break missingId;
      }

      id = R.id.tv_totalPurchase;
      TextView totalPurchaseText = view.findViewById(R.id.tv_totalPurchase);
      if (totalPurchaseText == null) {
        break missingId;
      }

      id = R.id.tv_totalReceived;
      TextView totalReceivedText = view.findViewById(R.id.tv_totalReceived);
      if (totalReceivedText == null) {
        break missingId;
      }

      id = R.id.tv_totalSale;
      TextView totalSaleText = view.findViewById(R.id.tv_totalSale);
      if (totalSaleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new SaleReportBinding((RelativeLayout) view, toolbar, filter, listData, headerLayout,
          sortGroup, totalViewLayout, column2Text, column3Text, particularText, totalPaidText,
          totalPurchaseText, totalReceivedText, totalSaleText);
    }
    // getResourceName turns the numeric id into its resource name, so a missing tv_totalSale is
    // reported by that name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public RelativeLayout getRoot() {
    return this.root;
  }
}
