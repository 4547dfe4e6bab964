/*
 * Inflates the activity_sale_purchase_report layout and gathers three checkboxes (payment,
 * purchase, sale), the toolbar and filter includes, the expandable list, the header, sort and
 * total layouts, and seven TextViews for columns and totals. inflate checks the views one by one,
 * in a fixed order, inside a labeled block. The two includes are wrapped by their nested bindings
 * as soon as they pass their checks. The first missing view aborts with a NullPointerException
 * naming its id. Otherwise the constructor copies each checked view into a final field.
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

public final class SalePurchaseReportBinding {
  public final RelativeLayout root;

  public final CheckBox cbPayment;

  /**
   * Bound from cb_purchase. This layout is the only one of the three report bindings that also
   * needs a purchase checkbox.
   */
  public final CheckBox cbPurchase;

  public final CheckBox cbSale;

  public final FilterToolbarBinding toolbar;

  public final SortFilterBinding filter;

  public final ExpandableListView listData;

  /**
   * Bound from ll_sort_group, unlike the sale-payment layout's ll_sort_group4 and the sale
   * layout's ll_sort_group1.
   */
  public final LinearLayout sortGroup;

  /**
   * Kept as a field here, taken from ll_totalView.
   */
  public final LinearLayout totalViewLayout;

  public final TextView column2Text;

  public final TextView column3Text;

  public final TextView column4Text;

  public final TextView particularText;

  /**
   * totalPaidText and totalPurchaseText come from tv_totalPaid and tv_totalPurchase, beside the
   * received and sale totals.
   */
  public final TextView totalPaidText;

  public final TextView totalPurchaseText;

  public final TextView totalReceivedText;

  public final TextView totalSaleText;

  /**
   * Seventeen of the eighteen parameters are views of a few shared types, so the compiler checks
   * them only by position. The order must match the call in inflate, or totals would appear in the
   * wrong TextViews.
   */
  public SalePurchaseReportBinding(@NonNull RelativeLayout root, @NonNull CheckBox cbPayment,
      @NonNull CheckBox cbPurchase, @NonNull CheckBox cbSale,
      @NonNull FilterToolbarBinding toolbar, @NonNull SortFilterBinding filter,
      @NonNull ExpandableListView listData, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout sortGroup,
      @NonNull LinearLayout totalViewLayout, @NonNull TextView column2Text,
      @NonNull TextView column3Text, @NonNull TextView column4Text,
      @NonNull TextView particularText, @NonNull TextView totalPaidText,
      @NonNull TextView totalPurchaseText, @NonNull TextView totalReceivedText,
      @NonNull TextView totalSaleText) {
    this.root = root;
    this.cbPayment = cbPayment;
    this.cbPurchase = cbPurchase;
    this.cbSale = cbSale;
    this.toolbar = toolbar;
    this.filter = filter;
    this.listData = listData;
    this.sortGroup = sortGroup;
    this.totalViewLayout = totalViewLayout;
    this.column2Text = column2Text;
    this.column3Text = column3Text;
    this.column4Text = column4Text;
    this.particularText = particularText;
    this.totalPaidText = totalPaidText;
    this.totalPurchaseText = totalPurchaseText;
    this.totalReceivedText = totalReceivedText;
    this.totalSaleText = totalSaleText;
  }

  @NonNull
  public static SalePurchaseReportBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.activity_sale_purchase_report, null, false);
    // Assigned before each lookup so that, after a break, it still names the view that was not
    // found.
    int id;
    // A break anywhere in this block skips the return and reaches the throw below.
    missingId: {
      id = R.id.cb_payment;
      CheckBox cbPayment = view.findViewById(R.id.cb_payment);
      if (cbPayment == null) {
        break missingId;
      }

      id = R.id.cb_purchase;
      CheckBox cbPurchase = view.findViewById(R.id.cb_purchase);
      if (cbPurchase == null) {
        break missingId;
      }

      id = R.id.cb_sale;
      CheckBox cbSale = view.findViewById(R.id.cb_sale);
      if (cbSale == null) {
        break missingId;
      }

      id = R.id.layout_common_toolbar;
      // The include is null-checked before FilterToolbarBinding.bind runs. A missing include is
      // therefore reported by its own id and does not fail inside the nested binding.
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
      // Created only after layout_filter was found, mirroring the toolbar step above.
      SortFilterBinding filter = SortFilterBinding.bind(_layout_filter);

      id = R.id.list_data;
      ExpandableListView listData = view.findViewById(R.id.list_data);
      if (listData == null) {
        break missingId;
      }

      // ll_header is required by this check even though later steps do not read it.
      id = R.id.ll_header;
      LinearLayout headerLayout = view.findViewById(R.id.ll_header);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ll_sort_group;
      LinearLayout sortGroup = view.findViewById(R.id.ll_sort_group);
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

      // The three checkboxes come first and these totals last, so a layout missing several views
      // reports the earliest one in this sequence.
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

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new SalePurchaseReportBinding((RelativeLayout) view, cbPayment, cbPurchase, cbSale,
          toolbar, filter, listData, headerLayout, sortGroup, totalViewLayout, column2Text,
          column3Text, column4Text, particularText, totalPaidText, totalPurchaseText,
          totalReceivedText, totalSaleText);
    }
    // The message includes the resource name from getResourceName, for example the name of
    // tv_totalPurchase when that TextView is absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public RelativeLayout getRoot() {
    return this.root;
  }
}
