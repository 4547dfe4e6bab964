/*
 * Inflates activity_profit_loss and wraps it. inflate builds the tree without a parent and hands
 * it to bind, which resolves every child by id inside a single constructor call. bind does no null
 * checks, so a missing plain view becomes a null field, and a missing include is passed as null to
 * the nested bind methods.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import com.zero.invoice.R;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListWithTotalsBinding {
    public final RelativeLayout rootView;
    public final LinearLayout panel;
    public final LinearLayout panelTwo;
    public final RecyclerView recyclerView;
    public final TextView subtotalText;
    public final TextView taxText;
    public final TextView discountText;
    public final TextView totalText;
    public final FilterToolbarBinding commonToolbar;
    public final SortFilterBinding totalsBinding;

    /**
     * bind passes null for itemCountPanel, which the constructor does not keep. totalsPanel is
     * stored as panel, and the parameter named panel is stored as panelTwo.
     */
    public ListWithTotalsBinding(RelativeLayout rootView, FilterToolbarBinding commonToolbar, LinearLayout totalsPanel,
            SortFilterBinding totalsBinding, LinearLayout itemCountPanel, LinearLayout panel, RecyclerView recyclerView,
            TextView subtotalText, TextView taxText, TextView discountText, TextView totalText) {
        this.rootView = rootView;
        this.commonToolbar = commonToolbar;
        this.panel = totalsPanel;
        this.totalsBinding = totalsBinding;
        this.panelTwo = panel;
        this.recyclerView = recyclerView;
        this.subtotalText = subtotalText;
        this.taxText = taxText;
        this.discountText = discountText;
        this.totalText = totalText;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the returned root stays detached
     * until the caller adds it.
     */
    public static ListWithTotalsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_profit_loss, null, false));
    }

    /** The toolbar and filter are includes found by their include ids. */
    public static ListWithTotalsBinding bind(View view) {
        // A view of the wrong class throws ClassCastException here. A missing plain view is cast
        // as null and stored, and raises no error.
        return new ListWithTotalsBinding((RelativeLayout) view, FilterToolbarBinding.bind(view.findViewById(R.id.layout_common_toolbar)), (LinearLayout) view.findViewById(R.id.ll_totals), SortFilterBinding.bind(view.findViewById(R.id.layout_filter)), null, (LinearLayout) view.findViewById(R.id.ll_detail), (RecyclerView) view.findViewById(R.id.rv_list), (TextView) view.findViewById(R.id.tv_subtotal), (TextView) view.findViewById(R.id.tv_tax), (TextView) view.findViewById(R.id.tv_discount), (TextView) view.findViewById(R.id.tv_total));
    }
}
