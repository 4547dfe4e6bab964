/*
 * Reuses the inherited bill form to create or edit a subscription. The loadInvoiceData override
 * either starts an empty form (ViewMode 1) or calls loadSubscription, which copies a stored
 * SubscriptionData into the inherited fields and recomputes the totals. It then relabels the date
 * and due-date fields and hides the payment, order-status and old-balance sections. saveInvoice
 * reads the same fields back into a Subscription and its SubscriptionProduct lines, writes them on
 * a background thread and reports the result on the main thread. saveMode 2, set only by
 * loadSubscription, switches saving from insert to update under the existing key.
 */
package com.zero.invoice.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zero.invoice.R;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.Subscription;
import com.zero.invoice.model.SubscriptionData;
import com.zero.invoice.model.SubscriptionProduct;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.data.DatabaseManager;
import app.text.TextFormatUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * Creates (ViewMode 1) or edits (ViewMode 2 with "UniqueKey") a recurring subscription on the bill
 * form: client, items, taxes, discount and shipping as on an invoice, the start date in the date
 * field and the renewal period and date in the due-date fields. Saving stores the subscription
 * with its lines and closes the screen.
 */
public class SubscriptionCreateActivity extends BillFormActivity {
    /**
     * The loaded record in edit mode and null for a new one; saveInvoice reuses this object for
     * the update.
     */
    public Subscription subscription;
    public boolean isViewMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.title_subscription));
        // A subscription has no document of its own: only saving is offered.
        binding.layoutCommonFormFooter.previewLayout.setVisibility(View.GONE);
        binding.layoutCommonFormFooter.printLayout.setVisibility(View.GONE);
        binding.layoutCommonFormFooter.sendLayout.setVisibility(View.GONE);
    }

    /**
     * Subscriptions are not numbered from the settings; the number field is left to the user.
     */
    @Override
    public void loadInvoiceNumber() {
    }

    @Override
    public void loadInvoiceData() {
        try {
            balanceType = 0;
            formType = 9;
            Bundle bundle = getIntent().getExtras();
            // Without a ViewMode extra neither branch runs: the form is neither reset nor loaded,
            // only relabelled.
            if (bundle != null && bundle.containsKey("ViewMode")) {
                if (bundle.getInt("ViewMode") == 1) {
                    isViewMode = false;
                    onInvoiceSubmitted();
                    createCustomField();
                } else {
                    isViewMode = true;
                    // Any ViewMode other than 1 is treated as an edit; a missing UniqueKey passes
                    // null to the lookup.
                    loadSubscription(bundle.getString("UniqueKey"));
                }
            }
            // Labels and section visibility are set after either branch, so both modes get them.
            binding.tvDateLabel.setText(getString(R.string.title_start_date));
            binding.tvDueDateLabel.setText(getString(R.string.title_renewal_date));
            binding.tvDuePeriod.setText(getString(R.string.title_renewal_period));
            binding.llDueDate.setVisibility(View.VISIBLE);
            binding.llReference.setVisibility(View.VISIBLE);
            binding.llPaymentSection.setVisibility(View.GONE);
            binding.llOrderStatusSection.setVisibility(View.GONE);
            binding.llOldBalance.setVisibility(View.GONE);
        } catch (Exception e) {
            // Errors are reported, and the form stays as far as it was filled.
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Fills the form from the stored subscription, as the estimate form does for an estimate.
     */
    public void loadSubscription(String key) {
        // The record must exist: a null result throws on the next line and ends in the catch of
        // loadInvoiceData.
        SubscriptionData data = DatabaseManager.getInstance(context).database.subscriptionDao().getSubscriptionData(organizationId, key);
        subscription = data.getSubscription();
        // saveMode 2 together with uniqueKey makes saveInvoice update this record under its own
        // key.
        saveMode = 2;
        invoiceId = subscription.getId();
        uniqueKey = subscription.getUniqueKeySubscription();
        // The stored yyyy-MM-dd start date is shown in the display format; saveInvoice converts it
        // back.
        binding.tvCreatedDate.setText(DateUtils.convertStringToStringDate(dateFormat, subscription.getStartDate(), "yyyy-MM-dd"));
        binding.etSerialNo.setText(subscription.getSequenceNumber());
        binding.etReferenceNo.setText(subscription.getReference());
        // The renewal period and renewal date go into the inherited due-date fields.
        setDueDate(subscription.getDuePeriod(), subscription.getRenewalDate());
        client = data.getClient();
        binding.autoClientName.setText(client.getCompanyName());
        // Once a subscription exists its client is fixed: the name field is disabled and the
        // change and add links are hidden.
        binding.autoClientName.setEnabled(false);
        binding.tvBillAddress.setText(client.getAddress());
        binding.tvShipAddress.setText(subscription.getShippingAddress());
        binding.tvChangeClient.setVisibility(View.GONE);
        binding.tvAddClient.setVisibility(View.GONE);
        binding.llBillShipAddress.setVisibility(View.VISIBLE);
        binding.llClientSection.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlueGrey));
        discountMode = subscription.getDiscountMode();
        taxType = subscription.getTaxType();
        discountType = subscription.getDiscountType();
        binding.etNotes.setText(subscription.getNotes());
        binding.tvTermsCondition.setText(subscription.getTerms());
        baseAmount = subscription.getBaseAmount();
        discount = subscription.getDiscount();
        discountPercent = subscription.getDiscountPercentage();
        shippingAmount = subscription.getShippingAmount();
        grandTotal = subscription.getTotalAmount();
        loadCustomFieldMapper(subscription.getCustomFieldList());
        List<SubscriptionProduct> lines = data.getSubscriptionProducts();
        if (lines != null) {
            for (SubscriptionProduct line : lines) {
                ProductService productService = new ProductService();
                productService.setProductName(line.getProductName());
                productService.setProductCode(line.getProductCode());
                productService.setQuantity(line.getQuantity());
                productService.setRate(line.getRate());
                productService.setUnit(line.getUnit());
                productService.setDescription(line.getDescription());
                productService.setDiscountAmount(line.getDiscountAmount());
                productService.setDiscountRate(line.getDiscountPercentage());
                productService.setDiscountMode(line.getDiscountMode());
                // Mode 1 marks a flat discount. saveInvoice writes back 1 for flat and 0
                // otherwise, so any other stored mode is saved as 0.
                productService.setFlatDiscount(line.getDiscountMode() == 1);
                productService.setTaxEntityArrayList(line.getTaxEntityArrayList());
                productService.setOrganizationId(organizationId);
                productService.setUniqueKeyBill(line.getUniqueKeyBill());
                productService.setUniqueKeyProduct(line.getUniqueKeyProduct());
                productService.setUniqueKeyBillProduct(line.getUniqueKeyBillProduct());
                productItems.add(productService);
            }
        }
        // Totals are recomputed from the lines just added before the discount and tax values are
        // restored.
        notifyTotalChange();
        setDiscountValue(subscription.getDiscountType(), subscription.getDiscount(), subscription.getDiscountPercentage());
        taxes.clear();
        otherTaxes.clear();
        // Stored taxes are matched against the tax list in the settings, and unmatched ones
        // collect in otherTaxes; without stored taxes, loadTaxes runs instead.
        if (subscription.getTaxEntityList() != null) {
            taxes.addAll(transFormTaxEntities(buildTaxEntities(mSetting.getSetting().getTaxEntityArrayList(), subscription.getTaxEntityList(), otherTaxes),
                    subscription.getTaxEntityList()));
        } else {
            loadTaxes();
        }
        // Modes are restored first, then custom fields, discount, taxes, adapter and grand total
        // are recomputed in that order.
        setTaxMode(taxType);
        setDiscountMode(discountMode);
        binding.etShippingAmount.setText(AppUtils.addCurrencyToDouble("", numberFormat, shippingAmount, mSetting.getSetting().getDecimalPlace()));
        createCustomField();
        updateDiscount();
        updateTaxes();
        reloadAdapter();
        updateGrandTotal();
    }

    /**
     * Builds the subscription from the form and inserts it (saveMode 1) or updates the loaded one,
     * off the main thread; the screen closes once it is stored.
     */
    @Override
    public void saveInvoice(int action) {
        try {
            // The loaded object is reused only in edit mode; item != subscription later identifies
            // a new record, the only case that gets a created date.
            final Subscription item = subscription != null && saveMode == 2 ? subscription : new Subscription();
            // New records get a fresh key; edits keep uniqueKey so the record and its lines stay
            // linked.
            String key = saveMode == 2 ? uniqueKey : AppUtils.generateUniqueKey(context);
            item.setSequenceNumber(binding.etSerialNo.getText().toString());
            // The shown date is converted back to yyyy-MM-dd for storage.
            item.setStartDate(DateUtils.convertStringToStringDate("yyyy-MM-dd", binding.tvCreatedDate.getText().toString(), dateFormat));
            // The spinner position is stored as the period, not a number of days.
            item.setDuePeriod(binding.spDueDate.getSelectedItemPosition());
            // A blank due date leaves the renewal date unset on a new record and unchanged on an
            // edit.
            if (StringUtils.isNotBlank(binding.tvDueDate.getText().toString())) {
                item.setRenewalDate(DateUtils.convertStringToStringDate("yyyy-MM-dd", binding.tvDueDate.getText().toString(), dateFormat));
            }
            item.setReference(binding.etReferenceNo.getText().toString());
            // A client must be chosen: a null client throws here, and the outer catch reports it
            // without saving.
            item.setUniqueKeyClient(client.getUniqueKey());
            item.setCompanyName(client.getCompanyName());
            item.setShippingAddress(binding.tvShipAddress.getText().toString());
            item.setBaseAmount(baseAmount);
            item.setDiscountMode(discountMode);
            item.setDiscountType(discountType);
            item.setDiscountPercentage(discountPercent);
            item.setDiscount(discount);
            item.setShippingAmount(shippingAmount);
            item.setTotalAmount(grandTotal);
            item.setTaxType(taxType);
            item.setTaxEntityList(calculateTaxes());
            item.setNotes(binding.etNotes.getText().toString());
            item.setTerms(binding.tvTermsCondition.getText().toString());
            item.setCustomFieldList(new ArrayList<>(customFieldManager.values()));
            Date utcDate = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
            String createdDate = utcDate != null
                    ? DateUtils.convertDateTimeToString(utcDate, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH) : "";
            // The same epoch seconds are stamped on the record and on every line.
            String epochTime = String.valueOf(DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L);
            item.setEpochTime(epochTime);
            if (item != subscription) {
                item.setCreatedDate(createdDate);
            }
            item.setDeleted(0);
            item.setOrganizationId(organizationId);
            item.setUserId(userId);
            item.setUniqueKeySubscription(key);
            // Flag 1 marks an edit and 0 an insert.
            item.setFlag(saveMode == 2 ? 1 : 0);
            ArrayList<SubscriptionProduct> lines = new ArrayList<>();
            for (ProductService product : productItems) {
                SubscriptionProduct line = new SubscriptionProduct();
                line.setProductName(product.getProductName());
                line.setProductCode(product.getProductCode());
                line.setQuantity(product.getQuantity());
                line.setRate(product.getRate());
                line.setUnit(product.getUnit());
                line.setDescription(product.getDescription());
                line.setDiscountAmount(product.getDiscountAmount());
                line.setDiscountPercentage(product.getDiscountRate());
                line.setDiscountMode(product.isFlatDiscount() ? 1 : 0);
                line.setTaxEntityArrayList(product.getTaxEntityArrayList());
                line.setOrganizationId(organizationId);
                // Every line points to the subscription key. Each line gets a new key from
                // getKeyWait on every save, edits included.
                line.setUniqueKeyBill(key);
                line.setUniqueKeyProduct(product.getUniqueKeyProduct());
                line.setUniqueKeyBillProduct(AppUtils.getKeyWait(5, context));
                line.setCreatedDate(createdDate);
                line.setEpochTime(epochTime);
                lines.add(line);
            }
            final boolean insert = saveMode != 2;
            final ArrayList<SubscriptionProduct> productLines = lines;
            final Handler handler = new Handler(Looper.getMainLooper());
            // A new single-thread executor is created for each save. The database write runs off
            // the main thread, and its outcome is posted back through the main-looper handler.
            Executors.newSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    boolean saved;
                    try {
                        if (insert) {
                            DatabaseManager.getInstance(context).database.subscriptionDao().insert(item, productLines);
                        } else {
                            DatabaseManager.getInstance(context).database.subscriptionDao().update(item, productLines);
                        }
                        saved = true;
                    } catch (Exception e) {
                        TextFormatUtils.reportException(e, e);
                        saved = false;
                    }
                    final boolean ok = saved;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The screen closes only after a successful write; on failure the form
                            // stays open so the user can save again.
                            if (ok) {
                                AppUtils.showToast(context, getString(insert ? R.string.record_save : R.string.record_update));
                                AppUtils.syncData(context);
                                finish();
                            } else {
                                AppUtils.showToast(context, getString(R.string.error_record_not_save));
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }
}
