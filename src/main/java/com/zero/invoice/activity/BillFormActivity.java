/*
 * Runs an invoice form where the user picks a client, enters line items or one flat amount, and
 * sets a discount, bill-level taxes, shipping, custom fields and payments. The activity keeps the
 * base amount, discount, tax total, grand total and balance due in its own fields. Input changes
 * funnel into the same recompute chain: updateDiscount, updateTaxes, reloadAdapter and
 * updateGrandTotal. The dialogs, popups and adapters it opens report back through the callback
 * interfaces it implements. Start-up runs onCreate, setupLists, loadCompanyData,
 * loadApplicationSetting and then loadInvoiceData, which reads the ViewMode extra to prepare a new
 * numbered invoice or load a saved one for editing. saveInvoice turns the form into invoice,
 * product and payment records and stores them through TaskLauncher, and exportReport turns the
 * same state into a document to preview, send or print.
 */
package com.zero.invoice.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.invoice.ui.BaseActivity;
import com.zero.invoice.R;
import app.invoice.adapter.BillItemAdapter;
import app.invoice.adapter.PaymentListAdapter2;
import app.invoice.adapter.TaxListAdapter;
import app.invoice.api.BillTotalCallback;
import app.callback.StatusCallback;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.data.TaskLauncher;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.databinding.ActivityBillFormBinding;
import app.ui.binding.TaxDiscountSettingBinding;
import app.billform.ui.ActionDialog;
import app.billform.ui.PaymentDialog;
import app.billform.ui.TypeFilterPopup;
import app.billform.ui.DatePickerDialogFragment;
import app.billform.ui.PaymentListDialog;
import app.billform.ui.ProductEntryDialog;
import app.billform.ui.TextEntryDialog;
import app.billform.ui.TextInputDialog;
import app.ui.listeners.BillFormTextClickListener;
import app.ui.listeners.ClientInvoiceComparator;
import app.ui.listeners.ClientContactsCallback;
import app.ui.listeners.BillFormClientCallback;
import app.ui.listeners.CustomFieldClickListener;
import app.ui.listeners.CustomFieldTextWatcher;
import app.ui.listeners.BillFormTypesCallback;
import com.zero.invoice.model.Account;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.ArithematicFunc;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.ClientInvoiceList;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.CustomField;
import com.zero.invoice.model.FieldType;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.InvoiceData;
import com.zero.invoice.model.InvoiceProduct;
import com.zero.invoice.model.NumberType;
import com.zero.invoice.model.OldBalanceInfo;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.Rights;
import com.zero.invoice.model.TaxEntity;
import app.crypto.AppPreferences;
import app.report.html.InvoiceDocument;
import app.report.html.ReportPrinter;
import com.zero.invoice.setting.activity.SubscriptionActivity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.Constant;
import com.zero.invoice.utils.DateUtils;
import com.zero.invoice.utils.ValueChecker;

import org.apache.commons.lang3.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import lib.kingja.switchbutton.SwitchMultiButton;

/**
 * The activity passes itself as host, listener or callback to every dialog, popup and adapter it
 * creates, so their results land back in the shared public fields below and trigger the recompute
 * chain.
 */
public class BillFormActivity extends BaseActivity implements TaxListAdapter.TaxChangeListener, View.OnClickListener,
        DatePickerDialog.OnDateSetListener, BillTotalCallback, ProductEntryDialog.ProductEntryHost,
        TypeFilterPopup.FilterHost, PaymentDialog.PaymentHost,
        PaymentListAdapter2.PaymentActionListener, TextEntryDialog.TextEntryCallback, ActionDialog.ActionListener,
        TextInputDialog.TextInputListener, PaymentListDialog.PaymentListCallback {
    /**
     * Counts receipt numbers handed out during one save. localPayments resets it to 1 and adds 1
     * per new payment, and the save callbacks read it back as receiptStart + receiptCounter - 1.
     * With receiptStart 41 and two new payments, the receipts are 42 and 43, the counter ends at
     * 3, and 41 + 3 - 1 = 43 is stored. With no new payments the stored number stays 41. Being
     * static, it is shared by every instance of this activity.
     */
    public static long receiptCounter = 1L;
    /**
     * Holds the percentage typed in the discount field when discountType is not 1. It is zeroed
     * for flat discounts and when setDiscountMode turns the discount section off.
     */
    public double discountPercent;
    /**
     * Holds the parsed value of etShippingAmount. updateGrandTotal rounds it to the configured
     * decimal places before adding it to the total.
     */
    public double shippingAmount;
    /**
     * Holds the sum of the selected bill-level taxes of type 0 only. Type 1 values are computed
     * out of the amount already entered, so updateTaxes does not add them on top.
     */
    public double taxTotal;
    /**
     * Holds the sum of getPaidAmount over the payments list. loadPayments and
     * notifyPaymentListSizeChanged recompute it from scratch.
     */
    public double paidTotal;
    /**
     * Set by updateGrandTotal as total - paidTotal + the selected otherTaxes values.
     * isValidationsPassed rejects saving, sending or printing when it is negative.
     */
    public double balanceDue;
    /**
     * Holds base - discount + taxTotal + shipping, plus or minus the enabled calculated custom
     * fields, rounded. isValidationsPassed rejects exactly 0.
     */
    public double grandTotal;
    /**
     * Each reloadAdapter call replaces these with freshly built adapters and attaches them to
     * rvTaxList and rvTaxDeductList.
     */
    public TaxListAdapter taxAdapter;
    public TaxListAdapter otherTaxAdapter;
    /**
     * Tells onDateSet which target the picked date is for: 0 is the invoice date, 1 the due date
     * and 2 the custom date field held in customDateView. showDatePicker sets modes 0 and 1.
     */
    public int dateMode;
    /**
     * When true, a selection of due-date option 7 keeps the date already in tvDueDate instead of
     * recomputing it. onDateSet and setDueDate set it just before moving the spinner, and the
     * spinner listener clears it after every selection.
     */
    public boolean keepDueDate;
    /**
     * Receives a suggestion-list entry whose client is marked new. The client field is left as it
     * was in that case.
     */
    public Client selectedClient;
    /**
     * Holds the last product dialog opened. A new one is created on every tap of the product
     * section.
     */
    public ProductEntryDialog productDialog;
    public BillItemAdapter billItemAdapter;
    public PaymentListAdapter2 paymentGenericAdapter;
    /**
     * Rebuilt by buildInvoiceP on every save. It maps each product key to the total quantity over
     * all lines carrying that key.
     */
    public Map<String, Double> quantityMap;
    /**
     * Points at the date text of the custom field being edited. In dateMode 2, onDateSet writes
     * the picked date there and uses the view's tag as the key into customFieldManager.
     */
    public TextView customDateView;
    /**
     * Holds the client's balance before this invoice: opening balance + balance - advance -
     * expense. In edit mode the form shows oldBalance - balanceDue instead.
     */
    public double oldBalance;
    /**
     * Holds the client's unused advances: the sum of paid minus adjusted amounts over
     * paymentListMapper. It is handed to PaymentDialog as taxAmount.
     */
    public double advanceBalance;
    /**
     * Holds the numeric part of the suggested invoice number: the stored number + 1, from
     * loadInvoiceNumber.
     */
    public long invoiceNumberLong;
    /**
     * Holds the length of the stored invoice number string, used as the zero-pad width. For
     * example, stored "0099" gives width 4.
     */
    public long invoiceNumberLength;
    public long receiptNumberLength;
    /**
     * Holds the last stored receipt number. New payments are numbered receiptStart + 1,
     * receiptStart + 2, and so on.
     */
    public long receiptStart;
    /**
     * Holds the receipt prefix from settings, placed in front of each zero-padded receipt number.
     */
    public String voucherNumberText;
    /**
     * Holds the key of the invoice being edited. localPayments writes it onto already saved
     * payments, and the delete and return actions use it.
     */
    public String uniqueKey;
    /**
     * Holds the row id of the edited invoice, copied onto the Invoice when it is updated.
     */
    public int invoiceId;
    /**
     * Set to 0 by loadInvoiceData. It picks the sales old-balance query (0) or the purchase one
     * (other values) in loadOldBalance, and is also passed to the client list loader.
     */
    public int balanceType;
    public Context context;
    /**
     * Holds the catalogue handed to ProductEntryDialog. The lines actually on the invoice live in
     * productItems.
     */
    public ArrayList<ProductService> productServices;
    public ActivityBillFormBinding binding;
    /**
     * Holds a sale-order key copied onto a newly saved invoice. It is then cleared so a second
     * save does not link the same order again.
     */
    public String uniqueKeySaleOrder;
    /**
     * Holds the invoice number prefix from settings. The save callback compares prefix + padded
     * number with the serial field to detect an untouched suggestion.
     */
    public String invoiceFormatNumber;
    /**
     * True when loadInvoiceData opened a saved invoice. It controls the old-balance display, the
     * advance row rule and the edit-only menu items.
     */
    public boolean isEditMode;
    /**
     * Holds the line items shown in rvItemList and turned into InvoiceProduct rows on save.
     * refreshTabs empties it in amount-only mode.
     */
    public ArrayList<ProductService> productItems;
    /**
     * Holds the active accounts of type 1 for the organization, offered in PaymentDialog.
     */
    public List<Account> accounts;
    public ArrayList<ClientInvoiceList> invoiceList;
    public long organizationId;
    public long userId;
    /**
     * Holds the bill-level taxes, computed in updateTaxes from the base amount. otherTaxes holds
     * taxes whose applyOnBaseAmount is 2; their adapter works on grandTotal, and their selected
     * values are added to balanceDue.
     */
    public List<TaxEntity> taxes;
    public List<TaxEntity> otherTaxes;
    /**
     * Holds the loaded record in edit mode. The update path reads its sale-order key.
     */
    public InvoiceData defaultInvoiceData;
    /**
     * Holds the payments attached to this invoice, shown through paymentGenericAdapter. Dates are
     * in display format until localPayments converts them.
     */
    public ArrayList<Payment> payments;
    public List<CustomField> customFieldList;
    /**
     * Passed with the update save to saveInvoiceAndPayments. setupLists creates it empty.
     */
    public ArrayList<Payment> paymentList;
    /**
     * Maps payment key to the client's payments dated before the invoice date. Every reload clears
     * and refills it, and it is the source of advanceBalance and of the advance-selection dialog.
     */
    public Map<String, Payment> paymentListMapper;
    /**
     * Holds the company row for the organization. loadProducts reads its organization id, so it
     * must be loaded before loadInvoiceData runs.
     */
    public Company mCompany;
    public Client client;
    public String currencySymbol;
    public String numberFormat;
    /**
     * Holds the user's display date format; stored dates use yyyy-MM-dd. In this code
     * DateUtils.convertStringToStringDate takes the target format, the value and then the source
     * format.
     */
    public String dateFormat;
    public ApplicationSetting mSetting;
    /**
     * Selects labels, rights, status texts and several rules. loadInvoiceData and the duplicate
     * action set it to 1.
     */
    public int formType;
    /**
     * Selects where taxes are applied: 1 uses the bill-level list in updateTaxes, and 0 relies on
     * per-item taxes, which exportReport gathers from the products.
     */
    public int taxType;
    /**
     * Set to 1 to show the bill-level discount section and let updateDiscount recompute discount.
     * With 0, discount keeps its last value.
     */
    public int discountMode;
    /**
     * Follows the spDiscount position: 1 is a flat amount and anything else is a percentage of
     * baseAmount.
     */
    public int discountType;
    public double baseAmount;
    public double discount;
    /**
     * Follows the swbMode tab. Tabs 0 and 1 use line items and tab 2 uses one typed amount with a
     * description.
     */
    public int invoiceMode = 0;
    /**
     * Set to 1 to insert a new invoice with new keys and numbers, or 2 to update the invoice
     * loaded in edit mode.
     */
    public int saveMode = 1;
    /**
     * Holds the per-invoice copies of custom fields keyed by unique key. createCustomField draws
     * them, updateGrandTotal adds the calculated ones, and saveInvoice stores them all.
     */
    public Map<String, CustomField> customFieldManager = new HashMap<>();
    /**
     * When true, buildTaxEntities leaves every copied tax unselected even on a new save. The
     * duplicate action resets it to false.
     */
    public boolean termsAndConditionEdited = false;
    /**
     * Maps an advance payment key to the amount of it applied to this invoice. localPayments adds
     * that amount to the advance's adjusted amount. loadPayments seeds already used keys with 0.
     */
    public Map<String, Double> advancePayDetailList = new HashMap<>();

    /**
     * Joins two possibly null lists through a HashSet, so entries equal by their equals method
     * appear once. It then sorts the result with ClientInvoiceComparator; the set's hash order
     * does not survive the sort.
     */
    public static ArrayList mergeAndSortEntities(BillFormActivity activity, List list, List list1) {
        ArrayList list2 = new ArrayList<>();
        Set set = new HashSet<>();
        if (list != null) {
            set.addAll(list);
        }
        if (list1 != null) {
            set.addAll(list1);
        }
        list2.addAll(set);
        Collections.sort(list2, new ClientInvoiceComparator(activity));
        return list2;
    }

    /**
     * Shows the soft keyboard for the focused view and does nothing when no view has focus.
     */
    public void showKeyboard() {
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(getCurrentFocus(), 0);
        }
    }

    /**
     * Rebuilds both tax adapters with the current amounts. The bill-level list is shown only when
     * taxType is 1 and taxes exist; otherwise it is hidden but left as it was.
     */
    public void reloadAdapter() {
        if (taxes != null && taxType == 1) {
            // The bill-level adapter receives both the discounted base and the raw base, the same
            // two amounts updateTaxes chooses between through applyOnBaseAmount.
            TaxListAdapter taxListAdapter = new TaxListAdapter(context, taxes, this, mSetting, baseAmount - discount, true, baseAmount);
            taxAdapter = taxListAdapter;
            binding.rvTaxList.setAdapter(taxListAdapter);
            binding.rvTaxList.setVisibility(View.VISIBLE);
        } else {
            binding.rvTaxList.setVisibility(View.GONE);
        }
        // The list of taxes on the total is rebuilt and shown on every call, using grandTotal as
        // it stands when this runs.
        TaxListAdapter taxListAdapter2 = new TaxListAdapter(context, otherTaxes, this, mSetting, grandTotal, true, grandTotal);
        otherTaxAdapter = taxListAdapter2;
        binding.rvTaxDeductList.setAdapter(taxListAdapter2);
        binding.rvTaxDeductList.setVisibility(View.VISIBLE);
    }

    /**
     * Computes each selected bill-level tax value and sums taxTotal in two passes over taxes. It
     * only works when taxType is 1; otherwise taxTotal ends at 0. otherTaxes are not touched here.
     */
    public void updateTaxes() {
        double d = 0.0;
        taxTotal = 0.0;
        if (taxType == 1) {
            // First pass: adds up the percentages of the selected non-flat type 1 taxes, which
            // later divide the amount when those taxes are extracted.
            for (TaxEntity next : taxes) {
                if (next.isSelected() && next.getType() == 1 && !next.isFlat()) {
                    d = next.getPercentage() + d;
                }
            }
            // Second pass: sets each selected tax value as a flat amount, a type 0 charge on top,
            // or a type 1 share inside the amount.
            for (TaxEntity next2 : taxes) {
                if (next2.isSelected()) {
                    // Negative taxes flip the sign of flat and type 0 values. The type 1 formula
                    // below does not use the sign.
                    int i = next2.isNegative() ? -1 : 1;
                    // For a flat tax the stored percentage is the amount itself; for example 25
                    // with the negative flag gives -25.
                    if (next2.isFlat()) {
                        next2.setValue(next2.getPercentage() * i);
                    } else if (next2.getType() == 0) {
                        double d2 = i * (next2.getApplyOnBaseAmount() == 0 ? baseAmount - discount : baseAmount);
                        next2.setValue(AppUtils.round(next2.getPercentage() / 100.0 * d2,
                                mSetting.getSetting().getDecimalPlace()));
                    } else if (next2.getType() == 1) {
                        double d4 = next2.getApplyOnBaseAmount() == 0 ? baseAmount - discount : baseAmount;
                        next2.setValue(AppUtils.round(next2.getPercentage() * d4 / (100.0 + d),
                                mSetting.getSetting().getDecimalPlace()));
                    }
                    // Only type 0 values are added to taxTotal, so a flat tax counts toward the
                    // total only when its type is 0.
                    if (next2.getType() == 0) {
                        taxTotal = next2.getValue() + taxTotal;
                    }
                }
            }
        }
        // Rounds the total to the configured decimal places, independently of the per-tax rounding
        // above.
        taxTotal = AppUtils.round(taxTotal, mSetting.getSetting().getDecimalPlace());
    }

    /**
     * Entry point after the base amount changes. It rounds and shows the base, then runs the
     * recompute chain.
     */
    public void updateBaseAmount(double d) {
        baseAmount = d;
        baseAmount = AppUtils.round(d, mSetting.getSetting().getDecimalPlace());
        binding.tvBaseAmount.setText(AppUtils.addCurrencyToDouble(currencySymbol, numberFormat, baseAmount, mSetting.getSetting().getDecimalPlace()));
        // The discount must be updated first because the taxes use base - discount, and the grand
        // total needs both.
        updateDiscount();
        reloadAdapter();
        updateTaxes();
        updateGrandTotal();
    }

    /**
     * Gates save, send and print. It needs a client, a non-zero grand total and a balance that is
     * not negative, and shows a toast for the first failing rule.
     */
    public final boolean isValidationsPassed() {
        if (client == null) {
            AppUtils.showToast(context, getString(R.string.error_choose_client));
            return false;
        }
        // An exactly zero total is refused with the same message as a negative balance.
        if (grandTotal == 0.0) {
            AppUtils.showToast(context, getString(R.string.error_balance_negative));
            return false;
        }
        // A negative balance means payments exceed the total, so the form is not accepted.
        if (balanceDue < 0.0) {
            AppUtils.showToast(context, getString(R.string.error_balance_negative));
            return false;
        }
        return true;
    }

    /**
     * Returns true when the client name has text. On blank or whitespace-only text it flags the
     * field, focuses it, empties it, shows a toast and returns false.
     */
    public final boolean isClientNameEmpty() {
        if (StringUtils.isBlank(binding.autoClientName.getText().toString().trim())) {
            binding.autoClientName.setError(getString(R.string.error_company_name_empty));
            binding.autoClientName.requestFocus();
            // Emptying the field also removes whitespace-only input, which in turn hides
            // tvAddClient through the name text watcher.
            binding.autoClientName.setText("");
            AppUtils.showToast(context, getString(R.string.error_company_name));
            return false;
        }
        return true;
    }

    /**
     * Draws one row per entry of customFieldManager: an edit icon, a label and a value area, which
     * is a date picker row, a numeric entry with a symbol, or free text.
     */
    public void createCustomField() {
        // Both containers are emptied first, so calling this again after a field changes redraws
        // rather than duplicates rows.
        binding.llExtraCalField.removeAllViews();
        binding.llExtraField.removeAllViews();
        if (customFieldManager != null) {
            for (CustomField customField : customFieldManager.values()) {
                // Fields with includeInCal 1 go to the calculated section near the totals; the
                // rest go to the general section.
                LinearLayout linearLayout = customField.getIncludeInCal() == 1 ? binding.llExtraCalField : binding.llExtraField;
                LinearLayout linearLayout2 = new LinearLayout(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, dpToPx(1), 0, 0);
                // Rows of disabled fields get the red transparent background. updateGrandTotal
                // skips their values.
                if (customField.getDisable() == 1) {
                    linearLayout2.setBackgroundColor(ContextCompat.getColor(context, R.color.colorRedTransparent));
                } else {
                    linearLayout2.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
                }
                linearLayout2.setLayoutParams(layoutParams);
                linearLayout2.setPadding(dpToPx(10), 0, dpToPx(5), 0);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout2.setMinimumHeight(dpToPx(45));
                linearLayout2.setGravity(Gravity.CENTER_VERTICAL);
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(dpToPx(20), dpToPx(40));
                layoutParams2.setMargins(0, 0, dpToPx(3), 0);
                imageView.setLayoutParams(layoutParams2);
                imageView.setPadding(3, 3, 3, 3);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageResource(R.drawable.ic_black_edit);
                // The edit icon carries the field key as its tag, which lets
                // CustomFieldClickListener find the field.
                imageView.setTag(customField.getUniqueKey());
                imageView.setBackground(getResources().getDrawable(android.R.drawable.list_selector_background));
                TextView textView = new TextView(context);
                textView.setText(customField.getName());
                // Label and value split the row 2:1 for calculated fields and 1:2 for the others.
                textView.setLayoutParams(new LinearLayout.LayoutParams(0, -1, customField.getIncludeInCal() == 1 ? 2.0f : 1.0f));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));
                textView.setTextSize(12.0f);
                textView.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                LinearLayout valueLayout;
                // A date field shows a calendar icon and the date. Tapping it goes through
                // BillFormTextClickListener with the date view.
                if (customField.getFieldType() == FieldType.DATE.ordinal()) {
                    valueLayout = new LinearLayout(context);
                    valueLayout.setLayoutParams(new LinearLayout.LayoutParams(0, -1, customField.getIncludeInCal() == 1 ? 1.0f : 2.0f));
                    valueLayout.setOrientation(LinearLayout.HORIZONTAL);
                    valueLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
                    ImageView imageView2 = new ImageView(context);
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(dpToPx(12), dpToPx(12));
                    layoutParams3.setMargins(0, 0, dpToPx(3), 0);
                    imageView2.setLayoutParams(layoutParams3);
                    imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView2.setBackground(ContextCompat.getDrawable(context, R.drawable.vector_ic_calendar));
                    TextView textView2 = new TextView(context);
                    textView2.setTag(customField.getUniqueKey());
                    textView2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView2.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
                    textView2.setTextSize(12.0f);
                    textView2.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                    // A blank date defaults to today and is stored in yyyy-MM-dd, so the field
                    // always has a value when saved.
                    if (StringUtils.isBlank(customField.getTextValue())) {
                        customField.setTextValue(DateUtils.getCurrentSystemDate("yyyy-MM-dd"));
                    }
                    // Converts the stored yyyy-MM-dd value to the user's display format.
                    textView2.setText(DateUtils.convertStringToStringDate(dateFormat, customField.getTextValue(), "yyyy-MM-dd"));
                    valueLayout.addView(imageView2);
                    valueLayout.addView(textView2);
                    // The whole value area is clickable, not just the text, and the listener gets
                    // the text view so the picked date can be written back.
                    valueLayout.setOnClickListener(new BillFormTextClickListener(this, textView2));
                } else {
                    valueLayout = new LinearLayout(context);
                    LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(0,
                            -1, customField.getIncludeInCal() == 1 ? 1.0f : 2.0f);
                    layoutParams4.setMargins(0, dpToPx(5), 0, dpToPx(5));
                    valueLayout.setLayoutParams(layoutParams4);
                    valueLayout.setOrientation(LinearLayout.HORIZONTAL);
                    TextView textView3 = new TextView(context);
                    // The symbol view is tagged "sym" plus the field key, which keeps it apart
                    // from the EditText tagged with the bare key.
                    textView3.setTag("sym" + customField.getUniqueKey());
                    textView3.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(35), -1));
                    textView3.setGravity(Gravity.CENTER);
                    textView3.setTextSize(12.0f);
                    textView3.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                    EditText editText = new EditText(context);
                    editText.setTag(customField.getUniqueKey());
                    editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    editText.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent));
                    editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
                    editText.setTextSize(12.0f);
                    editText.setMinHeight(dpToPx(45));
                    editText.setHint(customField.getName());
                    editText.setSelectAllOnFocus(true);
                    editText.setPadding(0, 0, 10, 0);
                    // A calculated field shows its numeric value with a symbol. Any other field
                    // shows its text value in a plain EditText.
                    if (customField.getIncludeInCal() == 1) {
                        editText.setText(String.valueOf(customField.getValue()));
                        editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        // The digits listener limits input to digits, '.' and ',', covering both
                        // decimal separators handled elsewhere.
                        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
                        valueLayout.setBackground(context.getResources().getDrawable(R.drawable.v_new_rectangle));
                        // FLAT fields show the currency symbol; any other number type is a
                        // percentage of the base in updateGrandTotal and shows "%".
                        if (customField.getNumberType() == NumberType.FLAT.ordinal()) {
                            textView3.setText(currencySymbol);
                        } else {
                            textView3.setText("%");
                        }
                        valueLayout.addView(textView3);
                        valueLayout.addView(editText);
                    } else {
                        editText.setText(customField.getTextValue());
                        valueLayout.addView(editText);
                    }
                    // Each EditText gets its own watcher bound to it; the watcher receives this
                    // activity.
                    editText.addTextChangedListener(new CustomFieldTextWatcher(this, editText));
                }
                linearLayout2.addView(imageView);
                linearLayout2.addView(textView);
                linearLayout2.addView(valueLayout);
                linearLayout.addView(linearLayout2);
                // The listener is attached after the row is built; it receives the icon whose tag
                // holds the field key.
                imageView.setOnClickListener(new CustomFieldClickListener(this, imageView));
            }
        }
    }

    /**
     * Payment actions are allowed when the payment rights code is 0, 2, 3 or 4; any other code
     * blocks them.
     */
    public final boolean hasPaymentAccess() {
        Rights rightsAccess = AppUtils.getRightsAccess(context);
        return rightsAccess.getPaymentAccess() == 2 || rightsAccess.getPaymentAccess() == 0
                || rightsAccess.getPaymentAccess() == 4 || rightsAccess.getPaymentAccess() == 3;
    }

    /**
     * Wires every input on the form. Most taps go to onClick through this, while spinners, text
     * fields and the mode switch get their own listeners that update fields and rerun the totals.
     */
    public final void bindListeners() {
        binding.llCreatedDate.setOnClickListener(this);
        binding.llSelectDueDate.setOnClickListener(this);
        binding.tvAddClient.setOnClickListener(this);
        binding.tvChangeClient.setOnClickListener(this);
        binding.ediClient.setOnClickListener(this);
        binding.ediAdderss.setOnClickListener(this);
        binding.llTerms.setOnClickListener(this);
        // Option 0 clears the due date. Options 2 to 6 add dueDaysForOption days to the created
        // date, and option 7 passes a count of 2, but keeps a date the picker set (keepDueDate).
        // Option 1 maps to 0 days. A blank or unparsable created date leaves the due date unchanged.
        binding.spDueDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                if (i == 7) {
                    String charSequence = binding.tvCreatedDate.getText().toString();
                    if (!keepDueDate && StringUtils.isNotBlank(charSequence)) {
                        Date convertStringToDate = DateUtils.convertStringToDate(dateFormat, charSequence);
                        if (convertStringToDate != null) {
                            binding.tvDueDate.setText(DateUtils.increaseDateByCount(convertStringToDate, dateFormat, 2));
                        }
                    }
                } else if (i != 0) {
                    String charSequence2 = binding.tvCreatedDate.getText().toString();
                    if (StringUtils.isNotBlank(charSequence2)) {
                        Date convertStringToDate2 = DateUtils.convertStringToDate(dateFormat, charSequence2);
                        if (convertStringToDate2 != null) {
                            binding.tvDueDate.setText(DateUtils.increaseDateByCount(convertStringToDate2, dateFormat, dueDaysForOption(i)));
                        }
                    }
                } else {
                    binding.tvDueDate.setText("");
                }
                // Cleared after every selection, so a picked custom due date is protected only for
                // the one selection event that setDueDate or onDateSet triggers.
                keepDueDate = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Sets the colour and text of the status label from the status spinner. formType 2 uses
        // one set of labels and any other type uses another.
        binding.spStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                String str;
                // Positions 1 to 4 get their own labels; position 0 or any higher position falls
                // into the branch for neither 1 to 3 nor 4.
                if (formType == 2) {
                    if (i == 1) {
                        binding.llOrderStatus.setBackgroundResource(R.color.colorPartial);
                        str = getString(R.string.follow);
                    } else if (i == 2) {
                        binding.llOrderStatus.setBackgroundResource(R.color.color_blue);
                        str = getString(R.string.negotiation);
                    } else if (i == 3) {
                        binding.llOrderStatus.setBackgroundResource(R.color.colorRedTransparent);
                        str = getString(R.string.not_interested);
                    } else if (i != 4) {
                        binding.llOrderStatus.setBackgroundResource(R.color.colorUnpaid);
                        str = getString(R.string.open);
                    } else {
                        binding.llOrderStatus.setBackgroundResource(R.color.colorPaid);
                        str = getString(R.string.finalized);
                    }
                } else {
                    if (i == 1) {
                        binding.llOrderStatus.setBackgroundResource(R.color.colorPartial);
                        str = getString(R.string.processing);
                    } else if (i == 2) {
                        binding.llOrderStatus.setBackgroundResource(R.color.colorPaid);
                        str = getString(R.string.dispatch);
                    } else if (i == 3) {
                        binding.llOrderStatus.setBackgroundResource(R.color.color_blue);
                        str = getString(R.string.delivered);
                    } else if (i != 4) {
                        binding.llOrderStatus.setBackgroundResource(R.color.colorUnpaid);
                        str = getString(R.string.booked);
                    } else {
                        binding.llOrderStatus.setBackgroundResource(R.color.colorRedTransparent);
                        str = getString(R.string.cancelled);
                    }
                }
                binding.llOrderStatus.setText(str);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Handles a pick from the client suggestions. A saved client is reloaded asynchronously
        // and its balances and earlier payments fetched; a client marked new only resets the
        // balance display and unlocks the fields.
        binding.autoClientName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                try {
                    Activity activity = BillFormActivity.this;
                    if (activity.getCurrentFocus() != null) {
                        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    }
                    // Each suggestion is a ClientInvoiceList entry that carries the client with
                    // its balance, advance and expense totals.
                    final ClientInvoiceList itemObject = (ClientInvoiceList) adapterView.getAdapter().getItem(i);
                    // A saved client is loaded by key through ClientSearchTask, and the rest of
                    // the setup runs in its onData.
                    if (!itemObject.getClient().isNew()) {
                        StatusCallback callback = new StatusCallback() {
                            @Override
                            public void onData(Object obj, String str) {
                                client = (Client) obj;
                                binding.tvBillAddress.setText(client.getAddress());
                                binding.tvShipAddress.setText(client.getShippingAddress());
                                double openingBalance = client.getOpeningBalance();
                                // oldBalance = balance + opening - advance - expense. For example
                                // 500 + 200 - 100 - 50 gives 550.
                                oldBalance = itemObject.getBalance() + openingBalance - itemObject.getAdvance() - itemObject.getExpense();
                                binding.tvOldBalance.setText(AppUtils.addCurrencyToDouble(currencySymbol, numberFormat,
                                        oldBalance, mSetting.getSetting().getDecimalPlace()));
                                disableFields(true);
                                AppDatabase database = DatabaseManager.getInstance(context).database;
                                // The shown invoice date is converted to yyyy-MM-dd for the DAO
                                // query of payments dated before it.
                                String beforeDate = DateUtils.convertStringToStringDate("yyyy-MM-dd",
                                        binding.tvCreatedDate.getText().toString(), dateFormat);
                                List<Payment> blockingGet = database.paymentDao().getPaymentsByClientBeforeDate(client.getUniqueKey(), organizationId, beforeDate);
                                // The map is cleared before refilling, so advances from a
                                // previously picked client do not carry over.
                                paymentListMapper.clear();
                                for (int index = 0; index < blockingGet.size(); index++) {
                                    Payment payment = blockingGet.get(index);
                                    paymentListMapper.put(payment.getUniqueKeyPayment(), payment);
                                }
                                // Recomputes advanceBalance from the freshly loaded payments and
                                // shows or hides the advance row.
                                updatePaymentVisibility();
                            }

                            @Override
                            public void onStatus(int status, String str) {
                            }
                        };
                        // The search runs as a task; its result arrives in the onData callback
                        // above.
                        ReportTasks.getInstance().new ClientSearchTask(DatabaseManager.getInstance(context).database,
                                callback, organizationId, itemObject.getClient().getUniqueKey()).execute(new Void[0]);
                    } else {
                        // A new client has no history, so both balances are zeroed and the advance
                        // row is hidden.
                        oldBalance = 0.0;
                        advanceBalance = 0.0;
                        selectedClient = itemObject.getClient();
                        binding.tvBillAddress.setText("");
                        binding.tvShipAddress.setText("");
                        binding.tvOldBalance.setText("");
                        binding.llAdvance.setVisibility(View.GONE);
                        disableFields(false);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
        // Gaining focus opens the suggestion list and the keyboard.
        binding.autoClientName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                if (z) {
                    try {
                        binding.autoClientName.showDropDown();
                        showKeyboard();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        binding.autoClientName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    binding.autoClientName.showDropDown();
                    showKeyboard();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.autoClientName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // The add-client button is shown only while the name field has text, and is hidden
                // again when the field is emptied.
                if (charSequence.toString().length() > 0) {
                    if (binding.tvAddClient.getVisibility() == View.GONE) {
                        binding.tvAddClient.setVisibility(View.VISIBLE);
                    }
                } else if (binding.tvAddClient.getVisibility() == View.VISIBLE) {
                    binding.tvAddClient.setVisibility(View.GONE);
                }
            }
        });
        binding.swbMode.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int i, String str) {
                // Stores the chosen tab and lets refreshTabs switch between item entry and
                // single-amount entry.
                BillFormActivity invoiceActivity = BillFormActivity.this;
                invoiceActivity.invoiceMode = i;
                invoiceActivity.refreshTabs();
            }
        });
        binding.llProductSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built per tap with the catalogue and the current modes, and this
                // activity as host for the entered lines.
                productDialog = new ProductEntryDialog();
                ProductEntryDialog d = productDialog;
                int i4 = formType;
                // The last argument is true when formType is 1, 2, 5 or 6.
                d.initWithProducts(productServices, invoiceMode, discountMode, taxType, 1, mSetting, i4 == 1 || i4 == 2 || i4 == 5 || i4 == 6);
                productDialog.host = BillFormActivity.this;
                productDialog.show(getSupportFragmentManager(), null);
            }
        });
        binding.etDiscountAmtRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Invalid input is replaced by "0"; that setText runs this watcher again with the
                // new text.
                if (ValueChecker.checkInvalidData(charSequence.toString(), BillFormActivity.this.mSetting)) {
                    binding.etDiscountAmtRate.setText("0");
                    discount = 0.0;
                } else if (ValueChecker.checkInvalidDecimal(charSequence.toString(), BillFormActivity.this.mSetting) == 1) {
                    binding.etDiscountAmtRate.setText(charSequence.toString().replace(",", "."));
                } else if (ValueChecker.checkInvalidDecimal(charSequence.toString(), BillFormActivity.this.mSetting) == 2) {
                    binding.etDiscountAmtRate.setText(charSequence.toString().replace(".", ","));
                }
                // updateDiscount reads the field itself rather than charSequence, then taxes,
                // adapters and totals follow.
                updateDiscount();
                updateTaxes();
                reloadAdapter();
                updateGrandTotal();
            }
        });
        binding.etShippingAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Same normalisation as the discount field. Invalid input becomes "0", which
                // re-enters the watcher.
                if (ValueChecker.checkInvalidData(charSequence.toString(), BillFormActivity.this.mSetting)) {
                    binding.etShippingAmount.setText("0");
                    shippingAmount = 0.0;
                } else if (ValueChecker.checkInvalidDecimal(charSequence.toString(), BillFormActivity.this.mSetting) == 1) {
                    binding.etShippingAmount.setText(charSequence.toString().replace(",", "."));
                } else if (ValueChecker.checkInvalidDecimal(charSequence.toString(), BillFormActivity.this.mSetting) == 2) {
                    binding.etShippingAmount.setText(charSequence.toString().replace(".", ","));
                }
                // Parses with the app's number settings and recomputes only the grand total,
                // because shipping does not affect taxes.
                shippingAmount = AppUtils.getDoubleValue(charSequence.toString(), mSetting);
                updateGrandTotal();
            }
        });
        binding.spDiscount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // Position 1 is a flat amount and shows the currency symbol; any other position is
                // a percentage and shows the % symbol.
                discountType = i;
                if (i == 1) {
                    binding.tvDiscountPerSymbol.setVisibility(View.GONE);
                    binding.tvDiscountCurrSymbol.setVisibility(View.VISIBLE);
                } else {
                    binding.tvDiscountPerSymbol.setVisibility(View.VISIBLE);
                    binding.tvDiscountCurrSymbol.setVisibility(View.GONE);
                }
                // Switching the type changes how the same typed number is read, so the full chain
                // runs again.
                updateDiscount();
                updateTaxes();
                reloadAdapter();
                updateGrandTotal();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        binding.etBaseAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Handles the amount field used in single-amount mode. Invalid input becomes "0",
                // which re-enters the watcher.
                if (ValueChecker.checkInvalidData(charSequence.toString(), BillFormActivity.this.mSetting)) {
                    binding.etBaseAmount.setText("0");
                    baseAmount = 0.0;
                } else if (ValueChecker.checkInvalidDecimal(charSequence.toString(), BillFormActivity.this.mSetting) == 1) {
                    binding.etBaseAmount.setText(charSequence.toString().replace(",", "."));
                } else if (ValueChecker.checkInvalidDecimal(charSequence.toString(), BillFormActivity.this.mSetting) == 2) {
                    binding.etBaseAmount.setText(charSequence.toString().replace(".", ","));
                }
                // The parsed amount goes through updateBaseAmount, which rounds it and runs the
                // full chain.
                baseAmount = AppUtils.getDoubleValue(charSequence.toString(), mSetting);
                updateBaseAmount(baseAmount);
            }
        });
        // The footer buttons, discount selector, payment, advance and history rows are all routed
        // to onClick.
        binding.layoutCommonFormFooter.saveLayout.setOnClickListener(this);
        binding.layoutCommonFormFooter.previewLayout.setOnClickListener(this);
        binding.layoutCommonFormFooter.printLayout.setOnClickListener(this);
        binding.layoutCommonFormFooter.sendLayout.setOnClickListener(this);
        binding.tvDiscountSelect.setOnClickListener(this);
        binding.llPaymentSection.setOnClickListener(this);
        binding.llAdvance.setOnClickListener(this);
        binding.llOrderHistory.setOnClickListener(this);
    }

    /**
     * Returns the client section to its empty state: the name field is unlocked and emptied, the
     * buttons and addresses are hidden, and client and selectedClient are nulled.
     */
    public void clearClient() {
        binding.autoClientName.setEnabled(true);
        binding.autoClientName.getText().clear();
        binding.tvAddClient.setVisibility(View.GONE);
        binding.tvChangeClient.setVisibility(View.GONE);
        binding.llBillShipAddress.setVisibility(View.GONE);
        binding.tvBillAddress.setText("");
        binding.tvShipAddress.setText("");
        binding.llClientSection.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        client = null;
        selectedClient = null;
    }

    /**
     * Appends the saved payments of an invoice to payments and rebuilds paidTotal from them.
     */
    public void loadPayments(Object obj) {
        paidTotal = 0.0;
        for (Payment payment : ((InvoiceData) obj).getPaymentList()) {
            // Payment dates are converted from yyyy-MM-dd to the display format; localPayments
            // converts them back when saving.
            payment.setDate(DateUtils.convertStringToStringDate(dateFormat, payment.getDate(), "yyyy-MM-dd"));
            payments.add(payment);
            paidTotal = payment.getPaidAmount() + paidTotal;
            // Payments that used an advance seed their advance key with 0. localPayments then adds
            // nothing extra for that key unless the advance dialog records an amount.
            if (StringUtils.isNotBlank(payment.getAdvancePaymentKey())) {
                advancePayDetailList.put(payment.getAdvancePaymentKey(), 0.0);
            }
        }
    }

    /**
     * Converts the saved product rows of an invoice into form entries and appends them to
     * productItems, keeping their keys so a later update can reuse them.
     */
    public void loadProducts(Object obj) {
        InvoiceData invoiceData = (InvoiceData) obj;
        if (invoiceData.getInvoiceProductList() != null) {
            for (InvoiceProduct next : invoiceData.getInvoiceProductList()) {
                ProductService productService = new ProductService();
                productService.setProductName(next.getProductName());
                productService.setProductCode(next.getProductCode());
                productService.setQuantity(next.getQuantity());
                productService.setRate(next.getRate());
                productService.setUnit(next.getUnit());
                productService.setDescription(next.getDescription());
                productService.setDiscountAmount(next.getDiscountAmount());
                productService.setDiscountRate(next.getDiscountPercentage());
                productService.setDiscountMode(next.getDiscountMode());
                // A discount mode of 1 marks the line as a flat discount; buildInvoiceP maps the
                // flag back to 1 or 0.
                productService.setFlatDiscount(next.getDiscountMode() == 1);
                productService.setTaxEntityArrayList(next.getTaxEntityArrayList());
                // The organization id comes from mCompany, so loadCompanyData must have found the
                // company.
                productService.setOrganizationId(mCompany.getOrganizationId());
                productService.setUniqueKeyBill(next.getUniqueKeyBill());
                productService.setUniqueKeyProduct(next.getUniqueKeyProduct());
                // The bill-product key is kept so buildInvoiceP reuses it when saveMode is not 1.
                productService.setUniqueKeyBillProduct(next.getUniqueKeyBillProduct());
                productService.setEpochTime(next.getEpochTime());
                productItems.add(productService);
            }
        }
    }

    /**
     * Copies the saved values of each tax (selection, type, rate, value, flags, name) onto the
     * entry in list with the same unique key. Saved taxes with no match are ignored.
     */
    public List<TaxEntity> transFormTaxEntities(List<TaxEntity> list, List<TaxEntity> list2) {
        if (list2 != null) {
            try {
                for (TaxEntity next : list2) {
                    for (TaxEntity next2 : list) {
                        // Every saved tax is compared with every entry, so the work grows as saved
                        // times configured taxes.
                        if (next2.getUniqueKey().equals(next.getUniqueKey())) {
                            next2.setSelected(next.isSelected());
                            next2.setType(next.getType());
                            next2.setPercentage(next.getPercentage());
                            next2.setValue(next.getValue());
                            next2.setFlat(next.isFlat());
                            next2.setName(next.getName());
                            next2.setNegative(next.isNegative());
                            next2.setApplyOnBaseAmount(next.getApplyOnBaseAmount());
                            next2.setUniqueKey(next.getUniqueKey());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
                // On any exception the failure is recorded and null is returned instead of list.
                list = null;
            }
        }
        return list;
    }

    /**
     * Merges saved custom fields into customFieldManager by unique key. A saved field replaces the
     * default copy, and fields missing from settings are added.
     */
    public void loadCustomFieldMapper(List<CustomField> list) {
        if (list != null) {
            for (CustomField next : list) {
                if (customFieldManager.containsKey(next.getUniqueKey())) {
                    customFieldManager.remove(next.getUniqueKey());
                    customFieldManager.put(next.getUniqueKey(), next);
                    continue;
                }
                customFieldManager.put(next.getUniqueKey(), next);
            }
        }
    }

    /**
     * Recomputes discount only when discountMode is 1: a flat amount from the field, or a
     * percentage of baseAmount. In every case it rounds and shows the result.
     */
    public void updateDiscount() {
        if (discountMode == 1) {
            if (discountType == 1) {
                discount = 0.0;
                discountPercent = 0.0;
                discount = AppUtils.getDoubleValue(binding.etDiscountAmtRate.getText().toString(), mSetting);
            } else {
                discountPercent = AppUtils.getDoubleValue(binding.etDiscountAmtRate.getText().toString(), mSetting);
                // A percentage is applied to the raw base; for example 8% of 1250 gives 100.
                discount = baseAmount * discountPercent / 100.0;
            }
        }
        // With discountMode 0 the previous discount is kept and only re-rounded and redisplayed.
        discount = AppUtils.round(discount, mSetting.getSetting().getDecimalPlace());
        binding.tvTotalDiscountAmount.setText(AppUtils.addCurrencyToDouble(currencySymbol, numberFormat, discount,
                mSetting.getSetting().getDecimalPlace()));
    }

    /**
     * Converts dp to pixels with the screen density and rounds to nearest. At density 2.75, 10 dp
     * gives 27.5 + 0.5 = 28.
     */
    public final int dpToPx(int i) {
        return (int) (i * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * Produces grandTotal and balanceDue from the current fields and shows the total, paid and
     * balance amounts.
     */
    public void updateGrandTotal() {
        double d2 = 0.0;
        // Sums the values of the selected taxes on the total. Those values come from their
        // adapter, not from updateTaxes.
        if (otherTaxes != null) {
            for (TaxEntity next : otherTaxes) {
                if (next.isSelected()) {
                    d2 += next.getValue();
                }
            }
        }
        shippingAmount = AppUtils.round(shippingAmount, mSetting.getSetting().getDecimalPlace());
        double d3 = baseAmount;
        // Base - discount + bill taxes + shipping; for example 1000 - 100 + 162 + 50 = 1112.
        double total = d3 - discount + taxTotal + shippingAmount;
        grandTotal = total;
        if (customFieldManager != null) {
            for (CustomField next2 : customFieldManager.values()) {
                // Enabled calculated custom fields add to or subtract from the total. A FLAT field
                // uses its value; any other field uses that percentage of the raw base amount.
                if (next2.getIncludeInCal() == 1 && next2.getDisable() == 0) {
                    double value;
                    if (next2.getNumberType() == NumberType.FLAT.ordinal()) {
                        value = next2.getValue();
                    } else {
                        // A percentage field works on the undiscounted base: 5% of 1000 adds 50,
                        // taking 1112 to 1162.
                        value = next2.getValue() * d3 / 100.0;
                    }
                    if (next2.getArithmeticFunc() == ArithematicFunc.MINUS.ordinal()) {
                        total -= value;
                    } else {
                        total += value;
                    }
                }
            }
        }
        grandTotal = total;
        // The balance uses the unrounded total; taxes on the total are added after payments. For
        // example 1162 - 500 + (-20) = 642.
        balanceDue = total - paidTotal + d2;
        // Both results are rounded only here, at the end.
        grandTotal = AppUtils.round(total, mSetting.getSetting().getDecimalPlace());
        balanceDue = AppUtils.round(balanceDue, mSetting.getSetting().getDecimalPlace());
        int decimalPlace = mSetting.getSetting().getDecimalPlace();
        binding.tvTotalAmount.setText(AppUtils.addCurrencyToDouble(currencySymbol, numberFormat, grandTotal, decimalPlace));
        binding.tvPaidAmount.setText(AppUtils.addCurrencyToDouble(currencySymbol, numberFormat, paidTotal, decimalPlace));
        binding.tvTotalBalanceAmount.setText(AppUtils.addCurrencyToDouble(currencySymbol, numberFormat, balanceDue, decimalPlace));
        // When editing, the old balance shown is oldBalance - balanceDue.
        if (isEditMode) {
            binding.tvOldBalance.setText(AppUtils.addCurrencyToDouble(currencySymbol, numberFormat, oldBalance - balanceDue,
                    mSetting.getSetting().getDecimalPlace()));
            binding.llOldBalance.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches between item entry (tabs 0 and 1) and single-amount entry (tab 2), resetting the
     * amount and description, and syncs invoiceMode with the switch.
     */
    public void refreshTabs() {
        if (binding.swbMode.getSelectedTab() == 0 || binding.swbMode.getSelectedTab() == 1) {
            binding.llProductSection.setVisibility(View.VISIBLE);
            binding.llProductAmount.setVisibility(View.GONE);
            // Setting "0" runs the base-amount watcher, which recomputes every total from zero.
            binding.etBaseAmount.setText("0");
            binding.etTotalDescription.setText("");
            invoiceMode = binding.swbMode.getSelectedTab();
            binding.tvProductTitle.setText(getString(R.string.title_product));
        } else if (binding.swbMode.getSelectedTab() == 2) {
            // Single-amount mode drops all line items before showing the amount field.
            productItems.clear();
            binding.llProductSection.setVisibility(View.GONE);
            binding.llProductAmount.setVisibility(View.VISIBLE);
            binding.etBaseAmount.setText("0");
            binding.etTotalDescription.setText("");
            invoiceMode = 2;
        }
        // The item list is refreshed if its adapter exists, so the cleared items disappear.
        RecyclerView.Adapter adapter = billItemAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds an InvoiceDocument from the current form state and hands it to ReportPrinter. In
     * onClick, mode 2 is send, 3 is preview and 4 is print; the flag marks the document as paid in
     * full.
     */
    public void exportReport(int i, boolean z) {
        // From API 23, missing permissions are requested with code 104 and the export stops; the
        // user has to tap again after granting.
        if (AppUtils.isAbove23(context)) {
            String[] permissions = Constant.PERMISSIONS;
            if (!AppUtils.hasPermissions(context, permissions)) {
                ActivityCompat.requestPermissions(this, permissions, 104);
                return;
            }
        }
        try {
            InvoiceDocument invoiceReport = new InvoiceDocument(context);
            String convertStringToStringDate = StringUtils.isNotBlank(binding.tvDueDate.getText().toString())
                    ? DateUtils.convertStringToStringDate("yyyy-MM-dd", binding.tvDueDate.getText().toString(), dateFormat) : "";
            invoiceReport.setDocumentType(formType);
            // For form types 2 and 4 the balanceDue field itself is zeroed, not just the
            // document's copy.
            if (formType == 2 || formType == 4) {
                balanceDue = 0.0;
            }
            ArrayList<CustomField> arrayList = new ArrayList<>();
            for (CustomField add : customFieldManager.values()) {
                arrayList.add(add);
            }
            // The creation stamp is the current UTC time in whole seconds.
            long epochTime = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L;
            // Dates go into the document in yyyy-MM-dd. In edit mode the old balance is given as
            // oldBalance - balanceDue.
            invoiceReport.populate(mCompany, client, productItems, binding.etSerialNo.getText().toString(),
                    DateUtils.convertStringToStringDate("yyyy-MM-dd", binding.tvCreatedDate.getText().toString(), dateFormat),
                    convertStringToStringDate, binding.etReferenceNo.getText().toString(), baseAmount, discount,
                    discountPercent, shippingAmount, paidTotal, balanceDue, grandTotal,
                    binding.tvTermsCondition.getText().toString(), discountMode, taxType,
                    binding.etTotalDescription.getText().toString(), invoiceMode, arrayList,
                    isEditMode ? oldBalance - balanceDue : oldBalance, binding.etNotes.getText().toString(),
                    String.valueOf(epochTime), binding.tvShipAddress.getText().toString());
            // The flag is set after populate, so populate's own settings for it are overwritten.
            invoiceReport.paidInFull = z;
            ArrayList<TaxEntity> arrayList2 = new ArrayList<>();
            ArrayList<TaxEntity> arrayList3 = new ArrayList<>();
            // Bill taxes whose applyOnBaseAmount is 2 go with the taxes on the total; the rest are
            // the ordinary tax lines.
            for (int i2 = 0; i2 < taxes.size(); i2++) {
                TaxEntity taxEntity = taxes.get(i2);
                if (taxEntity.getApplyOnBaseAmount() == 2) {
                    arrayList2.add(taxEntity);
                } else {
                    arrayList3.add(taxEntity);
                }
            }
            // otherTaxes are appended to the same list, so the document gets every tax on the
            // total in taxRates.
            arrayList2.addAll(otherTaxes);
            // With per-item taxes, the tax lists of all products are concatenated. On an exception
            // the document gets null.
            if (taxType == 0) {
                ArrayList<TaxEntity> arrayList4;
                try {
                    arrayList4 = new ArrayList<>();
                    for (ProductService next : productItems) {
                        if (next.getTaxEntityArrayList() != null) {
                            arrayList4.addAll(next.getTaxEntityArrayList());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    arrayList4 = null;
                }
                invoiceReport.taxEntities = arrayList4;
            } else {
                invoiceReport.taxEntities = arrayList3;
            }
            invoiceReport.taxRates = arrayList2;
            // The printer receives the mode, settings, organization and this activity.
            ReportPrinter reportExport = new ReportPrinter(formType, context, mSetting, i, this, organizationId);
            // Printing with printer option 1 goes through ThermalPrintActivity; any other case
            // generates a PDF.
            if (i == 4 && mSetting.getSetting().getPrinterSetting() != null
                    && mSetting.getSetting().getPrinterSetting().getPrinter_option() == 1) {
                // The document is handed to ThermalPrintActivity through a static field on
                // ReportPrinter, not through the intent.
                ReportPrinter.thermalJob = invoiceReport;
                Intent intent = new Intent(this, ThermalPrintActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                reportExport.generateInvoicePdf(invoiceReport, false);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e2);
        }
    }

    /**
     * Sets advanceBalance from the client's earlier payments and shows the advance row for form
     * types 1 and 3 when there is something to apply.
     */
    public void updatePaymentVisibility() {
        double total = 0.0;
        for (Payment next : paymentListMapper.values()) {
            // Each payment counts its paid minus adjusted amount; a payment of 300 with 100
            // already used adds 200.
            total += next.getPaidAmount() - next.getAdjustedAmount();
        }
        advanceBalance = total;
        if (total > 0.0 && (formType == 1 || formType == 3)) {
            binding.llAdvance.setVisibility(View.VISIBLE);
        } else if (total >= 0.0 && isEditMode && (formType == 1 || formType == 3)) {
            binding.llAdvance.setVisibility(View.VISIBLE);
        } else {
            binding.llAdvance.setVisibility(View.GONE);
        }
    }

    /**
     * Loads settings into the formatting fields and defaults (date, terms, custom fields), then
     * continues into loadInvoiceData.
     */
    public final void loadApplicationSetting() {
        mSetting = AppPreferences.getSetting(context);
        currencySymbol = mSetting.getSetting().getCurrency();
        numberFormat = mSetting.getSetting().getNumberFormat();
        dateFormat = mSetting.getSetting().getDateFormat();
        binding.tvDiscountCurrSymbol.setText(currencySymbol);
        binding.tvProductCurrSymbol.setText(currencySymbol);
        binding.tvShippingCurrSymbol.setText(currencySymbol);
        // A new form starts on today's date in the user's format.
        binding.tvCreatedDate.setText(DateUtils.getCurrentSystemDate(dateFormat));
        binding.tvTermsCondition.setText(mSetting.getSetting().getTermsAndConditionData());
        if (StringUtils.isNotBlank(mSetting.getSetting().getTermsAndConditionData())) {
            binding.tvTerms.setText(getString(R.string.title_edit_terms));
        }
        customFieldList = mSetting.getSetting().getCustomFieldList();
        List<CustomField> list = customFieldList;
        if (list != null) {
            // Sorts the settings' own custom-field list in place by serial number, so the copies
            // below are made in that order.
            Collections.sort(list, new Comparator<CustomField>() {
                @Override
                public int compare(CustomField customField, CustomField customField2) {
                    return Integer.compare(customField.getSerialNo(), customField2.getSerialNo());
                }
            });
        }
        List<CustomField> list2 = customFieldList;
        if (list2 != null) {
            for (CustomField next : list2) {
                // Only enabled fields are copied; the form edits these copies, not the setting
                // objects.
                if (next.getDisable() == 0) {
                    CustomField copy = new CustomField();
                    copy.setUniqueKey(next.getUniqueKey());
                    copy.setTextValue(next.getTextValue());
                    copy.setValue(next.getValue());
                    copy.setIncludeInCal(next.getIncludeInCal());
                    copy.setName(next.getName());
                    copy.setFieldType(next.getFieldType());
                    copy.setPdfPosition(next.getPdfPosition());
                    copy.setNumberType(next.getNumberType());
                    copy.setArithmeticFunc(next.getArithmeticFunc());
                    copy.setAlignment(next.getAlignment());
                    copy.setDisable(next.getDisable());
                    customFieldManager.put(next.getUniqueKey(), copy);
                }
            }
        }
        // Loading the invoice needs the settings, formats and custom fields above, so it runs
        // last.
        loadInvoiceData();
    }

    /**
     * Loads the company and payment accounts with DAO calls that return their results directly;
     * the company name is shown only if the row exists.
     */
    public final void loadCompanyData() {
        AppDatabase database = DatabaseManager.getInstance(context).database;
        mCompany = database.companyDao().getByOrganizationId(organizationId);
        // Only active accounts of type 1 are offered in the payment dialog.
        accounts = database.accountCategoryDao().getActiveAccountsByType(organizationId, 1);
        if (mCompany != null) {
            binding.tvCompanyName.setText(mCompany.getCompanyName());
        }
    }

    // Copies the configured taxes; taxes applied on the total go to list3, the rest are returned.
    public List<TaxEntity> buildTaxEntities(List<TaxEntity> list, List<TaxEntity> list2, List<TaxEntity> list3) {
        // The HashSet drops entries its equals method treats as duplicates. The map keys taxes on
        // the total by unique key, so a later entry with the same key replaces an earlier one.
        Set<TaxEntity> set = new HashSet<>();
        ArrayList<TaxEntity> arrayList = new ArrayList<>();
        Map<String, TaxEntity> hashMap = new HashMap<>();
        // The output list is emptied first, so callers can pass otherTaxes and get it refilled.
        list3.clear();
        if (list != null) {
            for (TaxEntity next : list) {
                TaxEntity taxEntity2 = new TaxEntity();
                taxEntity2.setName(next.getName());
                taxEntity2.setFlat(next.isFlat());
                taxEntity2.setType(next.getType());
                taxEntity2.setPercentage(next.getPercentage());
                taxEntity2.setNegative(next.isNegative());
                taxEntity2.setApplyOnBaseAmount(next.getApplyOnBaseAmount());
                taxEntity2.setUniqueKey(next.getUniqueKey());
                // Copies keep their configured selection only on a new save without the
                // termsAndConditionEdited flag; otherwise they start unselected.
                if (saveMode != 1 || termsAndConditionEdited) {
                    taxEntity2.setSelected(false);
                } else {
                    taxEntity2.setSelected(next.isSelected());
                }
                // On a new save with formType 6 every copy starts unselected.
                if (saveMode == 1 && formType == 6) {
                    taxEntity2.setSelected(false);
                }
                // applyOnBaseAmount 2 means the tax works on the total and goes to list3;
                // everything else is returned.
                if (taxEntity2.getApplyOnBaseAmount() == 2) {
                    hashMap.put(taxEntity2.getUniqueKey(), taxEntity2);
                } else if (taxEntity2.getApplyOnBaseAmount() != 2) {
                    set.add(taxEntity2);
                }
            }
        }
        // Saved taxes are added as they are, after the copies, so a saved tax on the total
        // replaces its configured copy in the map. Whether the other saved taxes duplicate their
        // copies depends on TaxEntity's equals and hashCode.
        if (list2 != null) {
            for (TaxEntity next2 : list2) {
                if (next2.getApplyOnBaseAmount() != 2) {
                    set.add(next2);
                } else {
                    hashMap.put(next2.getUniqueKey(), next2);
                }
            }
        }
        // The order comes from the map and the set, not from the configuration.
        list3.addAll(hashMap.values());
        arrayList.addAll(set);
        return arrayList;
    }

    /**
     * Reads the client's balance up to the invoice date, stores it in oldBalance and returns it.
     * balanceType selects the sales or the purchase query.
     */
    public double loadOldBalance(String str) {
        try {
            AppDatabase instance = DatabaseManager.getInstance(context).database;
            String convertStringToStringDate = DateUtils.convertStringToStringDate("yyyy-MM-dd", binding.tvCreatedDate.getText().toString(), dateFormat);
            OldBalanceInfo oldBalanceInfo;
            if (balanceType == 0) {
                oldBalanceInfo = instance.clientDao().getOldBalanceInfo(organizationId, balanceType, str, convertStringToStringDate);
            } else {
                oldBalanceInfo = instance.clientDao().getPurchaseOldBalanceInfo(organizationId, balanceType, str, convertStringToStringDate);
            }
            if (oldBalanceInfo != null) {
                // opening + balance - advance - expense; 200 + 500 - 100 - 50 gives 550. A missing
                // row gives 0.
                oldBalance = oldBalanceInfo.getOpeningBalance() + oldBalanceInfo.getBalance() - oldBalanceInfo.getAdvance() - oldBalanceInfo.getExpense();
            } else {
                oldBalance = 0.0;
            }
            return oldBalance;
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
    }

    /**
     * Collects the taxes stored with the invoice: selected bill taxes when taxType is 1, then
     * selected taxes on the total.
     */
    public List<TaxEntity> calculateTaxes() {
        ArrayList<TaxEntity> arrayList = new ArrayList<>();
        if (taxType == 1) {
            for (TaxEntity next : taxes) {
                if (next.isSelected()) {
                    arrayList.add(next);
                }
            }
        }
        for (TaxEntity next2 : otherTaxes) {
            if (next2.isSelected()) {
                arrayList.add(next2);
            }
        }
        return arrayList;
    }

    /**
     * Replaces taxes with fresh copies of the configured taxes and refills otherTaxes with those
     * applied on the total.
     */
    public void loadTaxes() {
        taxes = buildTaxEntities(mSetting.getSetting().getTaxEntityArrayList(), null, otherTaxes);
    }

    /**
     * Passing true locks in a chosen client: the name is disabled, the addresses and old balance
     * are shown, and the section is tinted. Passing false restores free entry.
     */
    public void disableFields(boolean z) {
        if (z) {
            binding.tvAddClient.setVisibility(View.GONE);
            binding.tvChangeClient.setVisibility(View.VISIBLE);
            binding.llBillShipAddress.setVisibility(View.VISIBLE);
            binding.llOldBalance.setVisibility(View.VISIBLE);
            binding.autoClientName.setEnabled(false);
            binding.llClientSection.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBlueGrey));
        } else {
            binding.tvAddClient.setVisibility(View.VISIBLE);
            binding.tvChangeClient.setVisibility(View.GONE);
            binding.llBillShipAddress.setVisibility(View.GONE);
            binding.autoClientName.setEnabled(true);
            binding.llOldBalance.setVisibility(View.GONE);
            binding.llClientSection.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        }
        int i2 = formType;
        // Form types 2, 4 and 5 never show the old balance, whatever the argument.
        if (i2 == 2 || i2 == 4 || i2 == 5) {
            binding.llOldBalance.setVisibility(View.GONE);
        }
    }

    /**
     * Prepares lists, collections and spinners, then loads company, settings and the invoice.
     * Failures while loading are logged, leaving the form partly filled.
     */
    public final void setupLists() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.rvItemList.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.rvTaxList.setLayoutManager(linearLayoutManager2);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.rvTaxDeductList.setLayoutManager(linearLayoutManager3);
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.rvPayment.setLayoutManager(linearLayoutManager4);
        // The collections are created before loading because loadInvoiceData and the callbacks
        // fill them.
        taxes = new ArrayList<>();
        otherTaxes = new ArrayList<>();
        payments = new ArrayList<>();
        paymentList = new ArrayList<>();
        paymentListMapper = new HashMap<>();
        productServices = new ArrayList<>();
        paymentGenericAdapter = new PaymentListAdapter2(context, payments, this);
        binding.rvPayment.setAdapter(paymentGenericAdapter);
        // The due-date, status and discount spinners get their options here; their listeners are
        // attached later in bindListeners.
        List<String> asList = Arrays.asList(getResources().getStringArray(R.array.due_date_option));
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner_option, asList);
        binding.spDueDate.setAdapter(arrayAdapter);
        List<String> asList2 = Arrays.asList(getResources().getStringArray(R.array.order_status_option));
        ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<>(this, R.layout.layout_spinner_option, asList2);
        binding.spStatus.setAdapter(arrayAdapter2);
        List<String> asList3 = Arrays.asList(getResources().getStringArray(R.array.discount_option));
        ArrayAdapter<String> arrayAdapter3 = new ArrayAdapter<>(this, R.layout.spinner_item, asList3);
        arrayAdapter3.setDropDownViewResource(R.layout.layout_spinner_option);
        binding.spDiscount.setAdapter(arrayAdapter3);
        productItems = new ArrayList<>();
        // Company data must come before settings, because loadApplicationSetting continues into
        // loadInvoiceData, which reads mCompany.
        try {
            loadCompanyData();
            loadApplicationSetting();
            // Clients and types are fetched through TaskLauncher and delivered to callbacks that
            // receive this activity.
            TaskLauncher.getInstance().loadItems(context, 1, balanceType, organizationId, new ClientContactsCallback(this));
            TaskLauncher.getInstance().loadByType(context, 3, organizationId, new BillFormTypesCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Opens PaymentDialog to add a payment (mode 1) or edit one (mode 2), with the amount ceiling,
     * dates, accounts and available advance filled in.
     */
    public final void onAddPaymentButtonClick(int mode, double amount, Date paymentDate, int position, String note,
                                              Date billDate, Account account, boolean flag) {
        // Reads as (balance > 0 and adding) or editing, so an existing payment can be edited even
        // when nothing is due.
        if (balanceDue > 0.0 && mode == 1 || mode == 2) {
            PaymentDialog addPaymentDialog = new PaymentDialog();
            // The dialog's taxAmount receives the client's unused advances.
            addPaymentDialog.taxAmount = advanceBalance;
            addPaymentDialog.context = context;
            addPaymentDialog.selectedDate = paymentDate;
            addPaymentDialog.minDate = billDate;
            addPaymentDialog.position = position;
            addPaymentDialog.mode = mode;
            addPaymentDialog.remarks = note;
            addPaymentDialog.settings = mSetting;
            addPaymentDialog.paymentTitle = binding.etSerialNo.getText().toString();
            // A new payment cannot exceed the balance due.
            addPaymentDialog.maxAmount = balanceDue;
            addPaymentDialog.amount = amount;
            addPaymentDialog.accounts = accounts;
            addPaymentDialog.taxChecked = flag;
            if (mode == 2) {
                // When editing, the payment's own amount is freed: with 200 due and a 300 payment
                // the ceiling is 500.
                addPaymentDialog.maxAmount = balanceDue + amount;
                addPaymentDialog.selectedAccount = account;
            }
            addPaymentDialog.host = this;
            addPaymentDialog.show(getSupportFragmentManager(), "paymentDialog");
        } else {
            AppUtils.showToast(context, getString(R.string.error_balance_zero));
        }
    }

    /**
     * Rebuilds paidTotal from payments after the list changes; it does not refresh the shown
     * totals itself.
     */
    public final void notifyPaymentListSizeChanged() {
        paidTotal = 0.0;
        for (Payment next : payments) {
            paidTotal = next.getPaidAmount() + paidTotal;
        }
    }

    /**
     * Prepares every payment for saving under invoice key str and returns them, followed by the
     * client's earlier payments updated with the advance amounts used.
     */
    public final ArrayList<Payment> localPayments(String str) {
        // Numbering restarts per save, and the voucher numbers continue from the database maximum.
        receiptCounter = 1L;
        long maxVoucherNo = DatabaseManager.getInstance(context).database.paymentDao().getMaxVoucherNo(organizationId);
        for (Payment next : payments) {
            String convertDateTimeToString = "";
            String generateUniqueKey = AppUtils.generateUniqueKey(context);
            Date currentUTCDateTime = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
            if (currentUTCDateTime != null) {
                convertDateTimeToString = DateUtils.convertDateTimeToString(currentUTCDateTime, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
            }
            next.setEpochTime(String.valueOf(DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L));
            next.setCreatedDate(convertDateTimeToString);
            // Converts the display date to yyyy-MM-dd in place, so after this the list holds
            // stored-format dates.
            next.setDate(DateUtils.convertStringToStringDate("yyyy-MM-dd", next.getDate(), dateFormat));
            next.setDeleted(0);
            next.setOrganizationId(organizationId);
            next.setPaymentMode(-1);
            if (StringUtils.isBlank(next.getUniqueKeyPayment()) && StringUtils.isBlank(next.getAdvancePaymentKey())) {
                // New payment: gets the next voucher and receipt number
                next.setFlag(0);
                next.setUserId(userId);
                next.setUniqueKeyBill(str);
                next.setUniqueKeyClient(client.getUniqueKey());
                next.setUniqueKeyPayment(generateUniqueKey);
                // With max voucher 120, prefix R-, stored receipt 0041 and width 4, the first new
                // payment gets voucher 121 and receipt R-0042, and the next one 122 and R-0043.
                next.setVoucherNo(receiptCounter + maxVoucherNo);
                next.setUniqueKeyVoucher(StringUtils.isBlank(next.getUniqueKeyVoucher()) ? AppUtils.generateUniqueKey(context) : next.getUniqueKeyVoucher());
                long receiptNo = receiptStart + receiptCounter;
                next.setReceiptNumber(voucherNumberText + String.format("%0" + receiptNumberLength + "d", Long.valueOf(receiptNo)));
                receiptCounter += 1L;
                continue;
            }
            // A new payment drawn from an advance gets keys but no voucher or receipt number, and
            // the counter is not advanced.
            if (StringUtils.isBlank(next.getUniqueKeyPayment()) && StringUtils.isNotBlank(next.getAdvancePaymentKey())) {
                next.setFlag(0);
                next.setUserId(userId);
                next.setUniqueKeyBill(str);
                next.setUniqueKeyClient(client.getUniqueKey());
                next.setUniqueKeyPayment(generateUniqueKey);
                continue;
            }
            // An already saved payment gets id 0 and flag 1 and is tied to uniqueKey rather than
            // str.
            next.setId(0);
            next.setFlag(1);
            next.setUniqueKeyBill(uniqueKey);
            next.setUniqueKeyClient(client.getUniqueKey());
        }
        // Each earlier payment of the client is restamped and marked flag 1 for the update.
        for (Payment next2 : paymentListMapper.values()) {
            Date currentUTCDateTime2 = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
            String convertDateTimeToString2 = currentUTCDateTime2 != null
                    ? DateUtils.convertDateTimeToString(currentUTCDateTime2, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH) : "";
            next2.setEpochTime(String.valueOf(DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L));
            next2.setCreatedDate(convertDateTimeToString2);
            next2.setDate(next2.getDate());
            next2.setDeleted(0);
            next2.setOrganizationId(organizationId);
            next2.setPaymentMode(-1);
            // Adds the amount applied to this invoice to the advance's adjusted amount; an advance
            // with 100 adjusted and 50 applied goes to 150.
            next2.setAdjustedAmount(next2.getAdjustedAmount() + (advancePayDetailList.containsKey(next2.getUniqueKeyPayment())
                    ? advancePayDetailList.get(next2.getUniqueKeyPayment()).doubleValue() : 0.0));
            next2.setFlag(1);
            next2.setUniqueKeyClient(client.getUniqueKey());
        }
        // The invoice payments come first, then the client's earlier payments.
        ArrayList<Payment> arrayList = new ArrayList<>();
        arrayList.addAll(payments);
        arrayList.addAll(paymentListMapper.values());
        return arrayList;
    }

    /**
     * Builds an Invoice from the form and saves it with its products and payments. Action 1 syncs
     * and closes on success; other actions keep the form open.
     */
    public void saveInvoice(final int action) {
        final Invoice invoice = new Invoice();
        invoice.setInvoiceNumber(binding.etSerialNo.getText().toString());
        invoice.setDuePeriod(binding.spDueDate.getSelectedItemPosition());
        if (StringUtils.isNotBlank(binding.tvDueDate.getText().toString())) {
            invoice.setInvoiceDueDate(DateUtils.convertStringToStringDate("yyyy-MM-dd", binding.tvDueDate.getText().toString(), dateFormat));
        }
        invoice.setReference(binding.etReferenceNo.getText().toString());
        invoice.setInvoiceDate(DateUtils.convertStringToStringDate("yyyy-MM-dd", binding.tvCreatedDate.getText().toString(), dateFormat));
        // client must be set; the callers run isValidationsPassed first.
        invoice.setUniqueKeyClient(client.getUniqueKey());
        invoice.setShippingAddress(binding.tvShipAddress.getText().toString());
        invoice.setBaseAmount(baseAmount);
        invoice.setDiscountMode(discountMode);
        invoice.setDiscountPercentage(discountPercent);
        invoice.setDiscount(discount);
        invoice.setDiscountType(discountType);
        invoice.setShippingAmount(shippingAmount);
        invoice.setBalance(balanceDue);
        invoice.setTotalAmount(grandTotal);
        invoice.setInvoiceMode(invoiceMode);
        invoice.setTaxType(taxType);
        // Only selected taxes are stored, through calculateTaxes.
        invoice.setTaxEntityList(calculateTaxes());
        invoice.setUserId(userId);
        invoice.setNotes(binding.etNotes.getText().toString());
        invoice.setTerms(binding.tvTermsCondition.getText().toString());
        invoice.setDescription(binding.etTotalDescription.getText().toString());
        // Every custom field copy is saved, including those left at default values.
        invoice.setCustomFieldList(new ArrayList<>(customFieldManager.values()));
        String generateUniqueKey = AppUtils.generateUniqueKey(context);
        Date currentUTCDateTime = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
        String convertDateTimeToString = currentUTCDateTime != null
                ? DateUtils.convertDateTimeToString(currentUTCDateTime, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH) : "";
        final long currentUTCDateInEpochTime = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L;
        invoice.setEpochTime(String.valueOf(currentUTCDateInEpochTime));
        invoice.setCreatedDate(convertDateTimeToString);
        invoice.setDeleted(0);
        invoice.setOrganizationId(organizationId);
        invoice.setUserId(userId);
        // Mode 1 inserts a new invoice under a fresh key; any other mode updates the loaded one.
        if (saveMode == 1) {
            invoice.setUniqueKeyInvoice(generateUniqueKey);
            invoice.setFlag(0);
            // The pending sale-order key moves onto the invoice and the field is cleared.
            invoice.setUniqueKeySaleOrder(uniqueKeySaleOrder);
            uniqueKeySaleOrder = "";
            // buildInvoiceP and localPayments run in argument order before the save, so
            // receiptCounter is final when the callback reads it.
            TaskLauncher.getInstance().saveInvoice(context, invoice, buildInvoiceP(generateUniqueKey), localPayments(generateUniqueKey), new StatusCallback() {
                @Override
                public void onData(Object obj, String str) {
                    AppUtils.showToast(context, getString(R.string.record_save));
                    String charSequence = binding.etSerialNo.getText().toString().trim();
                    // Only advance the stored invoice number when the suggested number was used
                    if (charSequence.equals(invoiceFormatNumber + String.format("%0" + invoiceNumberLength + "d", Long.valueOf(invoiceNumberLong)))) {
                        // Stores the zero-padded number without its prefix, so the next
                        // loadInvoiceNumber suggestion follows on from it.
                        mSetting.getSetting().setInvoiceNumber(String.format("%0" + invoiceNumberLength + "d", Long.valueOf(invoiceNumberLong)));
                    }
                    // The last receipt used is written back; with no new payments this stores
                    // receiptStart again.
                    long receiptNo = receiptStart + BillFormActivity.receiptCounter - 1L;
                    mSetting.getSetting().setReceiptNumber(String.format("%0" + receiptNumberLength + "d", Long.valueOf(receiptNo)));
                    // The updated settings go to both preferences and the database.
                    AppPreferences.setSetting(context, mSetting);
                    AppDatabase instance = DatabaseManager.getInstance(context).database;
                    instance.applicationSettingDao().updateSetting(organizationId, mSetting.getSetting(), 1);
                    // A linked sale order is marked as invoiced with the same epoch stamp.
                    if (StringUtils.isNotBlank(invoice.getUniqueKeySaleOrder())) {
                        instance.saleOrderDao().updateInvoiceGenerated(1, String.valueOf(currentUTCDateInEpochTime), 1, 0, invoice.getUniqueKeySaleOrder());
                    }
                    if (action == 1) {
                        AppUtils.syncData(context);
                        finish();
                    }
                }

                @Override
                public void onStatus(int status, String str) {
                }
            });
        } else {
            // The update keeps the invoice key and row id, with flag 1.
            invoice.setUniqueKeyInvoice(uniqueKey);
            invoice.setFlag(1);
            invoice.setId(invoiceId);
            InvoiceData invoiceData = defaultInvoiceData;
            if (invoiceData != null) {
                // The sale-order link comes from the loaded record, because the form does not edit
                // it.
                invoice.setUniqueKeySaleOrder(invoiceData.getInvoice().getUniqueKeySaleOrder());
            }
            // The update path also passes paymentList; the receipt counter is saved back the same
            // way as for a new invoice.
            TaskLauncher.getInstance().saveInvoiceAndPayments(context, invoice, buildInvoiceP(uniqueKey), localPayments(uniqueKey), paymentList, new StatusCallback() {
                @Override
                public void onData(Object obj, String str) {
                    long receiptNo = receiptStart + BillFormActivity.receiptCounter - 1L;
                    mSetting.getSetting().setReceiptNumber(String.format("%0" + receiptNumberLength + "d", Long.valueOf(receiptNo)));
                    AppPreferences.setSetting(context, mSetting);
                    DatabaseManager.getInstance(context).database.applicationSettingDao().updateSetting(organizationId, mSetting.getSetting(), 1);
                    AppUtils.showToast(context, getString(R.string.record_update));
                    if (action == 1) {
                        AppUtils.syncData(context);
                        finish();
                    }
                }

                @Override
                public void onStatus(int status, String str) {
                }
            });
        }
    }

    /**
     * Converts productItems into InvoiceProduct rows for bill key str and rebuilds quantityMap.
     */
    public final ArrayList<InvoiceProduct> buildInvoiceP(String str) {
        ArrayList<InvoiceProduct> arrayList = new ArrayList<>();
        quantityMap = new HashMap<>();
        for (ProductService next : productItems) {
            InvoiceProduct invoiceProduct = new InvoiceProduct();
            invoiceProduct.setProductName(next.getProductName());
            invoiceProduct.setProductCode(next.getProductCode());
            invoiceProduct.setQuantity(next.getQuantity());
            invoiceProduct.setRate(next.getRate());
            invoiceProduct.setUnit(next.getUnit());
            invoiceProduct.setDescription(next.getDescription());
            invoiceProduct.setDiscountAmount(next.getDiscountAmount());
            invoiceProduct.setDiscountPercentage(next.getDiscountRate());
            // The flat-discount flag becomes discount mode 1, and a percentage discount becomes 0.
            invoiceProduct.setDiscountMode(next.isFlatDiscount() ? 1 : 0);
            invoiceProduct.setTaxEntityArrayList(next.getTaxEntityArrayList());
            invoiceProduct.setOrganizationId(organizationId);
            invoiceProduct.setUniqueKeyBill(str);
            invoiceProduct.setUniqueKeyProduct(next.getUniqueKeyProduct());
            String keyWait = AppUtils.getKeyWait(5, context);
            Date currentUTCDateTime = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
            String convertDateTimeToString = currentUTCDateTime != null
                    ? DateUtils.convertDateTimeToString(currentUTCDateTime, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH) : "";
            long currentUTCDateInEpochTime = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L;
            invoiceProduct.setCreatedDate(convertDateTimeToString);
            invoiceProduct.setDeleted(0);
            invoiceProduct.setFlag(0);
            // A new invoice, or a line without a key, gets a fresh key from getKeyWait; an edited
            // line keeps its own.
            if (saveMode == 1 || !StringUtils.isNotBlank(next.getUniqueKeyBillProduct())) {
                invoiceProduct.setUniqueKeyBillProduct(keyWait);
            } else {
                invoiceProduct.setUniqueKeyBillProduct(next.getUniqueKeyBillProduct());
            }
            invoiceProduct.setEpochTime(String.valueOf(currentUTCDateInEpochTime));
            arrayList.add(invoiceProduct);
            // Lines of the same product add up: quantities 2 and 3 give 5.
            if (quantityMap.containsKey(invoiceProduct.getUniqueKeyProduct())) {
                double doubleValue = quantityMap.get(invoiceProduct.getUniqueKeyProduct()).doubleValue();
                quantityMap.put(invoiceProduct.getUniqueKeyProduct(), next.getQuantity() + doubleValue);
                continue;
            }
            quantityMap.put(invoiceProduct.getUniqueKeyProduct(), next.getQuantity());
        }
        return arrayList;
    }

    /**
     * Shows the save button when the rights code for the current form type allows it. Unknown
     * types use the invoice rights.
     */
    public void updateSaveButtonVisibility() {
        Rights rightsAccess = AppUtils.getRightsAccess(context);
        int invoiceAccess = rightsAccess.getInvoiceAccess();
        switch (formType) {
            case 1:
                invoiceAccess = rightsAccess.getInvoiceAccess();
                break;
            case 2:
                invoiceAccess = rightsAccess.getEstimateAccess();
                break;
            case 3:
                invoiceAccess = rightsAccess.getPurchaseAccess();
                break;
            case 4:
                invoiceAccess = rightsAccess.getPurchaseOrderAccess();
                break;
            case 5:
                invoiceAccess = rightsAccess.getSaleOrderAccess();
                break;
            case 6:
                invoiceAccess = rightsAccess.getSaleReturnAccess();
                break;
            case 7:
                invoiceAccess = rightsAccess.getDeliveryAccess();
                break;
            default:
                break;
        }
        // Codes 0, 2, 3, 4, 5 and 6 allow saving; any other code hides the button.
        if (invoiceAccess == 4 || invoiceAccess == 0 || invoiceAccess == 5 || invoiceAccess == 3 || invoiceAccess == 2 || invoiceAccess == 6) {
            binding.layoutCommonFormFooter.saveLayout.setVisibility(View.VISIBLE);
        } else {
            binding.layoutCommonFormFooter.saveLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Accepts results without checking request or result codes. A "client" extra replaces the
     * client and addresses, and a "customField" extra replaces that field and redraws the rows.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if (extras.containsKey("client")) {
                    client = (Client) extras.get("client");
                    binding.tvBillAddress.setText(client.getAddress());
                    binding.tvShipAddress.setText(client.getShippingAddress());
                }
                // The returned field is drawn again but the totals are not recomputed here.
                if (extras.containsKey("customField")) {
                    CustomField customField = (CustomField) extras.get("customField");
                    customFieldManager.put(customField.getUniqueKey(), customField);
                    createCustomField();
                }
            }
        }
    }

    /**
     * Asks before leaving. Code 111 comes back through onActionSelected.
     */
    @Override
    public void onBackPressed() {
        ActionDialog actionDialog = ActionDialog.newInstance(getString(R.string.title_exit), getString(R.string.title_exit_des),
                getString(R.string.title_exit), getString(R.string.title_cancel), R.drawable.vector_ic_color_error, 111, false);
        actionDialog.listener = this;
        actionDialog.show(getSupportFragmentManager(), "Exit");
    }

    /**
     * Routes taps once app use is allowed; otherwise shows the subscription screen and closes the
     * form.
     */
    @Override
    public void onClick(View view) {
        if (AppUtils.allowToUseApp(context)) {
            // This check stands alone, so the chain below is still tested; no later branch matches
            // the invoice-date row.
            if (view == binding.llCreatedDate) {
                showDatePicker(0);
            }
            if (view == binding.llSelectDueDate) {
                showDatePicker(1);
            } else if (view == binding.tvAddClient) {
                try {
                    // Looks up the typed name only when it is not blank; the result goes to
                    // BillFormClientCallback.
                    if (isClientNameEmpty()) {
                        TaskLauncher.getInstance().queryByName(context, binding.autoClientName.getText().toString(), organizationId, new BillFormClientCallback(this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (view == binding.tvChangeClient) {
                clearClient();
            } else if (view == binding.layoutCommonFormFooter.saveLayout) {
                // Save closes the form on success because it passes action 1.
                if (isValidationsPassed()) {
                    saveInvoice(1);
                }
            } else if (view == binding.tvDiscountSelect) {
                // The discount and tax popup is built and shown here, with its switches set from
                // its stored selections.
                TypeFilterPopup pdfFragment = new TypeFilterPopup(this, this, taxType, discountMode);
                try {
                    pdfFragment.binding = TaxDiscountSettingBinding.inflate(LayoutInflater.from(this));
                    RelativeLayout rootView = pdfFragment.binding.getRoot();
                    pdfFragment.popupWindow = new PopupWindow(rootView, -1, -2, true);
                    pdfFragment.popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    pdfFragment.binding.taxSwitch.setSelectedTab(pdfFragment.typeSelection);
                    pdfFragment.binding.discountSwitch.setSelectedTab(pdfFragment.methodSelection);
                    pdfFragment.bindListeners();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (view == binding.llPaymentSection) {
                // A future invoice date becomes the default payment date; otherwise today is used.
                // The invoice date is also the earliest allowed date.
                Date today = DateUtils.convertStringToDate(dateFormat, DateUtils.getCurrentSystemDate(dateFormat));
                Date invoiceDate = DateUtils.convertStringToDate(dateFormat, binding.tvCreatedDate.getText().toString());
                Date paymentDate = invoiceDate.compareTo(DateUtils.convertStringToDate(dateFormat, DateUtils.getCurrentSystemDate(dateFormat))) > 0
                        ? DateUtils.convertStringToDate(dateFormat, binding.tvCreatedDate.getText().toString()) : today;
                if (hasPaymentAccess()) {
                    // Removing the taxes on the total from balanceDue gives total - paid; for 642
                    // with -20 in such taxes, the suggestion is 662.
                    double d = balanceDue;
                    if (otherTaxes.size() > 0) {
                        for (TaxEntity next : otherTaxes) {
                            if (next.isSelected()) {
                                d -= next.getValue();
                            }
                        }
                    }
                    onAddPaymentButtonClick(1, d, paymentDate, -1, "",
                            DateUtils.convertStringToDate(dateFormat, binding.tvCreatedDate.getText().toString()), null, false);
                }
            } else if (view == binding.ediClient) {
                // Opens the client screen in view mode 2 with request 201; the edited client comes
                // back through onActivityResult.
                Intent intent = new Intent(context, ClientCreateActivity.class);
                intent.putExtra("client", client);
                intent.putExtra("ViewMode", 2);
                startActivityForResult(intent, 201);
            } else if (view == binding.layoutCommonFormFooter.previewLayout) {
                // Preview needs no validation, but send and print do.
                exportReport(3, false);
            } else if (view == binding.layoutCommonFormFooter.sendLayout) {
                if (isValidationsPassed()) {
                    exportReport(2, false);
                }
            } else if (view == binding.layoutCommonFormFooter.printLayout) {
                if (isValidationsPassed()) {
                    exportReport(4, false);
                }
            } else if (view == binding.llTerms) {
                // The terms dialog starts with the current text and reports through the
                // TextEntryCallback this activity implements.
                TextEntryDialog textEntryDialog = new TextEntryDialog();
                textEntryDialog.initialText = binding.tvTermsCondition.getText().toString();
                textEntryDialog.callback = this;
                textEntryDialog.show(getSupportFragmentManager(), "terms");
            } else if (view == binding.ediAdderss) {
                // The shipping address dialog reports its text to submit.
                TextInputDialog textInputDialog = new TextInputDialog();
                textInputDialog.listener = this;
                textInputDialog.text = binding.tvShipAddress.getText().toString();
                textInputDialog.show(getSupportFragmentManager(), "shipping");
            } else if (view == binding.llAdvance && hasPaymentAccess()) {
                if (balanceDue > 0.0) {
                    PaymentListDialog paymentListDialog = new PaymentListDialog();
                    paymentListDialog.context = context;
                    paymentListDialog.payments = paymentListMapper;
                    paymentListDialog.total = balanceDue;
                    paymentListDialog.amounts = advancePayDetailList;
                    paymentListDialog.callback = this;
                    paymentListDialog.show(getSupportFragmentManager(), "apaymentDialog");
                } else {
                    AppUtils.showToast(context, getString(R.string.error_balance_zero));
                }
            }
        } else {
            AppUtils.showToast(context, getString(R.string.title_subscription_expire));
            startActivity(new Intent(this, SubscriptionActivity.class));
            finish();
        }
    }

    /**
     * Inflates the layout and runs set-up; an exception there is logged and recorded, leaving the
     * form partly set up.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // context is set first because every later step uses it.
        context = this;
        binding = ActivityBillFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            organizationId = AppPreferences.getOrganizationId(context);
            userId = AppPreferences.getUserId(context);
            setToolbarTitle(getString(R.string.title_invoice));
            setupLists();
            bindListeners();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_invoice, menu);
        return true;
    }

    /**
     * Takes the picker's year, zero-based month and day, rebuilds a date and applies it to the
     * target chosen by dateMode.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        // The picker's month starts at 0, so 2 becomes "03"; day 5 becomes "05".
        int month = i2 + 1;
        String str = "";
        String concatStringInt = month < 10 ? "0" + month : "" + month;
        String concatStringInt2 = i3 < 10 ? "0" + i3 : "" + i3;
        Date convertStringToDate = DateUtils.convertStringToDate("dd-MM-yyyy", concatStringInt2 + "-" + concatStringInt + "-" + i);
        String convertDateToString = DateUtils.convertDateToString(dateFormat, convertStringToDate);
        int i4 = 5;
        int i5 = 0;
        // A new invoice date changes the old balance, the preset due date and the set of earlier
        // payments.
        if (dateMode == 0) {
            binding.tvCreatedDate.setText(convertDateToString);
            Client client2 = client;
            // Without a client the lookup uses an empty key.
            loadOldBalance(client2 != null ? client2.getUniqueKey() : str);
            binding.tvOldBalance.setText(AppUtils.addCurrencyToDouble(currencySymbol, numberFormat, oldBalance,
                    mSetting.getSetting().getDecimalPlace()));
            binding.llOldBalance.setVisibility(View.VISIBLE);
            int i6 = formType;
            if (i6 == 2 || i6 == 4 || i6 == 5) {
                binding.llOldBalance.setVisibility(View.GONE);
            }
            int selectedItemPosition = binding.spDueDate.getSelectedItemPosition();
            // Presets 1 to 6 are recalculated from the new date; no due date (0) and custom (7)
            // are left alone.
            if (selectedItemPosition != 0 && selectedItemPosition != 7) {
                String charSequence = binding.tvCreatedDate.getText().toString();
                if (StringUtils.isNotBlank(charSequence)) {
                    Date convertStringToDate2 = DateUtils.convertStringToDate(dateFormat, charSequence);
                    if (convertStringToDate2 != null) {
                        binding.tvDueDate.setText(DateUtils.increaseDateByCount(convertStringToDate2, dateFormat, dueDaysForOption(selectedItemPosition)));
                    }
                }
            }
            AppDatabase instance = DatabaseManager.getInstance(context).database;
            String convertStringToStringDate = DateUtils.convertStringToStringDate("yyyy-MM-dd", binding.tvCreatedDate.getText().toString(), dateFormat);
            // Earlier payments are reloaded up to the new date, so advances dated after it drop
            // out.
            if (client != null) {
                List<Payment> blockingGet = instance.paymentDao().getPaymentsByClientBeforeDate(client.getUniqueKey(), organizationId, convertStringToStringDate);
                paymentListMapper.clear();
                while (i5 < blockingGet.size()) {
                    Payment payment = blockingGet.get(i5);
                    paymentListMapper.put(payment.getUniqueKeyPayment(), payment);
                    i5++;
                }
                updatePaymentVisibility();
            }
        } else if (dateMode == 1) {
            binding.tvDueDate.setText(convertDateToString);
            // Distances 0, 7, 14, 30, 60 and 90 select options 1 to 6; any other distance selects
            // 7.
            int dateCount = (int) DateUtils.dateCount(convertStringToDate, dateFormat, binding.tvCreatedDate.getText().toString());
            if (dateCount == 0) {
                i4 = 1;
            } else if (dateCount == 7) {
                i4 = 2;
            } else if (dateCount == 14) {
                i4 = 3;
            } else if (dateCount == 30) {
                i4 = 4;
            } else if (dateCount == 60) {
                i4 = 5;
            } else if (dateCount != 90) {
                i4 = 7;
            } else {
                i4 = 6;
            }
            // Marks option 7 so the spinner listener keeps the picked date instead of recomputing
            // it.
            keepDueDate = i4 == 7;
            binding.spDueDate.setSelection(i4, false);
        } else if (dateMode == 2) {
            TextView textView = customDateView;
            if (textView != null) {
                textView.setText(convertDateToString);
                customFieldManager.get(customDateView.getTag().toString()).setTextValue(DateUtils.convertDateToString("yyyy-MM-dd", convertStringToDate));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles the toolbar: home asks before leaving, and the menu duplicates, deletes, makes a
     * return or exports a paid-in-full copy.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else {
            // Turns the loaded invoice into a new one, keeping items and amounts but clearing the
            // client and payments and taking new numbers. saveMode 1 makes buildInvoiceP give the
            // items new keys.
            if (itemId == R.id.action_duplicate) {
                try {
                    termsAndConditionEdited = false;
                    formType = 1;
                    saveMode = 1;
                    binding.llGenerate.setVisibility(View.GONE);
                    binding.tvCreatedDate.setText(DateUtils.getCurrentSystemDate(dateFormat));
                    client = null;
                    binding.autoClientName.setText("");
                    binding.tvBillAddress.setText("");
                    binding.tvShipAddress.setText("");
                    paidTotal = 0.0;
                    payments.clear();
                    disableFields(false);
                    // New invoice and receipt numbers are taken from the current settings.
                    loadInvoiceNumber();
                    loadReceiptNumber();
                    paymentGenericAdapter.notifyDataSetChanged();
                    updateGrandTotal();
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return true;
            }
            // Delete first asks for confirmation with code 108, handled in onActionSelected.
            if (itemId == R.id.action_delete) {
                ActionDialog actionDialog = ActionDialog.newInstance(getString(R.string.title_delete),
                        getString(R.string.message_delete_invoice), getString(R.string.title_delete),
                        getString(R.string.title_cancel), R.drawable.vector_ic_color_delete, 108, false);
                actionDialog.listener = this;
                actionDialog.show(getSupportFragmentManager(), "Delete");
                return true;
            }
            // Opens the sale-return screen for this invoice key in view mode 1 and closes the
            // form.
            if (itemId == R.id.action_return) {
                Intent intent = new Intent(context, SaleReturnActivity.class);
                intent.putExtra("ViewMode", 1);
                intent.putExtra("UniqueKey", uniqueKey);
                startActivity(intent);
                finish();
                return true;
            }
            // Sends a document flagged as paid in full, without running the validations.
            if (itemId == R.id.action_duplicate_pdf) {
                exportReport(2, true);
                return true;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Edit-only menu items are offered by rights: delete for invoice codes 0, 4 and 6, duplicate
     * for 0, 2, 3 and 4, and return for sale-return codes 0, 2, 3 and 4.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Rights rightsAccess = AppUtils.getRightsAccess(context);
        boolean z = rightsAccess.getInvoiceAccess() == 0 || rightsAccess.getInvoiceAccess() == 6 || rightsAccess.getInvoiceAccess() == 4;
        boolean z2 = rightsAccess.getInvoiceAccess() == 0 || rightsAccess.getInvoiceAccess() == 2
                || rightsAccess.getInvoiceAccess() == 4 || rightsAccess.getInvoiceAccess() == 3;
        boolean z3 = rightsAccess.getSaleReturnAccess() == 0 || rightsAccess.getSaleReturnAccess() == 2
                || rightsAccess.getSaleReturnAccess() == 4 || rightsAccess.getSaleReturnAccess() == 3;
        menu.findItem(R.id.action_duplicate).setVisible(isEditMode && z2);
        menu.findItem(R.id.action_delete).setVisible(isEditMode && z);
        menu.findItem(R.id.action_return).setVisible(isEditMode && z3);
        menu.findItem(R.id.action_duplicate).setVisible(isEditMode);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Answers the export permission request (code 104). On grant it creates the app folder, but
     * the export has to be started again.
     */
    @Override
    public void onRequestPermissionsResult(int i2, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i2, strArr, iArr);
        if (i2 == 104) {
            if (!AppUtils.isPermissionGranted(iArr)) {
                AppUtils.showToast(getApplicationContext(), "Permission Denied");
            } else {
                AppUtils.createAppFolder(context);
                AppUtils.showToast(getApplicationContext(), "Permission Granted");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Mode 0 hides the discount section and zeroes the discount, and mode 1 shows it; other values
     * change nothing.
     */
    public void setDiscountMode(int i) {
        if (i != 0) {
            if (i == 1) {
                discountMode = 1;
                binding.llDiscountLayout.setVisibility(View.VISIBLE);
            }
        } else {
            discountMode = 0;
            binding.llDiscountLayout.setVisibility(View.GONE);
            binding.tvTotalDiscountAmount.setText("");
            // Emptying the field runs its watcher, which reruns the totals with the cleared
            // discount.
            binding.etDiscountAmtRate.setText("");
            discount = 0.0;
            discountPercent = 0.0;
        }
    }

    /**
     * Handles confirmations (i == 1): code 111 closes the form, and code 108 soft-deletes the
     * invoice and its payments.
     */
    @Override
    public void onActionSelected(int i, int i2) {
        if (i == 1 && i2 == 111) {
            finish();
        } else if (i == 1 && i2 == 108) {
            try {
                AppDatabase instance = DatabaseManager.getInstance(context).database;
                long epochTime = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L;
                // The invoice is marked deleted with an epoch stamp; the rest runs only if a row
                // was changed.
                if (instance.invoiceDao().updateSyncState(epochTime, 1, 1, uniqueKey) > 0) {
                    List<Payment> advancePaymentsByBill = instance.paymentDao().getAdvancePaymentsByBill(organizationId, uniqueKey);
                    // For each advance used by this bill, its paid amount is passed to
                    // subtractAdjustedAmount against the advance's key.
                    for (int i3 = 0; i3 < advancePaymentsByBill.size(); i3++) {
                        instance.paymentDao().subtractAdjustedAmount(advancePaymentsByBill.get(i3).getPaidAmount(), organizationId,
                                advancePaymentsByBill.get(i3).getAdvancePaymentKey());
                    }
                    // The bill's payments are marked deleted with the same stamp before the sync
                    // and close.
                    instance.paymentDao().updateEpochFlagDeletedByBill(epochTime, 1, 1, uniqueKey, organizationId);
                    AppUtils.showToast(context, getString(R.string.error_deleted_successfully));
                    AppUtils.syncData(context);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Shows a loaded discount: type 1 puts the amount in the field, and type 0 puts the percentage
     * without trailing zeros. Both show the amount in the total row.
     */
    public void setDiscountValue(int i, double d, double d2) {
        if (1 == i) {
            // A change of spinner position reaches the spDiscount listener, which recomputes the
            // totals.
            binding.spDiscount.setSelection(1);
            binding.etDiscountAmtRate.setText(AppUtils.addCurrencyToDouble("", numberFormat, d, mSetting.getSetting().getDecimalPlace()));
            binding.tvTotalDiscountAmount.setText(AppUtils.addCurrencyToDouble(currencySymbol, numberFormat, d,
                    mSetting.getSetting().getDecimalPlace()));
        } else if (i == 0) {
            binding.spDiscount.setSelection(0);
            binding.etDiscountAmtRate.setText(AppUtils.valueWithoutZero("", numberFormat, d2, mSetting.getSetting().getDecimalPlace()));
            binding.tvTotalDiscountAmount.setText(AppUtils.addCurrencyToDouble(currencySymbol, numberFormat, d,
                    mSetting.getSetting().getDecimalPlace()));
        }
    }

    /**
     * Restores a saved due-date option and date. keepDueDate is set before the spinner moves, so
     * option 7 keeps the loaded date.
     */
    public void setDueDate(int i, String str) {
        keepDueDate = i == 7;
        binding.spDueDate.setSelection(i, false);
        if (str != null) {
            binding.tvDueDate.setText(DateUtils.convertStringToStringDate(dateFormat, str, "yyyy-MM-dd"));
        }
    }

    /**
     * Resets the form for a new invoice from settings: next number, discount and tax modes, zeroed
     * amounts, default terms and fresh taxes.
     */
    public void onInvoiceSubmitted() {
        saveMode = 1;
        loadInvoiceNumber();
        discountMode = mSetting.getSetting().getDiscountMode();
        taxType = mSetting.getSetting().getTaxMode();
        int decimalPlace = mSetting.getSetting().getDecimalPlace();
        binding.tvBaseAmount.setText(AppUtils.addCurrencyToDouble(currencySymbol, numberFormat, 0.0, decimalPlace));
        binding.tvTotalDiscountAmount.setText(AppUtils.addCurrencyToDouble(currencySymbol, numberFormat, 0.0, decimalPlace));
        binding.tvPaidAmount.setText(AppUtils.addCurrencyToDouble(currencySymbol, numberFormat, 0.0, decimalPlace));
        binding.tvTotalBalanceAmount.setText(AppUtils.addCurrencyToDouble(currencySymbol, numberFormat, 0.0, decimalPlace));
        binding.tvTermsCondition.setText(mSetting.getSetting().getTermsAndConditionData());
        setDiscountValue(0, 0.0, 0.0);
        // Taxes are rebuilt before the adapters and before setTaxMode may hide or clear them.
        loadTaxes();
        reloadAdapter();
        setTaxMode(taxType);
        setDiscountMode(discountMode);
    }

    /**
     * Receives the edited shipping address from TextInputDialog.
     */
    @Override
    public void submit(String str) {
        binding.tvShipAddress.setText(str);
    }

    /**
     * Reads the receipt prefix and last number from settings; a blank number counts as "0" with
     * width 1.
     */
    public void loadReceiptNumber() {
        voucherNumberText = mSetting.getSetting().getReceiptFormat();
        String receiptNumber = mSetting.getSetting().getReceiptNumber();
        if (receiptNumber.equals("")) {
            receiptNumber = "0";
        }
        // The pad width is the length of the stored string, so "0041" keeps four digits.
        receiptNumberLength = receiptNumber.length();
        if (StringUtils.isNotBlank(voucherNumberText) && StringUtils.isNotBlank(receiptNumber)) {
            receiptStart = Long.parseLong(receiptNumber);
        } else if (StringUtils.isNotBlank(voucherNumberText) && StringUtils.isBlank(receiptNumber)) {
            receiptStart = Long.parseLong("0");
        } else if (StringUtils.isBlank(voucherNumberText)) {
            receiptStart = Long.parseLong(receiptNumber);
        }
    }

    /**
     * Suggests the next invoice number: the prefix plus the stored number + 1, zero-padded to the
     * stored length. A blank stored number counts as "0".
     */
    public void loadInvoiceNumber() {
        String string = mSetting.getSetting().getInvoiceFormat();
        String invoiceNo = mSetting.getSetting().getInvoiceNumber();
        invoiceFormatNumber = string;
        if (invoiceNo.equals("")) {
            invoiceNo = "0";
        }
        invoiceNumberLength = invoiceNo.length();
        if (StringUtils.isNotBlank(string) && StringUtils.isNotBlank(invoiceNo)) {
            invoiceNumberLong = Long.parseLong(invoiceNo) + 1L;
            // With prefix "INV-" and stored "0099", the suggestion is INV-0100; stored "999" gives
            // INV-1000, because the width is only a minimum.
            binding.etSerialNo.setText(string + String.format("%0" + invoiceNumberLength + "d", Long.valueOf(invoiceNumberLong)));
        } else if (StringUtils.isNotBlank(string) && StringUtils.isBlank(invoiceNo)) {
            invoiceNumberLong = Long.parseLong("01");
            binding.etSerialNo.setText(string + invoiceNumberLong);
        } else if (StringUtils.isBlank(string)) {
            invoiceNumberLong = Long.parseLong(invoiceNo) + 1L;
            binding.etSerialNo.setText(String.format("%0" + invoiceNumberLength + "d", Long.valueOf(invoiceNumberLong)));
        }
    }

    /**
     * Called when a tax in the tax lists changes. It recomputes taxes and totals but does not
     * rebuild the tax lists.
     */
    @Override
    public void onTaxChanged() {
        updateTaxes();
        updateGrandTotal();
    }

    /**
     * Mode 0 hides the bill tax list and empties taxes, and mode 1 shows it; other values change
     * nothing.
     */
    public void setTaxMode(int i) {
        if (i != 0) {
            if (i == 1) {
                taxType = 1;
                binding.rvTaxList.setVisibility(View.VISIBLE);
            }
        } else {
            taxType = 0;
            binding.rvTaxList.setVisibility(View.GONE);
            // Clearing taxes makes updateTaxes and calculateTaxes skip bill-level taxes.
            taxes.clear();
        }
    }

    /**
     * Reads the ViewMode extra: 1 starts a new invoice, and any other value loads the invoice
     * named by UniqueKey for editing. It then applies the invoice labels and the rights-based save
     * button.
     */
    public void loadInvoiceData() {
        balanceType = 0;
        Bundle extras = getIntent().getExtras();
        // Without a ViewMode extra no record is loaded and only the labels below are applied.
        if (extras != null && extras.containsKey("ViewMode")) {
            if (extras.getInt("ViewMode") != 1) {
                isEditMode = true;
                String key = extras.getString("UniqueKey");
                loadReceiptNumber();
                // The saved invoice, client, products and payments are read through the DAO.
                InvoiceData invoiceData = DatabaseManager.getInstance(context).database.invoiceDao().getInvoiceDataByKey(organizationId, key);
                defaultInvoiceData = invoiceData;
                saveMode = 2;
                formType = 1;
                Invoice invoice = invoiceData.getInvoice();
                invoiceId = invoice.getId();
                uniqueKey = invoice.getUniqueKeyInvoice();
                binding.tvCreatedDate.setText(DateUtils.convertStringToStringDate(dateFormat, invoice.getInvoiceDate(), "yyyy-MM-dd"));
                binding.etSerialNo.setText(invoice.getInvoiceNumber());
                // Due date and option are restored before the client and amounts.
                setDueDate(invoice.getDuePeriod(), invoice.getInvoiceDueDate());
                binding.etReferenceNo.setText(invoice.getReference());
                Client client2 = invoiceData.getClient();
                client = client2;
                loadOldBalance(client2 != null ? client2.getUniqueKey() : "");
                AppDatabase database = DatabaseManager.getInstance(context).database;
                String convertStringToStringDate = DateUtils.convertStringToStringDate("yyyy-MM-dd", binding.tvCreatedDate.getText().toString(), dateFormat);
                // Earlier payments are fetched now but put into the map only after the products
                // are loaded.
                List<Payment> paymentsByClientBeforeDate = database.paymentDao().getPaymentsByClientBeforeDate(client.getUniqueKey(), organizationId, convertStringToStringDate);
                paymentListMapper.clear();
                binding.autoClientName.setText(client.getCompanyName());
                binding.autoClientName.setEnabled(false);
                binding.tvBillAddress.setText(client.getAddress());
                binding.tvShipAddress.setText(invoice.getShippingAddress());
                binding.tvChangeClient.setVisibility(View.GONE);
                binding.tvAddClient.setVisibility(View.GONE);
                binding.llBillShipAddress.setVisibility(View.VISIBLE);
                binding.llClientSection.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlueGrey));
                discountMode = invoice.getDiscountMode();
                taxType = invoice.getTaxType();
                discountType = invoice.getDiscountType();
                binding.swbMode.setSelectedTab(invoice.getInvoiceMode());
                binding.etNotes.setText(invoice.getNotes());
                binding.tvTermsCondition.setText(invoice.getTerms());
                // The saved totals are restored as they were; the chain at the end recomputes them
                // from the restored inputs.
                baseAmount = invoice.getBaseAmount();
                discount = invoice.getDiscount();
                balanceDue = invoice.getBalance();
                discountPercent = invoice.getDiscountPercentage();
                shippingAmount = invoice.getShippingAmount();
                grandTotal = invoice.getTotalAmount();
                invoiceMode = invoice.getInvoiceMode();
                binding.tvOldBalance.setText(AppUtils.addCurrencyToDouble(currencySymbol, numberFormat, oldBalance, mSetting.getSetting().getDecimalPlace()));
                loadCustomFieldMapper(invoice.getCustomFieldList());
                // Must run before loadProducts, because amount-only mode empties productItems.
                refreshTabs();
                loadPayments(invoiceData);
                loadProducts(invoiceData);
                notifyTotalChange();
                for (int i = 0; i < paymentsByClientBeforeDate.size(); i++) {
                    Payment payment = paymentsByClientBeforeDate.get(i);
                    paymentListMapper.put(payment.getUniqueKeyPayment(), payment);
                }
                updatePaymentVisibility();
                // An invoice with no products was saved as a single amount, so the amount and
                // description that refreshTabs reset are refilled.
                if (invoiceData.getInvoiceProductList().size() == 0) {
                    binding.etBaseAmount.setText(AppUtils.addCurrencyToDouble("", numberFormat, invoice.getBaseAmount(), mSetting.getSetting().getDecimalPlace()));
                    binding.etTotalDescription.setText(invoice.getDescription());
                }
                setDiscountValue(invoice.getDiscountType(), invoice.getDiscount(), invoice.getDiscountPercentage());
                // Saved taxes are merged over fresh configured copies by key; without saved taxes
                // the configured defaults are used.
                if (invoice.getTaxEntityList() != null) {
                    taxes.clear();
                    otherTaxes.clear();
                    taxes.addAll(transFormTaxEntities(buildTaxEntities(mSetting.getSetting().getTaxEntityArrayList(), invoice.getTaxEntityList(), otherTaxes),
                            invoice.getTaxEntityList()));
                } else {
                    taxes.clear();
                    otherTaxes.clear();
                    loadTaxes();
                }
                setTaxMode(taxType);
                setDiscountMode(discountMode);
                // Setting the shipping text runs its watcher, which reparses shippingAmount.
                binding.etShippingAmount.setText(AppUtils.addCurrencyToDouble("", numberFormat, invoice.getShippingAmount(), mSetting.getSetting().getDecimalPlace()));
                paymentGenericAdapter.notifyDataSetChanged();
                createCustomField();
                // The final chain recomputes discount, taxes, tax adapters and totals from
                // everything loaded.
                updateDiscount();
                updateTaxes();
                reloadAdapter();
                updateGrandTotal();
            } else {
                // A new invoice resets numbering and totals, then prepares the item mode and the
                // custom field rows.
                isEditMode = false;
                loadReceiptNumber();
                onInvoiceSubmitted();
                refreshTabs();
                createCustomField();
            }
        }
        binding.tvTitle.setText(getString(R.string.title_invoice));
        binding.tvDueDateLabel.setText(getString(R.string.title_due_date));
        binding.tvDuePeriod.setText(getString(R.string.title_due_period));
        binding.tvDateLabel.setText(context.getString(R.string.title_invoice_date));
        binding.llDueDate.setVisibility(View.VISIBLE);
        binding.llReference.setVisibility(View.VISIBLE);
        binding.llPaymentSection.setVisibility(View.VISIBLE);
        // Fixes the form to the invoice type, whose labels are set above.
        formType = 1;
        binding.llOrderStatus.setVisibility(View.GONE);
        binding.llOrderStatusSection.setVisibility(View.GONE);
        // Runs after formType is set, because the rights checked depend on it.
        updateSaveButtonVisibility();
    }

    /**
     * Installs the toolbar as the action bar with an up button and shows the title.
     */
    public void setToolbarTitle(String str) {
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.tvTitle.setText(str);
    }

    /**
     * Attaches a new item adapter over productItems with the current formats and modes, passing
     * this activity as its callback.
     */
    public void notifyTotalChange() {
        ArrayList<ProductService> arrayList = productItems;
        if (arrayList != null) {
            billItemAdapter = new BillItemAdapter(arrayList, context, currencySymbol, numberFormat, discountMode, taxType, this, mSetting);
            binding.rvItemList.setAdapter(billItemAdapter);
            binding.rvItemList.setHasFixedSize(true);
            billItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the date picker on the invoice date, or today when it is blank, whatever the target;
     * dateMode tells onDateSet where the result goes.
     */
    public final void showDatePicker(int i2) {
        try {
            dateMode = i2;
            DatePickerDialogFragment datePickerFragment = new DatePickerDialogFragment();
            datePickerFragment.dateSetListener = this;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM", Locale.ENGLISH);
            SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy", Locale.ENGLISH);
            String charSequence = binding.tvCreatedDate.getText().toString();
            // The due-date picker also opens on the invoice date, not on the current due date.
            String dateText = StringUtils.isBlank(charSequence) ? DateUtils.getCurrentSystemDate(dateFormat) : charSequence;
            Date convertStringToDate = DateUtils.convertStringToDate(dateFormat, dateText);
            int parseInt;
            int parseInt2;
            int parseInt3;
            if (convertStringToDate != null) {
                parseInt = Integer.parseInt(simpleDateFormat.format(convertStringToDate));
                parseInt2 = Integer.parseInt(simpleDateFormat2.format(convertStringToDate));
                parseInt3 = Integer.parseInt(simpleDateFormat3.format(convertStringToDate));
            } else {
                parseInt = 0;
                parseInt2 = 0;
                parseInt3 = 0;
            }
            datePickerFragment.setOptions(parseInt, parseInt2, parseInt3, false);
            datePickerFragment.show(getSupportFragmentManager(), null);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps due-date options to days: 2 is 7, 3 is 14, 4 is 30, 5 is 60 and 6 is 90. Every other
     * option is 0, so option 1 puts the due date on the invoice date.
     */
    public final int dueDaysForOption(int i2) {
        if (i2 == 2) {
            return 7;
        }
        if (i2 == 3) {
            return 14;
        }
        if (i2 == 4) {
            return 30;
        }
        if (i2 == 5) {
            return 60;
        }
        return i2 != 6 ? 0 : 90;
    }

    @Override
    public void onPointerCaptureChanged(boolean z) {
    }
}
