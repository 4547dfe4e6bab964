/*
 * Runs the form for creating or editing a purchase return on top of the shared bill form.
 * loadInvoiceData reads the launch extras and calls loadPurchase. For a new return, loadPurchase
 * loads the source purchase, collects lines from earlier returns into returnProductMap, and
 * loadProducts subtracts those quantities. For an edit, it loads the saved return with its
 * payments. loadPurchase sets saveMode to 1 or 2, which decides whether saveInvoice inserts a new
 * purchase marked as a return under a fresh key or updates the loaded one, with buildProducts and
 * buildPayments turning the form lists into rows. After a successful save, the return and receipt
 * counters are written back to settings, preferences and the database, and the activity finishes.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.callback.StatusCallback;
import app.data.DatabaseManager;
import app.data.TaskLauncher;
import app.invoice.dao.PurchaseProductDaoImpl;
import app.crypto.AppPreferences;
import app.text.TextFormatUtils;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.Purchase;
import com.zero.invoice.model.PurchaseData;
import com.zero.invoice.model.PurchaseProduct;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import androidx.room.util.CursorUtil;
import org.apache.commons.lang3.StringUtils;

/**
 * Keeps the state between loading and saving mostly in inherited fields such as saveMode,
 * uniqueKey, invoiceId, payments and productItems; the fields below carry only the return-specific
 * parts.
 */
public class PurchaseReturnActivity extends BillFormActivity {

    /**
     * Record loaded by loadPurchase, holding the purchase, its client, payments and product lines
     * used to fill the form.
     */
    public PurchaseData purchaseData;
    /**
     * The activity itself, assigned in onCreate and used for database access, key generation,
     * strings and toasts, including inside the save callbacks.
     */
    public Context context4;
    /**
     * Lines of earlier returns against the loaded purchase, read only when a new return is opened.
     */
    public List<PurchaseProduct> purchaseProductList;
    /**
     * Maps the source purchase-line key stored on each earlier return line to that line, so
     * loadProducts can reduce quantities already returned.
     */
    public final HashMap<String, PurchaseProduct> returnProductMap = new HashMap<>();
    /**
     * Prefix from settings, kept so the save callback can rebuild the suggested return number and
     * compare it with the serial field.
     */
    public String purchaseReturnFormat;

    /**
     * Stamps every payment in the inherited payments list in place and returns that same list, so
     * the saved objects are the ones shown in the form. receiptCounter restarts at 1 and rises
     * once per payment without a key; the save callbacks use it to store the last receipt number
     * issued. ogId is the organization's highest voucher number, so new vouchers continue after
     * it: with ogId 40, two new payments get vouchers 41 and 42.
     */
    private ArrayList<Payment> buildPayments(String  invoiceKey) {
        receiptCounter = 1;
        long ogId            = DatabaseManager.getInstance(context4).database.paymentDao().getMaxVoucherNo(organizationId);

        for (Payment payment1 : payments) {
            String keyWait         = AppUtils.generateUniqueKey(context4);
            Date currentUTCTime    = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
            String sessionDate = currentUTCTime != null ? DateUtils.convertDateTimeToString(currentUTCTime, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH) : "";
            long epochTime = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000;

            // Set data to Payment Object
            payment1.setEpochTime(String.valueOf(epochTime));
            payment1.setCreatedDate(sessionDate);
            // The form holds dates in the display format dateFormat; this rewrites them as
            // yyyy-MM-dd, the reverse of the conversion loadPayments applies when loading.
            payment1.setDate(DateUtils.convertStringToStringDate("yyyy-MM-dd", payment1.getDate(), dateFormat));
            payment1.setDeleted(0);
            payment1.setOrganizationId(organizationId);
            payment1.setPaymentMode(-1);
            payment1.setType(1);

            // Payments taking this branch get new keys, the next voucher number and the next
            // receipt number. The rest keep their keys, are flagged 1 and stay on this.uniqueKey.
            if (StringUtils.isBlank(payment1.getUniqueKeyPayment())) {
                // New payments get flag 0 like a newly inserted purchase, while kept ones below
                // get flag 1 like an edited purchase.
                payment1.setFlag(0);
                payment1.setVoucherNo(receiptCounter + ogId);
                payment1.setUniqueKeyBill(invoiceKey);
                payment1.setUniqueKeyClient(client.getUniqueKey());
                payment1.setUniqueKeyPayment(keyWait);
                payment1.setUniqueKeyVoucher(AppUtils.generateUniqueKey(context4));

                // Receipt numbers count on from receiptStart and are zero-padded to at least
                // receiptNumberLength digits: with receiptStart 7 and length 4, the first two new
                // payments get 0008 and 0009 after the voucherNumberText prefix, leaving
                // receiptCounter at 3.
                long receiptNumber = receiptStart + receiptCounter;
                String rNumber = String.format("%0" + receiptNumberLength + "d", receiptNumber);
                payment1.setReceiptNumber(voucherNumberText + rNumber);
                receiptCounter++;
            } else {
                payment1.setFlag(1);
                // Kept payments are tied to uniqueKey, the key loadPurchase read from the loaded
                // record, rather than to invoiceKey; in edit mode both are the same because
                // saveInvoice passes uniqueKey.
                payment1.setUniqueKeyBill(this.uniqueKey);
                payment1.setUniqueKeyClient(client.getUniqueKey());
            }

            // Every payment on a return is saved as a refund. loadPayments clears the keys of
            // loaded payments whose refund is 0, which sends them down the new-payment branch
            // above.
            payment1.setRefund(1);

        }

        return payments;
    }

    /**
     * Builds a fresh PurchaseProduct row for each line in productItems, tied to invoice_key. Each
     * row gets a new uniqueKeyBillProduct even when an existing return is edited. The boolean
     * flat-discount choice is saved as discount mode 1 or 0, which loadProducts reads back.
     */
    private ArrayList<PurchaseProduct> buildProducts(String invoice_key) {
        ArrayList<PurchaseProduct> invoiceProducts = new ArrayList<>();

        for (ProductService productService : productItems) {
            PurchaseProduct product = new PurchaseProduct();

            product.setProductName(productService.getProductName());
            product.setProductCode(productService.getProductCode());
            product.setQuantity(productService.getQuantity());
            product.setRate(productService.getRate());
            product.setUnit(productService.getUnit());
            product.setDescription(productService.getDescription());
            product.setDiscountAmount(productService.getDiscountAmount());
            product.setDiscountPercentage(productService.getDiscountRate());
            int isFlat = productService.isFlatDiscount() ? 1 : 0;
            product.setDiscountMode(isFlat);
            product.setTaxEntityArrayList(productService.getTaxEntityArrayList());
            product.setOrganizationId(organizationId);
            product.setUniqueKeyBill(invoice_key);


            product.setUniqueKeyProduct(productService.getUniqueKeyProduct());
            // generate unique key
            String keyWait1         = AppUtils.getKeyWait(5, context4);
            Date currentUTCTime1    = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
            String sessionDate1 = currentUTCTime1 != null ? DateUtils.convertDateTimeToString(currentUTCTime1, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH) : "";
            long epochTime1 = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000;
            product.setCreatedDate(sessionDate1);
            product.setDeleted(0);
            product.setFlag(0);
            product.setUniqueKeyBillProduct(keyWait1);
            product.setEpochTime(String.valueOf(epochTime1));

            // For a new return the lines came from the source purchase, so their own bill and
            // bill-product keys become the return links. loadPurchase later finds these rows by
            // uniqueKeyReturnBill to subtract returned quantities. When editing, the lines already
            // carry links from the saved return and keep them.
            if(saveMode == 1) {
                product.setUniqueKeyReturnBill(productService.getUniqueKeyBill());
                product.setUniqueKeyReturnBillProduct(productService.getUniqueKeyBillProduct());
            } else {
                product.setUniqueKeyReturnBill(productService.getUniqueKeyReturnBill());
                product.setUniqueKeyReturnBillProduct(productService.getUniqueKeyReturnBillProduct());
            }

            invoiceProducts.add(product);
        }
        return invoiceProducts;

    }

    /**
     * Suggests the next return number from the settings' prefix and last-used counter, keeping the
     * numeric part in invoiceNumberLong for the save callback. The counter's length sets the
     * zero-padded width: prefix PR- with counter 0042 gives 43 and shows PR-0043; a counter of 99
     * gives 100, since the width is only a minimum.
     */
    @Override
    public void loadInvoiceNumber() {

        try {

            String format = mSetting.getSetting().getPurchaseReturnFormat();
            String number = mSetting.getSetting().getPurchaseReturnNumber();
            purchaseReturnFormat = format;
            // an empty counter starts from zero
            if (number.equals("")) {
                number = "0";
            }
            // After the replacement above, an empty counter has length 1, so the first number is
            // shown unpadded, for example PR-1.
            invoiceNumberLength = number.length();

            if (StringUtils.isNotBlank(format) && StringUtils.isNotBlank(number)) {
                invoiceNumberLong = 1 + Long.parseLong(number);
                String inNumber = String.format("%0" + invoiceNumberLength + "d", invoiceNumberLong);
                binding.etSerialNo.setText(format + inNumber);
            } else if (StringUtils.isNotBlank(format) && StringUtils.isBlank(number)) {
                // Reached only when the counter is non-empty whitespace, since an empty one was
                // replaced above; the number then starts at 1 without padding.
                invoiceNumberLong = Long.parseLong("01");
                binding.etSerialNo.setText(format + invoiceNumberLong);
            } else if (StringUtils.isBlank(format)) {
                // Without a prefix, only the padded number is shown in the serial field.
                invoiceNumberLong = 1 + Long.parseLong(number);
                String inNumber = String.format("%0" + invoiceNumberLength + "d", invoiceNumberLong);
                binding.etSerialNo.setText(inNumber);

            }

        } catch (NumberFormatException e) {
            // A counter that is not a valid long ends here, so the serial field keeps its previous
            // text and invoiceNumberLong its previous value.
            TextFormatUtils.reportNumberError(e,e);
        }

    }

    /**
     * Chooses what to load from the launch extras. ViewMode 1 opens a new return against the
     * purchase whose key is in UniqueKey. Any other ViewMode edits the saved return with that key.
     * Without ViewMode no record is loaded, and only the labels and sections below are set.
     */
    @Override
    public void loadInvoiceData() {

        try {
            balanceType = 1;

            Bundle bundle = getIntent().getExtras();

            if (bundle != null && bundle.containsKey("ViewMode")) {

                if (bundle.getInt("ViewMode") == 1) {
                    loadReceiptNumber();
                    onInvoiceSubmitted();
                    String invoiceNumber = bundle.getString("UniqueKey");
                    bundle.getString("UniqueKey");
                    // isEditMode false makes loadPurchase read earlier returns and prepare a new
                    // record with saveMode 1.
                    loadPurchase(invoiceNumber,false);
                } else {
                    String invoiceNumber = bundle.getString("UniqueKey");
                    loadReceiptNumber();
                    loadPurchase(invoiceNumber,true);
                }
            }

            binding.tvTitle.setText(getString(R.string.title_purchaseReturn));
            binding.tvDueDateLabel.setText(getString(R.string.title_due_date));
            binding.tvDuePeriod.setText(getString(R.string.title_due_period));
            binding.tvPaidLabel.setText(getString(R.string.title_refund));
            binding.tvBalanceLabel.setText(getString(R.string.title_payable));
            binding.tvDateLabel.setText(context4.getString(R.string.title_date));

            // show or hide invoice views
            binding.llDueDate.setVisibility(View.VISIBLE);
            binding.llReference.setVisibility(View.VISIBLE);
            binding.llPaymentSection.setVisibility(View.VISIBLE);
            binding.llOrderStatus.setVisibility(View.GONE);
            binding.llOrderStatusSection.setVisibility(View.GONE);

            // This runs after loadPurchase, which sets formType to 8, so 6 is the value left once
            // loading ends.
            formType = 6;

        } catch (Exception e) {
            TextFormatUtils.reportException(e,e);
        }

    }

    /**
     * Loads a purchase by key and fills the form from it. With isEditMode false, the record is the
     * source purchase: earlier return lines against it are read first, its number becomes the
     * reference and saveMode becomes 1. With isEditMode true, the record is an existing return:
     * its number and dates are shown, its payments are loaded and saveMode becomes 2. Errors while
     * filling the form are reported here; errors from the product query reach the caller.
     */
    public void loadPurchase(String invoiceNumber, boolean isEditMode) {

        AppDatabase appDatabase = DatabaseManager.getInstance(context4).database;

        // load invoice data
        purchaseData = appDatabase.purchaseDao().getPurchaseData(organizationId, invoiceNumber);
        if (!isEditMode) {
            // products already returned against this purchase
            PurchaseProductDaoImpl productDao = appDatabase.purchaseProductDao();
            // Selects every purchaseProduct row whose return link points at this purchase, which
            // are the lines of earlier returns. It binds the organization first and the key
            // second.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from purchaseProduct where   organizationId = ? and uniqueKeyReturnBill=?", 2);
            query.bindLong(1, organizationId);
            if (invoiceNumber == null) {
                // A null key binds SQL NULL, which an = comparison never matches, so the list
                // comes out empty.
                query.bindNull(2);
            } else {
                query.bindString(2, invoiceNumber);
            }
            productDao.__db.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(productDao.__db, query, false);
            List<PurchaseProduct> products;
            try {
                // Columns are looked up by name, so a missing column throws
                // IllegalArgumentException rather than reading the wrong field.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int productNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productName");
                int rateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rate");
                int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
                int discountAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountAmount");
                int discountPercentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountPercentage");
                int discountModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountMode");
                int taxEntityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxEntityArrayList");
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
                    PurchaseProduct product = new PurchaseProduct();
                    product.setId(cursor.getInt(idIndex));
                    product.setProductName(cursor.getString(productNameIndex));
                    product.setRate(cursor.getDouble(rateIndex));
                    product.setQuantity(cursor.getDouble(quantityIndex));
                    product.setDiscountAmount(cursor.getDouble(discountAmountIndex));
                    product.setDiscountPercentage(cursor.getDouble(discountPercentageIndex));
                    product.setDiscountMode(cursor.getInt(discountModeIndex));
                    String taxEntities = cursor.getString(taxEntityIndex);
                    // Taxes are stored as JSON text and turned back into a list through the DAO's
                    // converter.
                    product.setTaxEntityArrayList(productDao.__taxEntityConverter.fromJson(taxEntities));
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
                // Closing the cursor and releasing the pooled query in finally keeps both from
                // leaking when a row fails to read.
                cursor.close();
                query.release();
            }
            purchaseProductList = products;
            // Each entry is keyed by the return line's link to a source line, which loadProducts
            // compares with every purchase line's uniqueKeyBillProduct. If several earlier returns
            // point at the same line, the last row read replaces the others.
            for (PurchaseProduct purchaseProduct : purchaseProductList) {
                returnProductMap.put(purchaseProduct.getUniqueKeyReturnBillProduct(), purchaseProduct);
            }
        }

        try {

            formType = 8;
            Purchase purchase = purchaseData.getPurchase();

            // Both come from the loaded record. In edit mode saveInvoice writes back under them,
            // while a new return is saved under a fresh key.
            invoiceId = purchase.getId();
            uniqueKey = purchase.getUniqueKeyPurchase();

            if (isEditMode) {
                saveMode = 2;

                binding.etSerialNo.setText(purchase.getPurchaseNumber());
                binding.etReferenceNo.setText(purchase.getReference());
                binding.tvCreatedDate.setText(DateUtils.convertStringToStringDate(dateFormat, purchase.getPurchaseDate(), "yyyy-MM-dd"));
                setDueDate(purchase.getDuePeriod(), purchase.getPurchaseDueDate());
            } else {
                saveMode = 1;

                // The source purchase's number becomes the reference of the new return; the serial
                // field is not touched here.
                binding.etReferenceNo.setText(purchase.getPurchaseNumber());
            }

            // set client data
            client = purchaseData.getClient();
            binding.autoClientName.setText(client.getCompanyName());
            // The supplier is fixed: the name field is disabled and the change and add actions are
            // hidden below.
            binding.autoClientName.setEnabled(false);
            binding.tvBillAddress.setText(client.getAddress());
            binding.tvShipAddress.setText(purchase.getShippingAddress());
            binding.tvChangeClient.setVisibility(View.GONE);
            binding.tvAddClient.setVisibility(View.GONE);
            binding.llBillShipAddress.setVisibility(View.VISIBLE);
            binding.llClientSection.setBackgroundColor(ContextCompat.getColor(PurchaseReturnActivity.this,R.color.colorBlueGrey));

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
            refreshTabs();

            binding.swbMode.setEnabled(false);

            // load payments data if edit mode
            if (isEditMode) {
                // A new return starts without payments; only an edited return brings back its own.
                loadPayments(purchaseData);
            }

            // load products data
            loadProducts(purchaseData);
            notifyTotalChange();

            // With no product lines, the stored base amount and total description are written into
            // the form's fields instead.
            if (purchaseData.getPurchaseProductList().size() == 0) {
                binding.etBaseAmount.setText(AppUtils.addCurrencyToDouble("", numberFormat, purchase.getBaseAmount(), mSetting.getSetting().getDecimalPlace()));
                binding.etTotalDescription.setText(purchase.getDescription());
            }

            // discount
            setDiscountValue(purchase.getDiscountType(), purchase.getDiscount(), purchase.getDiscountPercentage());

            // taxes
            if (purchase.getTaxEntityList() != null) {
                taxes.clear();
                otherTaxes.clear();
                // Both lists are cleared first so a reload does not duplicate entries. Saved taxes
                // are combined with the tax list from settings, with buildTaxEntities also filling
                // otherTaxes. A record without a tax list falls back to loadTaxes.
                taxes.addAll(transFormTaxEntities(buildTaxEntities(mSetting.getSetting().getTaxEntityArrayList(), purchase.getTaxEntityList(), otherTaxes), purchase.getTaxEntityList()));
            } else {
                taxes.clear();
                otherTaxes.clear();
                loadTaxes();
            }

            setTaxMode(taxType);
            setDiscountMode(discountMode);

            // shipping amount
            binding.etShippingAmount.setText(AppUtils.addCurrencyToDouble("", numberFormat, purchase.getShippingAmount(), mSetting.getSetting().getDecimalPlace()));

            // refresh payment list
            paymentGenericAdapter.notifyDataSetChanged();

            // load custom fields
            loadCustomFieldMapper(purchase.getCustomFieldList());
            createCustomField();

            updateDiscount();
            updateTaxes();
            reloadAdapter();

            updateGrandTotal();

        } catch (Exception e) {
            TextFormatUtils.reportException(e,e);
        }

    }

    /**
     * Refills payments from the record and sums paidTotal over all of them. Payments whose refund
     * is 0 lose their key and id, so buildPayments issues them new keys, voucher and receipt
     * numbers as refund rows. Refund payments keep their key and id. Dates are turned from
     * yyyy-MM-dd into the display format.
     */
    @Override
    public void loadPayments(Object objData) {

        // Resetting first keeps a repeated load from counting or listing the same payments twice.
        paidTotal = 0;
        payments.clear();


        for (Payment payment : ((PurchaseData) objData).getPaymentList()) {
            if (payment.getRefund() == 0) {
                payment.setUniqueKeyPayment("");
                payment.setId(0);
            }
            payment.setDate(DateUtils.convertStringToStringDate(dateFormat, payment.getDate(), "yyyy-MM-dd"));
            payments.add(payment);
            paidTotal += payment.getPaidAmount();
        }

    }

    /**
     * Turns each purchase line into a form line and appends it to productItems, which is not
     * cleared here. When returnProductMap holds earlier return lines, a matching purchase line
     * shows only the quantity not yet returned: 10 bought and 4 returned leaves 6, while 10
     * returned drops the line. In edit mode loadPurchase does not fill the map, so lines keep
     * their saved quantities.
     */
    @Override
    public void loadProducts(Object objData) {

        try {
            PurchaseData purchaseData = (PurchaseData) objData;

            ProductService productService;

            if (purchaseData.getPurchaseProductList() != null) {
                for (PurchaseProduct purchaseProduct : purchaseData.getPurchaseProductList()) {
                    productService = new ProductService();

                    productService.setProductName(purchaseProduct.getProductName());
                    productService.setProductCode(purchaseProduct.getProductCode());
                    productService.setQuantity(purchaseProduct.getQuantity());
                    productService.setRate(purchaseProduct.getRate());
                    productService.setUnit(purchaseProduct.getUnit());
                    productService.setDescription(purchaseProduct.getDescription());
                    productService.setDiscountAmount(purchaseProduct.getDiscountAmount());
                    productService.setDiscountRate(purchaseProduct.getDiscountPercentage());
                    productService.setDiscountMode(purchaseProduct.getDiscountMode());
                    // Treated as flat only when the mode is 1.
                    int isFlat = (purchaseProduct.getDiscountMode() == 1) ? 1 : 0;
                    productService.setFlatDiscount(isFlat == 1);
                    productService.setTaxEntityArrayList(purchaseProduct.getTaxEntityArrayList());
                    productService.setOrganizationId(mCompany.getOrganizationId());
                    productService.setUniqueKeyBill(purchaseProduct.getUniqueKeyBill());
                    productService.setUniqueKeyProduct(purchaseProduct.getUniqueKeyProduct());
                    productService.setUniqueKeyBillProduct(purchaseProduct.getUniqueKeyBillProduct());
                    productService.setEpochTime(purchaseProduct.getEpochTime());
                    productService.setUniqueKeyReturnBill(purchaseProduct.getUniqueKeyReturnBill());
                    productService.setUniqueKeyReturnBillProduct(purchaseProduct.getUniqueKeyReturnBillProduct());
                    if (returnProductMap != null && returnProductMap.size() > 0) {
                        if (returnProductMap.containsKey(productService.getUniqueKeyBillProduct())) {
                            PurchaseProduct purchaseProduct1 = returnProductMap.get(productService.getUniqueKeyBillProduct());
                            // The comparison is exact on doubles, so only a returned quantity
                            // exactly equal to the purchased one removes the line.
                            if (purchaseProduct1.getQuantity() != productService.getQuantity()) {
                                double qty = productService.getQuantity() - purchaseProduct1.getQuantity();
                                productService.setQuantity(qty);
                                productItems.add(productService);
                            }
                        } else {
                            productItems.add(productService);
                        }
                    } else {
                        productItems.add(productService);
                    }
                }
            }

        } catch (Exception e){
            // An exception ends the loop; lines added before it stay in productItems.
            e.printStackTrace();
        }

    }

    /**
     * Builds a Purchase from the form and the shared totals, marked as a return, and passes it
     * with its lines and payments to TaskLauncher. buildProducts is evaluated before buildPayments
     * as arguments. buildPayments resets receiptCounter, so the callbacks see the receipt count
     * from this save only.
     */
    @Override
    public void saveInvoice(int closeType) {

        try {

            Purchase purchase = new Purchase();
            purchase.setPurchaseNumber(binding.etSerialNo.getText().toString());

            purchase.setReference(binding.etReferenceNo.getText().toString());
            purchase.setDuePeriod(binding.spDueDate.getSelectedItemPosition());
            // The due date is converted only when one is shown; otherwise it stays unset on the
            // record.
            if(StringUtils.isNotBlank(binding.tvDueDate.getText().toString())) {
                purchase.setPurchaseDueDate(DateUtils.convertStringToStringDate("yyyy-MM-dd", binding.tvDueDate.getText().toString(), dateFormat));
            }
            purchase.setPurchaseDate(DateUtils.convertStringToStringDate("yyyy-MM-dd", binding.tvCreatedDate.getText().toString(), dateFormat));
            purchase.setUniqueKeyClient(client.getUniqueKey());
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
            purchase.setPurchaseReturn(1);

            // One key and one timestamp are made per save. The key is used only for a new return,
            // where the purchase, its products and its payments all share it.
            String keyWait                          = AppUtils.generateUniqueKey(context4);
            Date currentUTCTime                     = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
            String generateDate                     = currentUTCTime != null ? DateUtils.convertDateTimeToString(currentUTCTime, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH) : "";
            long epochTime                          = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000;

            purchase.setEpochTime(String.valueOf(epochTime));
            purchase.setCreatedDate(generateDate);
            purchase.setDeleted(0);
            purchase.setOrganizationId(organizationId);
            purchase.setUserId(userId);
            purchase.setCustomFieldList(new ArrayList<>(customFieldManager.values()));

            if (saveMode == 1) {
                // add new invoice
                purchase.setUniqueKeyPurchase(keyWait);
                purchase.setFlag(0);
                uniqueKeySaleOrder = "";
                // insert new Invoice, Payments and Products
                TaskLauncher taskLauncher = TaskLauncher.getInstance();
                taskLauncher.savePurchase(context4, purchase, buildProducts(keyWait), buildPayments(keyWait),
                        new StatusCallback() {
                            @Override
                            public void onStatus(int statusCode, String statusMessage) {

                            }

                            @Override
                            public void onData(Object data, String message) {
                                AppUtils.showToast(context4, getString(R.string.record_save));

                                String invoiceNumber = binding.etSerialNo.getText().toString().trim();
                                // The setting advances only if the serial still equals the
                                // suggested number. With prefix PR-, 43 and width 4, PR-0043
                                // stores 0043 as the last number used, while a number typed by
                                // hand such as PR-0100 leaves the setting unchanged.
                                String inNumber = String.format("%0" + invoiceNumberLength + "d", invoiceNumberLong);

                                if (invoiceNumber.equals(purchaseReturnFormat + inNumber)) {
                                    inNumber = String.format("%0" + invoiceNumberLength + "d", invoiceNumberLong);
                                    mSetting.getSetting().setPurchaseReturnNumber(inNumber);
                                }

                                // receiptCounter is one past the receipts issued, so this is the
                                // last receipt number used. With receiptStart 7 and two new
                                // payments, 7 + 3 - 1 = 9 is stored as 0009; with no new payments
                                // it stays at 7.
                                long receiptNo = receiptStart + receiptCounter - 1;
                                String rNumber = String.format("%0" + receiptNumberLength + "d", receiptNo);
                                mSetting.getSetting().setReceiptNumber(rNumber);

                                // The updated settings are saved both in preferences and through
                                // the settings DAO before syncing and closing.
                                AppPreferences.setSetting(context4, mSetting);

                                // update setting
                                DatabaseManager.getInstance(context4).database.applicationSettingDao().updateSetting(organizationId, mSetting.getSetting(), 1);
                                AppUtils.syncData(context4);
                                finish();
                            }
                        });
            } else if (saveMode == 2) {
                // edit existing invoice
                purchase.setUniqueKeyPurchase(uniqueKey);
                // The edit keeps the record's key and id with flag 1. Products and payments are
                // rebuilt under the same key, and paymentList is passed to the launcher alongside
                // them.
                purchase.setFlag(1);
                purchase.setId(invoiceId);

                // update Invoice record, Payments and Products
                TaskLauncher taskLauncher = TaskLauncher.getInstance();
                taskLauncher.savePurchaseAndPayments(context4, purchase, buildProducts(uniqueKey), buildPayments(uniqueKey), paymentList, new StatusCallback() {
                    @Override
                    public void onStatus(int statusCode, String statusMessage) {
                        AppUtils.showToast(context4, getString(R.string.error_record_not_save));
                    }

                    @Override
                    public void onData(Object data, String message) {
                        // Only the receipt counter advances on edit; the return number is left
                        // alone because the serial came from the saved record.
                        long receiptNo = receiptStart + receiptCounter - 1;
                        String rNumber = String.format("%0" + receiptNumberLength + "d", receiptNo);
                        mSetting.getSetting().setReceiptNumber(rNumber);

                        AppPreferences.setSetting(context4, mSetting);

                        // update setting
                        DatabaseManager.getInstance(context4).database.applicationSettingDao().updateSetting(organizationId, mSetting.getSetting(), 1);

                        AppUtils.showToast(context4, getString(R.string.record_update));
                        AppUtils.syncData(context4);
                        finish();
                    }
                });
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e,e);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so any of this class's overrides reached during the
        // parent's setup find it set; loadInvoiceData and loadPurchase both read it.
        context4 = this;
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.title_purchaseReturn));
        binding.llAdvance.setVisibility(View.GONE);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home arrow acts like the back button, and the item is still passed to the parent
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
}
