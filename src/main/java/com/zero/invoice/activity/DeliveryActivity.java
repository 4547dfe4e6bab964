/*
 * Turns the shared bill form into a delivery challan screen. It either opens a stored challan for
 * editing or prefills a new challan from an invoice, then writes the form back as a
 * DeliveryChallan with its product lines. loadInvoiceData reads the "ViewMode" extra to choose the
 * source. loadBillData fetches that record from the database, and populateForm copies it into the
 * view binding and the inherited totals fields, setting saveMode to 1 for insert or 2 for update.
 * saveInvoice builds the challan from the form and that inherited state, and
 * convertToDeliveryProducts turns productItems into rows keyed to the challan.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.DeliveryChallan;
import com.zero.invoice.model.DeliveryData;
import com.zero.invoice.model.DeliveryProduct;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.InvoiceData;
import com.zero.invoice.model.InvoiceProduct;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.text.TextFormatUtils;
import app.callback.StatusCallback;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.data.TaskLauncher;
import app.invoice.dao.ApplicationSettingDaoImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import org.apache.commons.lang3.StringUtils;

/**
 * Works on state inherited from BillFormActivity (binding, formType, saveMode, client, totals,
 * taxes, productItems). formType is set to 7 on every path that opens, prefills or duplicates a
 * challan.
 */
public class DeliveryActivity extends BillFormActivity {
    /**
     * Set false when the form is prefilled from an invoice and true when a stored challan is
     * opened. onPrepareOptionsMenu reads it each time the menu is prepared to show or hide the
     * duplicate action.
     */
    public boolean duplicateVisible;
    /**
     * Delivery number prefix captured by loadInvoiceNumber. The save callback uses it with
     * invoiceNumberLength and invoiceNumberLong to decide whether the user kept the suggested
     * number.
     */
    public String deliveryFormat;
    /**
     * Used to reach the database, generate keys, show toasts and write preferences, including
     * inside the save task callbacks.
     */
    public Context activityContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so it is already set if the base onCreate calls back into
        // overrides here, such as loadInvoiceData, which reaches loadBillData and the database
        // through this field.
        activityContext = this;
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.title_delivery));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // All items come from menu_form; onPrepareOptionsMenu then shows or hides the duplicate
        // item.
        getMenuInflater().inflate(R.menu.menu_form, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // After onBackPressed this case only breaks, so the item is still passed to the base
            // class below.
            case android.R.id.home:
                onBackPressed();
                break;
            // Turns the open challan into a new one. saveMode 1 makes saveInvoice insert under a
            // freshly generated key instead of updating invoiceId. The date is reset to today and
            // the client fields are cleared.
            case R.id.action_duplicate:
                try {
                    formType = 7;
                    saveMode = 1;

                    binding.llGenerate.setVisibility(View.GONE);
                    binding.tvCreatedDate.setText(DateUtils.getCurrentSystemDate(dateFormat));
                    // saveInvoice reads client.getUniqueKey(), so a client must be chosen again
                    // before saving. Otherwise the exception is reported and nothing is saved.
                    client = null;
                    binding.autoClientName.setText("");
                    binding.tvBillAddress.setText("");
                    binding.tvShipAddress.setText("");

                    disableFields(false);

                    // Replaces the copied challan number with the next one from the settings, so
                    // the copy does not reuse the original's number.
                    loadInvoiceNumber();
                } catch (Exception exp) {
                    TextFormatUtils.reportException(exp, exp);
                }
                return true;
            case R.id.action_duplicate_pdf:
                exportReport(2, true);
                return true;
        }

        // Any item not handled above, and the home item after its break, goes to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_duplicate).setVisible(duplicateVisible);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void loadInvoiceNumber() {
        try {
            // The settings hold the last number used. The next number is one higher and
            // zero-padded to the stored width. For example, prefix "DC-" and stored "0007" give
            // width 4, 7 + 1 = 8, and the field shows "DC-0008".
            String innvoiceFormat = mSetting.getSetting().getDeliveryFormat();
            String invoiceNumber = mSetting.getSetting().getDeliveryNumber();

            this.deliveryFormat = innvoiceFormat;

            // An empty stored number counts as 0, so the first challan gets number 1 with width 1.
            if (invoiceNumber.equals(""))
                invoiceNumber = "0";

            // The stored width drives the padding, and the save callback reuses it to rebuild the
            // suggested number.
            this.invoiceNumberLength = invoiceNumber.length();

            if (StringUtils.isNotBlank(innvoiceFormat) && StringUtils.isNotBlank(invoiceNumber)) {
                invoiceNumberLong = Long.parseLong(invoiceNumber);
                invoiceNumberLong++;
                // The width is a minimum, not a cap. Stored "999" gives "%03d" of 1000, which
                // prints "1000", so from then on the number grows to four digits.
                binding.etSerialNo.setText(innvoiceFormat + String.format("%0" + invoiceNumberLength + "d", invoiceNumberLong));
            } else if (StringUtils.isNotBlank(innvoiceFormat) && StringUtils.isBlank(invoiceNumber)) {
                // Reached only when the stored number is whitespace only, because an empty one was
                // replaced by "0" above. The number becomes 1 with no padding.
                invoiceNumberLong = Long.parseLong("01");
                binding.etSerialNo.setText(innvoiceFormat + invoiceNumberLong);
            } else if (StringUtils.isBlank(innvoiceFormat)) {
                // With no prefix, only the padded number is shown; for example "099" becomes
                // "100".
                invoiceNumberLong = Long.parseLong(invoiceNumber);
                invoiceNumberLong++;
                binding.etSerialNo.setText(String.format("%0" + invoiceNumberLength + "d", invoiceNumberLong));
            }


        } catch (NumberFormatException exp) {
            // A stored number that is not numeric is reported, and the serial field keeps whatever
            // it held before.
            TextFormatUtils.reportNumberError(exp, exp);

        }
    }

    /**
     * ViewMode 1 means the UniqueKey extra names an invoice to prefill from; any other value means
     * it names a stored challan. Without extras, nothing is loaded and only the layout below is
     * applied.
     */
    @Override
    public void loadInvoiceData() {
        try {
            balanceType = 0;
            Bundle extras = getIntent().getExtras();
            if (extras != null && extras.containsKey("ViewMode")) {
                int viewMode = extras.getInt("ViewMode");
                if (viewMode == 1) {
                    duplicateVisible = false;
                    onInvoiceSubmitted();
                    // Challan terms come from the settings here, because the invoice branch of
                    // populateForm sets no terms.
                    binding.tvTermsCondition.setText(mSetting.getSetting().getDeliveryTerms());
                    loadBillData(extras.getString("UniqueKey"), false);
                } else {
                    duplicateVisible = true;
                    // Kept in the field as well, though populateForm sets it again from the loaded
                    // challan.
                    uniqueKey = extras.getString("UniqueKey");
                    loadBillData(uniqueKey, true);
                }

            }

            // Runs after the record is loaded and applies to every path: it hides the due date,
            // payment and order status sections and shows the reference, transport mode and
            // vehicle number fields.
            binding.llDueDate.setVisibility(View.GONE);

            binding.tvDateLabel.setText(getString(R.string.title_date));
            binding.llReference.setVisibility(View.VISIBLE);
            binding.llPaymentSection.setVisibility(View.GONE);
            binding.llOrderStatus.setVisibility(View.GONE);
            binding.llOrderStatusSection.setVisibility(View.GONE);


            binding.llTransportMode.setVisibility(View.VISIBLE);
            binding.llVehicleNumber.setVisibility(View.VISIBLE);

            formType = 7;

        } catch (Exception exp) {
            TextFormatUtils.reportException(exp, exp);
        }
    }

    /**
     * Both lookups are scoped by organizationId and run on the calling thread. isDelivery picks
     * the challan table; otherwise the invoice table is used.
     */
    public void loadBillData(String uniqueKey, boolean isDelivery) {
        AppDatabase db = DatabaseManager.getInstance(activityContext).database;
        if (!isDelivery) {
            InvoiceData invoiceData = db.invoiceDao().getInvoiceDataByKey(organizationId, uniqueKey);
            populateForm(invoiceData, isDelivery);
        } else {
            DeliveryData deliveryData = db.deliveryDao().getDeliveryData(organizationId, uniqueKey);
            populateForm(deliveryData, isDelivery);
        }
    }

    /**
     * data must be DeliveryData when isDelivery is true and InvoiceData otherwise. A failed cast
     * or a null record is caught and reported, leaving the form partly filled.
     */
    public final void populateForm(Object data, boolean isDelivery) {
        try {
            formType = 7;
            if (isDelivery) {
                // saveMode 2 makes saveInvoice update the record with this invoiceId and uniqueKey
                // instead of inserting a new one.
                saveMode = 2;
                DeliveryData deliveryData = (DeliveryData) data;
                DeliveryChallan delivery = deliveryData.getDeliveryChallan();
                invoiceId = delivery.getId();
                uniqueKey = delivery.getUniqueKeyDelivery();

                // Stored dates are yyyy-MM-dd and are shown in the user's dateFormat. saveInvoice
                // converts them back the other way.
                binding.tvCreatedDate.setText(DateUtils.convertStringToStringDate(dateFormat, delivery.getDeliveryDate(), "yyyy-MM-dd"));
                binding.etSerialNo.setText(delivery.getDeliveryNumber());
                binding.etReferenceNo.setText(delivery.getReference());

                client = deliveryData.getClient();
                binding.autoClientName.setText(client.getCompanyName());
                // The client cannot be changed while editing. The change and add client links are
                // hidden just below for the same reason.
                binding.autoClientName.setEnabled(false);

                binding.tvBillAddress.setText(client.getAddress());
                binding.tvShipAddress.setText(delivery.getShippingAddress());
                binding.tvChangeClient.setVisibility(View.GONE);
                binding.tvAddClient.setVisibility(View.GONE);

                binding.llBillShipAddress.setVisibility(View.VISIBLE);
                binding.llClientSection.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlueGrey));

                binding.etTransportMode.setText(delivery.getTransportMode());
                binding.etVehicleNumber.setText(delivery.getVehicleNumber());

                discountMode = delivery.getDiscountMode();
                taxType = delivery.getTaxType();

                // The tab is restored from the stored mode, and invoiceMode is set below from the
                // same value. saveInvoice writes invoiceMode back as the delivery mode.
                binding.swbMode.setSelectedTab(delivery.getDeliveryMode());
                binding.etNotes.setText(delivery.getNotes());
                binding.tvTermsCondition.setText(delivery.getTerms());

                baseAmount = delivery.getBaseAmount();
                discount = delivery.getDiscount();
                discountType = delivery.getDiscountType();
                discountPercent = delivery.getDiscountPercentage();
                shippingAmount = delivery.getShippingAmount();
                grandTotal = delivery.getTotalAmount();
                invoiceMode = delivery.getDeliveryMode();

                loadCustomFieldMapper(delivery.getCustomFieldList());
                createCustomField();

                // Product lines are appended to productItems, which loadProducts does not clear
                // first.
                loadProducts(deliveryData);
                notifyTotalChange();

                binding.llGenerateOption.setVisibility(View.GONE);
                binding.llGenerate.setVisibility(View.GONE);

                // A challan with no product lines carries its amount and description directly, so
                // they are shown in the summary fields instead.
                if (deliveryData.getDeliveryProductList().size() == 0) {
                    binding.etBaseAmount.setText(AppUtils.addCurrencyToDouble("", numberFormat, delivery.getBaseAmount(), mSetting.getSetting().getDecimalPlace()));
                    binding.etTotalDescription.setText(delivery.getDescription());
                }

                setDiscountValue(delivery.getDiscountType(), delivery.getDiscount(), delivery.getDiscountPercentage());

                // Both tax lists are cleared before refilling, so reopening the form does not
                // duplicate entries. Stored taxes are combined with the taxes from the settings,
                // and the default taxes are loaded only when the challan stored none.
                if (delivery.getTaxEntityList() != null) {
                    taxes.clear();
                    otherTaxes.clear();
                    taxes.addAll(transFormTaxEntities(buildTaxEntities(mSetting.getSetting().getTaxEntityArrayList(), delivery.getTaxEntityList(), otherTaxes), delivery.getTaxEntityList()));
                } else {
                    taxes.clear();
                    otherTaxes.clear();
                    loadTaxes();
                }

                setTaxMode(taxType);
                setDiscountMode(discountMode);


                binding.etShippingAmount.setText(AppUtils.addCurrencyToDouble("", numberFormat, delivery.getShippingAmount(), mSetting.getSetting().getDecimalPlace()));

                loadCustomFieldMapper(delivery.getCustomFieldList());

            } else {
                // saveMode 1 means the challan is inserted as a new record. invoiceId and
                // uniqueKey here belong to the invoice, but in this mode saveInvoice uses a newly
                // generated key and sets no id, so the invoice record is not overwritten.
                saveMode = 1;
                InvoiceData invoiceData = (InvoiceData) data;

                Invoice invoice = invoiceData.getInvoice();
                invoiceId = invoice.getId();
                uniqueKey = invoice.getUniqueKeyInvoice();
                // The invoice number is placed in the reference field, and saveInvoice stores it as
                // the challan's reference. The challan number itself is filled separately.
                binding.etReferenceNo.setText(invoice.getInvoiceNumber());

                client = invoiceData.getClient();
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

                baseAmount = invoice.getBaseAmount();
                discount = invoice.getDiscount();
                // The invoice balance is loaded into the form, but saveInvoice does not write it
                // to the challan.
                balanceDue = invoice.getBalance();
                discountPercent = invoice.getDiscountPercentage();
                shippingAmount = invoice.getShippingAmount();
                grandTotal = invoice.getTotalAmount();
                invoiceMode = invoice.getInvoiceMode();
                createCustomField();

                // The mode switch is locked so the challan keeps the invoice's mode, which
                // saveInvoice stores as the delivery mode.
                binding.swbMode.setEnabled(false);
                // The invoice's lines become the challan's products. Their bill keys still point
                // to the invoice until convertToDeliveryProducts replaces them on save.
                setProductsFromInvoice(invoiceData);
                notifyTotalChange();

                if (invoiceData.getInvoiceProductList().size() == 0) {
                    binding.etBaseAmount.setText(AppUtils.addCurrencyToDouble("", numberFormat, invoice.getBaseAmount(), mSetting.getSetting().getDecimalPlace()));
                    binding.etTotalDescription.setText(invoice.getDescription());
                }

                setDiscountValue(invoice.getDiscountType(), invoice.getDiscount(), invoice.getDiscountPercentage());

                if (invoice.getTaxEntityList() != null) {
                    taxes.clear();
                    taxes.addAll(transFormTaxEntities(buildTaxEntities(mSetting.getSetting().getTaxEntityArrayList(), invoice.getTaxEntityList(), otherTaxes), invoice.getTaxEntityList()));
                } else {
                    taxes.clear();
                    loadTaxes();
                }
                setTaxMode(taxType);
                setDiscountMode(discountMode);

                binding.etShippingAmount.setText(AppUtils.addCurrencyToDouble("", numberFormat, invoice.getShippingAmount(), mSetting.getSetting().getDecimalPlace()));
                paymentGenericAdapter.notifyDataSetChanged();
                loadCustomFieldMapper(invoice.getCustomFieldList());
            }
            // Both branches end here: totals are recomputed from the loaded values, then the list
            // adapter and tabs are refreshed.
            updateTaxes();
            updateDiscount();
            updateGrandTotal();
            reloadAdapter();
            refreshTabs();

        } catch (Exception exp) {
            TextFormatUtils.reportException(exp, exp);
        }
    }

    @Override
    public void loadProducts(Object data) {
        try {
            DeliveryData deliveryData = (DeliveryData) data;
            if (deliveryData.getDeliveryProductList() != null) {
                for (DeliveryProduct products : deliveryData.getDeliveryProductList()) {
                    ProductService product = new ProductService();
                    product.setProductName(products.getProductName());
                    product.setProductCode(products.getProductCode());
                    product.setQuantity(products.getQuantity());
                    product.setRate(products.getRate());
                    product.setUnit(products.getUnit());
                    product.setDescription(products.getDescription());
                    product.setDiscountAmount(products.getDiscountAmount());

                    product.setDiscountRate(products.getDiscountPercentage());
                    product.setDiscountMode(products.getDiscountMode());
                    // A line counts as a flat discount only when its mode is 1.
                    boolean isFlatDiscount = (products.getDiscountMode() == 1);

                    product.setFlatDiscount(isFlatDiscount);

                    product.setTaxEntityArrayList(products.getTaxEntityArrayList());

                    product.setOrganizationId(mCompany.getOrganizationId());
                    // These keys only hold while the form is open; on save,
                    // convertToDeliveryProducts sets the bill key to the challan's key and a new
                    // bill-product key for every line.
                    product.setUniqueKeyBill(products.getUniqueKeyBill());
                    product.setUniqueKeyProduct(products.getUniqueKeyProduct());

                    product.setUniqueKeyBillProduct(products.getUniqueKeyBillProduct());
                    product.setEpochTime(products.getEpochTime());
                    productItems.add(product);
                }
            }
        } catch (Exception exp) {
            TextFormatUtils.reportException(exp, exp);
        }
    }

    /**
     * Same mapping as loadProducts, applied to invoice lines. An error midway is reported and
     * keeps the lines already added.
     */
    public void setProductsFromInvoice(Object data) {
        try {
            InvoiceData invoiceData = (InvoiceData) data;
            if (invoiceData.getInvoiceProductList() != null) {
                for (InvoiceProduct invoiceProduct : invoiceData.getInvoiceProductList()) {
                    ProductService product = new ProductService();
                    product.setProductName(invoiceProduct.getProductName());
                    product.setProductCode(invoiceProduct.getProductCode());
                    product.setQuantity(invoiceProduct.getQuantity());
                    product.setRate(invoiceProduct.getRate());
                    product.setUnit(invoiceProduct.getUnit());

                    product.setDescription(invoiceProduct.getDescription());
                    product.setDiscountAmount(invoiceProduct.getDiscountAmount());
                    product.setDiscountRate(invoiceProduct.getDiscountPercentage());
                    product.setDiscountMode(invoiceProduct.getDiscountMode());
                    // As with challan lines, only discount mode 1 marks a line as a flat discount.
                    boolean isFlatDiscount = (invoiceProduct.getDiscountMode() == 1);

                    product.setFlatDiscount(isFlatDiscount);

                    product.setTaxEntityArrayList(invoiceProduct.getTaxEntityArrayList());

                    product.setOrganizationId(mCompany.getOrganizationId());
                    product.setUniqueKeyBill(invoiceProduct.getUniqueKeyBill());
                    product.setUniqueKeyProduct(invoiceProduct.getUniqueKeyProduct());

                    product.setUniqueKeyBillProduct(invoiceProduct.getUniqueKeyBillProduct());
                    product.setEpochTime(invoiceProduct.getEpochTime());
                    productItems.add(product);
                }
            }
        } catch (Exception exp) {
            TextFormatUtils.reportException(exp, exp);
        }
    }

    @Override
    public void saveInvoice(int actionType) {
        try {
            DeliveryChallan delivery = new DeliveryChallan();
            delivery.setDeliveryNumber(binding.etSerialNo.getText().toString());
            delivery.setReference(binding.etReferenceNo.getText().toString());
            // Converts the displayed date back from dateFormat to the yyyy-MM-dd storage form used
            // by populateForm.
            delivery.setDeliveryDate(DateUtils.convertStringToStringDate("yyyy-MM-dd",
                    binding.tvCreatedDate.getText().toString(), dateFormat));
            delivery.setUniqueKeyClient(client.getUniqueKey());
            delivery.setShippingAddress(binding.tvShipAddress.getText().toString());
            delivery.setBaseAmount(baseAmount);
            delivery.setDiscountMode(discountMode);
            delivery.setDiscountPercentage(discountPercent);
            delivery.setDiscount(discount);
            delivery.setDiscountType(discountType);
            delivery.setShippingAmount(shippingAmount);
            delivery.setTotalAmount(grandTotal);
            delivery.setDeliveryMode(invoiceMode);
            delivery.setTaxType(taxType);
            delivery.setTransportMode(binding.etTransportMode.getText().toString());
            delivery.setVehicleNumber(binding.etVehicleNumber.getText().toString());
            // Taxes are recomputed from the current form at save time, not copied from what was
            // loaded.
            delivery.setTaxEntityList(calculateTaxes());
            delivery.setNotes(binding.etNotes.getText().toString());
            delivery.setTerms(binding.tvTermsCondition.getText().toString());
            delivery.setDescription(binding.etTotalDescription.getText().toString());
            delivery.setCustomFieldList(new ArrayList<>(customFieldManager.values()));

            // A new key is generated on every call, but it is used only on the insert path.
            String uniqueKey = AppUtils.generateUniqueKey(activityContext);

            Date utcDate = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
            String createDate = "";
            // If the UTC time cannot be obtained, the created date is stored as an empty string.
            if (utcDate != null)
                createDate = DateUtils.convertDateTimeToString(utcDate,
                        "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);

            // Epoch milliseconds are cut to whole seconds; for example, 5,250 ms becomes 5.
            long epochTime = DateUtils.getCurrentUTCDateInEpochTime(
                    "yyyy-MM-dd HH:mm:ss.SSS") / 1000L;
            delivery.setEpochTime(String.valueOf(epochTime));
            delivery.setCreatedDate(createDate);
            delivery.setDeleted(0);

            delivery.setOrganizationId(organizationId);
            delivery.setUserId(userId);

            // Mode 1 inserts with the new key and flag 0, and mode 2 updates the existing id and
            // key with flag 1. For any other mode nothing is saved.
            if (saveMode == 1) {
                delivery.setUniqueKeyDelivery(uniqueKey);
                delivery.setFlag(0);

                ReportTasks.getInstance().new DeliveryInsertTask(DatabaseManager.getInstance(activityContext).database,
                        new StatusCallback() {
                            @Override
                            public void onStatus(int taskResultCode, String message) {
                                // Any status result is treated as a failure and only shows the
                                // error toast; the form stays open.
                                AppUtils.showToast(activityContext, getString(R.string.error_record_not_save));
                            }

                            @Override
                            public void onData(Object extra, String type) {

                                AppUtils.showToast(activityContext, getString(R.string.record_save));

                                // Store the new delivery number only when the suggested number was kept
                                String invoiceNumber = binding.etSerialNo.getText().toString().trim();
                                StringBuilder builder = new StringBuilder();
                                // The comparison depends on deliveryFormat, invoiceNumberLength
                                // and invoiceNumberLong as loadInvoiceNumber left them. If the
                                // user typed a different number, the stored counter is not
                                // advanced.
                                if (invoiceNumber.equals(builder.append(String.format(TextFormatUtils.appendLongAndString(
                                        TextFormatUtils.appendAndStart(builder, deliveryFormat, "%0"),
                                        invoiceNumberLength, "d"), invoiceNumberLong)).toString())) {
                                    mSetting.getSetting().setDeliveryNumber(String.format(TextFormatUtils.appendLongAndString(TextFormatUtils.newBuilderWith("%0"),
                                            invoiceNumberLength, "d"), invoiceNumberLong));
                                }

                                // The settings are written to preferences and to the database for
                                // this organization on every successful insert, whether or not the
                                // number changed.
                                AppPreferences.setSetting(activityContext, mSetting);
                                ApplicationSettingDaoImpl settingDao = DatabaseManager.getInstance(activityContext).database.applicationSettingDao();
                                settingDao.updateSetting(organizationId, mSetting.getSetting(), 1);

                                // Sync is requested, then the screen closes. Both happen only
                                // after the insert reports data.
                                AppUtils.syncData(activityContext);
                                finish();
                            }
                        }, delivery, convertToDeliveryProducts(uniqueKey)).execute();

            } else if (saveMode == 2) {
                // Updates keep the challan's existing key and row id, so no new record is created.
                delivery.setUniqueKeyDelivery(this.uniqueKey);
                delivery.setFlag(1);
                delivery.setId(invoiceId);

                ReportTasks.getInstance().new DeliverySaveTask(DatabaseManager.getInstance(activityContext).database,
                        new StatusCallback() {
                            @Override
                            public void onStatus(int taskResultCode, String message) {
                                AppUtils.showToast(activityContext, getString(R.string.error_record_not_save));
                            }

                            @Override
                            public void onData(Object extra, String type) {

                                AppUtils.showToast(activityContext, getString(R.string.record_update));

                                AppUtils.syncData(activityContext);
                                finish();
                            }
                        }, delivery, convertToDeliveryProducts(this.uniqueKey)).execute();
            }
        } catch (Exception exp) {
            TextFormatUtils.reportException(exp, exp);
        }
    }

    /**
     * Every line gets invoiceKey as its bill key, a fresh bill-product key, the current created
     * date and epoch seconds, and flag and deleted set to 0. The original line keys from loading
     * are not kept.
     */
    private ArrayList<DeliveryProduct> convertToDeliveryProducts(String invoiceKey) {
        ArrayList<DeliveryProduct> deliveryProduct = new ArrayList<>();
        try {
            for (ProductService product : productItems) {
                DeliveryProduct invoiceProduct = new DeliveryProduct();

                invoiceProduct.setProductName(product.getProductName());
                invoiceProduct.setProductCode(product.getProductCode());
                invoiceProduct.setQuantity(product.getQuantity());
                invoiceProduct.setRate(product.getRate());
                invoiceProduct.setUnit(product.getUnit());
                invoiceProduct.setDescription(product.getDescription());
                invoiceProduct.setDiscountAmount(product.getDiscountAmount());

                invoiceProduct.setDiscountPercentage(product.getDiscountRate());
                invoiceProduct.setDiscountMode(product.isFlatDiscount() ? 1 : 0);
                invoiceProduct.setDiscountMode(product.getDiscountMode());

                invoiceProduct.setTaxEntityArrayList(product.getTaxEntityArrayList());
                invoiceProduct.setOrganizationId(organizationId);
                invoiceProduct.setUniqueKeyBill(invoiceKey);
                invoiceProduct.setUniqueKeyProduct(product.getUniqueKeyProduct());
                // Called once per line, so each line receives its own key.
                String uniqueKeyBillProduct = AppUtils.getKeyWait(5, activityContext);

                Date utcDate = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
                String createDate = "";
                if (utcDate != null)
                    createDate = DateUtils.convertDateTimeToString(utcDate,
                            "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);

                long epochTime = DateUtils.getCurrentUTCDateInEpochTime(
                        "yyyy-MM-dd HH:mm:ss.SSS") / 1000L;

                invoiceProduct.setCreatedDate(createDate);
                invoiceProduct.setDeleted(0);
                invoiceProduct.setFlag(0);

                invoiceProduct.setUniqueKeyBillProduct(uniqueKeyBillProduct);
                invoiceProduct.setEpochTime(String.valueOf(epochTime));
                deliveryProduct.add(invoiceProduct);
            }
        } catch (Exception exp) {
            TextFormatUtils.reportException(exp, exp);
        }
        // If an error stops the loop, the lines converted so far are still returned and saved with
        // the challan.
        return deliveryProduct;
    }
}
