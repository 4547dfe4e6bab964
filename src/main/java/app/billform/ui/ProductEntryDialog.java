/*
 * Dialog for adding a product line to a bill or editing an existing one, showing rate, quantity,
 * discount, tax choices and the product's running stock. The host calls initWithProducts before
 * showing it to supply suggestion products and modes; onCreateDialog then builds the view, tax
 * list and listeners, and, when arguments carry a product, loads it for editing. Text watchers on
 * rate, quantity and discount feed validateNumericInput, which refreshes the tax list. The Add
 * button validates, writes the fields into product and either hands a new product to TaskLauncher
 * or replaces the edited row in BillFormActivity. taxEntities is shared state: it backs the
 * on-screen tax list, the total calculation and, after fillFields, the product's own tax list.
 */
package app.billform.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zero.invoice.R;
import com.zero.invoice.activity.BillFormActivity;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.InventoryData;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.Rights;
import com.zero.invoice.model.TaxEntity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;
import com.zero.invoice.utils.ValueChecker;

import app.invoice.adapter.ProductServiceAdapter;
import app.invoice.adapter.TaxListAdapter;
import app.invoice.dao.InventoryDaoImpl;
import app.invoice.dao.InvoiceDaoImpl;
import app.invoice.dao.ProductDaoImpl;
import app.invoice.dao.PurchaseDaoImpl;
import app.data.DatabaseManager;
import app.data.TaskLauncher;
import app.ui.binding.AddBillProductBinding;
import app.ui.listeners.BillProductCallback;
import app.crypto.AppPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import app.text.TextFormatUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import org.apache.commons.lang3.StringUtils;

public class ProductEntryDialog extends DialogFragment implements TaxListAdapter.TaxChangeListener {

    /**
     * Static, so every instance reads the list most recently passed to initWithProducts.
     * setupProductSuggestions wraps it in the name field's adapter when the dialog is created, and
     * it is not kept by onSaveInstanceState.
     */
    public static ArrayList<ProductService> productSuggestions;
    public Dialog dialog;
    public AddBillProductBinding binding;
    public Context context;
    /**
     * Every use casts this to BillFormActivity, so it must hold that activity before Add is
     * pressed or a watcher passes callback true.
     */
    public ProductEntryHost host;
    /**
     * taxMode and discountMode set visibility: 1 hides the tax list or the discount row, and taxes
     * are listed and rebuilt only when taxMode is 0. actionMode 1 makes Add create a new product;
     * any other value edits the row at position.
     */
    public int productServiceType, discountMode, taxMode, actionMode, position;
    public ProductService product;
    public List<TaxEntity> taxEntities;
    /**
     * Replaced in onCreateDialog by the value read from AppPreferences, so the one given to
     * initWithProducts is only used until then.
     */
    public ApplicationSetting setting;
    public String numberFormat;
    /**
     * When false, a picked suggestion takes its purchase rate instead of its rate.
     */
    public boolean invoiceMode;
    public long companyId;
    /**
     * Mirrors the discount spinner: false for position 0, which calculateTotal treats as a
     * percentage, and true for any other position, which it treats as a fixed amount.
     */
    public boolean flatDiscount;

    // The result of the launched contract is handled by BarcodeScanCallback
    public final ActivityResultLauncher<ScanOptions> launcher =
            registerForActivityResult(new ScanContract(), new BarcodeScanCallback(this));

    /**
     * Declares nothing; the dialog casts host to BillFormActivity wherever it needs it.
     */
    public interface ProductEntryHost {
    }

    /**
     * Normalises an edited numeric field or, when it already passes both checks, refreshes the tax
     * list. A rejected value becomes 0 and a number with the other decimal separator is rewritten;
     * setText inside a TextWatcher fires the same watcher again, so the rewritten text comes back
     * through this method and recalculation happens on the pass whose text passes both checks.
     * callback true also makes BillFormActivity refresh its grand total; the watchers in this
     * class always pass false.
     */
    public static void validateNumericInput(ProductEntryDialog dialog, EditText inputField, String input, boolean callback) {
        try {
            if (ValueChecker.checkInvalidData(input, dialog.setting)) {
                inputField.setText("0");
            } else if (ValueChecker.checkInvalidDecimal(input, dialog.setting) == 1) {
                inputField.setText(input.replace(",", "."));
            } else if (ValueChecker.checkInvalidDecimal(input, dialog.setting) == 2) {
                inputField.setText(input.replace(".", ","));
            } else {
                dialog.recalculateTaxes();

                // Notify parent (BillFormActivity) if needed
                if (callback) {
                    ((BillFormActivity) dialog.host).updateGrandTotal();
                }
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Returns a new list holding the same TaxEntity objects that are checked, in taxEntities
     * order.
     */
    public final List<TaxEntity> getSelectedTaxEntities() {
        List<TaxEntity> selectedEntities = new ArrayList<>();
        for (TaxEntity entity : taxEntities) {
            if (entity.isSelected()) {
                selectedEntities.add(entity);
            }
        }
        return selectedEntities;
    }

    public final void setupListeners() {
        // The three watchers differ only in the field they pass; each one validates on every
        // character change.
        binding.rateInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateNumericInput(ProductEntryDialog.this, binding.rateInput, s.toString(), false);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.productDiscountInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateNumericInput(ProductEntryDialog.this, binding.productDiscountInput, s.toString(), false);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.quantityInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateNumericInput(ProductEntryDialog.this, binding.quantityInput, s.toString(), false);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Add: a negative total, for example a flat discount larger than quantity times rate,
        // shows an error instead of saving; otherwise the fields are validated and saved.
        binding.addLabel.setOnClickListener(v -> {
            hideKeyboard();
            try {
                double totalAmount = calculateTotal();
                if (totalAmount < 0) {
                    String errorMessage = context.getString(R.string.error_invalid_data);
                    SupportDialog.newInstance(context.getString(R.string.error_invalid_data),
                                    errorMessage, getString(R.string.title_ok), false)
                            .show(getChildFragmentManager(), "MessageDialog");
                } else if (validateFields()) {
                    // Creates a new product, reusing the one built when a suggestion was picked,
                    // so that pick's tax list is overwritten by the entries selected on screen.
                    if (actionMode == 1) {
                        if (product == null) {
                            product = new ProductService();
                        }

                        product.setProductName(binding.productNameInput.getText().toString());
                        product.setQuantity(AppUtils.getDoubleValue(binding.quantityInput.getText().toString(), setting));
                        product.setProductCode(binding.productCodeInput.getText().toString());
                        product.setRate(AppUtils.getDoubleValue(binding.rateInput.getText().toString(), setting));
                        product.setDiscountRate(AppUtils.getDoubleValue(binding.productDiscountInput.getText().toString(), setting));
                        product.setDescription(binding.descriptionInput.getText().toString());
                        product.setUnit(binding.unitInput.getText().toString());
                        product.setTaxEntityArrayList(getSelectedTaxEntities());
                        product.setFlatDiscount(flatDiscount);
                        product.setType(productServiceType);

                        // Generate unique identifiers and timestamps
                        String uniqueId = AppUtils.generateUniqueKey(context);
                        // The same pattern is used to read the UTC time and to format it, so
                        // createdDate keeps milliseconds; if no date comes back the stored date is
                        // empty.
                        Date currentUtcDate = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
                        String formattedDate = currentUtcDate != null ? DateUtils.convertDateTimeToString(
                                currentUtcDate, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH) : "";
                        long epochTime = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000;

                        product.setUniqueKeyProduct(uniqueId);
                        product.setCreatedDate(formattedDate);
                        product.setEpochTime(String.valueOf(epochTime));

                        // The lookup by product name runs through TaskLauncher, and
                        // BillProductCallback receives the host activity and the finished product;
                        // this branch does not add the row itself.
                        TaskLauncher.getInstance().queryByCode(((BillFormActivity) host).context,
                                product.getProductName(), ((BillFormActivity) host).organizationId,
                                new BillProductCallback((BillFormActivity) host, product));
                    } else {
                        // Edit path: product must already be set by loadProductForEdit, and the
                        // name is left as loaded because the name field is disabled in edit mode.
                        // The edited copy replaces the row at position and the host's totals are
                        // refreshed.
                        product.setQuantity(AppUtils.getDoubleValue(binding.quantityInput.getText().toString(), setting));
                        product.setProductCode(binding.productCodeInput.getText().toString());
                        product.setRate(AppUtils.getDoubleValue(binding.rateInput.getText().toString(), setting));
                        product.setDiscountRate(AppUtils.getDoubleValue(binding.productDiscountInput.getText().toString(), setting));
                        product.setDescription(binding.descriptionInput.getText().toString());
                        product.setUnit(binding.unitInput.getText().toString());
                        product.setTaxEntityArrayList(getSelectedTaxEntities());
                        product.setFlatDiscount(flatDiscount);

                        BillFormActivity billFormActivity = (BillFormActivity) host;
                        if (billFormActivity.productItems != null) {
                            billFormActivity.productItems.set(position, product);
                            billFormActivity.notifyTotalChange();
                            billFormActivity.updateGrandTotal();
                        }
                    }

                    // While the dialog stays open, product is dropped and the form cleared, so the
                    // next Add starts a fresh entry instead of changing the one just saved.
                    if (dialog != null && dialog.isShowing()) {
                        product = null;
                        clearFields();
                    }
                }
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        });

        binding.noLabel.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        binding.discountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 counts as a percentage discount and any other position as a fixed
                // amount, the same split recalculateTaxes makes from the spinner.
                flatDiscount = position != 0;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.productNameInput.setOnItemClickListener((adapterView, view, i, l) -> {
            try {
                // A fresh product is built from the chosen suggestion, so the suggestion objects
                // themselves are not changed.
                ProductService item = (ProductService) adapterView.getAdapter().getItem(i);
                product = new ProductService();
                product.setDiscountRate(item.getDiscountRate());
                product.setDescription(item.getDescription());
                product.setProductCode(item.getProductCode());
                product.setQuantity(1);
                product.setUnit(item.getUnit());

                if (!invoiceMode) {
                    product.setRate(item.getPurchaseRate());
                } else {
                    product.setRate(item.getRate());
                }

                // The dialog's current taxes are copied unselected and combined with the item's
                // taxes; the sync in merge mode then copies only selection and percentage from the
                // item's entry with the same unique key. An item without a tax list leaves
                // product's list unset until fillFields rebuilds it.
                if (item.getTaxEntityArrayList() != null) {
                    List<TaxEntity> clonedTaxEntities = mergeTaxEntities(taxEntities, item.getTaxEntityArrayList());
                    clonedTaxEntities = syncTaxEntities(clonedTaxEntities, item.getTaxEntityArrayList(), true);
                    product.setTaxEntityArrayList(clonedTaxEntities);
                }
                product.setQuantity(1);
                product.setProductName(item.getProductName());
                // The item's opening stock date becomes the lower date bound for the stock lookup
                // inside fillFields.
                fillFields(product, item.getUniqueKeyProduct(), item.getOpeningStockDate());
                binding.quantityInput.requestFocus();
                hideKeyboard();
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        });

        // A tap or gaining focus opens the suggestions without any typing.
        binding.productNameInput.setOnClickListener(v -> binding.productNameInput.showDropDown());

        binding.productNameInput.setOnFocusChangeListener((v, hasFocus) -> binding.productNameInput.showDropDown());

        binding.barcodeIcon.setOnClickListener(v -> {
            ScanOptions request = new ScanOptions();
            // Scanning starts with default options; the result arrives later through launcher in
            // BarcodeScanCallback.
            launcher.launch(request, null);
        });
    }

    /**
     * Line total used by Add to reject negative values: quantity times rate, less the discount,
     * plus selected taxes. For example quantity 2, rate 50 and a 10 percent discount give 100,
     * then 90; a selected 5 percent tax on the discounted amount adds 4.5, giving 94.5. Any
     * exception returns 0, which Add accepts.
     */
    public final double calculateTotal() {
        try {
            // Retrieve input values
            String quantityStr = binding.quantityInput.getText().toString();
            String discountStr = binding.productDiscountInput.getText().toString();
            String rateStr = binding.rateInput.getText().toString();

            // Convert values to double using format setting
            double quantity = AppUtils.getDoubleValue(quantityStr, setting);
            double rate = AppUtils.getDoubleValue(rateStr, setting);
            double discount = AppUtils.getDoubleValue(discountStr, setting);

            // Calculate base amount
            double baseAmount = quantity * rate;

            // Apply discount
            double discountedAmount = baseAmount;
            if (!flatDiscount) {
                // A percentage of 10 on a base of 100 removes 10; in flat mode the same input
                // removes exactly 10 whatever the base.
                discountedAmount -= (discount / 100) * baseAmount;
            } else {
                discountedAmount -= discount;
            }

            // Add taxes
            double taxAmount = calculateTaxAmount(discountedAmount, baseAmount);
            return discountedAmount + taxAmount;
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
            return 0;
        }
    }

    /**
     * Running stock: the opening stock record plus invoice, purchase and inventory records from
     * minDate, in date order. Sales (inOut 0, saleReturn 0) and purchase returns (inOut 1,
     * saleReturn 1) subtract, as on the inventory screens; every other record adds. For example,
     * 10 (in), 3 (out), 5 (in) gives 10, 7, 12. Returns 0 on any failure, which
     * cannot be told apart from zero stock.
     */
    public final double calculateCurrentStock(String uniqueProductKey, String minDate, long organizationId) {
        List<InventoryData> inventoryList = new ArrayList<>();
        double totalStock = 0;

        DatabaseManager databaseManager = DatabaseManager.getInstance(getContext());
        AppDatabase database = databaseManager.database;

        try {
            ProductDaoImpl productDao = database.productDao();
            InvoiceDaoImpl invoiceDao = database.invoiceDao();
            PurchaseDaoImpl purchaseDao = database.purchaseDao();
            InventoryDaoImpl inventoryDao = database.inventoryDao();

            // If the opening stock query returns null, that entry is skipped by the null check in
            // the loop.
            inventoryList.add(productDao.getOpeningStockInventory(organizationId, uniqueProductKey));
            inventoryList.addAll(invoiceDao.getInventoryData(organizationId, uniqueProductKey, minDate));
            inventoryList.addAll(purchaseDao.getInventoryData(organizationId, uniqueProductKey, minDate));
            inventoryList.addAll(inventoryDao.getInventoryData(organizationId, uniqueProductKey, minDate));

            // Sorting before summing matters because each record's currentStock is the running
            // total up to that record, not just the final figure.
            Collections.sort(inventoryList, InventoryData.DateComparator);

            try {
                for (int i = 0; i < inventoryList.size(); i++) {
                    InventoryData data = inventoryList.get(i);
                    if (data == null) continue;

                    if (data.getInOut() == 0 && data.getSaleReturn() == 0 || data.getInOut() == 1 && data.getSaleReturn() == 1) {
                        totalStock -= data.getQuantity();
                    } else {
                        totalStock += data.getQuantity();
                    }
                    data.setCurrentStock(totalStock);
                }

                return totalStock;
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            return 0;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Copies fields from each source tax onto every entry of clonedTaxEntities with the same
     * unique key and returns that same list. mergeMode true copies only selection and percentage,
     * keeping the rest from the clone; false copies every field. Sources without a matching key
     * are ignored, and a null source list returns the input unchanged.
     */
    public final List<TaxEntity> syncTaxEntities(List<TaxEntity> clonedTaxEntities, List<TaxEntity> taxEntityArrayList, boolean mergeMode) {
        if (taxEntityArrayList != null) {
            for (TaxEntity taxEntity : taxEntityArrayList) {
                for (TaxEntity clonedTaxEntity : clonedTaxEntities) {
                    if (clonedTaxEntity.getUniqueKey().equals(taxEntity.getUniqueKey())) {
                        if (mergeMode) {
                            clonedTaxEntity.setSelected(taxEntity.isSelected());
                            clonedTaxEntity.setPercentage(taxEntity.getPercentage());
                        } else {
                            clonedTaxEntity.setSelected(taxEntity.isSelected());
                            clonedTaxEntity.setType(taxEntity.getType());
                            clonedTaxEntity.setPercentage(taxEntity.getPercentage());
                            clonedTaxEntity.setValue(taxEntity.getValue());
                            clonedTaxEntity.setFlat(taxEntity.isFlat());
                            clonedTaxEntity.setNegative(taxEntity.isNegative());
                            clonedTaxEntity.setName(taxEntity.getName());
                            clonedTaxEntity.setApplyOnBaseAmount(taxEntity.getApplyOnBaseAmount());
                            clonedTaxEntity.setUniqueKey(taxEntity.getUniqueKey());
                        }
                    }
                }
            }
        }
        return clonedTaxEntities;
    }

    /**
     * Refreshes the tax list with the net and gross line amounts. Spinner position 0 turns the
     * discount percentage into an amount: quantity 3, rate 20 and discount 10 give 6, so net 54
     * and gross 60. Any other position subtracts the entered discount as it is. The rate variable
     * is reused for the net amount, so the gross is recomputed from the field.
     */
    public final void recalculateTaxes() {
        try {
            double rate = AppUtils.getDoubleValue(binding.rateInput.getText().toString(), setting);
            double discount = AppUtils.getDoubleValue(binding.productDiscountInput.getText().toString(), setting);
            double quantity = AppUtils.getDoubleValue(binding.quantityInput.getText().toString(), setting);

            if (binding.discountSpinner.getSelectedItemPosition() == 0) {
                discount = quantity * rate * (discount / 100);
            }

            rate = quantity * rate;
            rate -= discount;

            // The third argument, named quantity in updateTaxList, receives the gross amount.
            updateTaxList(taxEntities, rate, quantity * AppUtils.getDoubleValue(binding.rateInput.getText().toString(), setting));
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Builds a tax list from unselected copies of the existing taxes, skipping any with
     * applyOnBaseAmount 2, plus the given new taxes themselves. Because a HashSet collects them,
     * the order follows the set's iteration rather than the inputs, and when a new tax equals a
     * copy under TaxEntity's equals, HashSet keeps the copy already present. An exception before
     * the final addAll returns an empty list.
     */
    public final List<TaxEntity> mergeTaxEntities(List<TaxEntity> existingTaxEntities, List<TaxEntity> newTaxEntities) {
        HashSet<TaxEntity> taxSet = new HashSet<>();
        List<TaxEntity> mergedTaxList = new ArrayList<>();
        try {
            if (existingTaxEntities != null) {
                for (TaxEntity tax : existingTaxEntities) {
                    if (tax.getApplyOnBaseAmount() == 2) continue;

                    TaxEntity newTax = new TaxEntity();
                    newTax.setName(tax.getName());
                    newTax.setFlat(tax.isFlat());
                    newTax.setType(tax.getType());
                    newTax.setPercentage(tax.getPercentage());
                    newTax.setUniqueKey(tax.getUniqueKey());
                    newTax.setNegative(tax.isNegative());
                    newTax.setApplyOnBaseAmount(tax.getApplyOnBaseAmount());
                    // Copies start unselected and without a value; syncTaxEntities restores
                    // selection from a product's own list where keys match.
                    newTax.setSelected(false); // default

                    taxSet.add(newTax);
                }
            }

            if (newTaxEntities != null) {
                taxSet.addAll(newTaxEntities);
            }

            mergedTaxList.addAll(taxSet);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        return mergedTaxList;
    }

    /**
     * Sums selected taxes of type 0 only. A flat tax adds its percentage field as a fixed amount;
     * otherwise applyOnBaseAmount 0 taxes the discounted price and any other value the original
     * price, so 5 percent on 90 discounted and 100 original adds 4.5 or 5. On an exception the sum
     * reached so far is returned.
     */
    public final double calculateTaxAmount(double priceAfterDiscount, double originalPrice) {
        double totalTax = 0;
        try {
            for (TaxEntity tax : taxEntities) {
                if (tax.isSelected() && tax.getType() == 0) {
                    if (tax.isFlat()) {
                        totalTax += tax.getPercentage();
                    } else if (tax.getType() == 0) {
                        double baseAmount = (tax.getApplyOnBaseAmount() == 0) ? priceAfterDiscount : originalPrice;
                        totalTax += (baseAmount * tax.getPercentage()) / 100;
                    }
                }
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        return totalTax;
    }

    /**
     * Uses the focused view's window token; when nothing has focus, getCurrentFocus returns null
     * and the resulting exception is caught, leaving the keyboard as it is.
     */
    public void hideKeyboard() {
        try {
            if (dialog != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies taxMode and discountMode to visibility and starts taxEntities as unselected copies
     * of the settings' taxes; it reads setting, so it must run after onCreateDialog loads it.
     */
    public final void setupTaxSection() {
        if (taxMode == 1) {
            binding.taxList.setVisibility(View.GONE);
        } else {
            binding.taxList.setVisibility(View.VISIBLE);
        }

        if (discountMode == 1) {
            binding.discountRow.setVisibility(View.GONE);
        } else {
            binding.discountRow.setVisibility(View.VISIBLE);
        }

        taxEntities = mergeTaxEntities(setting.getSetting().getTaxEntityArrayList(), null);
    }

    @Override
    public void onTaxChanged() {
    }

    /**
     * Context and company id are kept because onCreateDialog, the listeners and the stock lookup
     * need them; companyId is the organization filter passed to calculateCurrentStock.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        companyId = AppPreferences.getOrganizationId(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the modes and the invoice flag come back, under the keys written in
        // onSaveInstanceState; product and position come back from the arguments in onCreateDialog
        // when those are set.
        if (savedInstanceState != null) {
            productServiceType = savedInstanceState.getInt("productService");
            discountMode = savedInstanceState.getInt("discountMode");
            taxMode = savedInstanceState.getInt("taxMode");
            actionMode = savedInstanceState.getInt("actionMode");
            invoiceMode = savedInstanceState.getBoolean("isInvoice");
        }
    }

    /**
     * Builds the view in a fixed order: setting must be loaded before the suggestion, tax and
     * listener setup that read it, and the spinner adapter is set before loadProductForEdit so
     * fillFields can select the flat entry. Any exception is reported and the dialog is still
     * returned, possibly only partly set up.
     */
    @NonNull @Override public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        try {
            dialog = super.onCreateDialog(savedInstanceState);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            binding = AddBillProductBinding.inflate(LayoutInflater.from(context));
            dialog.setContentView(binding.rootLayout);
            // Neither back nor a touch outside closes it; within this class only the noLabel
            // button dismisses it.
            setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            setting = AppPreferences.getSetting(context);
            numberFormat = setting.getSetting().getNumberFormat();

            setupProductSuggestions();
            setupTaxSection();
            setupListeners();
            // Shows the settings' taxes with zero amounts until a product or an input changes
            // them.
            updateTaxList(taxEntities, 0, 0);

            // Setup discount type spinner
            List<String> discountSpinnerList = Arrays.asList(getResources().getStringArray(R.array.discount_option));
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item, discountSpinnerList);
            adapter.setDropDownViewResource(R.layout.layout_spinner_option);
            binding.discountSpinner.setAdapter(adapter);

            // Arguments carrying a product switch the form to editing that product at the given
            // position; the Add button takes the edit path only if actionMode was set to a value
            // other than 1.
            Bundle args = getArguments();
            if (args != null) {
                // Handle edit mode with product data
                loadProductForEdit((ProductService) args.getSerializable("product"),
                        args.getInt("position"), discountMode, taxMode);
            }

            // The rate stays editable only for purchase access values 0, 2, 3 and 4; any other
            // value locks it to whatever fillFields loads.
            Rights userRights = AppUtils.getRightsAccess(context);
            if (userRights.getPurchaseAccess() == 2 || userRights.getPurchaseAccess() == 0
                    || userRights.getPurchaseAccess() == 4 || userRights.getPurchaseAccess() == 3) {
                binding.rateInput.setEnabled(true);
            } else {
                binding.rateInput.setEnabled(false);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        return dialog;
    }

    /**
     * These keys must match the ones read back in onCreate.
     */
    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("productService", productServiceType);
        outState.putInt("discountMode", discountMode);
        outState.putInt("taxMode", taxMode);
        outState.putInt("actionMode", actionMode);
        outState.putBoolean("isInvoice", invoiceMode);
    }

    /**
     * Must be called before the dialog is shown, since onCreateDialog reads productSuggestions,
     * and products must not be null. The items go into a new static list, so later adds or
     * removals on the caller's list do not reach the suggestions.
     */
    public void initWithProducts(ArrayList<ProductService> products, int productServiceType,
                                 int discountMode, int taxMode, int actionMode,
                                 ApplicationSetting setting, boolean isInvoice) {
        this.productServiceType = productServiceType;
        this.discountMode = discountMode;
        this.taxMode = taxMode;
        this.actionMode = actionMode;
        this.setting = setting;
        this.invoiceMode = isInvoice;

        // Setup product suggestions
        Log.d("productList", "" + products.size());
        productSuggestions = new ArrayList<>();
        productSuggestions.addAll(products);
    }

    /**
     * Resets the form for another entry; each setText fires that field's watcher, so
     * validateNumericInput sees the empty text. Clearing taxEntities empties the on-screen tax
     * list until fillFields rebuilds it, and the stock label is reset to 0.
     */
    public final void clearFields() {
        try {
            binding.productNameInput.setText("");
            binding.rateInput.setText("");
            binding.unitInput.setText("");
            binding.descriptionInput.setText("");
            binding.productCodeInput.setText("");
            binding.quantityInput.setText("");
            binding.productDiscountInput.setText("");

            // Reset taxes
            taxEntities.clear();
            updateTaxList(taxEntities, 0, 0);
            binding.stockLabel.setText(context.getString(R.string.title_stock_available) + " ( "
                    + AppUtils.addCurrencyToDouble("", numberFormat, 0, setting.getSetting().getDecimalPlace()) + " )");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the name field's suggestion adapter from productSuggestions, filtering after one
     * typed character.
     */
    public final void setupProductSuggestions() {
        ProductServiceAdapter adapter = new ProductServiceAdapter(context,
                R.layout.layout_client_spinner, productSuggestions, 3);
        binding.productNameInput.setThreshold(1);
        binding.productNameInput.setAdapter(adapter);
        binding.productNameInput.setDropDownVerticalOffset(4);
        binding.productNameInput.setDropDownHeight(300);
        binding.productNameInput.setEnabled(true);
    }

    /**
     * Shows product in the form together with its running stock; uniqueProductKey and minDate are
     * used only for the stock lookup.
     */
    public final void fillFields(ProductService product, String uniqueProductKey, String minDate) {
        try {
            binding.productNameInput.setText(product.getProductName());
            binding.rateInput.setText("" + product.getRate());

            if (product.getUnit() != null) {
                binding.unitInput.setText(product.getUnit());
            }

            binding.descriptionInput.setText(StringUtils.defaultString(product.getDescription()));
            binding.productCodeInput.setText(product.getProductCode());
            binding.quantityInput.setText(product.getQuantity() + "");
            binding.productDiscountInput.setText(product.getDiscountRate() + "");

            if (product.isFlatDiscount()) {
                binding.discountSpinner.setSelection(1);
            }

            // With taxes on, taxEntities is rebuilt in place, the same list object the other
            // methods hold, from the settings' taxes and the product's own, with the product's
            // values winning for shared keys; the product then points at that shared list.
            if (taxMode == 0) {
                taxEntities.clear();
                List<TaxEntity> mergedTaxEntityList = mergeTaxEntities(
                        setting.getSetting().getTaxEntityArrayList(), product.getTaxEntityArrayList());

                mergedTaxEntityList = syncTaxEntities(mergedTaxEntityList,
                        product.getTaxEntityArrayList(), false);

                taxEntities.addAll(mergedTaxEntityList);
                product.setTaxEntityArrayList(taxEntities);

                // The net amount here treats discountRate as a percentage: quantity 2, rate 50 and
                // discountRate 10 give 90, with gross 100.
                updateTaxList(taxEntities, product.getQuantity() * product.getRate() -
                        (product.getQuantity() * product.getRate()) * product.getDiscountRate() / 100,
                        product.getQuantity() * product.getRate());
            }

            // Edit mode passes an empty date string to this lookup.
            double currentStock = calculateCurrentStock(uniqueProductKey, minDate, companyId);
            binding.stockLabel.setText(context.getString(R.string.title_stock_available) + " ( "
                    + AppUtils.addCurrencyToDouble("", numberFormat, currentStock, setting.getSetting().getDecimalPlace()) + " )");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a bill row for editing: a copy becomes product, so the original row stays as it was
     * until Add writes the copy back at billProductPosition. The name field is disabled, which is
     * why the edit branch of Add never updates the name.
     */
    public final void loadProductForEdit(ProductService billProduct, int billProductPosition,
                                         int discountMode, int taxMode) {
        try {
            position = billProductPosition;
            product = new ProductService();
            product.setBillItemId(billProduct.getBillItemId());
            product.setId(billProduct.getId());
            product.setProductName(billProduct.getProductName());
            product.setQuantity(billProduct.getQuantity());
            product.setDiscountRate(billProduct.getDiscountRate());
            product.setProductCode(billProduct.getProductCode());
            product.setFlatDiscount(billProduct.isFlatDiscount());
            product.setDiscountAmount(billProduct.getDiscountAmount());
            product.setRate(billProduct.getRate());
            product.setTotalAmount(billProduct.getTotalAmount());
            product.setUnit(billProduct.getUnit());
            product.setSelected(billProduct.isSelected());
            product.setDescription(billProduct.getDescription());
            product.setUniqueKeyProduct(billProduct.getUniqueKeyProduct());
            product.setUniqueKeyBill(billProduct.getUniqueKeyBill());
            product.setUniqueKeyBillProduct(billProduct.getUniqueKeyBillProduct());
            product.setUniqueKeyReturnBillProduct(billProduct.getUniqueKeyReturnBillProduct());
            product.setUniqueKeyReturnBill(billProduct.getUniqueKeyReturnBill());
            this.discountMode = discountMode;
            this.taxMode = taxMode;
            product.setTaxEntityArrayList(billProduct.getTaxEntityArrayList());
            binding.productNameInput.setText(billProduct.getProductName());
            binding.productNameInput.setEnabled(false);
            fillFields(product, billProduct.getUniqueKeyProduct(), "");
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Creates a fresh adapter and layout manager on each call, passing the net amount as
     * totalAmount and the gross as quantity. Any taxMode other than 0, or a null list, hides the
     * tax list.
     */
    public final void updateTaxList(List<TaxEntity> taxEntities, double totalAmount, double quantity) {
        try {
            if (taxMode == 0 && taxEntities != null) {
                TaxListAdapter taxListAdapter = new TaxListAdapter(context, taxEntities,
                        this, setting, totalAmount, true, quantity);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                binding.taxList.setLayoutManager(linearLayoutManager);
                binding.taxList.setAdapter(taxListAdapter);
                binding.taxList.setVisibility(View.VISIBLE);
            } else {
                binding.taxList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Checks name, rate and quantity in that order and stops at the first blank one: it clears
     * whitespace-only text, shows the error on that field and focuses it. Discount, unit, code and
     * description may be empty.
     */
    public final boolean validateFields() {
        try {
            if (StringUtils.isBlank(binding.productNameInput.getText().toString())) {
                binding.productNameInput.setText("");
                binding.productNameInput.setError(context.getString(R.string.error_product_name_not_present));
                binding.productNameInput.setFocusableInTouchMode(true);
                binding.productNameInput.setFocusable(true);
                binding.productNameInput.requestFocus();
                return false;
            } else if (StringUtils.isBlank(binding.rateInput.getText().toString())) {
                binding.rateInput.setText("");
                binding.rateInput.setError(context.getString(R.string.error_product_rate));
                binding.rateInput.setFocusableInTouchMode(true);
                binding.rateInput.setFocusable(true);
                binding.rateInput.requestFocus();
                return false;
            } else if (StringUtils.isBlank(binding.quantityInput.getText().toString())) {
                binding.quantityInput.setText("");
                binding.quantityInput.setError(context.getString(R.string.error_product_quantity));
                binding.quantityInput.setFocusableInTouchMode(true);
                binding.quantityInput.setFocusable(true);
                binding.quantityInput.requestFocus();
                return false;
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        return true;
    }
}
