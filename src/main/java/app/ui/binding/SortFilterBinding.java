/*
 * Binds an already-inflated sort and filter panel rather than inflating one. bind takes the
 * panel's LinearLayout root and finds beneath it a group layout, a filter spinner, a
 * SwitchMultiButton, date-from and date-to texts, and a filter label. Lookups chain through null
 * checks in a fixed order, and the first missing view ends in a NullPointerException that names
 * its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zero.invoice.R;

import lib.kingja.switchbutton.SwitchMultiButton;

public final class SortFilterBinding {
    public final LinearLayout llSortGroup5;
    public final Spinner spinnerFilter;
    public final SwitchMultiButton swbGroup;
    public final TextView tvDateFrom;
    public final TextView tvDateTo;
    public final TextView tvFilter;
    /**
     * This holds the very view passed to bind, so getRoot hands the caller back its own view.
     */
    public final LinearLayout rootView;

    // The first layout is accepted but not kept; the root is passed again as the second.
    public SortFilterBinding(LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, Spinner spinner, SwitchMultiButton switchMultiButton, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout2;
        this.llSortGroup5 = linearLayout3;
        this.spinnerFilter = spinner;
        this.swbGroup = switchMultiButton;
        this.tvDateFrom = textView;
        this.tvDateTo = textView2;
        this.tvFilter = textView3;
    }

    public static SortFilterBinding bind(View view) {
        // The cast runs before any lookup. A root that is not a LinearLayout therefore fails with
        // ClassCastException even if every child exists.
        LinearLayout linearLayout = (LinearLayout) view;
        // i holds the id currently being searched. For example, if swbGroup is absent, the group
        // layout and spinner have already passed and the message names swbGroup.
        int i = R.id.ll_sort_group5;
        LinearLayout linearLayout2 = view.findViewById(R.id.ll_sort_group5);
        if (linearLayout2 != null) {
            i = R.id.spinnerFilter;
            Spinner spinner = view.findViewById(R.id.spinnerFilter);
            if (spinner != null) {
                i = R.id.swbGroup;
                SwitchMultiButton switchMultiButton = view.findViewById(R.id.swbGroup);
                if (switchMultiButton != null) {
                    i = R.id.tv_dateFrom;
                    TextView textView = view.findViewById(R.id.tv_dateFrom);
                    if (textView != null) {
                        i = R.id.tv_dateTo;
                        TextView textView2 = view.findViewById(R.id.tv_dateTo);
                        if (textView2 != null) {
                            i = R.id.tv_filter;
                            TextView textView3 = view.findViewById(R.id.tv_filter);
                            if (textView3 != null) {
                                return new SortFilterBinding(linearLayout, linearLayout, linearLayout2, spinner, switchMultiButton, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
