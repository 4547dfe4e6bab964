/*
 * Inflates the purchase payment report screen. It binds the payment and purchase check boxes,
 * toolbar and sort-filter sub-bindings, an ExpandableListView, a sort group, three column labels,
 * a particular label and two total labels. inflate checks fourteen ids in order and hands the two
 * included layouts to FilterToolbarBinding.bind and SortFilterBinding.bind as it reaches them. It
 * then calls the constructor, or on the first id not found throws with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zero.invoice.R;

/**
 * ViewBinding class for the purchase payment report screen.
 */
public final class PaymentReportBinding {
    public final RelativeLayout rootLayout;
    public final CheckBox paymentCheckBox;
    public final CheckBox purchaseCheckBox;
    public final FilterToolbarBinding commonToolbar;
    /**
     * Built by SortFilterBinding.bind from the view with id layout_filter.
     */
    public final SortFilterBinding filter;
    public final ExpandableListView dataList;
    /**
     * Holds the view with id ll_sort_group3.
     */
    public final LinearLayout sortGroup;
    public final TextView column2Label;
    public final TextView column3Label;
    public final TextView column4Label;
    public final TextView particularLabel;
    public final TextView totalPaidLabel;
    public final TextView totalPurchaseLabel;

    /**
     * Arguments map to fields by position in inflate's lookup order. headerLayout and
     * totalViewLayout are required by inflate but get no field.
     */
    public PaymentReportBinding(RelativeLayout rootLayout, CheckBox paymentCheckBox, CheckBox purchaseCheckBox, FilterToolbarBinding commonToolbar, SortFilterBinding filter, ExpandableListView dataList, LinearLayout headerLayout, LinearLayout sortGroup, LinearLayout totalViewLayout, TextView column2Label, TextView column3Label, TextView column4Label, TextView particularLabel, TextView totalPaidLabel, TextView totalPurchaseLabel) {
        this.rootLayout = rootLayout;
        this.paymentCheckBox = paymentCheckBox;
        this.purchaseCheckBox = purchaseCheckBox;
        this.commonToolbar = commonToolbar;
        this.filter = filter;
        this.dataList = dataList;
        this.sortGroup = sortGroup;
        this.column2Label = column2Label;
        this.column3Label = column3Label;
        this.column4Label = column4Label;
        this.particularLabel = particularLabel;
        this.totalPaidLabel = totalPaidLabel;
        this.totalPurchaseLabel = totalPurchaseLabel;
    }

    public static PaymentReportBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent, so the root is unattached and its layout params are not applied
        // until the caller places it.
        View view = layoutInflater.inflate(R.layout.activity_purchase_payment_report, null, false);
        // i records the id under search. If list_data is missing after both includes were found,
        // the message names list_data.
        int i = R.id.cb_payment;
        CheckBox view2 = (CheckBox) view.findViewById(R.id.cb_payment);
        if (view2 != null) {
            i = R.id.cb_purchase;
            CheckBox view3 = (CheckBox) view.findViewById(R.id.cb_purchase);
            if (view3 != null) {
                i = R.id.layout_common_toolbar;
                View view4 = view.findViewById(R.id.layout_common_toolbar);
                if (view4 != null) {
                    // The included toolbar is wrapped as soon as it is found. This bind call runs
                    // before later lookups, even if one of them then fails.
                    FilterToolbarBinding bind = FilterToolbarBinding.bind(view4);
                    i = R.id.layout_filter;
                    View view5 = view.findViewById(R.id.layout_filter);
                    if (view5 != null) {
                        // The filter include is wrapped the same way, before ll_header and the
                        // rest are searched.
                        SortFilterBinding bind2 = SortFilterBinding.bind(view5);
                        i = R.id.list_data;
                        // The layout must declare an ExpandableListView under list_data, or this
                        // cast throws ClassCastException.
                        ExpandableListView view6 = (ExpandableListView) view.findViewById(R.id.list_data);
                        if (view6 != null) {
                            i = R.id.ll_header;
                            LinearLayout view7 = (LinearLayout) view.findViewById(R.id.ll_header);
                            if (view7 != null) {
                                i = R.id.ll_sort_group3;
                                LinearLayout view8 = (LinearLayout) view.findViewById(R.id.ll_sort_group3);
                                if (view8 != null) {
                                    i = R.id.ll_totalView;
                                    LinearLayout view9 = (LinearLayout) view.findViewById(R.id.ll_totalView);
                                    if (view9 != null) {
                                        i = R.id.tv_column2;
                                        TextView view10 = (TextView) view.findViewById(R.id.tv_column2);
                                        if (view10 != null) {
                                            i = R.id.tv_column3;
                                            TextView view11 = (TextView) view.findViewById(R.id.tv_column3);
                                            if (view11 != null) {
                                                i = R.id.tv_column4;
                                                TextView view12 = (TextView) view.findViewById(R.id.tv_column4);
                                                if (view12 != null) {
                                                    i = R.id.tv_particular;
                                                    TextView view13 = (TextView) view.findViewById(R.id.tv_particular);
                                                    if (view13 != null) {
                                                        i = R.id.tv_totalPaid;
                                                        TextView view14 = (TextView) view.findViewById(R.id.tv_totalPaid);
                                                        if (view14 != null) {
                                                            i = R.id.tv_totalPurchase;
                                                            TextView view15 = (TextView) view.findViewById(R.id.tv_totalPurchase);
                                                            if (view15 != null) {
                                                                // The root must be a RelativeLayout. The two
                                                                // sub-bindings take the fourth and fifth positions,
                                                                // matching the constructor's order.
                                                                return new PaymentReportBinding((RelativeLayout) view, view2, view3, bind, bind2, view6, view7, view8, view9, view10, view11, view12, view13, view14, view15);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed check falls through to here, with i naming the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns the RelativeLayout passed in as rootLayout.
     */
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
