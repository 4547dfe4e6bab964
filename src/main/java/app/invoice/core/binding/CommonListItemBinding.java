/*
 * Holds the views of one payment list row as fields. It includes two nested bindings, one for a
 * header and one for the row actions. The constructor only stores the references it is given, with
 * the parameter root ending up in rootView. Callers reach header and footer views through those
 * nested objects rather than through fields of this class.
 */
package app.invoice.core.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.binding.HeaderTotalBinding;
import app.ui.binding.InvoiceOptionsBinding;

/**
 * Row binding for layout_common_list_item (PaymentListAdapter): date header, receipt number,
 * party, date, amount, remarks, status and the row actions. PaymentListAdapter looks the views up.
 */
public final class CommonListItemBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * A binding object of its own; header views are reached through it, not through fields here.
     */
    @NonNull
    public final HeaderTotalBinding headerBinding;
    /**
     * Another nested binding; the row's action views are reached through it.
     */
    @NonNull
    public final InvoiceOptionsBinding footerBinding;
    @NonNull
    public final LinearLayout bottomContent;
    /**
     * A separate field from rootView; only rootView is returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout rowLayout;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView receiptNumberText;
    @NonNull
    public final TextView clientNameText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView remarksText;
    @NonNull
    public final TextView statusBar;
    @NonNull
    public final TextView paymentStatusText;
    @NonNull
    public final TextView paymentTagText;
    @NonNull
    public final TextView userNameText;

    /**
     * Fifteen arguments, nine of them TextViews in a row. A swapped pair compiles but shows data
     * in the wrong view, so keep the declared order.
     */
    public CommonListItemBinding(@NonNull LinearLayout root, @NonNull HeaderTotalBinding headerBinding,
            @NonNull InvoiceOptionsBinding footerBinding, @NonNull LinearLayout bottomContent, @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout rowLayout, @NonNull TextView amountText, @NonNull TextView receiptNumberText,
            @NonNull TextView clientNameText, @NonNull TextView dateText, @NonNull TextView remarksText,
            @NonNull TextView statusBar, @NonNull TextView paymentStatusText, @NonNull TextView paymentTagText,
            @NonNull TextView userNameText) {
        this.rootView = root;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.bottomContent = bottomContent;
        this.rootLayout = rootLayout;
        this.rowLayout = rowLayout;
        this.amountText = amountText;
        this.receiptNumberText = receiptNumberText;
        this.clientNameText = clientNameText;
        this.dateText = dateText;
        this.remarksText = remarksText;
        this.statusBar = statusBar;
        this.paymentStatusText = paymentStatusText;
        this.paymentTagText = paymentTagText;
        this.userNameText = userNameText;
    }

    @NonNull
    public LinearLayout getRoot() {
        // Returns the root argument given at construction.
        return rootView;
    }
}
