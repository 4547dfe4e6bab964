/*
 * Inflates the activity_sale_payment_report layout and gathers its sale and payment checkboxes,
 * toolbar and filter includes, expandable list, header, sort and total layouts, and the column,
 * particular and total TextViews. inflate checks each view in a fixed order inside a labeled
 * block. The toolbar and filter views are wrapped by their own nested bindings right after their
 * null checks. The first missing view breaks out of the block and produces a NullPointerException
 * naming its id. Otherwise every field is set from the constructor in one call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zero.invoice.R;

public final class SalePaymentReportBinding {
  public final RelativeLayout root;

  /**
   * Bound from cb_payment. Together with cbSale it is one of the two checkboxes this layout must
   * contain.
   */
  public final CheckBox cbPayment;

  public final CheckBox cbSale;

  public final FilterToolbarBinding toolbar;

  public final SortFilterBinding filter;

  public final ExpandableListView listData;

  /**
   * Bound from ll_sort_group4, not the ll_sort_group id used by the sale-purchase layout, so each
   * layout must keep its own id.
   */
  public final LinearLayout sortGroup;

  /**
   * Filled from tv_column2. column3Text and column4Text follow the same id pattern.
   */
  public final TextView column2Text;

  public final TextView column3Text;

  public final TextView column4Text;

  public final TextView particularText;

  public final TextView totalReceivedText;

  public final TextView totalSaleText;

  /**
   * Most parameters share the TextView or LinearLayout type, so argument order is checked only by
   * position. The order must match the call at the end of inflate, or labels and totals would be
   * written to the wrong fields without any compile error.
   */
  public SalePaymentReportBinding(@NonNull RelativeLayout root, @NonNull CheckBox cbPayment,
      @NonNull CheckBox cbSale, @NonNull FilterToolbarBinding toolbar,
      @NonNull SortFilterBinding filter, @NonNull ExpandableListView listData,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout sortGroup,
      @NonNull LinearLayout totalViewLayout, @NonNull TextView column2Text,
      @NonNull TextView column3Text, @NonNull TextView column4Text,
      @NonNull TextView particularText, @NonNull TextView totalReceivedText,
      @NonNull TextView totalSaleText) {
    this.root = root;
    this.cbPayment = cbPayment;
    this.cbSale = cbSale;
    this.toolbar = toolbar;
    this.filter = filter;
    this.listData = listData;
    this.sortGroup = sortGroup;
    this.column2Text = column2Text;
    this.column3Text = column3Text;
    this.column4Text = column4Text;
    this.particularText = particularText;
    this.totalReceivedText = totalReceivedText;
    this.totalSaleText = totalSaleText;
  }

  @NonNull
  public static SalePaymentReportBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.activity_sale_payment_report, null, false);
    // Holds the id of the lookup now running. After a break it names the view that was missing.
    int id;
    // Any break skips the return at the block's end and falls through to the throw below.
    missingId: {
      id = R.id.cb_payment;
      CheckBox cbPayment = view.findViewById(R.id.cb_payment);
      if (cbPayment == null) {
        break missingId;
      }

      id = R.id.cb_sale;
      CheckBox cbSale = view.findViewById(R.id.cb_sale);
      if (cbSale == null) {
        break missingId;
      }

      id = R.id.layout_common_toolbar;
      // The include view is checked for null before it reaches FilterToolbarBinding.bind. A
      // missing include is therefore reported as layout_common_toolbar.
      View _layout_common_toolbar = view.findViewById(R.id.layout_common_toolbar);
      if (_layout_common_toolbar == null) {
        break missingId;
      }
      FilterToolbarBinding toolbar = FilterToolbarBinding.bind(_layout_common_toolbar);

      id = R.id.layout_filter;
      View _layout_filter = view.findViewById(R.id.layout_filter);
      if (_layout_filter == null) {
        break missingId;
      }
      // Built only after the filter include passed its null check, like the toolbar above.
      SortFilterBinding filter = SortFilterBinding.bind(_layout_filter);

      id = R.id.list_data;
      ExpandableListView listData = view.findViewById(R.id.list_data);
      if (listData == null) {
        break missingId;
      }

      // ll_header must exist for inflate to succeed, even though later steps do not read it.
      id = R.id.ll_header;
      LinearLayout headerLayout = view.findViewById(R.id.ll_header);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ll_sort_group4;
      LinearLayout sortGroup = view.findViewById(R.id.ll_sort_group4);
      if (sortGroup == null) {
        break missingId;
      }

      // ll_totalView is likewise required here, or inflate throws.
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

      id = R.id.tv_column4;
      TextView column4Text = view.findViewById(R.id.tv_column4);
      if (column4Text == null) {
        break missingId;
      }

      id = R.id.tv_particular;
      TextView particularText = view.findViewById(R.id.tv_particular);
      if (particularText == null) {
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

      // The cast throws ClassCastException if the layout root is not a RelativeLayout. Arguments
      // follow the constructor's parameter order exactly.
      return new SalePaymentReportBinding((RelativeLayout) view, cbPayment, cbSale, toolbar,
          filter, listData, headerLayout, sortGroup, totalViewLayout, column2Text, column3Text,
          column4Text, particularText, totalReceivedText, totalSaleText);
    }
    // getResourceName converts the last assigned id to its resource name. A layout without
    // tv_totalSale, for example, passes every earlier check and reports that name here.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public RelativeLayout getRoot() {
    return this.root;
  }
}
