/*
 * Inflates the payment dialog: a ScrollView holding amount and note fields, a date picker and date
 * text, an adjust checkbox, a payment-mode selector and action rows. inflate looks up every
 * required view in a fixed order through nested null checks and calls the constructor only after
 * all of them succeed. A binding built by inflate therefore has no null view field. When a lookup
 * fails, control falls out of every nested block to one throw whose message names the missing
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zero.invoice.R;

public final class PaymentDialogBinding {
    public final CheckBox cbAdjust;
    public final DatePicker dpDate;
    public final EditText etAmount;
    public final EditText etNote;
    public final LinearLayout llAdvance;
    public final LinearLayout llCancel;
    public final LinearLayout llDelete;
    public final LinearLayout llDgSelectPaymentMode;
    public final LinearLayout llDone;
    public final LinearLayout llUpdate;
    public final TextView tvAdvance;
    public final TextView tvBillNo;
    public final TextView tvCurrencySymbol;
    public final TextView tvDate;
    public final TextView tvDgSelectPaymentMode;
    public final ScrollView rootView;

    // The top panel layout is looked up but not kept.
    public PaymentDialogBinding(ScrollView scrollView, CheckBox checkBox, DatePicker datePicker, EditText editText, EditText editText2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        // Arguments arrive in the same order in which inflate finds them. linearLayout6 sits
        // between the done and update rows, so llUpdate takes linearLayout7. A caller building
        // this by hand must still fill that sixth layout position even though it is dropped.
        this.rootView = scrollView;
        this.cbAdjust = checkBox;
        this.dpDate = datePicker;
        this.etAmount = editText;
        this.etNote = editText2;
        this.llAdvance = linearLayout;
        this.llCancel = linearLayout2;
        this.llDelete = linearLayout3;
        this.llDgSelectPaymentMode = linearLayout4;
        this.llDone = linearLayout5;
        this.llUpdate = linearLayout7;
        this.tvAdvance = textView;
        this.tvBillNo = textView2;
        this.tvCurrencySymbol = textView3;
        this.tvDate = textView4;
        this.tvDgSelectPaymentMode = textView5;
    }

    public static PaymentDialogBinding inflate(LayoutInflater from) {
        // Inflated with no parent, so the returned root is the dialog's own ScrollView, left
        // unattached for the caller to place.
        View inflate = from.inflate(R.layout.dialog_payment, null, false);
        // i is reassigned to each id just before that id's lookup, so when the chain breaks it
        // still holds the first view not found. For example, if both et_note and tv_date are
        // absent, the message names et_note, because tv_date is never searched.
        int i = R.id.cb_adjust;
        CheckBox checkBox = inflate.findViewById(R.id.cb_adjust);
        if (checkBox != null) {
            i = R.id.dp_date;
            DatePicker datePicker = inflate.findViewById(R.id.dp_date);
            if (datePicker != null) {
                i = R.id.et_amount;
                EditText editText = inflate.findViewById(R.id.et_amount);
                if (editText != null) {
                    i = R.id.et_note;
                    EditText editText2 = inflate.findViewById(R.id.et_note);
                    if (editText2 != null) {
                        i = R.id.ll_advance;
                        LinearLayout linearLayout = inflate.findViewById(R.id.ll_advance);
                        if (linearLayout != null) {
                            i = R.id.ll_cancel;
                            LinearLayout linearLayout2 = inflate.findViewById(R.id.ll_cancel);
                            if (linearLayout2 != null) {
                                i = R.id.ll_delete;
                                LinearLayout linearLayout3 = inflate.findViewById(R.id.ll_delete);
                                if (linearLayout3 != null) {
                                    i = R.id.ll_dgSelectPaymentMode;
                                    LinearLayout linearLayout4 = inflate.findViewById(R.id.ll_dgSelectPaymentMode);
                                    if (linearLayout4 != null) {
                                        i = R.id.ll_done;
                                        LinearLayout linearLayout5 = inflate.findViewById(R.id.ll_done);
                                        if (linearLayout5 != null) {
                                            // ll_topPanel must exist for inflate to succeed. A
                                            // layout without it throws at this step even though
                                            // the binding keeps no field for it.
                                            i = R.id.ll_topPanel;
                                            LinearLayout linearLayout6 = inflate.findViewById(R.id.ll_topPanel);
                                            if (linearLayout6 != null) {
                                                i = R.id.ll_update;
                                                LinearLayout linearLayout7 = inflate.findViewById(R.id.ll_update);
                                                if (linearLayout7 != null) {
                                                    i = R.id.tv_advance;
                                                    TextView textView = inflate.findViewById(R.id.tv_advance);
                                                    if (textView != null) {
                                                        i = R.id.tv_billNo;
                                                        TextView textView2 = inflate.findViewById(R.id.tv_billNo);
                                                        if (textView2 != null) {
                                                            i = R.id.tv_currencySymbol;
                                                            TextView textView3 = inflate.findViewById(R.id.tv_currencySymbol);
                                                            if (textView3 != null) {
                                                                i = R.id.tv_date;
                                                                TextView textView4 = inflate.findViewById(R.id.tv_date);
                                                                if (textView4 != null) {
                                                                    i = R.id.tv_dgSelectPaymentMode;
                                                                    TextView textView5 = inflate.findViewById(R.id.tv_dgSelectPaymentMode);
                                                                    if (textView5 != null) {
                                                                        // The cast assumes the layout's root is a
                                                                        // ScrollView. Any other root type fails with
                                                                        // ClassCastException, and only after every lookup
                                                                        // has passed.
                                                                        return new PaymentDialogBinding((ScrollView) inflate, checkBox, datePicker, editText, editText2, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, textView, textView2, textView3, textView4, textView5);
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
            }
        }
        // getResourceName turns the numeric id held in i into its resource name for the message.
        // Every failed check reaches this line, because the only return is the success at the
        // innermost level.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public ScrollView getRoot() {
        return this.rootView;
    }
}
