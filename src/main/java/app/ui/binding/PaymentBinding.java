/*
 * Inflates the payment entry screen and resolves its views into final fields: toolbar, client
 * picker and details, receipt number and date, amount, account, cheque date controls, transaction
 * and remark inputs, the client's bill list, the allocation summary, and the save, print, preview
 * and share actions. inflate is the only entry point because the constructor is private. It looks
 * the views up in a fixed sequence, stops at the first absent one and throws a
 * NullPointerException naming it; otherwise it passes all of them to the constructor. getRoot then
 * returns the inflated LinearLayout for the caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.zero.invoice.R;

/**
 * Binding for activity_payment (PaymentActivity): client picker, amount, account, cheque date, the client's open bills and the save/print/preview/share actions.
 */
public final class PaymentBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FilterToolbarBinding toolbar;
    @NonNull
    public final LinearLayout layoutClient;
    @NonNull
    public final AutoCompleteTextView clientInput;
    @NonNull
    public final ImageView resetButton;
    @NonNull
    public final LinearLayout layoutClientDetails;
    @NonNull
    public final TextView clientNameText;
    /**
     * Keeps its view-style name, unlike the neighbouring fields.
     */
    @NonNull
    public final TextView tvBalance;
    /**
     * advanceButton and the save, print, preview and share fields are TextViews despite their
     * names, so they offer TextView methods only.
     */
    @NonNull
    public final TextView advanceButton;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView paymentDateText;
    @NonNull
    public final EditText amountInput;
    @NonNull
    public final ImageView amountButton;
    @NonNull
    public final TextView accountText;
    /**
     * The cheque date check box, its container dateLayout and dateText are three separate views.
     * Showing or hiding the date is left to the caller, since this class only holds them.
     */
    @NonNull
    public final CheckBox chequeDateCheck;
    @NonNull
    public final LinearLayout dateLayout;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final EditText transactionInput;
    @NonNull
    public final EditText remarksInput;
    @NonNull
    public final LinearLayout layoutInvoices;
    @NonNull
    public final ImageView refreshButton;
    @NonNull
    public final RecyclerView invoiceList;
    @NonNull
    public final LinearLayout layoutSummary;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView allocatedText;
    @NonNull
    public final TextView saveButton;
    @NonNull
    public final TextView printButton;
    @NonNull
    public final TextView previewButton;
    @NonNull
    public final TextView shareButton;

    /**
     * Arguments come in lookup order, and many are TextViews or LinearLayouts, so a transposed
     * pair compiles and wires the wrong view. inflate is the only caller.
     */
    private PaymentBinding(@NonNull LinearLayout rootView, @NonNull FilterToolbarBinding toolbar, @NonNull LinearLayout layoutClient, @NonNull AutoCompleteTextView clientInput, @NonNull ImageView resetButton, @NonNull LinearLayout layoutClientDetails, @NonNull TextView clientNameText, @NonNull TextView tvBalance, @NonNull TextView advanceButton, @NonNull TextView numberText, @NonNull TextView paymentDateText, @NonNull EditText amountInput, @NonNull ImageView amountButton, @NonNull TextView accountText, @NonNull CheckBox chequeDateCheck, @NonNull LinearLayout dateLayout, @NonNull TextView dateText, @NonNull EditText transactionInput, @NonNull EditText remarksInput, @NonNull LinearLayout layoutInvoices, @NonNull ImageView refreshButton, @NonNull RecyclerView invoiceList, @NonNull LinearLayout layoutSummary, @NonNull TextView amountText, @NonNull TextView allocatedText, @NonNull TextView saveButton, @NonNull TextView printButton, @NonNull TextView previewButton, @NonNull TextView shareButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.layoutClient = layoutClient;
        this.clientInput = clientInput;
        this.resetButton = resetButton;
        this.layoutClientDetails = layoutClientDetails;
        this.clientNameText = clientNameText;
        this.tvBalance = tvBalance;
        this.advanceButton = advanceButton;
        this.numberText = numberText;
        this.paymentDateText = paymentDateText;
        this.amountInput = amountInput;
        this.amountButton = amountButton;
        this.accountText = accountText;
        this.chequeDateCheck = chequeDateCheck;
        this.dateLayout = dateLayout;
        this.dateText = dateText;
        this.transactionInput = transactionInput;
        this.remarksInput = remarksInput;
        this.layoutInvoices = layoutInvoices;
        this.refreshButton = refreshButton;
        this.invoiceList = invoiceList;
        this.layoutSummary = layoutSummary;
        this.amountText = amountText;
        this.allocatedText = allocatedText;
        this.saveButton = saveButton;
        this.printButton = printButton;
        this.previewButton = previewButton;
        this.shareButton = shareButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent and not attached; the caller adds the root to the screen.
        View rootView = inflater.inflate(R.layout.activity_payment, null, false);
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Every break in this labeled block exits to the throw with id still holding the view just
        // tried; only a full pass reaches the return.
        missingId: {
            id = R.id.layout_common_toolbar;
            View toolbarView = rootView.findViewById(id);
            if (toolbarView == null) {
                break missingId;
            }
            // The toolbar binding is made as soon as its view is found, before the remaining
            // checks, and a later failure discards it.
            FilterToolbarBinding toolbar = FilterToolbarBinding.bind(toolbarView);
            id = R.id.ll_client;
            LinearLayout layoutClient = rootView.findViewById(id);
            if (layoutClient == null) {
                break missingId;
            }
            id = R.id.actv_client;
            AutoCompleteTextView clientInput = rootView.findViewById(id);
            if (clientInput == null) {
                break missingId;
            }
            id = R.id.iv_reset;
            ImageView resetButton = rootView.findViewById(id);
            if (resetButton == null) {
                break missingId;
            }
            id = R.id.ll_clientDetails;
            LinearLayout layoutClientDetails = rootView.findViewById(id);
            if (layoutClientDetails == null) {
                break missingId;
            }
            id = R.id.tv_clientName;
            TextView clientNameText = rootView.findViewById(id);
            if (clientNameText == null) {
                break missingId;
            }
            id = R.id.tv_balance;
            TextView tvBalance = rootView.findViewById(id);
            if (tvBalance == null) {
                break missingId;
            }
            id = R.id.tv_advance;
            TextView advanceButton = rootView.findViewById(id);
            if (advanceButton == null) {
                break missingId;
            }
            id = R.id.tv_receiptNo;
            TextView numberText = rootView.findViewById(id);
            if (numberText == null) {
                break missingId;
            }
            // There are two date views: tv_paymentDate, stored as paymentDateText, and
            // tv_chequeDate further down, stored as dateText. So dateText is the cheque date.
            id = R.id.tv_paymentDate;
            TextView paymentDateText = rootView.findViewById(id);
            if (paymentDateText == null) {
                break missingId;
            }
            id = R.id.et_amount;
            EditText amountInput = rootView.findViewById(id);
            if (amountInput == null) {
                break missingId;
            }
            // iv_amount is stored as amountButton. Like iv_reset and iv_refresh, it is an
            // ImageView, not a Button.
            id = R.id.iv_amount;
            ImageView amountButton = rootView.findViewById(id);
            if (amountButton == null) {
                break missingId;
            }
            id = R.id.tv_account;
            TextView accountText = rootView.findViewById(id);
            if (accountText == null) {
                break missingId;
            }
            // The cheque date needs three lookups: the check box, the container and the date text.
            // A layout that drops the container still fails here, even if the check box exists.
            id = R.id.cb_chequeDate;
            CheckBox chequeDateCheck = rootView.findViewById(id);
            if (chequeDateCheck == null) {
                break missingId;
            }
            id = R.id.ll_chequeDate;
            LinearLayout dateLayout = rootView.findViewById(id);
            if (dateLayout == null) {
                break missingId;
            }
            id = R.id.tv_chequeDate;
            TextView dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.et_transactionId;
            EditText transactionInput = rootView.findViewById(id);
            if (transactionInput == null) {
                break missingId;
            }
            id = R.id.et_remarks;
            EditText remarksInput = rootView.findViewById(id);
            if (remarksInput == null) {
                break missingId;
            }
            id = R.id.ll_invoices;
            LinearLayout layoutInvoices = rootView.findViewById(id);
            if (layoutInvoices == null) {
                break missingId;
            }
            id = R.id.iv_refresh;
            ImageView refreshButton = rootView.findViewById(id);
            if (refreshButton == null) {
                break missingId;
            }
            // This class only finds the bill list; it sets neither an adapter nor a layout
            // manager, and the caller must supply both before the list shows rows.
            id = R.id.rv_invoices;
            RecyclerView invoiceList = rootView.findViewById(id);
            if (invoiceList == null) {
                break missingId;
            }
            id = R.id.ll_summary;
            LinearLayout layoutSummary = rootView.findViewById(id);
            if (layoutSummary == null) {
                break missingId;
            }
            // amountText and allocatedText belong to the summary and are separate from the
            // editable amountInput, so writing to one never changes the other.
            id = R.id.tv_amountText;
            TextView amountText = rootView.findViewById(id);
            if (amountText == null) {
                break missingId;
            }
            id = R.id.tv_allocated;
            TextView allocatedText = rootView.findViewById(id);
            if (allocatedText == null) {
                break missingId;
            }
            id = R.id.tv_save;
            TextView saveButton = rootView.findViewById(id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.tv_print;
            TextView printButton = rootView.findViewById(id);
            if (printButton == null) {
                break missingId;
            }
            id = R.id.tv_preview;
            TextView previewButton = rootView.findViewById(id);
            if (previewButton == null) {
                break missingId;
            }
            // Last lookup; a layout missing only tv_share still fails the whole inflate.
            id = R.id.tv_share;
            TextView shareButton = rootView.findViewById(id);
            if (shareButton == null) {
                break missingId;
            }
            // Argument order here must match the constructor's parameter list exactly, because the
            // compiler checks only the types.
            return new PaymentBinding((LinearLayout) rootView, toolbar, layoutClient, clientInput, resetButton, layoutClientDetails, clientNameText, tvBalance, advanceButton, numberText, paymentDateText, amountInput, amountButton, accountText, chequeDateCheck, dateLayout, dateText, transactionInput, remarksInput, layoutInvoices, refreshButton, invoiceList, layoutSummary, amountText, allocatedText, saveButton, printButton, previewButton, shareButton);
        }
        // For example, if cb_chequeDate is absent, id still holds R.id.cb_chequeDate, the lookups
        // from ll_chequeDate onward never run, and getResourceName yields its full
        // package:type/entry name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
