/*
 * Runs the estimate screen on top of the shared bill form: it creates new estimates, opens stored
 * ones for editing, duplicates them, and can switch the open form into invoice mode.
 * loadInvoiceData reads the launching extras and either prepares an empty form with the next
 * estimate number or calls loadEstimate, which fills the form and productItems from the database.
 * saveInvoice turns the form back into an Estimate with product lines and status history and hands
 * it to a background save task, unless convertToInvoice has set isConverted, in which case saving
 * is left to the base form. The numbering state written by loadInvoiceNumber is read again in the
 * save callback to advance the stored counter.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import com.zero.invoice.R;
import com.zero.invoice.model.Estimate;
import com.zero.invoice.model.EstimateData;
import com.zero.invoice.model.EstimateProduct;
import com.zero.invoice.model.OrderStatus;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.Rights;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.text.TextFormatUtils;
import app.callback.StatusCallback;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.data.TaskLauncher;
import app.invoice.dao.ApplicationSettingDaoImpl;
import app.invoice.dao.EstimateDaoImpl;
import app.ui.listeners.EstimateClickListener;
import app.ui.listeners.EstimateDialogClickListener;
import app.ui.listeners.EstimateToSaleOrderListener;
import app.crypto.AppPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import androidx.core.content.ContextCompat;
import org.apache.commons.lang3.StringUtils;

public class EstimateActivity extends BillFormActivity {
    public static final int DEFAULT_VIEW_MODE = 0;
    /**
     * True when an existing estimate was opened; onPrepareOptionsMenu uses it to show the
     * duplicate action only in that case.
     */
    public boolean isViewMode;
    public EstimateData estimateData;
    /**
     * Set at the very start of onCreate and used as the context for database, preference, key and
     * toast calls throughout.
     */
    public Context context2;
    /**
     * Once set by convertToInvoice, saveInvoice skips the estimate path and delegates to the base
     * form; the duplicate action resets it to false.
     */
    public boolean isConverted = false;
    /**
     * Prefix remembered by loadInvoiceNumber so the add-mode save callback can rebuild the
     * generated serial and tell whether the user changed it.
     */
    public String estimateFormat;
    /**
     * Status entries for the open estimate: replaced from the database in loadEstimate, extended
     * by addStatusHistory on save, and passed as the same list object to the saved Estimate.
     */
    public final ArrayList<OrderStatus> statusHistory = new ArrayList<>();

    /**
     * Switches the loaded estimate into a new invoice: formType 1 and saveMode 1 put the base form
     * in add mode, the estimate serial becomes the reference, the date becomes today, and the
     * invoice terms and numbers replace the estimate ones. Any failure is reported and the form is
     * left partly switched.
     */
    public static void convertToInvoice(EstimateActivity estimateActivity) {
        Objects.requireNonNull(estimateActivity);
        try {
            estimateActivity.isConverted = true;
            estimateActivity.isViewMode = false;
            estimateActivity.formType = 1;
            estimateActivity.saveMode = 1;
            estimateActivity.binding.tvTitle.setText(estimateActivity.getString(R.string.title_invoice));
            estimateActivity.binding.tvDateLabel.setText(estimateActivity.getString(R.string.title_invoice_date));
            estimateActivity.binding.llReference.setVisibility(View.VISIBLE);
            estimateActivity.binding.llExtraInfo.setVisibility(View.VISIBLE);
            estimateActivity.binding.etReferenceNo.setText(estimateActivity.binding.etSerialNo.getText().toString());
            estimateActivity.binding.llPaymentSection.setVisibility(View.VISIBLE);
            estimateActivity.binding.llConvert.setVisibility(View.GONE);
            estimateActivity.binding.tvCreatedDate.setText(DateUtils.getCurrentSystemDate(estimateActivity.dateFormat));
            estimateActivity.binding.tvTermsCondition.setText(estimateActivity.mSetting.getSetting().getTermsAndConditionData());
            // Invoice numbering comes from the base form's loadInvoiceNumber, reached through
            // loadBaseInvoiceNumber, because this class overrides loadInvoiceNumber with the
            // estimate counter.
            estimateActivity.loadReceiptNumber();
            estimateActivity.loadBaseInvoiceNumber();
        } catch (Exception exception) {
            TextFormatUtils.reportException(exception, exception);
        }
    }

    /**
     * Copies each entry of productItems into an EstimateProduct tied to the given estimate key,
     * giving each line its own new key and creation stamp. If a copy throws, the lines built
     * before it are still returned, so the saved estimate can hold fewer lines than the form.
     */
    private ArrayList<EstimateProduct> buildProductList(String estimateKey) {
        ArrayList<EstimateProduct> billProducts = new ArrayList<>();
        try {
            for (ProductService product : productItems) {
                EstimateProduct estimateProduct = new EstimateProduct();
                estimateProduct.setProductName(product.getProductName());
                estimateProduct.setProductCode(product.getProductCode());
                estimateProduct.setQuantity(product.getQuantity());
                estimateProduct.setRate(product.getRate());
                estimateProduct.setUnit(product.getUnit());
                estimateProduct.setDescription(product.getDescription());
                estimateProduct.setDiscountAmount(product.getDiscountAmount());
                estimateProduct.setDiscountPercentage(product.getDiscountRate());
                estimateProduct.setDiscountMode(product.isFlatDiscount() ? 1 : 0);
                estimateProduct.setDiscountMode(product.getDiscountMode());
                estimateProduct.setTaxEntityArrayList(product.getTaxEntityArrayList());
                estimateProduct.setOrganizationId(organizationId);
                estimateProduct.setUniqueKeyBill(estimateKey);
                estimateProduct.setUniqueKeyProduct(product.getUniqueKeyProduct());
                // A fresh line key is requested per product, so saving the same form twice yields
                // different line keys each time.
                String key = AppUtils.getKeyWait(5, context2);
                // Set created date
                Date utcDate = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
                // Stays empty when the UTC date cannot be obtained, so the line is saved with a
                // blank created date rather than failing.
                String createdDate = "";
                if (utcDate != null) {
                    createdDate = DateUtils.convertDateTimeToString(utcDate, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
                }
                // The epoch value is divided by 1000 and stored as a string.
                long epochTime = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000;
                estimateProduct.setCreatedDate(createdDate);
                estimateProduct.setDeleted(0);
                estimateProduct.setFlag(0);
                estimateProduct.setUniqueKeyBillProduct(key);
                estimateProduct.setEpochTime(String.valueOf(epochTime));
                // Added to list
                billProducts.add(estimateProduct);
            }
        } catch (Exception exception) {
            TextFormatUtils.reportException(exception, exception);
        }
        return billProducts;
    }

    /**
     * Fills the form from the stored estimate with this key and puts it in edit mode (formType 2,
     * saveMode 2), keeping its id and key so saveInvoice updates the same record. The client field
     * is locked, product lines are appended to productItems through loadProducts, and the status
     * spinner is set to the stored position.
     */
    public void loadEstimate(String key) {
        EstimateDaoImpl estimateDao = DatabaseManager.getInstance(context2).database.estimateDao();
        // The lookup sits outside the try block, so an exception from it reaches the caller
        // instead of being reported here.
        estimateData = estimateDao.getEstimateData(organizationId, key);
        try {
            formType = 2;
            saveMode = 2;
            Estimate estimate = estimateData.getEstimate();
            invoiceId = estimate.getId();
            uniqueKey = estimate.getUniqueKeyEstimate();
            binding.tvCreatedDate.setText(DateUtils.convertStringToStringDate(dateFormat, estimate.getEstimateDate(), "yyyy-MM-dd"));
            binding.etSerialNo.setText(estimate.getEstimateNumber());
            binding.etReferenceNo.setText(estimate.getReference());
            setDueDate(estimate.getFollowPeriod(), estimate.getFollowUpDate());
            client = estimateData.getClient();
            binding.autoClientName.setText(client.getCompanyName());
            binding.autoClientName.setEnabled(false);
            binding.tvBillAddress.setText(client.getAddress());
            binding.tvShipAddress.setText(estimate.getShippingAddress());
            binding.tvChangeClient.setVisibility(View.GONE);
            binding.tvAddClient.setVisibility(View.GONE);
            binding.llBillShipAddress.setVisibility(View.VISIBLE);
            binding.llClientSection.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlueGrey));
            discountMode = estimate.getDiscountMode();
            taxType = estimate.getTaxType();
            binding.swbMode.setSelectedTab(estimate.getEstimateMode());
            binding.etNotes.setText(estimate.getNotes());
            binding.tvTermsCondition.setText(estimate.getTerms());
            baseAmount = estimate.getBaseAmount();
            discount = estimate.getDiscount();
            discountType = estimate.getDiscountType();
            discountPercent = estimate.getDiscountPercentage();
            shippingAmount = estimate.getShippingAmount();
            grandTotal = estimate.getTotalAmount();
            invoiceMode = estimate.getEstimateMode();
            loadCustomFieldMapper(estimate.getCustomFieldList());
            refreshTabs();
            loadProducts(estimateData);
            notifyTotalChange();
            binding.tvConvertInvoice.setVisibility(View.VISIBLE);
            binding.tvConvertSaleOrder.setVisibility(View.VISIBLE);
            binding.llConvert.setVisibility(View.VISIBLE);
            List<String> status = Arrays.asList(getResources().getStringArray(R.array.estimate_status_option));
            ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner_option, status);
            binding.spStatus.setAdapter(stringArrayAdapter);
            binding.spStatus.setSelection(estimate.getCurrentStatus());

            // Cleared before refilling so loading twice does not mix histories.
            statusHistory.clear();
            statusHistory.addAll(estimate.getEstimateStatusList());

            // With no product lines, the estimate carries only a base amount and description, so
            // those are written straight into their fields.
            if (estimateData.getEstimateProductList().size() == 0) {
                binding.etBaseAmount.setText(AppUtils.addCurrencyToDouble("", numberFormat, estimate.getBaseAmount(), mSetting.getSetting().getDecimalPlace()));
                binding.etTotalDescription.setText(estimate.getDescription());
            }
            setDiscountValue(estimate.getDiscountType(), estimate.getDiscount(), estimate.getDiscountPercentage());
            // A stored tax list is merged with the taxes in the settings; without one, the default
            // taxes are loaded instead, so older estimates still get tax rows.
            if (estimate.getTaxEntityList() != null) {
                taxes.clear();
                otherTaxes.clear();
                taxes.addAll(transFormTaxEntities(buildTaxEntities(mSetting.getSetting().getTaxEntityArrayList(), estimate.getTaxEntityList(), otherTaxes), estimate.getTaxEntityList()));
            } else {
                taxes.clear();
                otherTaxes.clear();
                loadTaxes();
            }
            // Tax and discount modes are applied before the recalculation calls below, which then
            // rebuild discount, taxes, the product list and the grand total from the restored
            // values.
            setTaxMode(taxType);
            setDiscountMode(discountMode);
            binding.etShippingAmount.setText(AppUtils.addCurrencyToDouble("", numberFormat, estimate.getShippingAmount(), mSetting.getSetting().getDecimalPlace()));
            createCustomField();
            updateDiscount();
            updateTaxes();
            reloadAdapter();
            updateGrandTotal();
        } catch (Exception exception) {
            TextFormatUtils.reportException(exception, exception);
        }
    }

    /**
     * Shows each convert action only when the matching access value from the user's rights is 0,
     * 2, 3 or 4; any other value, such as 1, hides it. Called after an existing estimate is
     * loaded, overriding the visibility loadEstimate set.
     */
    public final void applyRightsVisibility() {
        Rights userRights = AppUtils.getRightsAccess(context2);
        if (userRights.getInvoiceAccess() == 2 || userRights.getInvoiceAccess() == 0 || userRights.getInvoiceAccess() == 4 || userRights.getInvoiceAccess() == 3) {
            binding.tvConvertInvoice.setVisibility(View.VISIBLE);
        } else {
            binding.tvConvertInvoice.setVisibility(View.GONE);
        }
        if (userRights.getSaleOrderAccess() == 2 || userRights.getSaleOrderAccess() == 0 || userRights.getSaleOrderAccess() == 4 || userRights.getSaleOrderAccess() == 3) {
            binding.tvConvertSaleOrder.setVisibility(View.VISIBLE);
        } else {
            binding.tvConvertSaleOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Appends a dated entry for the given status unless the last entry already has the same name,
     * so repeated saves with an unchanged status add nothing. For history [Open, Follow], saving
     * as Follow leaves it as is, while saving as Negotiation appends a third entry.
     */
    public final void addStatusHistory(String status) {
        try {
            OrderStatus orderStatus = new OrderStatus();
            // The entry is stamped with the current UTC time formatted to milliseconds.
            orderStatus.setDate(DateUtils.convertDateTimeToString(DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS"), "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH));
            orderStatus.setName(status);
            if (statusHistory != null && statusHistory.size() > 0) {
                String last = statusHistory.get(statusHistory.size() - 1).getName();
                if (!last.equals(status)) {
                    statusHistory.add(orderStatus);
                }
            } else {
                statusHistory.add(orderStatus);
            }
        } catch (Exception exception) {
            TextFormatUtils.reportException(exception, exception);
        }
    }

    /**
     * Maps each stored estimate line back to a ProductService and appends it to productItems; the
     * list is not cleared first, so callers must start from an empty list. Flat discount is
     * derived from discount mode 1, and the organization comes from the current company.
     */
    @Override
    public void loadProducts(Object object) {
        try {
            EstimateData estimateData = (EstimateData) object;
            if (estimateData.getEstimateProductList() != null) {
                for (EstimateProduct billProduct : estimateData.getEstimateProductList()) {
                    ProductService productService = new ProductService();
                    productService.setProductName(billProduct.getProductName());
                    productService.setProductCode(billProduct.getProductCode());
                    productService.setQuantity(billProduct.getQuantity());
                    productService.setRate(billProduct.getRate());
                    productService.setUnit(billProduct.getUnit());
                    productService.setDescription(billProduct.getDescription());
                    productService.setDiscountAmount(billProduct.getDiscountAmount());
                    productService.setDiscountRate(billProduct.getDiscountPercentage());
                    productService.setDiscountMode(billProduct.getDiscountMode());
                    boolean flat = billProduct.getDiscountMode() == 1;
                    productService.setFlatDiscount(flat);
                    productService.setTaxEntityArrayList(billProduct.getTaxEntityArrayList());
                    productService.setOrganizationId(mCompany.getOrganizationId());
                    productService.setUniqueKeyBill(billProduct.getUniqueKeyBill());
                    productService.setUniqueKeyProduct(billProduct.getUniqueKeyProduct());
                    productService.setUniqueKeyBillProduct(billProduct.getUniqueKeyBillProduct());
                    productService.setEpochTime(billProduct.getEpochTime());
                    productItems.add(productService);
                }
            }
        } catch (Exception exception) {
            TextFormatUtils.reportException(exception, exception);
        }
    }

    /**
     * While not converted, builds an Estimate from the form and saves it in a background task:
     * saveMode 1 inserts under a new key with flag 0, saveMode 2 updates the loaded record,
     * keeping its key and id, with flag 1. Other saveMode values build the estimate but save
     * nothing. After conversion the base form's save handles the invoice.
     */
    @Override
    public void saveInvoice(int saveType) {
        try {
            if (!isConverted) {
                Estimate estimate = new Estimate();
                estimate.setEstimateNumber(binding.etSerialNo.getText().toString());
                estimate.setFollowPeriod(binding.spDueDate.getSelectedItemPosition());
                // The follow-up date is set only when the field has text, so an empty date leaves
                // it unset.
                if (StringUtils.isNotBlank(binding.tvDueDate.getText().toString())) {
                    estimate.setFollowUpDate(DateUtils.convertStringToStringDate("yyyy-MM-dd", binding.tvDueDate.getText().toString(), dateFormat));
                }
                estimate.setReference(binding.etReferenceNo.getText().toString());
                estimate.setEstimateDate(DateUtils.convertStringToStringDate("yyyy-MM-dd", binding.tvCreatedDate.getText().toString(), dateFormat));
                estimate.setUniqueKeyClient(client.getUniqueKey());
                estimate.setShippingAddress(binding.tvShipAddress.getText().toString());
                estimate.setBaseAmount(baseAmount);
                estimate.setDiscountMode(discountMode);
                estimate.setDiscountPercentage(discountPercent);
                estimate.setDiscount(discount);
                estimate.setDiscountType(discountType);
                estimate.setShippingAmount(shippingAmount);
                estimate.setTotalAmount(grandTotal);
                estimate.setEstimateMode(invoiceMode);
                estimate.setTaxType(taxType);
                estimate.setTaxEntityList(calculateTaxes());
                estimate.setNotes(binding.etNotes.getText().toString());
                estimate.setTerms(binding.tvTermsCondition.getText().toString());
                estimate.setDescription(binding.etTotalDescription.getText().toString());
                estimate.setCustomFieldList(new ArrayList<>(customFieldManager.values()));
                estimate.setCurrentStatus(binding.spStatus.getSelectedItemPosition());
                // The spinner position picks the history label: positions 1 to 5 map to follow,
                // negotiation, not interested, finalized and closed, while 0 or any other position
                // keeps open.
                int status = binding.spStatus.getSelectedItemPosition();
                String historyStatus = getString(R.string.open);
                switch (status) {
                    case 1:
                        historyStatus = getString(R.string.follow);
                        break;
                    case 2:
                        historyStatus = getString(R.string.negotiation);
                        break;
                    case 3:
                        historyStatus = getString(R.string.not_interested);
                        break;
                    case 4:
                        historyStatus = getString(R.string.finalized);
                        break;
                    case 5:
                        historyStatus = getString(R.string.closed);
                        break;
                }
                addStatusHistory(historyStatus);
                estimate.setEstimateStatusList(statusHistory);

                // Generated on every save but only used in add mode; edit mode reuses uniqueKey.
                String key = AppUtils.generateUniqueKey(context2);
                // Set created date
                Date utcDate = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
                String createdDate = "";
                if (utcDate != null) {
                    createdDate = DateUtils.convertDateTimeToString(utcDate, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
                }
                long epochTime = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000;
                estimate.setEpochTime(String.valueOf(epochTime));
                estimate.setCreatedDate(createdDate);
                estimate.setDeleted(0);
                estimate.setOrganizationId(organizationId);
                estimate.setUserId(userId);
                int currentMode = this.saveMode;
                // For Add Mode
                if (currentMode == 1) {
                    estimate.setUniqueKeyEstimate(key);
                    estimate.setFlag(0);
                    TaskLauncher taskLauncher = TaskLauncher.getInstance();
                    Context context = this.context2;
                    // Lines are built with the new estimate key so they point at the record being
                    // inserted.
                    ArrayList<EstimateProduct> products = buildProductList(key);
                    StatusCallback saveCallback = new StatusCallback() {
                        @Override
                        public void onStatus(int permission, String message) {
                            // Any failure status shows the not-saved message and leaves the screen
                            // open so the user can retry.
                            AppUtils.showToast(context2, getString(R.string.error_record_not_save));
                        }

                        @Override
                        public void onData(Object object, String permission) {
                            AppUtils.showToast(context2, getString(R.string.record_save));
                            String currentText = binding.etSerialNo.getText().toString().trim();
                            // Rebuilds the serial loadInvoiceNumber generated; with prefix EST-
                            // and a stored number 0042 it is EST-0043. Only when the field still
                            // holds that text is the stored counter advanced to 0043, so the next
                            // new estimate gets EST-0044; a typed serial leaves the counter alone.
                            String oldText = estimateFormat + String.format("%0" + invoiceNumberLength + "d", invoiceNumberLong);
                            // Update Estimate Number
                            if (currentText.equals(oldText)) {
                                mSetting.getSetting().setEstimateNumber(String.format("%0" + invoiceNumberLength + "d", invoiceNumberLong));
                            }
                            // The updated settings are written both to preferences and to the
                            // settings table before syncing and closing.
                            AppPreferences.setSetting(context2, mSetting);

                            ApplicationSettingDaoImpl applicationSettingDaoImpl = DatabaseManager.getInstance(context2).database.applicationSettingDao();
                            applicationSettingDaoImpl.updateSetting(organizationId, mSetting.getSetting(), 1);
                            AppUtils.syncData(context2);
                            finish();
                        }
                    };
                    Objects.requireNonNull(taskLauncher);
                    Objects.requireNonNull(ReportTasks.getInstance()).new EstimateSaveTask(DatabaseManager.getInstance(context).database, saveCallback, estimate, products).execute(new Void[0]);
                } else if (currentMode == 2) {
                    // For Edit Mode
                    estimate.setUniqueKeyEstimate(uniqueKey);
                    estimate.setFlag(1);
                    estimate.setId(invoiceId);
                    TaskLauncher taskLauncher = TaskLauncher.getInstance();
                    Context context = this.context2;
                    // Lines are rebuilt under the existing estimate key, so they belong to the
                    // same record as before.
                    ArrayList<EstimateProduct> products = buildProductList(uniqueKey);
                    StatusCallback updateCallback = new StatusCallback() {
                        @Override
                        public void onStatus(int permission, String message) {
                            AppUtils.showToast(context2, getString(R.string.error_record_not_save));
                        }

                        @Override
                        public void onData(Object object, String permission) {
                            // Updates do not touch the number counter; they only report, sync and
                            // close.
                            AppUtils.showToast(context2, getString(R.string.record_update));
                            AppUtils.syncData(context2);
                            finish();
                        }
                    };
                    Objects.requireNonNull(taskLauncher);
                    ReportTasks.getInstance().new EstimateSaveTask2(DatabaseManager.getInstance(context).database, updateCallback, estimate, products).execute(new Void[0]);
                }
            } else {
                // After convertToInvoice the form holds an invoice, so saving goes through the
                // base form with the saveMode it set.
                super.saveInvoice(this.saveMode);
            }
        } catch (Exception exception) {
            TextFormatUtils.reportException(exception, exception);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so methods of this class that read context2 find it set even
        // when they run during base setup.
        context2 = this;
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.title_estimate));

        // History, convert-to-invoice and convert-to-sale-order actions are handled by listeners
        // that receive this activity.
        binding.llOrderHistory.setOnClickListener(new EstimateDialogClickListener(this));
        binding.tvConvertInvoice.setOnClickListener(new EstimateClickListener(this));
        binding.tvConvertSaleOrder.setOnClickListener(new EstimateToSaleOrderListener(this));
    }

    /**
     * @param menu menu option
     * @return the true value
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_form, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_duplicate) {
            try {
                // Duplicating resets to add mode (saveMode 1) without a conversion, clears the
                // client and addresses, sets today's date and takes the next estimate number, so
                // saving inserts a new record.
                isConverted = false;
                formType = 2;
                saveMode = 1;
                binding.llConvert.setVisibility(View.GONE);
                binding.tvCreatedDate.setText(DateUtils.getCurrentSystemDate(dateFormat));
                client = null;
                binding.autoClientName.setText("");
                binding.tvBillAddress.setText("");
                binding.tvShipAddress.setText("");
                disableFields(false);
                loadInvoiceNumber();
            } catch (Exception exception) {
                TextFormatUtils.reportException(exception, exception);
            }
            return true;
        } else if (id == R.id.action_duplicate_pdf) {
            exportReport(2, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Duplicate is offered only when an existing estimate was opened.
        menu.findItem(R.id.action_duplicate).setVisible(isViewMode);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void loadInvoiceNumber() {
        try {
            String estimateFormat = this.mSetting.getSetting().getEstimateFormat();
            String estimateNumber = this.mSetting.getSetting().getEstimateNumber();
            this.estimateFormat = estimateFormat;
            if (estimateNumber.equals("")) {
                estimateNumber = "0";
            }
            this.invoiceNumberLength = estimateNumber.length();
            if (StringUtils.isNotBlank(estimateFormat) && StringUtils.isNotBlank(estimateNumber)) {
                this.invoiceNumberLong = Long.parseLong(estimateNumber) + 1L;
                binding.etSerialNo.setText(estimateFormat + String.format("%0" + invoiceNumberLength + "d", invoiceNumberLong));
            } else if (StringUtils.isNotBlank(estimateFormat) && StringUtils.isBlank(estimateNumber)) {
                this.invoiceNumberLong = Long.parseLong("01");
                binding.etSerialNo.setText(estimateFormat + invoiceNumberLong);
            } else if (StringUtils.isBlank(estimateFormat)) {
                this.invoiceNumberLong = Long.parseLong(estimateNumber) + 1;
                binding.etSerialNo.setText(String.format("%0" + invoiceNumberLength + "d", invoiceNumberLong));
            }
        } catch (NumberFormatException en) {
            TextFormatUtils.reportNumberError(en, en);
        }
    }

    @Override
    public void loadInvoiceData() {
        try {
            balanceType = 0;
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (bundle.containsKey("ViewMode")) {
                    // Add Mode
                    if (bundle.getInt("ViewMode") == 1) {
                        isViewMode = false;
                        // This branch leaves isViewMode false, so the duplicate menu item stays
                        // hidden.
                        onInvoiceSubmitted();
                        binding.tvTermsCondition.setText(mSetting.getSetting().getEstimateTerms());
                        createCustomField();
                    } else {
                        // Edit Mode
                        String id = bundle.getString("UniqueKey");
                        isViewMode = true;
                        uniqueKey = id;
                        loadEstimate(id);
                        applyRightsVisibility();
                    }
                }
            }
            binding.tvDueDateLabel.setText(getString(R.string.title_follow_date));
            binding.tvDuePeriod.setText(getString(R.string.title_follow_up));
            binding.llReference.setVisibility(View.VISIBLE);
            binding.tvDateLabel.setText(getString(R.string.title_estimate_date));
            binding.llExtraInfo.setVisibility(View.VISIBLE);
            binding.llPaymentSection.setVisibility(View.GONE);
            binding.llDueDate.setVisibility(View.VISIBLE);
            binding.llOrderStatusSection.setVisibility(View.VISIBLE);
            binding.llDueDate.setVisibility(View.VISIBLE);
            binding.llOrderStatusSection.setVisibility(View.VISIBLE);
            formType = 2;
            updateSaveButtonVisibility();
            // New estimates get the status choices here; loaded ones already got them, with a
            // selection, in loadEstimate.
            if (!isViewMode) {
                List<String> status = Arrays.asList(getResources().getStringArray(R.array.estimate_status_option));
                ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner_option, status);
                binding.spStatus.setAdapter(stringArrayAdapter);
            }
        } catch (Exception exception) {
            TextFormatUtils.reportException(exception, exception);
        }
    }

    // Runs the base form's number generation, bypassing the estimate override
    private void loadBaseInvoiceNumber() {
        super.loadInvoiceNumber();
    }
}
