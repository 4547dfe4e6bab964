/*
 * Groups the views of one fund transfer row so an adapter can fill them without repeated lookups.
 * The caller finds every view, builds the two nested bindings for the date header and the row
 * actions itself, and passes them all to the public constructor, which only stores them. getRoot
 * returns the outer LinearLayout.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Row binding for layout_fund_item (FundTransferAdapter): date header, serial, date, from and to
 * accounts, amount, note and the row actions. FundTransferAdapter looks the views up.
 */
public final class FundItemBinding {
    @NonNull
    public final LinearLayout root;
    /**
     * Nested binding for the date header; the caller builds it, and this class neither creates nor
     * binds it.
     */
    @NonNull
    public final HeaderTotalBinding dateBinding;
    @NonNull
    public final InvoiceOptionsBinding footerBinding;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout rowLayout;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView fromAccountText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView serialText;
    @NonNull
    public final TextView toLabel;
    @NonNull
    public final TextView toAccountText;

    /**
     * Arguments are positional and eight of them are TextViews, so swapping two compiles and sends
     * text to the wrong view. No argument is checked for null.
     */
    public FundItemBinding(@NonNull LinearLayout root, @NonNull HeaderTotalBinding dateBinding, @NonNull InvoiceOptionsBinding footerBinding,
            @NonNull LinearLayout container, @NonNull LinearLayout rowLayout, @NonNull TextView amountText,
            @NonNull TextView dateText, @NonNull TextView fromAccountText, @NonNull TextView noteText,
            @NonNull TextView statusText, @NonNull TextView serialText, @NonNull TextView toLabel,
            @NonNull TextView toAccountText) {
        this.root = root;
        this.dateBinding = dateBinding;
        this.footerBinding = footerBinding;
        this.container = container;
        this.rowLayout = rowLayout;
        this.amountText = amountText;
        this.dateText = dateText;
        this.fromAccountText = fromAccountText;
        this.noteText = noteText;
        this.statusText = statusText;
        this.serialText = serialText;
        this.toLabel = toLabel;
        this.toAccountText = toAccountText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
