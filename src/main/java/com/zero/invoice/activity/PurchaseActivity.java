/*
 * Runs the purchase entry screen on top of BillFormActivity, filling and reading the form state it
 * inherits. loadInvoiceData picks a start from the ViewMode extra: a blank form, an existing
 * purchase loaded through loadPurchase, or a form filled from a purchase order through
 * fillFromPurchaseOrder. saveInvoice turns the screen into a Purchase plus rows from buildProducts
 * and buildPayments, and hands them to TaskLauncher. Its callback then advances the stored
 * purchase and receipt counters, marks any linked purchase order, syncs and finishes. Those
 * counters rely on loadInvoiceNumber and buildPayments having run first, because those methods set
 * the values the callback reads.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.callback.StatusCallback;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.TaskLauncher;
import app.invoice.dao.PurchaseDaoImpl;
import app.invoice.dao.PurchaseOrderDaoImpl;
import app.text.TextFormatUtils;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.Purchase;
import com.zero.invoice.model.PurchaseData;
import com.zero.invoice.model.PurchaseOrder;
import com.zero.invoice.model.PurchaseOrderData;
import com.zero.invoice.model.PurchaseOrderProduct;
import com.zero.invoice.model.PurchaseProduct;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.apache.commons.lang3.StringUtils;

public class PurchaseActivity extends BillFormActivity {
    /**
     * Holds the purchase read by loadPurchase. saveInvoice reads the linked purchase order key
     * from it when updating, so an update save depends on it being loaded.
     */
    public PurchaseData purchaseData;
    /**
     * True only after ViewMode 2 opened a stored purchase. onPrepareOptionsMenu uses it to show
     * the duplicate action. It stays false for ViewMode 1 and 3 and when no extra is given.
     */
    public boolean existingPurchase;
    /**
     * Context handed to the database, preference, key and toast helpers, including from inside the
     * save callbacks.
     */
    public Context appContext;
    /**
     * Prefix read from settings by loadInvoiceNumber. The save callback prepends it again to
     * rebuild the proposed number and compare it with what was entered.
     */
    public String purchaseFormat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so overridden methods that use it already see it if the base
        // class's setup calls them.
        appContext = this;
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.title_purchase));
    }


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
                // Turns the loaded purchase into a new one. saveMode 1 makes saveInvoice generate
                // a fresh key instead of updating. The supplier and all payments are cleared, and
                // new purchase and receipt numbers are proposed. productItems is left alone, so
                // the line items carry over into the copy.
                termsAndConditionEdited = false;
                formType = 3;
                saveMode = 1;
                binding.llGenerate.setVisibility(View.GONE);
                binding.tvCreatedDate.setText(DateUtils.getCurrentSystemDate(dateFormat));
                client = null;
                binding.autoClientName.setText("");
                binding.tvBillAddress.setText("");
                binding.tvShipAddress.setText("");
                // paidTotal and payments are reset together, keeping paidTotal equal to the sum of
                // the list as loadPayments computes it.
                paidTotal = 0;
                payments.clear();
                disableFields(false);
                // Proposing a new number also refreshes invoiceNumberLong and invoiceNumberLength,
                // which the insert callback compares against when it decides whether to advance
                // the stored counter.
                loadInvoiceNumber();
                loadReceiptNumber();
                paymentGenericAdapter.notifyDataSetChanged();
                updateGrandTotal();
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
            return true;
        } else if (id == R.id.action_duplicate_pdf) {
            exportReport(2,true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Duplicate is offered only for a stored purchase. Other items keep the visibility they
        // were inflated with.
        MenuItem mItem = menu.findItem(R.id.action_duplicate);
        mItem.setVisible(existingPurchase);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void loadInvoiceNumber() {
        try {
            purchaseFormat = mSetting.getSetting().getPurchaseFormat();
            String invoiceActualNumber = mSetting.getSetting().getPurchaseNumber();
            // An empty counter is treated as 0, so the first proposal is 1 padded to one digit.
            if (invoiceActualNumber.equals("")) invoiceActualNumber = "0";
            invoiceNumberLength = invoiceActualNumber.length();
            if (StringUtils.isNotBlank(purchaseFormat) && StringUtils.isNotBlank(invoiceActualNumber)) { //invoice number has both portions
                invoiceNumberLong = Long.parseLong(invoiceActualNumber) + 1;
                binding.etSerialNo.setText(purchaseFormat +
                        String.format("%0" + invoiceNumberLength + "d",
                                invoiceNumberLong));
            } else if (StringUtils.isNotBlank(purchaseFormat) && StringUtils.isBlank(invoiceActualNumber)) {
                //invoice has only prefix so set 01 as default invoice number
                invoiceNumberLong = Long.parseLong("01");
                // Long.parseLong drops the leading zero, so the field shows the prefix followed by
                // 1.
                binding.etSerialNo.setText(purchaseFormat + invoiceNumberLong);
            } else if (StringUtils.isBlank(purchaseFormat)) { //invoice has only invoice number
                // Without a prefix only the padded number is shown, so stored "007" gives "008". A
                // null prefix also lands here, because StringUtils.isBlank treats null as blank.
                invoiceNumberLong = Long.parseLong(invoiceActualNumber) + 1;
                binding.etSerialNo.setText(String.format("%0" + invoiceNumberLength + "d", invoiceNumberLong));
            }
        } catch (NumberFormatException exe) {
            TextFormatUtils.reportNumberError(exe, exe);
        }
    }

    /**
     * Copies a purchase order into the form as the start of a new purchase. The order's key goes
     * into uniqueKeySaleOrder. saveInvoice writes it onto the new purchase so the insert callback
     * can mark that order. The supplier is fixed and cannot be changed. Amounts are copied first
     * and then recomputed by the update calls at the end. Any exception is reported and leaves the
     * form partly filled.
     */
    public final void fillFromPurchaseOrder(Object data1) {
        try {
            PurchaseOrderData data = (PurchaseOrderData) data1;
            PurchaseOrder po = data.getPurchaseOrder();
            uniqueKeySaleOrder = po.getUniqueKeyPurchaseOrder();
            termsAndConditionEdited = true;
            binding.tvCreatedDate.setText(DateUtils.getCurrentSystemDate(dateFormat));
            binding.etReferenceNo.setText(po.getPurchaseOrderNumber());
            this.client = data.getClient();
            binding.autoClientName.setText(client.getCompanyName());
            binding.autoClientName.setEnabled(false);
            binding.tvBillAddress.setText(client.getAddress());
            binding.tvShipAddress.setText(binding.tvShipAddress.getText().toString());
            binding.tvAddClient.setVisibility(View.GONE);
            binding.tvChangeClient.setVisibility(View.GONE);
            binding.llBillShipAddress.setVisibility(View.VISIBLE);
            binding.llClientSection.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlueGrey));

            discountMode = po.getDiscountMode();
            taxType = po.getTaxType();

            binding.swbMode.setSelectedTab(po.getPurchaseOrderMode());
            binding.etNotes.setText(po.getNotes());
            binding.tvTermsCondition.setText(po.getTerms());

            baseAmount = po.getBaseAmount();
            discount = po.getDiscount();
            discountPercent = po.getDiscountPercentage();
            shippingAmount = po.getShippingAmount();
            grandTotal = po.getTotalAmount();

            invoiceMode = po.getPurchaseOrderMode();

            // The custom field values are loaded before createCustomField is called further down,
            // the same order loadPurchase uses.
            loadCustomFieldMapper(po.getCustomFieldList());
            refreshTabs();
            loadProductsFromPurchaseOrder(data);
            notifyTotalChange();
            // An order with no line items carries its total as a typed base amount and
            // description. Those fields are filled only in that case, formatted with the decimal
            // places from settings.
            if (data.getPurchaseOrderProductList().size() == 0) {
                binding.etBaseAmount.setText(AppUtils.addCurrencyToDouble("", numberFormat, po.getBaseAmount(),
                        mSetting.getSetting().getDecimalPlace()));
                binding.etTotalDescription.setText(po.getDescription());
            }
            setDiscountValue(po.getDiscountType(), po.getDiscount(), po.getDiscountPercentage());
            // When the order stores its own taxes, the settings' tax list is merged with them
            // through buildTaxEntities, which also receives otherTaxes, and the result is
            // transformed into the shown list. Otherwise the default taxes are loaded.
            if (po.getTaxEntityList() != null) {
                taxes.clear();
                taxes.addAll(transFormTaxEntities(buildTaxEntities(
                        mSetting.getSetting().getTaxEntityArrayList(), po.getTaxEntityList(), otherTaxes),
                        po.getTaxEntityList()));
            } else {
                taxes.clear();
                loadTaxes();
            }
            // Modes are applied after the amounts, lines and taxes are in place. The totals are
            // then recomputed in a fixed order: discount, taxes, line adapter, grand total.
            setTaxMode(taxType);
            setDiscountMode(discountMode);
            binding.etShippingAmount.setText(AppUtils.addCurrencyToDouble("", numberFormat, po.getShippingAmount(), mSetting.getSetting().getDecimalPlace()));
            createCustomField();
            updateDiscount();
            updateTaxes();
            reloadAdapter();
            updateGrandTotal();

        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Appends one ProductService per order line to productItems without clearing it first. Each
     * keeps the order's bill, product and line keys and its epoch time. The organization id comes
     * from the current company, not from the order line. A null line list adds nothing.
     */
    public final void loadProductsFromPurchaseOrder(Object data) {
        PurchaseOrderData data1 = (PurchaseOrderData) data;
        if (data1.getPurchaseOrderProductList() != null)
            for (PurchaseOrderProduct product : data1.getPurchaseOrderProductList()) {
                ProductService ps = new ProductService();
                ps.setProductName(product.getProductName());
                ps.setProductCode(product.getProductCode());
                ps.setQuantity(product.getQuantity());
                ps.setRate(product.getRate());
                ps.setUnit(product.getUnit());
                ps.setDescription(product.getDescription());
                ps.setDiscountAmount(product.getDiscountAmount());
                ps.setDiscountRate(product.getDiscountPercentage());
                // The discount mode is copied, but flatDiscount is not set here. buildProducts
                // derives the saved mode from isFlatDiscount.
                ps.setDiscountMode(product.getDiscountMode());
                ps.setTaxEntityArrayList(product.getTaxEntityArrayList());
                ps.setOrganizationId(mCompany.getOrganizationId());
                ps.setUniqueKeyBill(product.getUniqueKeyBill());
                ps.setUniqueKeyProduct(product.getUniqueKeyProduct());
                ps.setUniqueKeyBillProduct(product.getUniqueKeyBillProduct());
                ps.setEpochTime(product.getEpochTime());
                productItems.add(ps);
            }
    }

    @Override
    public void loadInvoiceData() {
        try {
            balanceType = 1;
            Bundle bundle = getIntent().getExtras();
            if (bundle != null && bundle.containsKey("ViewMode")) {
                int viewMode = bundle.getInt("ViewMode");
                if (viewMode == 1) {//open in new purchase form
                    existingPurchase = false;
                    loadReceiptNumber();
                    onInvoiceSubmitted();
                    createCustomField();
                    binding.tvTermsCondition.setText(mSetting.getSetting().getPurchaseTerms());
                } else if (viewMode == 2) {//open db for editing existing purchase
                    String purchaseKey = bundle.getString("UniqueKey");
                    existingPurchase = true;
                    loadReceiptNumber();
                    loadPurchase(purchaseKey);
                } else if (viewMode == 3) {//start purchase from purchase order
                    // The extra is cast straight to PurchaseOrderData. A different type throws
                    // ClassCastException, which the catch below reports, and the layout changes
                    // after it are skipped too.
                    PurchaseOrderData data1 = (PurchaseOrderData) bundle.get("data");
                    loadReceiptNumber();
                    onInvoiceSubmitted();
                    fillFromPurchaseOrder(data1);
                    // This runs after fillFromPurchaseOrder, so the purchase terms from settings
                    // replace the order's terms that it copied.
                    binding.tvTermsCondition.setText(mSetting.getSetting().getPurchaseTerms());
                }
            }
            // These run after every branch and turn the shared bill form into a purchase form: due
            // date, reference and payments are shown, order status is hidden, and the labels name
            // a supplier.
            binding.llDueDate.setVisibility(View.VISIBLE);
            binding.tvClientLabel.setText(R.string.title_from);
            binding.autoClientName.setHint(R.string.title_supplier_name);
            binding.tvDateLabel.setText(R.string.title_purchase_date);
            binding.llReference.setVisibility(View.VISIBLE);
            binding.llPaymentSection.setVisibility(View.VISIBLE);
            binding.llOrderStatus.setVisibility(View.GONE);
            binding.llOrderStatusSection.setVisibility(View.GONE);
            formType = 3;//set form type

        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Loads a stored purchase with its supplier, payments and lines into the form in update mode
     * (saveMode 2), keeping its id and key for saveInvoice. It also collects the supplier's
     * payments dated before the purchase into paymentListMapper, which buildPayments saves again.
     * The DAO read sits outside the try, so a failing read propagates to loadInvoiceData's catch
     * rather than the one here.
     */
    public final void loadPurchase(String purchaseKey) {
        PurchaseDaoImpl dao = DatabaseManager.getInstance(appContext).database.purchaseDao();
        purchaseData = dao.getPurchaseData(organizationId, purchaseKey);
        try {
            formType = 3;
            saveMode = 2;
            Purchase purchase = purchaseData.getPurchase();
            invoiceId = purchase.getId();
            uniqueKey = purchase.getUniqueKeyPurchase();
            // Dates are stored as yyyy-MM-dd and shown in the user's dateFormat.
            // convertStringToStringDate takes the output pattern first and the input pattern last,
            // as the reverse call below shows.
            binding.tvCreatedDate.setText(DateUtils.convertStringToStringDate(dateFormat,
                    purchase.getPurchaseDate(), "yyyy-MM-dd"));

            binding.etSerialNo.setText(purchase.getPurchaseNumber());
            setDueDate(purchase.getDuePeriod(), purchase.getPurchaseDueDate());
            binding.etReferenceNo.setText(purchase.getReference());
            Client client1 = purchaseData.getClient();
            this.client = client1;
            loadOldBalance(client1 != null ? client1.getUniqueKey() : "");
            AppDatabase db = DatabaseManager.getInstance(context).database;
            // The shown date is converted back to yyyy-MM-dd to query the supplier's payments made
            // before the purchase date.
            String purchaseDateString = DateUtils.convertStringToStringDate("yyyy-MM-dd", binding.tvCreatedDate.getText().toString(), dateFormat);
            List<Payment> paymentList = db.paymentDao().getPaymentsByClientBeforeDate(client.getUniqueKey(),
                    organizationId, purchaseDateString);
            // Cleared before filling so that an earlier load leaves nothing behind. Payments
            // sharing a key collapse to the last one.
            paymentListMapper.clear();
            for (int i = 0; i < paymentList.size(); i++)
                paymentListMapper.put(paymentList.get(i).getUniqueKeyPayment(), paymentList.get(i));
            updatePaymentVisibility();
            binding.autoClientName.setText(client.getCompanyName());
            binding.autoClientName.setEnabled(false);
            binding.tvBillAddress.setText(client.getAddress());
            binding.tvShipAddress.setText(purchase.getShippingAddress());
            binding.tvAddClient.setVisibility(View.GONE);
            binding.tvChangeClient.setVisibility(View.GONE);
            binding.llBillShipAddress.setVisibility(View.VISIBLE);
            binding.llClientSection.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlueGrey));

            discountMode = purchase.getDiscountMode();
            taxType = purchase.getTaxType();
            discountType = purchase.getDiscountType();

            binding.swbMode.setSelectedTab(purchase.getPurchaseMode());
            binding.etNotes.setText(purchase.getNotes());
            binding.tvTermsCondition.setText(purchase.getTerms());

            baseAmount = purchase.getBaseAmount();
            discount = purchase.getDiscount();
            balanceDue = purchase.getBalance();
            discountPercent = purchase.getDiscountPercentage();
            shippingAmount = purchase.getShippingAmount();
            grandTotal = purchase.getTotalAmount();

            invoiceMode = purchase.getPurchaseMode();
            loadCustomFieldMapper(purchase.getCustomFieldList());
            refreshTabs();
            // Payments are loaded before the lines, so paidTotal is already summed when the totals
            // are refreshed below.
            loadPayments(purchaseData);
            loadProducts(purchaseData);
            notifyTotalChange();
            // This is the same direct-total case as for purchase orders: with no lines, the stored
            // base amount and description are shown.
            if (purchaseData.getPurchaseProductList().size() == 0) {
                binding.etBaseAmount.setText(AppUtils.addCurrencyToDouble("", numberFormat, purchase.getBaseAmount(), mSetting.getSetting().getDecimalPlace()));
                binding.etTotalDescription.setText(purchase.getDescription());
            }
            setDiscountValue(purchase.getDiscountType(), purchase.getDiscount(), purchase.getDiscountPercentage());
            // Both branches clear taxes and otherTaxes first, so buildTaxEntities or loadTaxes
            // fills them from empty.
            if (purchase.getTaxEntityList() != null) {
                taxes.clear();
                otherTaxes.clear();
                taxes.addAll(transFormTaxEntities(buildTaxEntities(mSetting.getSetting().getTaxEntityArrayList(),
                        purchase.getTaxEntityList(), otherTaxes), purchase.getTaxEntityList()));
            } else {
                taxes.clear();
                otherTaxes.clear();
                loadTaxes();
            }
            setTaxMode(taxType);
            setDiscountMode(discountMode);
            binding.etShippingAmount.setText(AppUtils.addCurrencyToDouble("", numberFormat,
                    purchase.getShippingAmount(), mSetting.getSetting().getDecimalPlace()));
            // Refreshes the payment list now that loadPayments has replaced its contents.
            paymentGenericAdapter.notifyDataSetChanged();
            createCustomField();
            updateDiscount();
            updateTaxes();
            reloadAdapter();
            updateGrandTotal();
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }


    @Override
    public void loadProducts(Object data) {
        PurchaseData data1 = (PurchaseData) data;
        if (data1.getPurchaseProductList() != null)
            for (PurchaseProduct product : data1.getPurchaseProductList()) {
                ProductService ps = new ProductService();
                ps.setProductName(product.getProductName());
                ps.setProductCode(product.getProductCode());
                ps.setQuantity(product.getQuantity());
                ps.setRate(product.getRate());
                ps.setUnit(product.getUnit());
                ps.setDescription(product.getDescription());
                ps.setDiscountAmount(product.getDiscountAmount());
                ps.setDiscountRate(product.getDiscountPercentage());
                ps.setDiscountMode(product.getDiscountMode());
                // A line counts as flat only when its mode is 1.
                ps.setFlatDiscount(product.getDiscountMode() == 1);
                ps.setTaxEntityArrayList(product.getTaxEntityArrayList());
                ps.setOrganizationId(mCompany.getOrganizationId());
                ps.setUniqueKeyBill(product.getUniqueKeyBill());
                ps.setUniqueKeyProduct(product.getUniqueKeyProduct());
                ps.setUniqueKeyBillProduct(product.getUniqueKeyBillProduct());
                ps.setEpochTime(product.getEpochTime());
                productItems.add(ps);
            }
    }

    @Override
    public void loadPayments(Object data) {
        paidTotal = 0;
        payments.clear();
        for (Payment output : ((PurchaseData) data).getPaymentList()) {
            output.setDate(DateUtils.convertStringToStringDate(dateFormat, output.getDate(), "yyyy-MM-dd"));
            payments.add(output);
            paidTotal += output.getPaidAmount();
            // Payments drawn from an advance are registered under the advance's key with 0.
            // buildPayments looks that map up by each earlier payment's key and adds the stored
            // value to its adjusted amount, so a 0 entry adds nothing unless it is changed in
            // between.
            if (StringUtils.isNotBlank(output.getAdvancePaymentKey()))
                advancePayDetailList.put(output.getAdvancePaymentKey(), 0D);
        }
    }

    @Override
    public void saveInvoice(int invoiceFormType) {
        try {
            final Purchase purchase = new Purchase();
            purchase.setPurchaseNumber(binding.etSerialNo.getText().toString());
            purchase.setReference(binding.etReferenceNo.getText().toString());
            purchase.setDuePeriod(binding.spDueDate.getSelectedItemPosition());
            // The due date is optional. An empty field leaves it unset on the purchase.
            if (StringUtils.isNotBlank(binding.tvDueDate.getText().toString()))
                purchase.setPurchaseDueDate(DateUtils.convertStringToStringDate("yyyy-MM-dd",
                        binding.tvDueDate.getText().toString(), dateFormat));
            purchase.setPurchaseDate(DateUtils.convertStringToStringDate("yyyy-MM-dd",
                    binding.tvCreatedDate.getText().toString(), dateFormat));
            purchase.setUniqueKeyClient(client.getUniqueKey());
            // The saved shipping address comes from the client record, not from the shipping text
            // shown on the form.
            purchase.setShippingAddress(client.getShippingAddress());
            purchase.setBaseAmount(baseAmount);
            purchase.setDiscountMode(discountMode);
            purchase.setDiscountPercentage(discountPercent);
            purchase.setDiscount(discount);
            purchase.setDiscountType(discountType);
            purchase.setShippingAmount(shippingAmount);
            purchase.setTotalAmount(grandTotal);

            purchase.setPurchaseMode(invoiceMode);

            purchase.setBalance(balanceDue);
            purchase.setTaxType(taxType);
            purchase.setTaxEntityList(calculateTaxes());
            purchase.setNotes(binding.etNotes.getText().toString());
            purchase.setTerms(binding.tvTermsCondition.getText().toString());
            purchase.setDescription(binding.etTotalDescription.getText().toString());
            final String invoiceKey1 = AppUtils.generateUniqueKey(appContext);
            //transaction trackers
            String createdDate = "";
            Date date = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
            if (date != null)
                createdDate = DateUtils.convertDateTimeToString(date, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
            long millis = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS");
            // Epoch time is stored in whole seconds, so 5250 ms becomes 5. The same tracker steps
            // repeat for every product and payment row.
            long epochTime = millis / 1000;
            purchase.setEpochTime(String.valueOf(epochTime));
            purchase.setCreatedDate(createdDate);
            purchase.setDeleted(0);
            purchase.setOrganizationId(organizationId);
            purchase.setUserId(userId);
            // The custom fields are saved as a new list made from the values of
            // customFieldManager.
            purchase.setCustomFieldList(new ArrayList<>(customFieldManager.values()));
            if (saveMode == 1) {

                // The new key is used for the purchase and passed to buildProducts and
                // buildPayments, so every row points back to it.
                purchase.setUniqueKeyPurchase(invoiceKey1);
                purchase.setFlag(0);
                purchase.setUniqueKeyPurchaseOrder(uniqueKeySaleOrder);
                // Cleared once it is on the purchase object. The callback reads the key from
                // purchase, not from this field.
                uniqueKeySaleOrder = "";

                TaskLauncher.getInstance()
                        .savePurchase(appContext,
                                purchase,
                                buildProducts(invoiceKey1),
                                buildPayments(invoiceKey1), new StatusCallback() {
                                    @Override
                                    public void onData(Object data, String message) {
                                        AppUtils.showToast(appContext, getString(R.string.record_save));
                                        // The stored counter advances only when the user kept the
                                        // proposed number. With prefix "PUR-" and proposal
                                        // "PUR-0043", an unchanged field stores "0043", while a
                                        // typed "PUR-0100" leaves the stored counter as it was.
                                        // The entered text is trimmed first, so surrounding spaces
                                        // still match.
                                        String enteredPurchaseNumber = binding.etSerialNo.getText().toString().trim();
                                        String assignedInvoiceNumber = purchaseFormat +
                                                String.format("%0" + invoiceNumberLength + "d", invoiceNumberLong);
                                        if (enteredPurchaseNumber.equals(assignedInvoiceNumber)) {
                                            mSetting.getSetting().setPurchaseNumber(String.format("%0" +
                                                    invoiceNumberLength + "d", invoiceNumberLong));
                                        }
                                        // receiptCounter starts at 1 in buildPayments and goes up
                                        // once per new receipt. Subtracting 1 stores the last
                                        // receipt number used. For example, with
                                        // receiptStart 20 and two new payments the counter
                                        // is 3, so "22" is stored. With no new payments, 20 is
                                        // stored again.
                                        mSetting.getSetting().setReceiptNumber(String.format("%0" +
                                                receiptNumberLength + "d", receiptStart + receiptCounter - 1));
                                        // The updated settings are written both to preferences and
                                        // to this organization's settings row.
                                        AppPreferences.setSetting(appContext, mSetting);
                                        AppDatabase appDatabase = DatabaseManager.getInstance(appContext).database;
                                        appDatabase.applicationSettingDao().updateSetting(organizationId, mSetting.getSetting(), 1);
                                        // Runs only when a purchase order key was carried onto the
                                        // purchase, as fillFromPurchaseOrder arranges through
                                        // uniqueKeySaleOrder.
                                        if (StringUtils.isNotBlank(purchase.getUniqueKeyPurchaseOrder())) {
                                            // update the linked purchase order row in its own transaction
                                            PurchaseOrderDaoImpl purchaseOrderDao =
                                                    appDatabase.purchaseOrderDao();
                                            String epochTimeString = String.valueOf(epochTime);
                                            String uniqueKeyPurchaseOrder = purchase.getUniqueKeyPurchaseOrder();
                                            // This block runs the purchase order update by hand.
                                            // Binding positions 1 to 5 must match the placeholders
                                            // of __preparedStmtOfUpdatePurchaseGeneratedStatus's SQL, in order.
                                            purchaseOrderDao.__db.assertNotSuspendingTransaction();
                                            // The statement is taken from the DAO's pool and bound
                                            // fresh. Position 2 gets the same epoch seconds stored
                                            // on the new purchase, and position 5 gets the order
                                            // key that selects the row.
                                            SupportSQLiteStatement statement = purchaseOrderDao.__preparedStmtOfUpdatePurchaseGeneratedStatus.acquire();
                                            statement.bindLong(1, 1);
                                            // The null branches cannot run here: String.valueOf
                                            // never returns null, and the key passed the
                                            // isNotBlank check.
                                            if (epochTimeString == null) {
                                                statement.bindNull(2);
                                            } else {
                                                statement.bindString(2, epochTimeString);
                                            }
                                            statement.bindLong(3, 1);
                                            statement.bindLong(4, 0);
                                            if (uniqueKeyPurchaseOrder == null) {
                                                statement.bindNull(5);
                                            } else {
                                                statement.bindString(5, uniqueKeyPurchaseOrder);
                                            }
                                            // The update gets its own transaction. Without
                                            // setTransactionSuccessful, endTransaction would roll
                                            // it back.
                                            purchaseOrderDao.__db.beginTransaction();
                                            try {
                                                statement.executeUpdateDelete();
                                                purchaseOrderDao.__db.setTransactionSuccessful();
                                            } finally {
                                                purchaseOrderDao.__db.endTransaction();
                                                // Release sits in finally, so the statement returns
                                                // to the pool even when the update throws.
                                                purchaseOrderDao.__preparedStmtOfUpdatePurchaseGeneratedStatus.release(statement);
                                            }
                                        }
                                        // Sync starts only after the settings and the order are
                                        // written, and finish then closes the form.
                                        AppUtils.syncData(appContext);
                                        finish();
                                    }

                                    @Override
                                    public void onStatus(int detail, String message) {
                                    }
                                });
            } else if (saveMode == 2) {
                // An update keeps the loaded key and database id, sets flag 1, and keeps the
                // purchase order link the stored purchase already had.
                purchase.setUniqueKeyPurchase(uniqueKey);
                purchase.setFlag(1);
                purchase.setId(invoiceId);
                purchase.setUniqueKeyPurchaseOrder(purchaseData.getPurchase().getUniqueKeyPurchaseOrder());
                // Besides the rebuilt payments, the update call also receives paymentList from the
                // base class.
                TaskLauncher.getInstance()
                        .savePurchaseAndPayments(appContext,
                                purchase,
                                buildProducts(uniqueKey),
                                buildPayments(uniqueKey), paymentList, new StatusCallback() {
                                    @Override
                                    public void onData(Object data, String message) {
                                        // Only the receipt counter is written on update. The
                                        // purchase number counter is not touched.
                                        mSetting.getSetting().setReceiptNumber(String.format("%0" +
                                                receiptNumberLength + "d", receiptStart + receiptCounter - 1));
                                        AppPreferences.setSetting(appContext, mSetting);
                                        AppDatabase db = DatabaseManager.getInstance(appContext).database;
                                        db.applicationSettingDao().updateSetting(organizationId, mSetting.getSetting(), 1);
                                        AppUtils.showToast(appContext, getString(R.string.record_update));
                                        AppUtils.syncData(appContext);
                                        finish();
                                    }

                                    @Override
                                    public void onStatus(int detail, String message) {
                                        // Failure shows an error toast and keeps the form open.
                                        AppUtils.showToast(appContext,
                                                getString(R.string.error_record_not_save));

                                    }
                                });
            }

        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }

    }

    /**
     * Maps each line in productItems to a PurchaseProduct bound to uniqueKeyBill, with flag 0, a
     * fresh line key and fresh timestamps on every call. On update the lines therefore carry new
     * keys rather than the ones loaded. If a line throws, the lines already built are returned and
     * the rest are dropped.
     */
    private ArrayList<PurchaseProduct> buildProducts(String uniqueKeyBill) {
        ArrayList<PurchaseProduct> purchaseProducts = new ArrayList<>();

        try {
            for (ProductService ps : productItems) {
                PurchaseProduct purchaseProduct = new PurchaseProduct();
                purchaseProduct.setProductName(ps.getProductName());
                purchaseProduct.setProductCode(ps.getProductCode());
                purchaseProduct.setQuantity(ps.getQuantity());
                purchaseProduct.setRate(ps.getRate());
                purchaseProduct.setUnit(ps.getUnit());
                purchaseProduct.setDescription(ps.getDescription());
                purchaseProduct.setDiscountAmount(ps.getDiscountAmount());
                purchaseProduct.setDiscountPercentage(ps.getDiscountRate());
                // The saved mode is 1 for flat and 0 otherwise, the inverse of the mapping in
                // loadProducts.
                purchaseProduct.setDiscountMode(ps.isFlatDiscount() ? 1 : 0);
                purchaseProduct.setTaxEntityArrayList(ps.getTaxEntityArrayList());
                purchaseProduct.setOrganizationId(organizationId);
                purchaseProduct.setUniqueKeyBill(uniqueKeyBill);
                purchaseProduct.setUniqueKeyProduct(ps.getUniqueKeyProduct());
                String uniqueKeyBillProduct = AppUtils.getKeyWait(5, appContext);
                //transaction trackers
                String createdDate = "";
                Date date = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
                if (date != null)
                    createdDate = DateUtils.convertDateTimeToString(date, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
                long millis = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS");
                long epochTime = millis / 1000;
                purchaseProduct.setCreatedDate(createdDate);
                purchaseProduct.setDeleted(0);
                purchaseProduct.setFlag(0);
                purchaseProduct.setUniqueKeyBillProduct(uniqueKeyBillProduct);
                purchaseProduct.setEpochTime(String.valueOf(epochTime));
                purchaseProducts.add(purchaseProduct);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        return purchaseProducts;
    }

    /**
     * Prepares every payment for saving and returns the form's payments followed by the supplier's
     * earlier payments from paymentListMapper. It changes the Payment objects in place, because
     * payments refers to the activity's own list. If something throws, the return is null or the
     * uncombined list, depending on how far it got.
     */
    private ArrayList<Payment> buildPayments(String uniqueKeyBill) {
        ArrayList<Payment> payments = null;
        try {
            // Reset on every build so that receipt numbers restart from receiptStart + 1 on
            // each save attempt.
            receiptCounter = 1;
            // Voucher numbers continue from the highest one stored for the organization.
            long maxVoucherNo = DatabaseManager.getInstance(appContext).database.paymentDao()
                    .getMaxVoucherNo(organizationId);
            payments = this.payments;
            for (Payment payment : payments) {
                final String uniqueKeyPayment = AppUtils.generateUniqueKey(appContext);
                String createdDate = "";
                Date date = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
                if (date != null)
                    createdDate = DateUtils.convertDateTimeToString(date, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
                long millis = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS");
                long epochTime = millis / 1000;
                payment.setEpochTime(String.valueOf(epochTime));
                payment.setCreatedDate(createdDate);
                // Dates go back from dateFormat to yyyy-MM-dd, reversing the change made in
                // loadPayments.
                payment.setDate(DateUtils.convertStringToStringDate("yyyy-MM-dd", payment.getDate(), dateFormat));
                payment.setDeleted(0);
                payment.setType(1);
                payment.setOrganizationId(organizationId);

                // A payment with neither its own key nor an advance key is new and gets numbered.
                // For example, with maxVoucherNo 57, receiptStart 20 and receiptNumberLength 3,
                // the first new payment gets voucher 58 and receipt 021 after the
                // voucherNumberText prefix, and the second gets 59 and 022.
                if (StringUtils.isBlank(payment.getUniqueKeyPayment()) &&
                        StringUtils.isBlank(payment.getAdvancePaymentKey())) {
                    payment.setFlag(0);
                    payment.setVoucherNo((maxVoucherNo + receiptCounter));
                    payment.setUniqueKeyBill(uniqueKeyBill);
                    payment.setUniqueKeyClient(client.getUniqueKey());
                    payment.setUniqueKeyPayment(uniqueKeyPayment);
                    payment.setUniqueKeyVoucher(AppUtils.generateUniqueKey(appContext));
                    String voucherNumber = String.format("%0" + receiptNumberLength + "d",
                            receiptStart + receiptCounter);
                    payment.setReceiptNumber(voucherNumberText + voucherNumber);
                    receiptCounter++;
                } else if (StringUtils.isBlank(payment.getUniqueKeyPayment()) &&
                        StringUtils.isNotBlank(payment.getAdvancePaymentKey())) {
                    // A new payment drawn from an advance gets keys and its bill link, but no
                    // voucher or receipt number, and it does not advance receiptCounter.
                    payment.setFlag(0);
                    payment.setUniqueKeyBill(uniqueKeyBill);
                    payment.setUniqueKeyClient(client.getUniqueKey());
                    payment.setUniqueKeyPayment(uniqueKeyPayment);
                } else {
                    // An already stored payment keeps its key and is flagged 1, and its id is
                    // reset to 0.
                    payment.setId(0);
                    payment.setFlag(1);
                    payment.setUniqueKeyBill(uniqueKeyBill);
                    payment.setUniqueKeyClient(client.getUniqueKey());
                }
            }

            // These are the client's earlier payments loaded in loadPurchase. Each is saved as an
            // update with payment mode -1. Any amount recorded for it in advancePayDetailList is added to
            // its adjusted amount.
            for (Payment payment : paymentListMapper.values()) {
                String createdDate = "";
                Date date = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
                if (date != null)
                    createdDate = DateUtils.convertDateTimeToString(date, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
                long millis = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS");
                long epochTime = millis / 1000;
                payment.setEpochTime(String.valueOf(epochTime));
                payment.setCreatedDate(createdDate);
                payment.setDate(payment.getDate());
                payment.setDeleted(0);
                payment.setOrganizationId(organizationId);
                payment.setType(1);
                payment.setPaymentMode(-1);
                // For example, an adjusted amount of 40 with 60 recorded under its key saves 100;
                // with no entry it stays 40.
                double adjustAmount = payment.getAdjustedAmount() + (advancePayDetailList
                        .containsKey(payment.getUniqueKeyPayment())
                        ? advancePayDetailList.get(payment.getUniqueKeyPayment()) : 0D);
                payment.setAdjustedAmount(adjustAmount);
                payment.setFlag(1);
                payment.setUniqueKeyClient(client.getUniqueKey());
            }
            // Combined in that order: the form's payments first, then the earlier ones.
            ArrayList<Payment> combined = new ArrayList<>();
            combined.addAll(this.payments);
            combined.addAll(paymentListMapper.values());
            payments = combined;
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        return payments;
    }


}
