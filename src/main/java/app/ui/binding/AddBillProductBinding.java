/*
 * Inflates the add-bill-product dialog, a ScrollView form. It gathers the product-name
 * autocomplete, seven editable inputs in all, a barcode icon, a discount row and spinner, a tax
 * RecyclerView and three labels into final fields. inflate runs seventeen id lookups in a fixed
 * order, each nested inside the success of the one before. Only when all seventeen succeed does it
 * call the constructor. Otherwise control falls through to a single throw that reports the id
 * recorded in i.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;

/**
 * ViewBinding class for add bill product dialog.
 */
public final class AddBillProductBinding {
    public final ScrollView rootLayout;
    public final AutoCompleteTextView productNameInput;
    public final EditText descriptionInput;
    public final EditText productCodeInput;
    public final EditText productDiscountInput;
    public final EditText quantityInput;
    public final EditText rateInput;
    public final EditText unitInput;
    public final ImageView barcodeIcon;
    public final LinearLayout discountRow;
    public final RecyclerView taxList;
    public final Spinner discountSpinner;
    public final TextView addLabel;
    public final TextView noLabel;
    public final TextView stockLabel;

    /**
     * Parameters follow inflate's lookup order, and assignment is by position. icon, bottomPanel
     * and topPanel must be passed but get no field, so fourteen child views plus the root are
     * reachable afterward.
     */
    public AddBillProductBinding(ScrollView rootLayout, AutoCompleteTextView productNameInput, EditText descriptionInput, EditText productCodeInput, EditText productDiscountInput, EditText quantityInput, EditText rateInput, EditText unitInput, ImageView barcodeIcon, ImageView icon, LinearLayout bottomPanel, LinearLayout discountRow, LinearLayout topPanel, RecyclerView taxList, Spinner discountSpinner, TextView addLabel, TextView noLabel, TextView stockLabel) {
        this.rootLayout = rootLayout;
        this.productNameInput = productNameInput;
        this.descriptionInput = descriptionInput;
        this.productCodeInput = productCodeInput;
        this.productDiscountInput = productDiscountInput;
        this.quantityInput = quantityInput;
        this.rateInput = rateInput;
        this.unitInput = unitInput;
        this.barcodeIcon = barcodeIcon;
        this.discountRow = discountRow;
        this.taxList = taxList;
        this.discountSpinner = discountSpinner;
        this.addLabel = addLabel;
        this.noLabel = noLabel;
        this.stockLabel = stockLabel;
    }

    public static AddBillProductBinding inflate(LayoutInflater layoutInflater) {
        // The layout is inflated without a parent and not attached. The caller decides where the
        // returned root goes, and the root's own layout params wait until then.
        View view = layoutInflater.inflate(R.layout.dialog_add_bill_product, null, false);
        // i is updated before every lookup to the id about to be searched. If every view up to
        // et_rate is found but et_unit is missing, i was last set to R.id.et_unit, and the message
        // ends with that id's resource name.
        int i = R.id.auto_productName;
        AutoCompleteTextView view2 = (AutoCompleteTextView) view.findViewById(R.id.auto_productName);
        if (view2 != null) {
            i = R.id.et_description;
            EditText view3 = (EditText) view.findViewById(R.id.et_description);
            if (view3 != null) {
                i = R.id.et_productCode;
                EditText view4 = (EditText) view.findViewById(R.id.et_productCode);
                if (view4 != null) {
                    i = R.id.et_productDiscount;
                    EditText view5 = (EditText) view.findViewById(R.id.et_productDiscount);
                    if (view5 != null) {
                        i = R.id.et_quantity;
                        EditText view6 = (EditText) view.findViewById(R.id.et_quantity);
                        if (view6 != null) {
                            i = R.id.et_rate;
                            EditText view7 = (EditText) view.findViewById(R.id.et_rate);
                            if (view7 != null) {
                                i = R.id.et_unit;
                                EditText view8 = (EditText) view.findViewById(R.id.et_unit);
                                if (view8 != null) {
                                    i = R.id.iv_barcode;
                                    ImageView view9 = (ImageView) view.findViewById(R.id.iv_barcode);
                                    if (view9 != null) {
                                        // iv_icon, ll_bottomPanel and ll_topPanel must also exist
                                        // for inflate to succeed, even though the binding exposes
                                        // no field for them.
                                        i = R.id.iv_icon;
                                        ImageView view10 = (ImageView) view.findViewById(R.id.iv_icon);
                                        if (view10 != null) {
                                            i = R.id.ll_bottomPanel;
                                            LinearLayout view11 = (LinearLayout) view.findViewById(R.id.ll_bottomPanel);
                                            if (view11 != null) {
                                                i = R.id.ll_discount;
                                                LinearLayout view12 = (LinearLayout) view.findViewById(R.id.ll_discount);
                                                if (view12 != null) {
                                                    i = R.id.ll_topPanel;
                                                    LinearLayout view13 = (LinearLayout) view.findViewById(R.id.ll_topPanel);
                                                    if (view13 != null) {
                                                        i = R.id.rv_taxList;
                                                        // The found view is cast to the androidx
                                                        // RecyclerView, so the layout must declare that
                                                        // class or a subclass under rv_taxList, or a
                                                        // ClassCastException is thrown.
                                                        RecyclerView view14 = (RecyclerView) view.findViewById(R.id.rv_taxList);
                                                        if (view14 != null) {
                                                            i = R.id.sp_discount;
                                                            Spinner view15 = (Spinner) view.findViewById(R.id.sp_discount);
                                                            if (view15 != null) {
                                                                i = R.id.tv_add;
                                                                TextView view16 = (TextView) view.findViewById(R.id.tv_add);
                                                                if (view16 != null) {
                                                                    i = R.id.tv_no;
                                                                    TextView view17 = (TextView) view.findViewById(R.id.tv_no);
                                                                    if (view17 != null) {
                                                                        i = R.id.tv_stock;
                                                                        TextView view18 = (TextView) view.findViewById(R.id.tv_stock);
                                                                        if (view18 != null) {
                                                                            // The root is cast to ScrollView. The seventeen
                                                                            // children are passed in the same order as the
                                                                            // constructor's parameters, since the constructor
                                                                            // matches them only by position.
                                                                            return new AddBillProductBinding((ScrollView) view, view2, view3, view4, view5, view6, view7, view8, view9, view10, view11, view12, view13, view14, view15, view16, view17, view18);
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
        // Every failed null check ends here, because each success path returns from inside the
        // nest. getResourceName turns i into the package:type/entry form shown to the developer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns the ScrollView that inflate cast and stored, the view a dialog should display.
     */
    public ScrollView getRoot() {
        return this.rootLayout;
    }
}
