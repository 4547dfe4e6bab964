/*
 * Drives the sale return form on top of the shared bill form base class, either starting a new
 * return against an existing bill or editing a saved return. loadInvoiceData reads the intent
 * extras and calls loadInvoice. For a new return, loadInvoice also reads the rows of earlier
 * returns for that bill into originalProductMap, so loadProducts can drop or shrink rows that were
 * already returned. saveInvoice turns the form state into an Invoice marked as a return, with rows
 * from buildInvoiceProducts2 and refund payments from buildPayments, and passes them to
 * TaskLauncher. The saveMode chosen in loadInvoice (1 new, 2 edit) decides how keys are linked,
 * which save call runs and which counters the callback advances.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.callback.StatusCallback;
import app.data.DatabaseManager;
import app.data.TaskLauncher;
import app.crypto.AppPreferences;
import app.invoice.dao.InvoiceProductDaoImpl;
import app.invoice.dao.PaymentDao;
import app.invoice.dao.InvoiceDaoImpl;
import app.text.TextFormatUtils;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.InvoiceData;
import com.zero.invoice.model.InvoiceProduct;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.TaxEntity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;


import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import androidx.core.content.ContextCompat;
import androidx.room.util.CursorUtil;
import org.apache.commons.lang3.StringUtils;

/**
 * Sale return form: overrides the base form's number, load, payment, product and save hooks and
 * uses form type 6.
 */
public class SaleReturnActivity extends BillFormActivity {


    /**
     * Holds this activity. It is assigned before super.onCreate, so it is already set if any
     * overridden hook runs from there.
     */
    public Context context5;
    /**
     * Maps the bill row key that earlier returns point at to one of those return rows, whose
     * quantity becomes the total returned so far. It is filled only when a new return starts; when
     * editing it stays empty, so loadProducts keeps every row.
     */
    public final HashMap<String, InvoiceProduct> originalProductMap = new HashMap<>();
    /**
     * Raw rows of all earlier returns made against the bill being returned.
     */
    public List<InvoiceProduct> originalProducts;
    /**
     * Prefix for return numbers, kept so the save callback can rebuild the proposed number and
     * compare it with what the user saved.
     */
    public String saleReturnFormat;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        context5 = this;
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.title_saleReturn));
        // The advance section is hidden on this form.
        binding.llAdvance.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home arrow acts as back, and the item is still passed to the base class
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Proposes the next return number from settings: the prefix, then the last number plus one,
     * zero-padded to the width of the stored last number. Example: prefix "SR-", last "0007" gives
     * width 4 and value 8, so the field shows "SR-0008".
     */
    @Override
    public void loadInvoiceNumber() {

        try {

            String invoiceFormat = mSetting.getSetting().getSaleReturnFormat();
            String lastNumberStr = mSetting.getSetting().getSaleReturnNumber();
            saleReturnFormat = invoiceFormat;

            // An empty stored number becomes "0", so the first return gets width 1 and number 1,
            // e.g. "SR-1". Because of this, the branch at 92 only runs for a whitespace-only
            // value.
            if (lastNumberStr.equals("")) {
                lastNumberStr = "0";
            }

            // The width is only a minimum: "99" plus one formats with "%02d" as "100", so the
            // number grows wider instead of being cut.
            invoiceNumberLength = lastNumberStr.length();
            if (StringUtils.isNotBlank(invoiceFormat) && StringUtils.isNotBlank(lastNumberStr)) {
                // invoiceNumberLong and invoiceNumberLength are read again in saveInvoice's
                // callback. A stored value that is not a number throws here, which the catch below
                // reports, and the serial field is left unchanged.
                invoiceNumberLong = (Long.parseLong(lastNumberStr) + 1);
                binding.etSerialNo.setText(invoiceFormat + String.format("%0" + invoiceNumberLength + "d", invoiceNumberLong));

            } else if (StringUtils.isNotBlank(invoiceFormat) && StringUtils.isBlank(lastNumberStr)) {
                invoiceNumberLong = Long.parseLong("01");
                binding.etSerialNo.setText(invoiceFormat + invoiceNumberLong);

            } else if (StringUtils.isBlank(invoiceFormat)) {
                invoiceNumberLong = (Long.parseLong(lastNumberStr) + 1);
                binding.etSerialNo.setText(String.format("%0" + invoiceNumberLength + "d", invoiceNumberLong));
            }
        } catch (NumberFormatException e) {
            TextFormatUtils.reportNumberError(e, e);
        }
    }

    @Override
    public void loadInvoiceData() {

        try {

            // The base form reads balanceType; it is reset to 0 before any invoice loads.
            balanceType = 0;

            Bundle extras = getIntent().getExtras();
            // Without a ViewMode extra no invoice is loaded, and only the labels and sections
            // below are set.
            if (extras != null && extras.containsKey("ViewMode")) {
                int saleMode = extras.getInt("ViewMode");
                // Mode 1 starts a new return against the bill named by UniqueKey. Any other mode
                // loads a saved return for editing.
                if (saleMode == 1) {
                    loadReceiptNumber();
                    onInvoiceSubmitted();
                    String uniquKeyBill = extras.getString("UniqueKey");
                    String uniquKeyClient = extras.getString("UniqueKey");
                    loadInvoice(uniquKeyBill, false);


                } else {
                    String uniquKeyClient = extras.getString("UniqueKey");
                    loadReceiptNumber();
                    loadInvoice(uniquKeyClient, true);
                }
            }

            //change title here
            binding.tvTitle.setText(getString(R.string.title_saleReturn));
            binding.tvDueDateLabel.setText(getString(R.string.title_due_date));
            binding.tvDuePeriod.setText(getString(R.string.title_due_period));
            // On this form the paid and balance fields are relabelled as refund and payable.
            binding.tvPaidLabel.setText(getString(R.string.title_refund));
            binding.tvBalanceLabel.setText(getString(R.string.title_payable));
            binding.tvDateLabel.setText(context5.getString(R.string.title_date));

            binding.llDueDate.setVisibility(View.VISIBLE);
            binding.llReference.setVisibility(View.VISIBLE);
            binding.llPaymentSection.setVisibility(View.VISIBLE);
            // Type 6 is set here and again in loadInvoice, so it holds whichever path runs.
            formType = 6;
            binding.llOrderStatus.setVisibility(View.GONE);
            binding.llOrderStatusSection.setVisibility(View.GONE);


        } catch (Exception e) {

            TextFormatUtils.reportException(e, e);

        }
    }

    /**
     * Fills the form from the invoice stored under uniqueKey. When isEdit is false, this is the
     * original bill and the form becomes a new return against it. When isEdit is true, it is a
     * saved return being edited.
     */
    public void loadInvoice(String invoiceKey, boolean isEdit) {

        // The invoice and its lists are read synchronously on the calling thread. Exceptions
        // thrown before the inner try are not caught in this method and reach the catch in
        // loadInvoiceData.
        AppDatabase db = DatabaseManager.getInstance(context5).database;
        InvoiceDaoImpl invoiceDao = db.invoiceDao();
        InvoiceData invoiceData = invoiceDao.getInvoiceDataByKey(organizationId, invoiceKey);
        if (!isEdit) {

            // products already returned against this invoice
            InvoiceProductDaoImpl invoiceProductDaoImpl = db.invoiceProductDao();
            // Reads every product row whose uniqueKeyReturnBill equals this bill's key, that is,
            // rows saved by earlier returns against it.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from InvoiceProduct where   organizationId = ? and uniqueKeyReturnBill=?", 2);
            query.bindLong(1, organizationId);
            // A null key is bound as SQL NULL. An "=" test against NULL is never true, so no rows
            // come back and the map stays empty.
            if (invoiceKey == null) {
                query.bindNull(2);
            } else {
                query.bindString(2, invoiceKey);
            }
            invoiceProductDaoImpl.__db.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(invoiceProductDaoImpl.__db, query, false);
            List<InvoiceProduct> products;
            try {
                // getColumnIndexOrThrow throws if a column is missing from the result, and the
                // finally block still closes the cursor.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int productNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productName");
                int rateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rate");
                int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
                int discountAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountAmount");
                int discountPercentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountPercentage");
                int discountModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountMode");
                int taxEntityArrayListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxEntityArrayList");
                int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                int productCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productCode");
                int unitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
                int uniqueKeyBillProductIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyBillProduct");
                int uniqueKeyBillIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyBill");
                int uniqueKeyProductIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyProduct");
                int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
                int createdDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
                int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                int epochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "epochTime");
                int flagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
                int uniqueKeyReturnBillIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyReturnBill");
                int uniqueKeyReturnBillProductIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyReturnBillProduct");
                products = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    InvoiceProduct product = new InvoiceProduct();
                    product.setId(cursor.getInt(idIndex));
                    product.setProductName(cursor.getString(productNameIndex));
                    product.setRate(cursor.getDouble(rateIndex));
                    product.setQuantity(cursor.getDouble(quantityIndex));
                    product.setDiscountAmount(cursor.getDouble(discountAmountIndex));
                    product.setDiscountPercentage(cursor.getDouble(discountPercentageIndex));
                    product.setDiscountMode(cursor.getInt(discountModeIndex));
                    String taxJson = cursor.getString(taxEntityArrayListIndex);
                    // Taxes are stored as JSON text and turned back into a list with the DAO's own
                    // converter.
                    product.setTaxEntityArrayList(invoiceProductDaoImpl.__taxEntityConverter.fromJson(taxJson));
                    product.setDescription(cursor.getString(descriptionIndex));
                    product.setProductCode(cursor.getString(productCodeIndex));
                    product.setUnit(cursor.getString(unitIndex));
                    product.setUniqueKeyBillProduct(cursor.getString(uniqueKeyBillProductIndex));
                    product.setUniqueKeyBill(cursor.getString(uniqueKeyBillIndex));
                    product.setUniqueKeyProduct(cursor.getString(uniqueKeyProductIndex));
                    product.setOrganizationId(cursor.getLong(organizationIdIndex));
                    product.setCreatedDate(cursor.getString(createdDateIndex));
                    product.setDeleted(cursor.getInt(deletedIndex));
                    product.setEpochTime(cursor.getString(epochTimeIndex));
                    product.setFlag(cursor.getInt(flagIndex));
                    product.setUniqueKeyReturnBill(cursor.getString(uniqueKeyReturnBillIndex));
                    product.setUniqueKeyReturnBillProduct(cursor.getString(uniqueKeyReturnBillProductIndex));
                    products.add(product);
                }
            } finally {
                // The cursor is closed and the pooled query is released even when mapping a row
                // throws.
                cursor.close();
                query.release();
            }
            originalProducts = products;
            // Keyed by the bill row each earlier return points at, so loadProducts can match bill
            // rows by their own key. Rows with the same key have their quantities added together.
            for (final InvoiceProduct invoiceProduct : originalProducts) {
                // Example: two earlier returns of 2 and 3 units for bill row K give map entry K
                // with quantity 5. The sum is written into the first row object, which is also an
                // element of originalProducts.
                final InvoiceProduct previous = originalProductMap.get(invoiceProduct.getUniqueKeyReturnBillProduct());
                if (previous != null) {
                    previous.setQuantity(previous.getQuantity() + invoiceProduct.getQuantity());
                } else {
                    originalProductMap.put(invoiceProduct.getUniqueKeyReturnBillProduct(), invoiceProduct);
                }
            }
        }

        try {

            formType = 6;
            final Invoice bill = invoiceData.getInvoice();
            invoiceId = bill.getId();
            // These are the loaded invoice's id and key. Only the edit save path and existing
            // payments in buildPayments use them; a new return gets a fresh key in saveInvoice.
            this.uniqueKey = bill.getUniqueKeyInvoice();

            // When editing, the stored number, reference, date and due date are shown. A new
            // return keeps the number from loadInvoiceNumber and puts the original bill's number
            // in the reference field.
            if (isEdit) {
                saveMode = 2;
                binding.etSerialNo.setText(bill.getInvoiceNumber());
                binding.etReferenceNo.setText(bill.getReference());
                // Stored dates are yyyy-MM-dd and are shown in the user's dateFormat; saveInvoice
                // converts them back.
                binding.tvCreatedDate.setText(DateUtils.convertStringToStringDate(dateFormat, bill.getInvoiceDate(), "yyyy-MM-dd"));
                setDueDate(bill.getDuePeriod(), bill.getInvoiceDueDate());
            } else {
                saveMode = 1;
                binding.etReferenceNo.setText(bill.getInvoiceNumber());
            }

            //set client
            client = invoiceData.getClient();
            binding.autoClientName.setText(client.getCompanyName());
            // The client comes from the bill and cannot be changed here; the add and change client
            // actions are hidden.
            binding.autoClientName.setEnabled(false);
            binding.tvBillAddress.setText(client.getAddress());
            binding.tvShipAddress.setText(bill.getShippingAddress());
            binding.tvAddClient.setVisibility(View.GONE);

            binding.tvChangeClient.setVisibility(View.GONE);
            binding.llBillShipAddress.setVisibility(View.VISIBLE);
            binding.llClientSection.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlueGrey));

            //calculate base and total
            discountMode = bill.getDiscountMode();
            taxType = bill.getTaxType();
            discountType = bill.getDiscountType();
            binding.swbMode.setSelectedTab(bill.getInvoiceMode());

            binding.etNotes.setText(bill.getNotes());
            binding.tvTermsCondition.setText(bill.getTerms());

            // These stored totals are the starting values. The update calls at the end of the try
            // run after every input has been set.
            this.baseAmount = bill.getBaseAmount();
            this.discount = bill.getDiscount();
            this.balanceDue = bill.getBalance();
            this.discountPercent = bill.getDiscountPercentage();
            this.shippingAmount = bill.getShippingAmount();
            this.grandTotal = bill.getTotalAmount();

            invoiceMode = bill.getInvoiceMode();

            refreshTabs();


            // The bill mode tab is shown but locked to the bill's mode.
            binding.swbMode.setEnabled(false);

            // Stored payments are reloaded only when editing a saved return.
            if (isEdit)
                loadPayments(invoiceData);


            // Rows are appended to productItems, after being reduced by earlier returns when the
            // map is filled.
            loadProducts(invoiceData);

            notifyTotalChange();


            // A bill with no product rows carries only a base amount and description, so those are
            // shown directly in the total fields.
            if (invoiceData.getInvoiceProductList().size() == 0) {
                binding.etBaseAmount.setText(AppUtils.addCurrencyToDouble("",numberFormat,bill.getBaseAmount(), mSetting.getSetting().getDecimalPlace()));
                binding.etTotalDescription.setText(bill.getDescription());
            }

            setDiscountValue(bill.getDiscountType(), bill.getDiscount(), bill.getDiscountPercentage());
            // When the bill has its own taxes, the tax lists are rebuilt from them and the
            // configured taxes. Otherwise the default taxes are loaded.
            if (bill.getTaxEntityList() != null) {
                taxes.clear();
                otherTaxes.clear();
                final List<TaxEntity> billTaxes = bill.getTaxEntityList();
                final List<TaxEntity> allTaxes = mSetting.getSetting().getTaxEntityArrayList();
                final List<TaxEntity> rowTaxList = buildTaxEntities(allTaxes, billTaxes, otherTaxes);
                taxes.addAll(transFormTaxEntities(rowTaxList, billTaxes));
            } else {
                taxes.clear();
                otherTaxes.clear();
                loadTaxes();
            }
            setTaxMode(taxType);
            setDiscountMode(discountMode);
            binding.etShippingAmount.setText(AppUtils.addCurrencyToDouble("",numberFormat,bill.getShippingAmount(), mSetting.getSetting().getDecimalPlace()));

            paymentGenericAdapter.notifyDataSetChanged();
            loadCustomFieldMapper(bill.getCustomFieldList());

            createCustomField();

            // Runs after all fields, lists and modes above are set, so the recalculation works
            // from the loaded values.
            updateDiscount();
            updateTaxes();
            reloadAdapter();
            updateGrandTotal();

        } catch (Exception e) {

            TextFormatUtils.reportException(e, e);

        }
    }

    @Override
    public void loadPayments(Object object) {
        // Resets the total and the list, so a second call does not count payments twice.
        paidTotal = 0d;
        payments.clear();
        final InvoiceData invoice = (InvoiceData) object;

        for (final Payment payment : invoice.getPaymentList()) {
            // Payments that are not refunds lose their key and id, so buildPayments treats them as
            // new and gives them fresh voucher and receipt numbers. Refund payments keep their
            // keys and are saved as updates.
            if (payment.getRefund() == 0) {
                payment.setUniqueKeyPayment("");
                payment.setId(0);
            }
            // Converted to display format; buildPayments converts back to yyyy-MM-dd before
            // saving.
            payment.setDate(DateUtils.convertStringToStringDate(dateFormat, payment.getDate(), "yyyy-MM-dd"));
            payments.add(payment);
            // paidTotal sums every loaded payment, refunds and non-refunds alike.
            paidTotal = paidTotal + payment.getPaidAmount();
        }
    }

    /**
     * Copies each stored product row into a form item and carries over all of its keys, so
     * buildInvoiceProducts2 can link the saved return rows back to the bill.
     */
    @Override
    public void loadProducts(Object object) {
        try {

            final InvoiceData invoice = (InvoiceData) object;

            if (invoice.getInvoiceProductList() != null) {
                double CO = 0d;
                for (final InvoiceProduct billProduct : invoice.getInvoiceProductList()) {
                    final ProductService service = new ProductService();
                    service.setProductName(billProduct.getProductName());
                    service.setProductCode(billProduct.getProductCode());
                    service.setQuantity(billProduct.getQuantity());
                    service.setRate(billProduct.getRate());
                    service.setUnit(billProduct.getUnit());
                    service.setDescription(billProduct.getDescription());
                    service.setDiscountAmount(billProduct.getDiscountAmount());
                    service.setDiscountRate(billProduct.getDiscountPercentage());
                    service.setDiscountMode(billProduct.getDiscountMode());
                    // Discount mode 1 means a flat discount; buildInvoiceProducts2 turns the flag
                    // back into mode 1 or 0.
                    service.setFlatDiscount(billProduct.getDiscountMode() == 1);
                    service.setTaxEntityArrayList(billProduct.getTaxEntityArrayList());
                    // Taken from the company here, but buildInvoiceProducts2 writes organizationId
                    // onto the saved row.
                    service.setOrganizationId(mCompany.getOrganizationId());
                    service.setUniqueKeyBill(billProduct.getUniqueKeyBill());
                    service.setUniqueKeyProduct(billProduct.getUniqueKeyProduct());
                    service.setUniqueKeyBillProduct(billProduct.getUniqueKeyBillProduct());
                    service.setEpochTime(billProduct.getEpochTime());
                    service.setUniqueKeyReturnBill(billProduct.getUniqueKeyReturnBill());
                    service.setUniqueKeyReturnBillProduct(billProduct.getUniqueKeyReturnBillProduct());

                    // With no earlier returns, or when editing, every bill row is offered at its
                    // full quantity.
                    if (originalProductMap == null || originalProductMap.size() <= 0) {
                        productItems.add(service);
                    } else if (originalProductMap.containsKey(service.getUniqueKeyBillProduct())) {
                        final InvoiceProduct invoiceProduct = originalProductMap.get(service.getUniqueKeyBillProduct());
                        //if quantity same don't add otherwise reduce quantity and add
                        if (invoiceProduct.getQuantity() != service.getQuantity()) {
                            CO = service.getQuantity() - invoiceProduct.getQuantity();
                            service.setQuantity(CO);
                            productItems.add(service);
                        }
                    } else {
                        // Rows with no earlier return keep their full billed quantity.
                        productItems.add(service);
                    }

                }
            }
        } catch (final Exception e) {
            // Errors are only printed, and rows added before the failure stay in productItems.
            e.printStackTrace();
        }
    }

    /**
     * Builds the return Invoice from the form and stores it. finish == 1 also syncs and closes the
     * screen after the save callback.
     */
    @Override
    public void saveInvoice(final int finish) {

        final Invoice bill = new Invoice();
        // Flag 1 marks this invoice as a return rather than a sale.
        bill.setInvoiceReturn(1);
        bill.setInvoiceNumber(binding.etSerialNo.getText().toString());
        bill.setDuePeriod(binding.spDueDate.getSelectedItemPosition());
        // A due date is stored only when the field is not blank.
        if (StringUtils.isNotBlank(binding.tvDueDate.getText().toString())) {
            bill.setInvoiceDueDate(DateUtils.convertStringToStringDate("yyyy-MM-dd", binding.tvDueDate.getText().toString(), dateFormat));
        }
        bill.setReference(binding.etReferenceNo.getText().toString());
        bill.setInvoiceDate(DateUtils.convertStringToStringDate("yyyy-MM-dd", binding.tvCreatedDate.getText().toString(), dateFormat));
        bill.setUniqueKeyClient(client.getUniqueKey());
        bill.setShippingAddress(binding.tvShipAddress.getText().toString());
        bill.setBaseAmount(baseAmount);
        bill.setDiscountMode(discountMode);
        bill.setDiscountPercentage(discountPercent);
        bill.setDiscount(discount);
        bill.setDiscountType(discountType);
        bill.setShippingAmount(shippingAmount);
        bill.setBalance(balanceDue);
        bill.setTotalAmount(grandTotal);
        bill.setInvoiceMode(invoiceMode);

        bill.setTaxType(taxType);
        bill.setTaxEntityList(calculateTaxes());

        bill.setNotes(binding.etNotes.getText().toString());
        bill.setTerms(binding.tvTermsCondition.getText().toString());
        bill.setDescription(binding.etTotalDescription.getText().toString());

        final String keyClient;
        final String dateTime;
        long epochTime = 0;
        // A new key is always generated, but only the new-record path uses it.
        keyClient = AppUtils.generateUniqueKey(context5);
        final Date date = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
        if (date != null)
            dateTime = DateUtils.convertDateTimeToString(date, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
        else
            dateTime = "";
        // Seconds since the epoch: the millisecond value divided by 1000.
        epochTime = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000;
        bill.setEpochTime(String.valueOf(epochTime));
        bill.setCreatedDate(dateTime);
        bill.setDeleted(0);
        bill.setOrganizationId(organizationId);
        bill.setUserId(userId);
        bill.setCustomFieldList(new ArrayList<>(customFieldManager.values()));
        // A new return gets the fresh key and flag 0. The sale order key is copied and then
        // cleared, so a later save from this form does not link it again.
        if (saveMode == 1) {
            bill.setUniqueKeyInvoice(keyClient);
            bill.setFlag(0);
            bill.setUniqueKeySaleOrder(uniqueKeySaleOrder);
            uniqueKeySaleOrder = "";
            final long epochFinal = epochTime;
            // Both list builders run before the save call, so receiptCounter already reflects the
            // new payments when the callback runs.
            TaskLauncher.getInstance().saveInvoice(context5, bill, buildInvoiceProducts2(keyClient), buildPayments(keyClient), new StatusCallback() {
                @Override
                public void onData(Object object, String msg) {


                    AppUtils.showToast(context5, getString(R.string.record_save));

                    final String lastInvoiceNumber = binding.etSerialNo.getText().toString().trim();
                    final String invoiceNumberWithPrefix = saleReturnFormat + String.format("%0" + invoiceNumberLength + "d", invoiceNumberLong);
                    // The stored return counter moves forward only if the user kept the proposed
                    // number. Example: "SR-0008" matches "SR-" plus "0008", so "0008" is stored.
                    if (lastInvoiceNumber.equals(invoiceNumberWithPrefix))
                        mSetting.getSetting().setSaleReturnNumber(String.format("%0" + invoiceNumberLength + "d", invoiceNumberLong));

                    // Receipts were numbered receiptStart + 1, + 2, and so on. Example: start 20
                    // and two new payments leave the counter at 3, so 22 is stored. With no new
                    // payments 20 is stored again.
                    final long lastReceiptNumber = (receiptStart + receiptCounter) - 1;
                    mSetting.getSetting().setReceiptNumber(String.format("%0" + receiptNumberLength + "d", lastReceiptNumber));
                    // The updated settings are written both to preferences and to the settings
                    // table.
                    AppPreferences.setSetting(context5, mSetting);

                    DatabaseManager databaseManager = DatabaseManager.getInstance(context5);
                    AppDatabase appDatabase = databaseManager.database;
                    appDatabase.applicationSettingDao().updateSetting(organizationId, mSetting.getSetting(), 1);


                    // A sale order linked to this return is marked as invoiced, using the save's
                    // epoch seconds.
                    if (StringUtils.isNotBlank(bill.getUniqueKeySaleOrder())) {
                        final String epochTime = String.valueOf(epochFinal);
                        appDatabase.saleOrderDao().updateInvoiceGenerated(1, epochTime, 1, 0, bill.getUniqueKeySaleOrder());
                    }

                    // Otherwise the screen stays open after a save.
                    if (finish == 1) {
                        AppUtils.syncData(context5);
                        finish();
                    }
                }

                @Override
                public void onStatus(int myStatus, String msg) {

                }
            });
        } else {
            // An edit keeps the loaded key and id, with flag 1.
            bill.setUniqueKeyInvoice(uniqueKey);
            bill.setFlag(1);
            bill.setId(invoiceId);

            // Unlike the new path, this passes the base form's paymentList as well and leaves the
            // return number counter alone.
            TaskLauncher.getInstance().saveInvoiceAndPayments(context5, bill, buildInvoiceProducts2(uniqueKey), buildPayments(uniqueKey), paymentList, new StatusCallback() {
                @Override
                public void onData(Object object, String msg) {

                    final long lastReceiptNumber = (receiptStart + receiptCounter) - 1;
                    mSetting.getSetting().setReceiptNumber(String.format("%0" + receiptNumberLength + "d", lastReceiptNumber));
                    AppPreferences.setSetting(context5, mSetting);
                    DatabaseManager databaseManager = DatabaseManager.getInstance(context5);
                    AppDatabase appDatabase = databaseManager.database;
                    appDatabase.applicationSettingDao().updateSetting(organizationId, mSetting.getSetting(), 1);

                    AppUtils.showToast(context5, getString(R.string.record_update));
                    if (finish == 1) {
                        AppUtils.syncData(context5);
                        finish();
                    }
                }

                @Override
                public void onStatus(int myStatus, String msg) {

                }
            });
        }
    }


    /**
     * Makes one stored row per form item, each time with new row keys and timestamps, even when
     * editing. Every row is linked to the given return key.
     */
    private ArrayList<InvoiceProduct> buildInvoiceProducts2(String uniqueKeyBill) {

        final ArrayList<InvoiceProduct> billProductList = new ArrayList<>();
        for (final ProductService service : productItems) {
            InvoiceProduct billProduct = new InvoiceProduct();
            billProduct.setProductName(service.getProductName());
            billProduct.setProductCode(service.getProductCode());
            billProduct.setQuantity(service.getQuantity());
            billProduct.setRate(service.getRate());
            billProduct.setUnit(service.getUnit());
            billProduct.setDescription(service.getDescription());

            billProduct.setDiscountAmount(service.getDiscountAmount());
            billProduct.setDiscountPercentage(service.getDiscountRate());
            // The flat discount flag is turned back into the stored mode, 1 for flat and 0
            // otherwise.
            billProduct.setDiscountMode(service.isFlatDiscount() ? 1 : 0);

            billProduct.setTaxEntityArrayList(service.getTaxEntityArrayList());


            billProduct.setOrganizationId(organizationId);

            billProduct.setUniqueKeyBill(uniqueKeyBill);
            billProduct.setUniqueKeyProduct(service.getUniqueKeyProduct());
            final String uniqueKeyBillProduct;
            // Each row gets a new key on every call, so an edited return's rows receive new keys.
            uniqueKeyBillProduct = AppUtils.getKeyWait(5, context5);

            final String dateTime;
            final Date date;
            long epochTime = 0;

            date = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
            if (date != null)
                dateTime = DateUtils.convertDateTimeToString(date, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
            else
                dateTime = "";
            epochTime = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000;
            billProduct.setCreatedDate(dateTime);
            billProduct.setDeleted(0);
            billProduct.setFlag(0);
            billProduct.setUniqueKeyBillProduct(uniqueKeyBillProduct);
            billProduct.setEpochTime(String.valueOf(epochTime));

            // a new return points at the original bill rows, an edited one keeps its stored links
            if (saveMode == 1) {
                // The bill row key stored here is what loadInvoice's query and originalProductMap
                // match when the next return against the same bill starts.
                billProduct.setUniqueKeyReturnBill(service.getUniqueKeyBill());
                billProduct.setUniqueKeyReturnBillProduct(service.getUniqueKeyBillProduct());
            } else {
                billProduct.setUniqueKeyReturnBill(service.getUniqueKeyReturnBill());
                billProduct.setUniqueKeyReturnBillProduct(service.getUniqueKeyReturnBillProduct());
            }


            billProductList.add(billProduct);

        }

        return billProductList;
    }

    /**
     * Prepares the payments field in place and returns it. New payments get numbers that continue
     * from the highest stored voucher number and from receiptStart.
     */
    private ArrayList<Payment> buildPayments(String invoiceKey) {

        // The counter starts at 1 on every call; the save callback reads it back to store the last
        // receipt number.
        receiptCounter = 1;

        PaymentDao paymentDao = DatabaseManager.getInstance(context5).database.paymentDao();
        // Read once, so new payments are numbered in sequence. Example: with a maximum of 40, two
        // new payments get vouchers 41 and 42.
        final long numOfReceipt = paymentDao.getMaxVoucherNo(organizationId);

        for (final Payment payment : payments) {

            final String uniqueKeyPayment;
            uniqueKeyPayment = AppUtils.generateUniqueKey(context5);

            String dateTime = "";
            Date date = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
            if (date != null)
                dateTime = DateUtils.convertDateTimeToString(date, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
            long epochTime = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000;
            payment.setEpochTime(String.valueOf(epochTime));
            payment.setCreatedDate(dateTime);

            // Display dates are converted back to the stored yyyy-MM-dd format.
            payment.setDate(
                    DateUtils.convertStringToStringDate("yyyy-MM-dd", payment.getDate(), dateFormat)
            );

            payment.setDeleted(0);
            payment.setOrganizationId(organizationId);

            // Every payment on this form is stored with payment mode -1.
            payment.setPaymentMode(-1);
            // payments without a key are new and get the next voucher and receipt numbers
            if (StringUtils.isBlank(payment.getUniqueKeyPayment())) {
                payment.setFlag(0);
                payment.setVoucherNo(numOfReceipt + receiptCounter);
                payment.setUniqueKeyBill(invoiceKey);
                payment.setUniqueKeyClient(client.getUniqueKey());
                payment.setUniqueKeyPayment(uniqueKeyPayment);
                payment.setUniqueKeyVoucher(AppUtils.generateUniqueKey(context5));
                final long receiptNumber = (receiptStart + receiptCounter);
                final String formattedNumber = String.format("%0" + receiptNumberLength + "d", receiptNumber);
                payment.setReceiptNumber(voucherNumberText + formattedNumber);
                receiptCounter++;
            } else {
                payment.setFlag(1);
                // Existing payments are relinked to the loaded invoice's key.
                payment.setUniqueKeyBill(this.uniqueKey);
                payment.setUniqueKeyClient(client.getUniqueKey());
            }
            // Every payment is saved as a refund, so when the return is reopened for editing
            // loadPayments keeps its key and id.
            payment.setRefund(1);
        }


        return payments;
    }


}
