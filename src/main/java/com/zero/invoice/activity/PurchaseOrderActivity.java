/*
 * Drives the bill form for purchase orders, either starting a new order or opening a stored one
 * for editing. loadInvoiceData reads the launch extras. For an existing order, loadPurchaseOrder
 * fills the form, turns stored lines into productItems through loadProducts, and checks whether a
 * purchase was already generated from the order. The formType and saveMode fields, set by these
 * loaders and by the menu actions, decide what saveInvoice does: formType 1 hands the save to the
 * parent form as an invoice, otherwise saveMode 1 inserts a new order and saveMode 2 updates the
 * loaded one. Both order saves rebuild order lines from productItems with buildProductList, and
 * loadInvoiceNumber proposes the next order number from the settings.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.text.TextFormatUtils;
import app.callback.StatusCallback;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.data.TaskLauncher;
import app.invoice.dao.PurchaseDaoImpl;
import app.ui.listeners.ClientContactsCallback;
import app.ui.listeners.PurchaseOrderOpenClickListener;
import app.crypto.AppPreferences;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.PurchaseOrder;
import com.zero.invoice.model.PurchaseOrderData;
import com.zero.invoice.model.PurchaseOrderProduct;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PurchaseOrderActivity extends BillFormActivity {

    /**
     * Order, client and lines read by loadPurchaseOrder; stays unset when the form starts a new
     * order.
     */
    public PurchaseOrderData purchaseOrderData;
    /**
     * Read by onPrepareOptionsMenu to show the duplicate action; loadInvoiceData sets it true only
     * when an existing order is opened, and the convert-to-invoice action sets it false.
     */
    public boolean canDuplicate;
    /**
     * Set true by loadPurchaseOrder when a non-deleted purchase already references this order, so
     * the convert row then offers to view it instead of creating one.
     */
    public boolean purchaseCreated = false;
    /**
     * Key of the first non-deleted purchase whose uniqueKeyPurchaseOrder matches the loaded order,
     * or null when there is none.
     */
    public String linkedPurchaseKey;

    /**
     * Converts every entry of productItems into a PurchaseOrderProduct tied to the order by
     * uniqueKeyBill. If a step throws, the exception is reported and the lines built so far are
     * returned, so the save goes ahead with a partial list.
     */
    private ArrayList<PurchaseOrderProduct> buildProductList(String uniqueKeyBill) {


        ArrayList<PurchaseOrderProduct> purchaseProductList = new ArrayList<>();
        try {
            for (ProductService productService : productItems) {
                PurchaseOrderProduct invoiceProduct = new PurchaseOrderProduct();
                invoiceProduct.setProductName(productService.getProductName());
                invoiceProduct.setProductCode(productService.getProductCode());
                invoiceProduct.setQuantity(productService.getQuantity());
                invoiceProduct.setRate(productService.getRate());
                invoiceProduct.setUnit(productService.getUnit());
                invoiceProduct.setDescription(productService.getDescription());
                invoiceProduct.setDiscountAmount(productService.getDiscountAmount());
                invoiceProduct.setDiscountPercentage(productService.getDiscountRate());
                invoiceProduct.setDiscountMode((productService.isFlatDiscount()) ? 1 : 0);
                invoiceProduct.setTaxEntityArrayList(productService.getTaxEntityArrayList());
                // Uses the activity's organizationId field, while loadProducts fills productItems
                // from mCompany.getOrganizationId().
                invoiceProduct.setOrganizationId(organizationId);
                invoiceProduct.setUniqueKeyBill(uniqueKeyBill);
                invoiceProduct.setUniqueKeyProduct(productService.getUniqueKeyProduct());

                // Each line gets a new uniqueKeyBillProduct on every save, so an updated order's
                // lines do not keep the keys loadProducts copied in.
                String uniqueKeyProduct = AppUtils.getKeyWait(5, context);
                Date currentDate = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
                String createdDate = "";
                // When the current UTC date cannot be obtained the line is stored with an empty
                // created date rather than failing.
                if (currentDate != null) {
                    createdDate = DateUtils.convertDateTimeToString(currentDate, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
                }
                // The helper's value is divided by 1000 and stored as a decimal string, matching
                // what saveInvoice writes on the order itself.
                long epochTime = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L;

                invoiceProduct.setCreatedDate(createdDate);
                invoiceProduct.setDeleted(0);
                invoiceProduct.setFlag(0);
                invoiceProduct.setUniqueKeyBillProduct(uniqueKeyProduct);
                invoiceProduct.setEpochTime(String.valueOf(epochTime));

                purchaseProductList.add(invoiceProduct);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        return purchaseProductList;
    }


    /**
     * Opens a stored order for editing: reads it by organization and key, finds a purchase already
     * generated from it, then fills the form, lines, discount, taxes and totals. The lookup runs
     * before the try block, so its exceptions are not caught by the reportException below.
     */
    public void loadPurchaseOrder(final String uniqueKey) {
        AppDatabase database = DatabaseManager.getInstance(context).database;
        purchaseOrderData = database.purchaseOrderDao().getOrderDataByKey(organizationId, uniqueKey);

        // Look up the purchase already generated from this order, if any
        PurchaseDaoImpl purchaseDao = database.purchaseDao();
        String uniqueKeyPurchaseOrder = purchaseOrderData.getPurchaseOrder().getUniqueKeyPurchaseOrder();
        // The query is acquired from Room's pool with one bind slot and must be released once the
        // cursor is read.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select uniqueKeyPurchase from purchase where uniqueKeyPurchaseOrder = ?  and deleted='0' ", 1);
        if (uniqueKeyPurchaseOrder == null) {
            // A bound NULL makes the SQL comparison "= ?" match no row, so a missing order key
            // leaves linkedPurchaseKey null.
            query.bindNull(1);
        } else {
            query.bindString(1, uniqueKeyPurchaseOrder);
        }
        // Room's guard before running a blocking query on the calling thread.
        purchaseDao.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(purchaseDao.__db, query, false);
        try {
            // Only the first matching row is read; extra purchases for the same order are ignored.
            linkedPurchaseKey = cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // Closing the cursor and releasing the query in finally frees both even when reading
            // the row throws.
            cursor.close();
            query.release();
        }

        try {
            formType = 4;
            // saveMode 2 makes a later saveInvoice update this order under its existing key and id
            // instead of inserting a new one.
            saveMode = 2;

            PurchaseOrder purchaseOrder = purchaseOrderData.getPurchaseOrder();
            invoiceId = purchaseOrder.getId();
            this.uniqueKey = purchaseOrder.getUniqueKeyPurchaseOrder();

            binding.tvCreatedDate.setText(DateUtils.convertStringToStringDate(dateFormat, purchaseOrder.getPurchaseOrderDate(), "yyyy-MM-dd"));
            binding.etSerialNo.setText(purchaseOrder.getPurchaseOrderNumber());
            binding.etReferenceNo.setText(purchaseOrder.getReference());
            client = purchaseOrderData.getClient();
            binding.autoClientName.setText(client.getCompanyName());
            // The supplier of a stored order cannot be changed from this screen; the add and
            // change client links are hidden too.
            binding.autoClientName.setEnabled(false);
            binding.tvBillAddress.setText(client.getAddress());
            binding.tvShipAddress.setText(purchaseOrder.getShippingAddress());
            binding.tvAddClient.setVisibility(View.GONE);
            binding.tvChangeClient.setVisibility(View.GONE);
            binding.llBillShipAddress.setVisibility(View.VISIBLE);
            binding.llClientSection.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlueGrey));

            discountMode = purchaseOrder.getDiscountMode();
            taxType = purchaseOrder.getTaxType();
            discountType = purchaseOrder.getDiscountType();

            binding.swbMode.setSelectedTab(purchaseOrder.getPurchaseOrderMode());
            binding.etNotes.setText(purchaseOrder.getNotes());
            binding.tvTermsCondition.setText(purchaseOrder.getTerms());

            baseAmount = purchaseOrder.getBaseAmount();
            discount = purchaseOrder.getDiscount();
            discountPercent = purchaseOrder.getDiscountPercentage();
            shippingAmount = purchaseOrder.getShippingAmount();
            grandTotal = purchaseOrder.getTotalAmount();
            invoiceMode = purchaseOrder.getPurchaseOrderMode();
            loadCustomFieldMapper(purchaseOrder.getCustomFieldList());

            // Tabs are refreshed after discountMode, taxType and invoiceMode are taken from the
            // order, since they reflect those values.
            refreshTabs();

            // productItems is appended to, not cleared, so this relies on the list being empty
            // when an order is opened.
            loadProducts(purchaseOrderData);
            notifyTotalChange();

            // The convert row is shown in both cases; only its label differs, and purchaseCreated
            // records which one applies.
            if (StringUtils.isEmpty(linkedPurchaseKey)) {
                binding.llConvert.setVisibility(View.VISIBLE);
                binding.tvConvertInvoice.setText(getString(R.string.title_convert_purchase));
            } else {
                binding.llConvert.setVisibility(View.VISIBLE);
                binding.tvConvertInvoice.setText(getString(R.string.title_view_generate_purchase));
                purchaseCreated = true;
            }
            // An order with no product lines keeps its amount in the base amount and description
            // fields, so those are filled from the stored values directly.
            if (purchaseOrderData.getPurchaseOrderProductList().size() == 0) {
                binding.etBaseAmount.setText(AppUtils.addCurrencyToDouble("", numberFormat, purchaseOrder.getBaseAmount(), mSetting.getSetting().getDecimalPlace()));
                binding.etTotalDescription.setText(purchaseOrder.getDescription());
            }

            setDiscountValue(purchaseOrder.getDiscountType(), purchaseOrder.getDiscount(), purchaseOrder.getDiscountPercentage());
            // A stored tax list is merged with the taxes defined in settings; without one,
            // loadTaxes fills the default taxes. Both paths clear taxes and otherTaxes first so
            // repeated loads do not duplicate entries.
            if (purchaseOrder.getTaxEntityList() != null) {
                taxes.clear();
                otherTaxes.clear();
                taxes.addAll(transFormTaxEntities(buildTaxEntities(mSetting.getSetting().getTaxEntityArrayList(), purchaseOrder.getTaxEntityList(), otherTaxes), purchaseOrder.getTaxEntityList()));
            } else {
                taxes.clear();
                otherTaxes.clear();
                loadTaxes();
            }

            setTaxMode(taxType);
            setDiscountMode(discountMode);

            binding.etShippingAmount.setText(AppUtils.addCurrencyToDouble("", numberFormat, purchaseOrder.getShippingAmount(), mSetting.getSetting().getDecimalPlace()));

            // Discount and taxes are recomputed before updateGrandTotal, so the final total is
            // based on the values restored above.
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
    public void loadProducts(Object object) {
        // The cast sits outside the try, so an object that is not PurchaseOrderData throws to the
        // caller instead of being reported.
        PurchaseOrderData purchaseData = (PurchaseOrderData) object;
        try {
            if (purchaseData.getPurchaseOrderProductList() != null) {
                // Lines are appended to productItems without clearing it first. A null list
                // adds nothing.
                for (PurchaseOrderProduct invoiceProduct : purchaseData.getPurchaseOrderProductList()) {
                    ProductService productService = new ProductService();
                    productService.setProductName(invoiceProduct.getProductName());
                    productService.setProductCode(invoiceProduct.getProductCode());
                    productService.setQuantity(invoiceProduct.getQuantity());
                    productService.setRate(invoiceProduct.getRate());
                    productService.setUnit(invoiceProduct.getUnit());
                    productService.setDescription(invoiceProduct.getDescription());
                    productService.setDiscountAmount(invoiceProduct.getDiscountAmount());
                    productService.setDiscountRate(invoiceProduct.getDiscountPercentage());
                    productService.setDiscountMode(invoiceProduct.getDiscountMode());
                    // A line is treated as flat only when its mode is 1. buildProductList writes
                    // this back as mode 1.
                    productService.setFlatDiscount(invoiceProduct.getDiscountMode() == 1);
                    productService.setTaxEntityArrayList(invoiceProduct.getTaxEntityArrayList());
                    // Organization comes from mCompany, not from the stored line.
                    productService.setOrganizationId(mCompany.getOrganizationId());
                    productService.setUniqueKeyBill(invoiceProduct.getUniqueKeyBill());
                    productService.setUniqueKeyProduct(invoiceProduct.getUniqueKeyProduct());
                    // The stored line key is kept here but replaced by a new one in
                    // buildProductList on the next save.
                    productService.setUniqueKeyBillProduct(invoiceProduct.getUniqueKeyBillProduct());
                    productService.setEpochTime(invoiceProduct.getEpochTime());

                    productItems.add(productService);
                }
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public void saveInvoice(final int formType) {
        try {
            if (this.formType == 1) {
                super.saveInvoice(saveMode);
            } else {
                PurchaseOrder purchaseOrder = new PurchaseOrder();
                purchaseOrder.setPurchaseOrderNumber(binding.etSerialNo.getText().toString());
                purchaseOrder.setReference(binding.etReferenceNo.getText().toString());
                // The displayed date is turned back from the user's dateFormat into yyyy-MM-dd,
                // the same form loadPurchaseOrder parses.
                String date = DateUtils.convertStringToStringDate("yyyy-MM-dd", binding.tvCreatedDate.getText().toString(), dateFormat);
                purchaseOrder.setPurchaseOrderDate(date);
                // client is set to null by the duplicate action, so a supplier must be chosen
                // again before this line can read its key.
                purchaseOrder.setUniqueKeyClient(client.getUniqueKey());
                purchaseOrder.setShippingAddress(binding.tvShipAddress.getText().toString());
                purchaseOrder.setBaseAmount(baseAmount);
                purchaseOrder.setDiscountMode(discountMode);
                purchaseOrder.setDiscountPercentage(discountPercent);
                purchaseOrder.setDiscount(discount);
                purchaseOrder.setDiscountType(discountType);
                purchaseOrder.setShippingAmount(shippingAmount);
                purchaseOrder.setTotalAmount(grandTotal);
                purchaseOrder.setPurchaseOrderMode(invoiceMode);
                purchaseOrder.setTaxType(taxType);
                purchaseOrder.setTaxEntityList(calculateTaxes());
                purchaseOrder.setNotes(binding.etNotes.getText().toString());
                purchaseOrder.setTerms(binding.tvTermsCondition.getText().toString());
                purchaseOrder.setDescription(binding.etTotalDescription.getText().toString());
                // The generated key is used only by the insert branch; an update keeps the loaded
                // uniqueKey.
                String uniquekey = AppUtils.generateUniqueKey(context);
                Date currentDate = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
                String createdDate = "";
                if (currentDate != null) {
                    createdDate = DateUtils.convertDateTimeToString(currentDate, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
                }
                long epochTime = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L;
                purchaseOrder.setEpochTime(String.valueOf(epochTime));
                purchaseOrder.setCreatedDate(createdDate);
                purchaseOrder.setDeleted(0);
                purchaseOrder.setOrganizationId(organizationId);
                purchaseOrder.setUserId(userId);
                purchaseOrder.setCustomFieldList(new ArrayList<>(customFieldManager.values()));

                // Insert: new key with flag 0. The same key is passed to buildProductList so every
                // line's uniqueKeyBill points at the new order.
                if (saveMode == 1) {
                    purchaseOrder.setUniqueKeyPurchaseOrder(uniquekey);
                    purchaseOrder.setFlag(0);
                    StatusCallback statusCallback = new StatusCallback() {
                        @Override
                        public void onStatus(int code, String message) {
                            AppUtils.showToast(context, getString(R.string.error_record_not_save));
                        }

                        @Override
                        public void onData(Object data, String message) {
                            AppUtils.showToast(context, getString(R.string.record_save));

                            // After a successful insert, invoiceNumberLong from loadInvoiceNumber
                            // is written back as the last purchase order number. The format
                            // pattern is built from "%0", invoiceNumberLength and "d". The setting
                            // is saved to preferences and to the database, so the next
                            // loadInvoiceNumber continues from it.
                            mSetting.getSetting().setPurchaseOrderNumber(String.format(TextFormatUtils.appendLongAndString(TextFormatUtils.newBuilderWith("%0"), invoiceNumberLength, "d"), invoiceNumberLong));
                            AppPreferences.setSetting(context, mSetting);

                            AppDatabase database = DatabaseManager.getInstance(context).database;
                            database.applicationSettingDao().updateSetting(organizationId, mSetting.getSetting(), 1);

                            AppUtils.syncData(context);
                            // The screen closes only from onData; on failure onStatus shows an
                            // error and the form stays open for another try.
                            finish();
                        }
                    };
                    ReportTasks.getInstance().new PurchaseOrderSaveTask(DatabaseManager.getInstance(context).database, statusCallback, purchaseOrder, buildProductList(uniquekey)).execute(new Void[0]);
                } else if (saveMode == 2) {
                    purchaseOrder.setUniqueKeyPurchaseOrder(uniqueKey);
                    purchaseOrder.setFlag(1);
                    purchaseOrder.setId(invoiceId);
                    StatusCallback statusCallback = new StatusCallback() {
                        @Override
                        public void onStatus(int code, String message) {
                            AppUtils.showToast(context, getString(R.string.error_record_not_save));
                        }

                        @Override
                        public void onData(Object data, String message) {
                            AppUtils.showToast(context, getString(R.string.record_update));
                            AppUtils.syncData(context);
                            finish();
                        }
                    };
                    ReportTasks.getInstance().new PurchaseOrderSaveTask2(DatabaseManager.getInstance(context).database, statusCallback, purchaseOrder, buildProductList(uniqueKey)).execute(new Void[0]);
                }
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calling super first lets the parent form set up binding before the convert row's
        // listener is attached.
        super.onCreate(savedInstanceState);
        context = this;
        setToolbarTitle(getString(R.string.title_purchase_order));
        binding.llConvert.setOnClickListener(new PurchaseOrderOpenClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_invoice_purchase, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_duplicate) {
            try {
                formType = 4;
                saveMode = 1;
                binding.llConvert.setVisibility(View.GONE);
                binding.tvCreatedDate.setText(DateUtils.getCurrentSystemDate(dateFormat));
                client = null;
                binding.autoClientName.setText("");
                binding.tvBillAddress.setText("");
                binding.tvShipAddress.setText("");

                disableFields(false);
                loadInvoiceNumber();
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
            return true;
        } else if (id == R.id.action_invoice) {
            try {
                canDuplicate = false;
                formType = 1;
                balanceType = 0;
                saveMode = 1;
                binding.autoClientName.setHint(getString(R.string.title_client_name));
                onInvoiceSubmitted();
                TaskLauncher.getInstance().loadItems(context, 1, balanceType, organizationId, new ClientContactsCallback(this));

                binding.tvTitle.setText(getString(R.string.title_invoice));
                binding.tvDateLabel.setText(getString(R.string.title_invoice_date));
                binding.llDueDate.setVisibility(View.VISIBLE);
                binding.llReference.setVisibility(View.VISIBLE);
                binding.etReferenceNo.setText(binding.etSerialNo.getText().toString());
                binding.llPaymentSection.setVisibility(View.VISIBLE);
                binding.llConvert.setVisibility(View.GONE);
                binding.tvCreatedDate.setText(DateUtils.getCurrentSystemDate(dateFormat));
                binding.tvTermsCondition.setText(mSetting.getSetting().getTermsAndConditionData());

                loadReceiptNumber();
                // Calls the parent's numbering directly, because this class's loadInvoiceNumber
                // yields purchase order numbers.
                super.loadInvoiceNumber();
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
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
        menu.findItem(R.id.action_duplicate).setVisible(canDuplicate);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void loadInvoiceNumber() {
        try {
            String numberFormat = mSetting.getSetting().getPurchaseOrderFormat();
            String lastValue = mSetting.getSetting().getPurchaseOrderNumber();
            if (lastValue.equals("")) {
                lastValue = "0";
            }
            invoiceNumberLength = lastValue.length();
            if (StringUtils.isNotEmpty(numberFormat) && StringUtils.isNotEmpty(lastValue)) {
                invoiceNumberLong = Long.parseLong(lastValue) + 1;
                binding.etSerialNo.setText(numberFormat + String.format("%0" + invoiceNumberLength + "d", invoiceNumberLong));
            } else if (StringUtils.isNotEmpty(numberFormat) && StringUtils.isEmpty(lastValue)) {
                invoiceNumberLong = Long.parseLong("01");
                binding.etSerialNo.setText(numberFormat + invoiceNumberLong);
            } else if (StringUtils.isEmpty(numberFormat)) {
                invoiceNumberLong = Long.parseLong(lastValue) + 1;
                binding.etSerialNo.setText(String.format("%0" + invoiceNumberLength + "d", invoiceNumberLong));

            }

        } catch (NumberFormatException e) {
            TextFormatUtils.reportNumberError(e, e);
        }

    }

    @Override
    public void loadInvoiceData() {
        // Sets up the form from the launch extras: ViewMode 1 starts a blank order with the
        // default purchase order terms, and any other ViewMode opens the order named by UniqueKey.
        // Without extras or a ViewMode key, neither happens and only the layout changes below
        // apply.
        try {
            balanceType = 1;
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (bundle.containsKey("ViewMode")) {
                    if (bundle.getInt("ViewMode") == 1) {
                        canDuplicate = false;
                        onInvoiceSubmitted();
                        createCustomField();
                        binding.tvTermsCondition.setText(mSetting.getSetting().getPurchaseOrderTerms());
                    } else {
                        canDuplicate = true;
                        uniqueKey = bundle.getString("UniqueKey");
                        loadPurchaseOrder(uniqueKey);
                    }
                }
            }

            // These changes run for new and loaded orders alike, relabelling the form for a
            // supplier and hiding the due date, payment and order status sections.
            binding.llDueDate.setVisibility(View.GONE);
            binding.tvClientLabel.setText(getString(R.string.title_from));
            binding.autoClientName.setHint(getString(R.string.title_supplier_name));
            binding.tvDateLabel.setText(getString(R.string.title_purchase_date));
            binding.llReference.setVisibility(View.VISIBLE);
            binding.llPaymentSection.setVisibility(View.GONE);
            binding.llOrderStatus.setVisibility(View.GONE);
            binding.llOrderStatusSection.setVisibility(View.GONE);

            // Set last so the form is in purchase order mode after either path, even though
            // loadPurchaseOrder also sets it.
            this.formType = 4;
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }
}
