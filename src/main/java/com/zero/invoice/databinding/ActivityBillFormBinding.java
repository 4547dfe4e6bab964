/*
 * Inflates the bill form layout once and looks up each of its views by id, keeping the references
 * in final fields so callers reach them without repeated findViewById calls. inflate is the only
 * way in: it builds the view tree, then the private constructor walks it and fills every field,
 * wrapping the included footer in its own PreviewPrintBinding. Callers must still attach getRoot()
 * to the screen themselves, because the tree is inflated without a parent. Nothing is shared
 * between instances; each inflate gives a new tree and a new set of references.
 */
package com.zero.invoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import lib.kingja.switchbutton.SwitchMultiButton;

import com.zero.invoice.R;

import app.ui.binding.PreviewPrintBinding;

/**
 * Holds the views of activity_bill_form, the one form that BillFormActivity and its subclasses
 * (delivery, estimate, sale order, sale return, purchase, purchase order, purchase return) fill.
 */
public final class ActivityBillFormBinding {
    /**
     * The root of the inflated tree; every other field is found beneath it, and getRoot returns it
     * for setContentView.
     */
    public final LinearLayout rootView;
    /**
     * Wraps the included footer layout, so its views are reached through this nested binding, not
     * through fields here.
     */
    public final PreviewPrintBinding layoutCommonFormFooter;
    public final AutoCompleteTextView autoClientName;
    public final ImageView ediClient;
    public final ImageView ediAdderss;
    /**
     * Text inputs of the form; they hold what the user typed as text, so the amount fields among
     * them still need parsing by the caller before any arithmetic.
     */
    public final EditText etSerialNo;
    public final EditText etReferenceNo;
    public final EditText etTransportMode;
    public final EditText etVehicleNumber;
    public final EditText etBaseAmount;
    public final EditText etTotalDescription;
    public final EditText etDiscountAmtRate;
    public final EditText etShippingAmount;
    public final EditText etNotes;
    /**
     * Section containers typed as LinearLayout; if the XML tag for one of these ids changes to
     * another view class, the field type must change with it or the constructor fails with a
     * ClassCastException.
     */
    public final LinearLayout llAdvance;
    public final LinearLayout llBillShipAddress;
    public final LinearLayout llClientSection;
    public final LinearLayout llConvert;
    public final LinearLayout llCreatedDate;
    public final LinearLayout llDiscountLayout;
    public final LinearLayout llDueDate;
    public final LinearLayout llDuePeriod;
    public final LinearLayout llExtraCalField;
    public final LinearLayout llExtraField;
    public final LinearLayout llExtraInfo;
    public final LinearLayout llGenerate;
    public final LinearLayout llGenerateOption;
    public final LinearLayout llOldBalance;
    public final LinearLayout llOrderHistory;
    /**
     * Unlike its ll neighbours this id is bound as a TextView, so it must stay a TextView, or a
     * subclass of it, in the layout.
     */
    public final TextView llOrderStatus;
    public final LinearLayout llOrderStatusSection;
    public final LinearLayout llPaymentSection;
    public final LinearLayout llProductAmount;
    public final LinearLayout llProductSection;
    public final LinearLayout llReference;
    public final LinearLayout llSelectDueDate;
    public final LinearLayout llTerms;
    public final LinearLayout llTransportMode;
    public final LinearLayout llVehicleNumber;
    /**
     * Four lists of the form; each needs a layout manager and an adapter set by the caller before
     * it shows any rows.
     */
    public final RecyclerView rvItemList;
    public final RecyclerView rvPayment;
    public final RecyclerView rvTaxDeductList;
    public final RecyclerView rvTaxList;
    /**
     * Spinners for discount, due date and status; they show nothing until the caller gives them an
     * adapter.
     */
    public final Spinner spDiscount;
    public final Spinner spDueDate;
    public final Spinner spStatus;
    public final SwitchMultiButton swbMode;
    /**
     * The form's own toolbar view; it acts as an app bar only if the activity passes it to
     * setSupportActionBar.
     */
    public final Toolbar toolbar;
    /**
     * Text views for labels, totals and addresses; this class only holds them, so any total shown
     * must be computed and written by the caller.
     */
    public final TextView tvAddClient;
    public final TextView tvBalanceLabel;
    public final TextView tvBaseAmount;
    public final TextView tvBillAddress;
    public final TextView tvChangeClient;
    public final TextView tvClientLabel;
    public final TextView tvCompanyName;
    public final TextView tvConvertInvoice;
    public final TextView tvConvertSaleOrder;
    public final TextView tvCreatedDate;
    public final TextView tvDateLabel;
    public final TextView tvDiscountCurrSymbol;
    public final TextView tvDiscountPerSymbol;
    public final TextView tvDiscountSelect;
    public final TextView tvDueDate;
    public final TextView tvDueDateLabel;
    public final TextView tvDuePeriod;
    public final TextView tvOldBalance;
    public final TextView tvPaidAmount;
    public final TextView tvPaidLabel;
    public final TextView tvProductCurrSymbol;
    public final TextView tvProductTitle;
    public final TextView tvShipAddress;
    public final TextView tvShippingCurrSymbol;
    public final TextView tvTerms;
    public final TextView tvTermsCondition;
    public final TextView tvTitle;
    public final TextView tvTotalAmount;
    public final TextView tvTotalBalanceAmount;
    public final TextView tvTotalDiscountAmount;

    /**
     * Private so that a binding only comes from inflate, which guarantees the root really is the
     * bill form tree these ids belong to.
     */
    private ActivityBillFormBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The footer comes in through an include; the include tag must carry this id, since the
        // lookup is by id and a missing id yields null.
        this.layoutCommonFormFooter = PreviewPrintBinding.bind(rootView.findViewById(R.id.layout_commonFormFooter));
        // Each lookup searches the tree under rootView; the generic findViewById casts to the
        // field's type on assignment, so an XML view of another class throws ClassCastException
        // here, and a missing id leaves the field null.
        this.autoClientName = rootView.findViewById(R.id.auto_clientName);
        this.ediClient = rootView.findViewById(R.id.edi_client);
        this.ediAdderss = rootView.findViewById(R.id.edi_adderss);
        this.etSerialNo = rootView.findViewById(R.id.et_serialNo);
        this.etReferenceNo = rootView.findViewById(R.id.et_referenceNo);
        this.etTransportMode = rootView.findViewById(R.id.et_transportMode);
        this.etVehicleNumber = rootView.findViewById(R.id.et_vehicleNumber);
        this.etBaseAmount = rootView.findViewById(R.id.et_baseAmount);
        this.etTotalDescription = rootView.findViewById(R.id.et_totalDescription);
        this.etDiscountAmtRate = rootView.findViewById(R.id.et_discountAmtRate);
        this.etShippingAmount = rootView.findViewById(R.id.et_shippingAmount);
        this.etNotes = rootView.findViewById(R.id.et_notes);
        this.llAdvance = rootView.findViewById(R.id.ll_advance);
        this.llBillShipAddress = rootView.findViewById(R.id.ll_billShipAddress);
        this.llClientSection = rootView.findViewById(R.id.ll_clientSection);
        this.llConvert = rootView.findViewById(R.id.ll_convert);
        this.llCreatedDate = rootView.findViewById(R.id.ll_createdDate);
        this.llDiscountLayout = rootView.findViewById(R.id.ll_discountLayout);
        this.llDueDate = rootView.findViewById(R.id.ll_dueDate);
        this.llDuePeriod = rootView.findViewById(R.id.ll_duePeriod);
        this.llExtraCalField = rootView.findViewById(R.id.ll_extraCalField);
        this.llExtraField = rootView.findViewById(R.id.ll_extraField);
        this.llExtraInfo = rootView.findViewById(R.id.ll_extraInfo);
        this.llGenerate = rootView.findViewById(R.id.ll_generate);
        this.llGenerateOption = rootView.findViewById(R.id.ll_generateOption);
        this.llOldBalance = rootView.findViewById(R.id.ll_oldBalance);
        this.llOrderHistory = rootView.findViewById(R.id.ll_orderHistory);
        this.llOrderStatus = rootView.findViewById(R.id.ll_orderStatus);
        this.llOrderStatusSection = rootView.findViewById(R.id.ll_orderStatusSection);
        this.llPaymentSection = rootView.findViewById(R.id.ll_paymentSection);
        this.llProductAmount = rootView.findViewById(R.id.ll_productAmount);
        this.llProductSection = rootView.findViewById(R.id.ll_productSection);
        this.llReference = rootView.findViewById(R.id.ll_reference);
        this.llSelectDueDate = rootView.findViewById(R.id.ll_selectDueDate);
        this.llTerms = rootView.findViewById(R.id.ll_terms);
        this.llTransportMode = rootView.findViewById(R.id.ll_transportMode);
        this.llVehicleNumber = rootView.findViewById(R.id.ll_vehicleNumber);
        this.rvItemList = rootView.findViewById(R.id.rv_itemList);
        this.rvPayment = rootView.findViewById(R.id.rv_payment);
        this.rvTaxDeductList = rootView.findViewById(R.id.rv_taxDeductList);
        this.rvTaxList = rootView.findViewById(R.id.rv_taxList);
        this.spDiscount = rootView.findViewById(R.id.sp_discount);
        this.spDueDate = rootView.findViewById(R.id.sp_dueDate);
        this.spStatus = rootView.findViewById(R.id.sp_status);
        this.swbMode = rootView.findViewById(R.id.swb_mode);
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.tvAddClient = rootView.findViewById(R.id.tv_addClient);
        this.tvBalanceLabel = rootView.findViewById(R.id.tv_balanceLabel);
        this.tvBaseAmount = rootView.findViewById(R.id.tv_baseAmount);
        this.tvBillAddress = rootView.findViewById(R.id.tv_billAddress);
        this.tvChangeClient = rootView.findViewById(R.id.tv_changeClient);
        this.tvClientLabel = rootView.findViewById(R.id.tv_clientLabel);
        this.tvCompanyName = rootView.findViewById(R.id.tv_companyName);
        this.tvConvertInvoice = rootView.findViewById(R.id.tv_convertInvoice);
        this.tvConvertSaleOrder = rootView.findViewById(R.id.tv_convertSaleOrder);
        this.tvCreatedDate = rootView.findViewById(R.id.tv_createdDate);
        this.tvDateLabel = rootView.findViewById(R.id.tv_dateLabel);
        this.tvDiscountCurrSymbol = rootView.findViewById(R.id.tv_discountCurrSymbol);
        this.tvDiscountPerSymbol = rootView.findViewById(R.id.tv_discountPerSymbol);
        this.tvDiscountSelect = rootView.findViewById(R.id.tv_discountSelect);
        this.tvDueDate = rootView.findViewById(R.id.tv_dueDate);
        this.tvDueDateLabel = rootView.findViewById(R.id.tv_dueDateLabel);
        this.tvDuePeriod = rootView.findViewById(R.id.tv_duePeriod);
        this.tvOldBalance = rootView.findViewById(R.id.tv_oldBalance);
        this.tvPaidAmount = rootView.findViewById(R.id.tv_paidAmount);
        this.tvPaidLabel = rootView.findViewById(R.id.tv_paidLabel);
        this.tvProductCurrSymbol = rootView.findViewById(R.id.tv_productCurrSymbol);
        this.tvProductTitle = rootView.findViewById(R.id.tv_productTitle);
        this.tvShipAddress = rootView.findViewById(R.id.tv_shipAddress);
        this.tvShippingCurrSymbol = rootView.findViewById(R.id.tv_shippingCurrSymbol);
        this.tvTerms = rootView.findViewById(R.id.tv_terms);
        this.tvTermsCondition = rootView.findViewById(R.id.tv_termsCondition);
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.tvTotalAmount = rootView.findViewById(R.id.tv_totalAmount);
        this.tvTotalBalanceAmount = rootView.findViewById(R.id.tv_totalBalanceAmount);
        this.tvTotalDiscountAmount = rootView.findViewById(R.id.tv_totalDiscountAmount);
    }

    public static ActivityBillFormBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false returns the bare root view; layout parameters that
        // need a parent are not applied until the caller attaches it.
        View rootView = layoutInflater.inflate(R.layout.activity_bill_form, null, false);
        // The cast requires the layout's root element to be a LinearLayout; any other root throws
        // ClassCastException before any field is set.
        return new ActivityBillFormBinding((LinearLayout) rootView);
    }

    /**
     * Returns the same root object on every call; it is what the activity passes to
     * setContentView.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
