/*
 * Inflates the expense creation screen and binds the views a caller reads and writes: amount,
 * remarks and serial-number inputs, a date row, two account selector rows with their titles and
 * names, the client name, and sub-bindings for the included footer and toolbar layouts. inflate
 * performs twenty-four id lookups in a fixed order. It wraps the two included layouts with
 * PreviewPrintBinding.bind and FilterToolbarBinding.bind as it reaches them. When every lookup
 * succeeds it calls the constructor, which keeps a subset of the views under field names that
 * differ from their layout ids. Otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.zero.invoice.R;

/**
 * ViewBinding class for expense creation screen.
 */
public final class ExpenseCreationBinding {
    public final RelativeLayout root;
    public final EditText amountInput;
    public final EditText remarksInput;
    /**
     * Built by PreviewPrintBinding.bind from the view with id layout_common_form_footer.
     */
    public final PreviewPrintBinding commonFooter;
    /**
     * Built by FilterToolbarBinding.bind from the view with id layout_common_toolbar.
     */
    public final FilterToolbarBinding toolbarLayout;
    /**
     * Holds the view with id ll_created_date; dateText holds tv_createdDate.
     */
    public final LinearLayout dateButton;
    /**
     * Holds the view with id ll_expenseCategory. fromAccountTitle holds tv_category and
     * fromAccountName holds tv_categoryName.
     */
    public final LinearLayout fromAccountButton;
    /**
     * Holds the view with id ll_selectPaymentMode. toAccountName holds tv_selectPaymentMode and
     * toAccountTitle holds tv_toCategoryLabel.
     */
    public final LinearLayout toAccountButton;
    public final TextView fromAccountTitle;
    public final TextView fromAccountName;
    public final TextView clientName;
    public final TextView dateText;
    public final TextView toAccountName;
    /**
     * Holds the view with id tv_serialLabel. The field below holds tv_serialNo, which inflate
     * casts to EditText despite its tv_ prefix.
     */
    public final TextView transactionNoTitle;
    public final EditText serialNumberInput;
    public final TextView toAccountTitle;

    /**
     * Parameters follow inflate's lookup order, and each field is taken by position, not by
     * matching names. For example, the expenseCategoryRow argument becomes fromAccountButton and
     * paymentModeLabel becomes toAccountName. Nine of the twenty-five arguments get no field,
     * among them the cheque check box and cheque input, the scroll view and the company name.
     */
    public ExpenseCreationBinding(RelativeLayout rootLayout, CheckBox chequeDateCheckBox, EditText amountInput, EditText chequeNoInput, EditText remarkInput, PreviewPrintBinding commonFooter, FilterToolbarBinding commonToolbar, LinearLayout categorySection, LinearLayout chequeDateRow, LinearLayout createdDateRow, LinearLayout expenseCategoryRow, LinearLayout paymentModeRow, NestedScrollView scrollView, ImageView addClientIcon, TextView categoryLabel, TextView categoryName, ImageView changeClientIcon, TextView chequeDateLabel, TextView clientName, TextView companyName, TextView createdDateLabel, TextView paymentModeLabel, TextView serialLabel, EditText serialInput, TextView toCategoryLabel) {
        this.root = rootLayout;
        this.amountInput = amountInput;
        this.remarksInput = remarkInput;
        this.commonFooter = commonFooter;
        this.toolbarLayout = commonToolbar;
        this.dateButton = createdDateRow;
        this.fromAccountButton = expenseCategoryRow;
        this.toAccountButton = paymentModeRow;
        this.fromAccountTitle = categoryLabel;
        this.fromAccountName = categoryName;
        this.clientName = clientName;
        this.dateText = createdDateLabel;
        this.toAccountName = paymentModeLabel;
        this.transactionNoTitle = serialLabel;
        this.serialNumberInput = serialInput;
        this.toAccountTitle = toCategoryLabel;
    }

    public static ExpenseCreationBinding inflate(LayoutInflater layoutInflater) {
        // No parent is passed, so the root is returned unattached for the activity to set as its
        // content.
        View view = layoutInflater.inflate(R.layout.activity_expense_creation, null, false);
        // i is set to each id just before its lookup. If every view through tv_clientName is found
        // but tv_company_name is missing, i equals R.id.tv_company_name at the throw.
        int i = R.id.cb_chequeDate;
        CheckBox view2 = (CheckBox) view.findViewById(R.id.cb_chequeDate);
        if (view2 != null) {
            i = R.id.et_amount;
            EditText view3 = (EditText) view.findViewById(R.id.et_amount);
            if (view3 != null) {
                i = R.id.et_chequeNo;
                EditText view4 = (EditText) view.findViewById(R.id.et_chequeNo);
                if (view4 != null) {
                    i = R.id.et_remark;
                    EditText view5 = (EditText) view.findViewById(R.id.et_remark);
                    if (view5 != null) {
                        i = R.id.layout_common_form_footer;
                        // The footer is an included layout, so it is fetched as a plain View and
                        // wrapped before the next lookup. That bind call therefore runs even when
                        // a later lookup fails.
                        View view6 = view.findViewById(R.id.layout_common_form_footer);
                        if (view6 != null) {
                            PreviewPrintBinding bind = PreviewPrintBinding.bind(view6);
                            i = R.id.layout_common_toolbar;
                            // The toolbar include is handled the same way: it is found as a View,
                            // then wrapped by FilterToolbarBinding.bind.
                            View view7 = view.findViewById(R.id.layout_common_toolbar);
                            if (view7 != null) {
                                FilterToolbarBinding bind2 = FilterToolbarBinding.bind(view7);
                                i = R.id.ll_categorySection;
                                LinearLayout view8 = (LinearLayout) view.findViewById(R.id.ll_categorySection);
                                if (view8 != null) {
                                    i = R.id.ll_cheuqeDate;
                                    LinearLayout view9 = (LinearLayout) view.findViewById(R.id.ll_cheuqeDate);
                                    if (view9 != null) {
                                        i = R.id.ll_created_date;
                                        LinearLayout view10 = (LinearLayout) view.findViewById(R.id.ll_created_date);
                                        if (view10 != null) {
                                            i = R.id.ll_expenseCategory;
                                            LinearLayout view11 = (LinearLayout) view.findViewById(R.id.ll_expenseCategory);
                                            if (view11 != null) {
                                                i = R.id.ll_selectPaymentMode;
                                                LinearLayout view12 = (LinearLayout) view.findViewById(R.id.ll_selectPaymentMode);
                                                if (view12 != null) {
                                                    i = R.id.scrollView;
                                                    NestedScrollView view13 = (NestedScrollView) view.findViewById(R.id.scrollView);
                                                    if (view13 != null) {
                                                        i = R.id.tv_addClient;
                                                        ImageView view14 = (ImageView) view.findViewById(R.id.tv_addClient);
                                                        if (view14 != null) {
                                                            i = R.id.tv_category;
                                                            TextView view15 = (TextView) view.findViewById(R.id.tv_category);
                                                            if (view15 != null) {
                                                                i = R.id.tv_categoryName;
                                                                TextView view16 = (TextView) view.findViewById(R.id.tv_categoryName);
                                                                if (view16 != null) {
                                                                    i = R.id.tv_changeClient;
                                                                    ImageView view17 = (ImageView) view.findViewById(R.id.tv_changeClient);
                                                                    if (view17 != null) {
                                                                        i = R.id.tv_chequeDate;
                                                                        TextView view18 = (TextView) view.findViewById(R.id.tv_chequeDate);
                                                                        if (view18 != null) {
                                                                            i = R.id.tv_clientName;
                                                                            TextView view19 = (TextView) view.findViewById(R.id.tv_clientName);
                                                                            if (view19 != null) {
                                                                                i = R.id.tv_company_name;
                                                                                TextView view20 = (TextView) view.findViewById(R.id.tv_company_name);
                                                                                if (view20 != null) {
                                                                                    i = R.id.tv_createdDate;
                                                                                    TextView view21 = (TextView) view.findViewById(R.id.tv_createdDate);
                                                                                    if (view21 != null) {
                                                                                        i = R.id.tv_selectPaymentMode;
                                                                                        TextView view22 = (TextView) view.findViewById(R.id.tv_selectPaymentMode);
                                                                                        if (view22 != null) {
                                                                                            i = R.id.tv_serialLabel;
                                                                                            TextView view23 = (TextView) view.findViewById(R.id.tv_serialLabel);
                                                                                            if (view23 != null) {
                                                                                                i = R.id.tv_serialNo;
                                                                                                // The layout must declare an editable field under
                                                                                                // tv_serialNo, or this cast throws
                                                                                                // ClassCastException.
                                                                                                EditText view24 = (EditText) view.findViewById(R.id.tv_serialNo);
                                                                                                if (view24 != null) {
                                                                                                    i = R.id.tv_toCategoryLabel;
                                                                                                    TextView view25 = (TextView) view.findViewById(R.id.tv_toCategoryLabel);
                                                                                                    if (view25 != null) {
                                                                                                        // The root must be a RelativeLayout. The argument
                                                                                                        // order here must match the constructor's positional
                                                                                                        // mapping, or views land in the wrong fields without
                                                                                                        // any error.
                                                                                                        return new ExpenseCreationBinding((RelativeLayout) view, view2, view3, view4, view5, bind, bind2, view8, view9, view10, view11, view12, view13, view14, view15, view16, view17, view18, view19, view20, view21, view22, view23, view24, view25);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. getResourceName resolves i to the full package:type/entry
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns the RelativeLayout that inflate cast and passed in as rootLayout.
     */
    public RelativeLayout getRoot() {
        return this.root;
    }
}
