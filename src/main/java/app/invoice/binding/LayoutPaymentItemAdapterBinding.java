/*
 * Holds the views of one open-bill row of the payment screen as fields, so the adapter can fill
 * and read them without repeated lookups. The constructor only stores the given references. The
 * row mixes display-only TextViews with one CheckBox and one EditText, the only views the user can
 * change.
 */
package app.invoice.binding;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Row binding for layout_payment_item_adapter (PaymentAdapter): one open bill of the payment
 * screen with its total, earlier payments, the amount paid now, balance and status. PaymentAdapter
 * looks the views up.
 */
public final class LayoutPaymentItemAdapterBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * The row's only CheckBox.
     */
    @NonNull
    public final CheckBox cbSelect;
    @NonNull
    public final TextView tBalance;
    @NonNull
    public final TextView tPaidEarlier;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvBillDate;
    @NonNull
    public final TextView tvBillNo;
    @NonNull
    public final TextView tvEarlierPayment;
    @NonNull
    public final TextView tvEnterAmount;
    /**
     * Despite its tv prefix, this is an EditText, the row's one input field.
     */
    @NonNull
    public final EditText tvPaidAmount;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTotal;

    /**
     * Nine of the eleven view arguments are TextViews, so a swapped pair compiles and silently
     * shows values in the wrong place. Keep the order of the declared fields.
     */
    public LayoutPaymentItemAdapterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect, @NonNull TextView tBalance,
            @NonNull TextView tPaidEarlier, @NonNull TextView tvBalance, @NonNull TextView tvBillDate, @NonNull TextView tvBillNo,
            @NonNull TextView tvEarlierPayment, @NonNull TextView tvEnterAmount, @NonNull EditText tvPaidAmount,
            @NonNull TextView tvStatus, @NonNull TextView tvTotal) {
        this.rootView = rootView;
        this.cbSelect = cbSelect;
        this.tBalance = tBalance;
        this.tPaidEarlier = tPaidEarlier;
        this.tvBalance = tvBalance;
        this.tvBillDate = tvBillDate;
        this.tvBillNo = tvBillNo;
        this.tvEarlierPayment = tvEarlierPayment;
        this.tvEnterAmount = tvEnterAmount;
        this.tvPaidAmount = tvPaidAmount;
        this.tvStatus = tvStatus;
        this.tvTotal = tvTotal;
    }

    @NonNull
    public LinearLayout getRoot() {
        // Returns the rootView given at construction.
        return rootView;
    }
}
