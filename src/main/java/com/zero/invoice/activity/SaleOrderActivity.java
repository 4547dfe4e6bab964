/*
 * Drives the sale order form on top of the shared bill form. loadInvoiceData reads the launch
 * extras and either starts a blank order, opens a stored one through loadSaleOrder, or pre-fills a
 * new order from an estimate through fillFromEstimate. Stored lines become ProductService items in
 * productItems. On save, saveInvoice turns the form back into a SaleOrder plus SaleProduct rows,
 * inserting when saveMode is 1 and updating when it is 2. Each save adds the selected status to
 * orderStatusList, and after a successful save the status message is filled from message tags and
 * sent by SMS or WhatsApp when that status is enabled in settings; convertToInvoice switches the
 * same screen into invoice mode, after which saving goes through the base class.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.text.TextFormatUtils;
import app.ui.listeners.SaleOrderDialogClickListener;
import app.ui.listeners.SaleOrderClickListener;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.invoice.dao.InvoiceDaoImpl;
import app.crypto.AppPreferences;
import app.callback.StatusCallback;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Estimate;
import com.zero.invoice.model.EstimateData;
import com.zero.invoice.model.EstimateProduct;
import com.zero.invoice.model.MessagePojo;
import com.zero.invoice.model.OrderStatus;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.SaleOrder;
import com.zero.invoice.model.SaleOrderData;
import com.zero.invoice.model.SaleProduct;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import org.apache.commons.lang3.StringUtils;

/**
 * Overrides loadInvoiceData, loadInvoiceNumber, loadProducts and saveInvoice of BillFormActivity
 * for sale orders. Most form state, such as binding, productItems, taxes, the totals, saveMode,
 * uniqueKey and invoiceId, is inherited and is read and written directly here.
 */
public class SaleOrderActivity extends BillFormActivity {

    /**
     * Status history saved with the order, oldest first. loadSaleOrder replaces its contents with
     * the stored history and addOrderStatus appends to it; the list object itself is never
     * reassigned.
     */
    public final ArrayList<OrderStatus> orderStatusList = new ArrayList<>();
    /**
     * Number prefix taken from settings by loadInvoiceNumber; the insert callback reads it again
     * to rebuild the proposed order number.
     */
    public String saleOrderFormat;
    /**
     * The activity itself, assigned at the start of onCreate; used for database access, key
     * generation, toasts and sync.
     */
    public Context appContext;
    /**
     * When true, saveInvoice hands the save to the base class. Only convertToInvoice sets it.
     * fillFromEstimate leaves it false, so an order pre-filled from an estimate is still saved as
     * a sale order.
     */
    public boolean fromEstimate = false;
    /**
     * Invoice-generated marker of a loaded order, copied from the record in loadSaleOrder. Only
     * the update path of saveInvoice writes it back; the insert path does not set it.
     */
    public String invoiceGenerated = "0";

    // Sends the status message of the order by SMS or WhatsApp when enabled for the selected status.
    public static void sendSaleOrder(SaleOrderActivity activity) {
        try {
            // Nothing is sent unless the selected spinner position has its status switched on in
            // settings; a position outside 0 to 4 counts as off.
            if (activity.isStatusEnabled(activity.binding.spStatus.getSelectedItemPosition())) {
                // Message mode 0 sends by SMS; every other value goes to WhatsApp.
                if (activity.mSetting.getSetting().getMessageMode() == 0) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("smsto:" + activity.client.getContactNo()));
                    intent.putExtra("sms_body", activity.buildMessageText());
                    // The SMS activity starts only when some app can handle the smsto intent, so
                    // on a device without one nothing is sent and nothing is thrown.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    }
                } else {
                    activity.shareViaWhatsapp();
                }
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    // Switches the form into invoice mode so the sale order can be saved as an invoice.
    public static void convertToInvoice(SaleOrderActivity activity) {
        try {
            // fromEstimate makes the next saveInvoice call go to the base class, and saveMode 1 is
            // the mode it passes along.
            activity.fromEstimate = true;
            activity.formType = 1;
            activity.saveMode = 1;
            activity.binding.tvTitle.setText(activity.getString(R.string.title_invoice));
            activity.binding.tvDateLabel.setText(activity.getString(R.string.title_invoice_date));
            activity.binding.tvDueDateLabel.setText(activity.getString(R.string.title_due_date));
            activity.binding.tvDuePeriod.setText(activity.getString(R.string.title_due_period));
            activity.binding.llDueDate.setVisibility(View.VISIBLE);
            activity.binding.llDuePeriod.setVisibility(View.VISIBLE);
            // The invoice's reference takes the sale order number, and the order-only status
            // sections are hidden below.
            activity.binding.etReferenceNo.setText(activity.binding.etSerialNo.getText().toString());
            activity.binding.llPaymentSection.setVisibility(View.VISIBLE);
            activity.binding.tvConvertInvoice.setVisibility(View.GONE);
            activity.binding.llOrderStatus.setVisibility(View.GONE);
            activity.binding.llOrderStatusSection.setVisibility(View.GONE);
            // The invoice date restarts at today in the display date format, and the terms switch
            // to the invoice terms from settings.
            activity.binding.tvCreatedDate.setText(DateUtils.getCurrentSystemDate(activity.dateFormat));
            activity.binding.tvTermsCondition.setText(activity.mSetting.getSetting().getTermsAndConditionData());
            activity.binding.spDueDate.setSelection(0);
            // uniqueKey still holds the key of the sale order loaded in loadSaleOrder; it is kept
            // in saleOrderKey for the invoice save that follows, which runs with saveMode 1.
            activity.uniqueKeySaleOrder = activity.uniqueKey;
            // loadInvoiceNumber is overridden here to produce sale order numbers, so the base
            // version is reached through superLoadInvoiceNumber to fill in an invoice number.
            activity.loadReceiptNumber();
            activity.superLoadInvoiceNumber();
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Converts productItems into SaleProduct rows for saving, with fallbackBillKey as the bill key
     * of every row. Each row gets a new line key from AppUtils.getKeyWait and the current UTC
     * creation time, so keys and times loaded by loadProducts are not carried over. A
     * flat-discount item becomes discount mode 1, otherwise 0, which is the reverse of how
     * loadProducts reads it. If building a row throws, the rows built so far are returned.
     */
    private ArrayList<SaleProduct> buildSaleProducts(String fallbackBillKey) {

        ArrayList<SaleProduct> saleProducts = new ArrayList<>();

        try {
            for (ProductService product : productItems) {
                SaleProduct saleProduct = new SaleProduct();
                saleProduct.setProductName(product.getProductName());
                saleProduct.setProductCode(product.getProductCode());
                saleProduct.setQuantity(product.getQuantity());
                saleProduct.setRate(product.getRate());
                saleProduct.setUnit(product.getUnit());
                saleProduct.setDescription(product.getDescription());
                saleProduct.setDiscountAmount(product.getDiscountAmount());
                saleProduct.setDiscountPercentage(product.getDiscountRate());
                saleProduct.setDiscountMode(product.isFlatDiscount() ? 1 : 0);
                saleProduct.setTaxEntityArrayList(product.getTaxEntityArrayList());
                saleProduct.setOrganizationId(organizationId);
                saleProduct.setUniqueKeyBill(fallbackBillKey);
                saleProduct.setUniqueKeyProduct(product.getUniqueKeyProduct());
                saleProduct.setUniqueKeyBillProduct(AppUtils.getKeyWait(5, appContext));
                String dateString = "";
                Date date = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
                if (date != null) {
                    dateString = DateUtils.convertDateTimeToString(date, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
                }
                // The epoch value is divided by 1000 as for the sale order in saveInvoice, and
                // both are stored as text.
                long epoch = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000;
                saleProduct.setEpochTime(String.valueOf(epoch));
                saleProduct.setCreatedDate(dateString);
                saleProduct.setDeleted(0);
                saleProduct.setFlag(0);
                saleProducts.add(saleProduct);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        return saleProducts;
    }

    /**
     * Pre-fills a new sale order from an EstimateData. The client is fixed and locked, the date
     * resets to today, the estimate number becomes the reference, and amounts, lines, discount and
     * taxes are copied before the totals are recomputed. saveMode 1 makes the next save insert,
     * and uniqueKeySaleOrder takes the estimate's key. Any failure, including a source of another
     * type, is reported and leaves the form partly filled.
     */
    public final void fillFromEstimate(Object source) {
        try {
            EstimateData estimateData = (EstimateData) source;
            Estimate estimate = estimateData.getEstimate();

            this.uniqueKeySaleOrder = estimate.getUniqueKeyEstimate();
            this.saveMode = 1;

            binding.tvCreatedDate.setText(DateUtils.getCurrentSystemDate(dateFormat));
            binding.etReferenceNo.setText(estimate.getEstimateNumber());

            Client client = estimateData.getClient();
            this.client = client;

            binding.autoClientName.setText(client.getCompanyName());
            binding.autoClientName.setEnabled(false);
            binding.tvBillAddress.setText(client.getAddress());
            binding.tvShipAddress.setText(binding.tvShipAddress.getText().toString());
            binding.tvAddClient.setVisibility(View.GONE);
            binding.tvChangeClient.setVisibility(View.GONE);
            binding.llBillShipAddress.setVisibility(View.VISIBLE);
            binding.llClientSection.setBackgroundColor(ContextCompat.getColor(SaleOrderActivity.this, R.color.colorBlueGrey));

            discountMode = estimate.getDiscountMode();
            taxType = estimate.getTaxType();
            binding.swbMode.setSelectedTab(estimate.getEstimateMode());
            binding.etNotes.setText(estimate.getNotes());
            binding.tvTermsCondition.setText(estimate.getTerms());

            this.baseAmount = estimate.getBaseAmount();
            discount = estimate.getDiscount();
            discountPercent = estimate.getDiscountPercentage();
            shippingAmount = estimate.getShippingAmount();
            grandTotal = estimate.getTotalAmount();
            // invoiceMode takes the estimate's mode, matching the tab selected above.
            invoiceMode = estimate.getEstimateMode();

            loadCustomFieldMapper(estimate.getCustomFieldList());
            refreshTabs();
            copyEstimateProducts(estimateData);
            notifyTotalChange();

            // An estimate with no lines carries its whole amount as a base amount and a
            // description, so only then are those two fields filled.
            if (estimateData.getEstimateProductList().size() == 0) {
                binding.etBaseAmount.setText(AppUtils.addCurrencyToDouble("", numberFormat, estimate.getBaseAmount(), mSetting.getSetting().getDecimalPlace()));
                binding.etTotalDescription.setText(estimate.getDescription());
            }

            setDiscountValue(estimate.getDiscountType(), estimate.getDiscount(), estimate.getDiscountPercentage());

            // With a stored tax list, taxes is rebuilt from the settings tax list combined with
            // the stored one; without one, it is cleared and refilled by loadTaxes.
            if (estimate.getTaxEntityList() != null) {
                taxes.clear();
                taxes.addAll(transFormTaxEntities(buildTaxEntities(mSetting.getSetting().getTaxEntityArrayList(), estimate.getTaxEntityList(), otherTaxes), estimate.getTaxEntityList()));
            } else {
                taxes.clear();
                loadTaxes();
            }

            setTaxMode(taxType);
            setDiscountMode(discountMode);
            binding.etShippingAmount.setText(AppUtils.addCurrencyToDouble("", numberFormat, estimate.getShippingAmount(), mSetting.getSetting().getDecimalPlace()));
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
     * Copies the estimate's lines, keys and times included, onto productItems without clearing
     * it first.
     */
    public final void copyEstimateProducts(Object source) {
        EstimateData estimateData = (EstimateData) source;
        if (estimateData.getEstimateProductList() != null) {
            for (EstimateProduct item : estimateData.getEstimateProductList()) {
                ProductService product = new ProductService();
                product.setProductName(item.getProductName());
                product.setProductCode(item.getProductCode());
                product.setQuantity(item.getQuantity());
                product.setRate(item.getRate());
                product.setUnit(item.getUnit());
                product.setDescription(item.getDescription());
                product.setDiscountAmount(item.getDiscountAmount());
                product.setDiscountRate(item.getDiscountPercentage());
                product.setDiscountMode(item.getDiscountMode());
                product.setFlatDiscount(item.getDiscountMode() == 1);
                product.setTaxEntityArrayList(item.getTaxEntityArrayList());
                product.setOrganizationId(mCompany.getOrganizationId());
                // A null line list adds nothing. The estimate's bill and line keys copied here are
                // replaced on save, because buildSaleProducts assigns the order key and new line
                // keys.
                product.setUniqueKeyBill(item.getUniqueKeyBill());
                product.setUniqueKeyProduct(item.getUniqueKeyProduct());
                product.setUniqueKeyBillProduct(item.getUniqueKeyBillProduct());
                product.setEpochTime(item.getEpochTime());
                productItems.add(product);
            }
        }
    }

    /**
     * Fills the message template for the selected status. Order details are read from the form as
     * displayed, AppUtils.generateMessage maps each tag to its value, and each tag from
     * AppUtils.originalTags that appears in the template is replaced. If the template is null, the
     * contains check throws, the outer catch reports it and null is returned.
     */
    public final String buildMessageText() {
        MessagePojo messagePojo = new MessagePojo();
        String message = null;

        try {
            messagePojo.setOrderNo(binding.etSerialNo.getText().toString());
            messagePojo.setOrderDate(binding.tvCreatedDate.getText().toString());
            messagePojo.setClientName(client.getName());
            messagePojo.setClientCompanyName(client.getCompanyName());
            // Delivery date and amount are taken as shown on screen, so they carry the display
            // formats.
            messagePojo.setDeliveryDate(binding.tvDueDate.getText().toString());
            messagePojo.setOrderAmount(binding.tvTotalAmount.getText().toString());
            messagePojo.setShippingAddress(binding.tvShipAddress.getText().toString());

            HashMap<String, String> tagMap = AppUtils.generateMessage(SaleOrderActivity.this, messagePojo);
            message = getStatusMessage(binding.spStatus.getSelectedItemPosition());

            for (int i = 0; i < AppUtils.originalTags(SaleOrderActivity.this).length; i++) {
                String key = AppUtils.originalTags(SaleOrderActivity.this)[i];
                // Blank tags are skipped, and a tag is looked up only when it occurs in the
                // message.
                if (StringUtils.isNotBlank(key) && message.contains(key)) {
                    try {
                        // A failed replacement skips only that tag; the rest are still replaced.
                        message = message.replace(key, tagMap.get(key));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        return message;
    }

    /**
     * Opens a stored order for editing. It reads the SaleOrderData for the organization and key,
     * sets formType 5 and saveMode 2, fills every form section and recomputes the totals. A
     * missing record throws before the try block, so the error is reported by the catch in
     * loadInvoiceData.
     */
    public void loadSaleOrder(String orderKey) {
        AppDatabase database = DatabaseManager.getInstance(appContext).database;
        SaleOrderData saleOrderData = database.saleOrderDao().getSaleOrderDataByKey(organizationId, orderKey);

        // Reads the invoices already created from this sale order; the result is not used.
        InvoiceDaoImpl invoiceDao = database.invoiceDao();
        String uniqueKeySaleOrder = saleOrderData.getSaleOrder().getUniqueKeySaleOrder();
        // A null order key is bound as SQL NULL, which matches no row under the = comparison. The
        // acquired query must be released and its cursor closed; the finally block does both even
        // when reading fails.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select uniqueKeyInvoice from invoice where uniqueKeySaleOrder = ? and deleted='0' ", 1);
        if (uniqueKeySaleOrder == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uniqueKeySaleOrder);
        }
        // Room rejects this blocking read while a suspending transaction is active on the
        // database.
        invoiceDao.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(invoiceDao.__db, query, false);
        try {
            ArrayList<String> invoiceKeys = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                invoiceKeys.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }

        try {
            this.formType = 5;
            // saveMode 2 makes saveInvoice update this order, using the invoiceId and uniqueKey
            // set below.
            this.saveMode = 2;

            SaleOrder saleOrder = saleOrderData.getSaleOrder();
            // invoiceId and uniqueKey hold the record's id and key for the update branch of
            // saveInvoice.
            invoiceId = saleOrder.getId();
            uniqueKey = saleOrder.getUniqueKeySaleOrder();

            // The stored date is in yyyy-MM-dd and is shown in dateFormat; saveInvoice converts it
            // back, passing the two formats in mirrored order.
            binding.tvCreatedDate.setText(DateUtils.convertStringToStringDate(dateFormat, saleOrder.getSaleOrderDate(), "yyyy-MM-dd"));
            binding.etSerialNo.setText(saleOrder.getSaleOrderNumber());
            binding.etReferenceNo.setText(saleOrder.getReference());

            setDueDate(saleOrder.getDeliveryPeriod(), saleOrder.getSaleOrderDeliveryDate());

            Client clientData = saleOrderData.getClient();
            client = clientData;
            // clientKey falls back to an empty string for loadOldBalance when the record has no
            // client.
            String clientKey = "";
            if (client != null) {
                clientKey = client.getUniqueKey();
            }
            loadOldBalance(clientKey);
            binding.autoClientName.setText(client.getCompanyName());
            binding.autoClientName.setEnabled(false);
            binding.tvBillAddress.setText(client.getAddress());
            binding.tvShipAddress.setText(saleOrder.getShippingAddress());
            binding.tvAddClient.setVisibility(View.GONE);
            binding.tvChangeClient.setVisibility(View.GONE);
            binding.llBillShipAddress.setVisibility(View.VISIBLE);
            binding.llClientSection.setBackgroundColor(ContextCompat.getColor(SaleOrderActivity.this, R.color.colorBlueGrey));

            // saveInvoice writes these fields back, so an update keeps them unless they are
            // edited.
            discountMode = saleOrder.getDiscountMode();
            taxType = saleOrder.getTaxType();
            discountType = saleOrder.getDiscountType();
            binding.swbMode.setSelectedTab(saleOrder.getSaleOrderMode());
            binding.etNotes.setText(saleOrder.getNotes());
            binding.tvTermsCondition.setText(saleOrder.getTerms());
            baseAmount = saleOrder.getBaseAmount();
            discount = saleOrder.getDiscount();
            discountPercent = saleOrder.getDiscountPercentage();
            shippingAmount = saleOrder.getShippingAmount();
            grandTotal = saleOrder.getTotalAmount();
            invoiceMode = saleOrder.getSaleOrderMode();
            loadCustomFieldMapper(saleOrder.getCustomFieldList());
            refreshTabs();
            loadProducts(saleOrderData);
            notifyTotalChange();
            invoiceGenerated = saleOrder.getInvoiceGenerated();
            binding.spStatus.setSelection(saleOrder.getCurrentStatus());
            // The stored history replaces the list, so addOrderStatus compares the next status
            // with the last one saved. For example, saving again at the same status adds no entry.
            orderStatusList.clear();
            orderStatusList.addAll(saleOrder.getOrderStatusList());
            // Existing orders hide the generate section and offer conversion to an invoice;
            // loadInvoiceData shows or hides the convert row by access rights.
            binding.llGenerate.setVisibility(View.GONE);
            binding.tvConvertInvoice.setVisibility(View.VISIBLE);

            // Only an order saved without lines gets its base amount and description put back in
            // the fields.
            if (saleOrderData.getSaleProductList().size() == 0) {
                binding.etBaseAmount.setText(AppUtils.addCurrencyToDouble("", numberFormat, saleOrder.getBaseAmount(), mSetting.getSetting().getDecimalPlace()));
                binding.etTotalDescription.setText(saleOrder.getDescription());
            }

            setDiscountValue(saleOrder.getDiscountType(), saleOrder.getDiscount(), saleOrder.getDiscountPercentage());

            // Unlike fillFromEstimate, this also clears otherTaxes before the taxes are rebuilt.
            if (saleOrder.getTaxEntityList() != null) {
                taxes.clear();
                otherTaxes.clear();
                taxes.addAll(transFormTaxEntities(buildTaxEntities(mSetting.getSetting().getTaxEntityArrayList(), saleOrder.getTaxEntityList(), otherTaxes), saleOrder.getTaxEntityList()));
            } else {
                taxes.clear();
                otherTaxes.clear();
                loadTaxes();
            }

            setTaxMode(taxType);
            setDiscountMode(discountMode);
            binding.etShippingAmount.setText(AppUtils.addCurrencyToDouble("", numberFormat, saleOrder.getShippingAmount(), mSetting.getSetting().getDecimalPlace()));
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
     * Maps a status spinner position to its message template from settings: 0 booked, 1 process, 2
     * completed, 3 delivered, 4 cancelled. Any other position, including -1 when nothing is
     * selected, falls back to the booked template.
     */
    public final String getStatusMessage(int selectedTab) {
        switch (selectedTab) {
            case 1:
                return mSetting.getSetting().getMessageProcess();
            case 2:
                return mSetting.getSetting().getMessageCompleted();
            case 3:
                return mSetting.getSetting().getMessageDelivered();
            case 4:
                return mSetting.getSetting().getMessageCancelled();
            case 0:
            default:
                return mSetting.getSetting().getMessageBooked();
        }
    }

    /**
     * True only when the position is 0 to 4 and the matching switch in settings is on; the
     * positions line up with getStatusMessage. Any other position returns false, so sendSaleOrder
     * sends nothing for it.
     */
    public final boolean isStatusEnabled(int selectedTab) {
        if (selectedTab == 0 && mSetting.getSetting().isBooked())
            return true;
        if (selectedTab == 1 && mSetting.getSetting().isProcess())
            return true;
        if (selectedTab == 2 && mSetting.getSetting().isCompleted())
            return true;
        if (selectedTab == 3 && mSetting.getSetting().isDelivered())
            return true;
        return selectedTab == 4 && mSetting.getSetting().isCancelled();
    }

    /**
     * Opens a WhatsApp chat link for the client's contact number, with the filled message
     * URI-encoded as the text. Unlike the SMS path, there is no resolveActivity check; if nothing
     * handles the link, the exception is printed and nothing is sent.
     */
    public void shareViaWhatsapp() {
        try {
            String message = buildMessageText();
            String mobileNumber = client.getContactNo();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + mobileNumber + "&text=" + Uri.encode(message)));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a status stamped with the current UTC time unless it equals the name of the last
     * entry. Only the last entry is compared: starting from Booked, saving as Booked adds nothing,
     * Processing then adds an entry, and Booked again adds a third.
     */
    public final void addOrderStatus(String status) {
        try {
            OrderStatus orderStatus = new OrderStatus();
            Date myDate = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
            String dateString = DateUtils.convertDateTimeToString(myDate, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
            orderStatus.setDate(dateString);
            orderStatus.setName(status);

            if (orderStatusList.size() > 0) {
                if (!orderStatusList.get(orderStatusList.size() - 1).getName().equals(status)) {
                    orderStatusList.add(orderStatus);
                }
            } else {
                orderStatusList.add(orderStatus);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Appends to productItems without clearing it first.
     */
    @Override
    public void loadProducts(Object source) {
        // Expects a SaleOrderData; a null line list adds nothing. The items keep their stored bill
        // and line keys and epoch time, which buildSaleProducts does not reuse on save.
        SaleOrderData saleOrderData = (SaleOrderData) source;

        if (saleOrderData.getSaleProductList() != null) {
            for (SaleProduct item : saleOrderData.getSaleProductList()) {
                ProductService product = new ProductService();
                product.setProductName(item.getProductName());
                product.setProductCode(item.getProductCode());
                product.setQuantity(item.getQuantity());
                product.setRate(item.getRate());
                product.setUnit(item.getUnit());
                product.setDescription(item.getDescription());
                product.setDiscountAmount(item.getDiscountAmount());
                product.setDiscountRate(item.getDiscountPercentage());
                product.setDiscountMode(item.getDiscountMode());
                // A line loads as flat only when its mode is 1.
                product.setFlatDiscount(item.getDiscountMode() == 1);
                product.setTaxEntityArrayList(item.getTaxEntityArrayList());
                product.setOrganizationId(mCompany.getOrganizationId());
                product.setUniqueKeyBill(item.getUniqueKeyBill());
                product.setUniqueKeyProduct(item.getUniqueKeyProduct());
                product.setUniqueKeyBillProduct(item.getUniqueKeyBillProduct());
                product.setEpochTime(item.getEpochTime());
                productItems.add(product);
            }
        }
    }

    @Override
    public void saveInvoice(int mode) {

        try {
            if (!this.fromEstimate) {

                SaleOrder saleOrder = new SaleOrder();
                saleOrder.setSaleOrderNumber(binding.etSerialNo.getText().toString());
                saleOrder.setReference(binding.etReferenceNo.getText().toString());
                saleOrder.setDeliveryPeriod(binding.spDueDate.getSelectedItemPosition());

                // A blank delivery date leaves the order's delivery date unset.
                if (StringUtils.isNotBlank(binding.tvDueDate.getText().toString()))
                    saleOrder.setSaleOrderDeliveryDate(DateUtils.convertStringToStringDate("yyyy-MM-dd", binding.tvDueDate.getText().toString(), dateFormat));

                saleOrder.setSaleOrderDate(DateUtils.convertStringToStringDate("yyyy-MM-dd", binding.tvCreatedDate.getText().toString(), dateFormat));
                saleOrder.setUniqueKeyClient(client.getUniqueKey());
                saleOrder.setShippingAddress(binding.tvShipAddress.getText().toString());
                saleOrder.setBaseAmount(baseAmount);
                saleOrder.setDiscountMode(discountMode);
                saleOrder.setDiscountPercentage(discountPercent);
                saleOrder.setDiscount(discount);
                saleOrder.setDiscountType(discountType);
                saleOrder.setShippingAmount(shippingAmount);
                saleOrder.setTotalAmount(grandTotal);
                saleOrder.setSaleOrderMode(invoiceMode);
                saleOrder.setTaxType(taxType);
                saleOrder.setTaxEntityList(calculateTaxes());
                saleOrder.setNotes(binding.etNotes.getText().toString());
                saleOrder.setTerms(binding.tvTermsCondition.getText().toString());
                saleOrder.setDescription(binding.etTotalDescription.getText().toString());
                saleOrder.setCurrentStatus(binding.spStatus.getSelectedItemPosition());

                // Each spinner position records its matching status text in the history; an
                // unknown position records booked, as getStatusMessage does.
                switch (binding.spStatus.getSelectedItemPosition()) {
                    case 1:
                        addOrderStatus(getString(R.string.processing));
                        break;
                    case 2:
                        addOrderStatus(getString(R.string.dispatch));
                        break;
                    case 3:
                        addOrderStatus(getString(R.string.delivered));
                        break;
                    case 4:
                        addOrderStatus(getString(R.string.cancelled));
                        break;
                    default:
                    case 0:
                        addOrderStatus(getString(R.string.booked));
                        break;
                }

                saleOrder.setOrderStatusList(orderStatusList);

                // Custom field values are copied into a new list at save time.
                saleOrder.setCustomFieldList(new ArrayList<>(customFieldManager.values()));

                // A fresh key is generated on every save but used only for a new order; an update
                // keeps uniqueKey and invoiceId.
                String saleOrderKey = AppUtils.generateUniqueKey(appContext);
                String dateString1 = "";
                Date myDate1 = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
                if (myDate1 != null) {
                    dateString1 = DateUtils.convertDateTimeToString(myDate1, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
                }

                long epoch1 = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000;
                saleOrder.setEpochTime(String.valueOf(epoch1));
                saleOrder.setCreatedDate(dateString1);
                saleOrder.setDeleted(0);
                saleOrder.setOrganizationId(organizationId);
                saleOrder.setUserId(userId);

                if (saveMode == 1) {
                    saleOrder.setCurrentStatus(binding.spStatus.getSelectedItemPosition());
                    saleOrder.setUniqueKeySaleOrder(saleOrderKey);
                    saleOrder.setFlag(0);

                    // The lines are tied to the new order key.
                    ArrayList<SaleProduct> saleProducts = buildSaleProducts(saleOrderKey);
                    ReportTasks.getInstance().new SaleOrderInsertTask(DatabaseManager.getInstance(appContext).database, new StatusCallback() {
                        @Override
                        public void onStatus(int status, String message) {
                            AppUtils.showToast(appContext, getString(R.string.error_record_not_save));
                        }

                        @Override
                        public void onData(Object data, String message) {
                            AppUtils.showToast(appContext, getString(R.string.record_save));
                            StringBuilder builder = new StringBuilder();
                            // The stored sale order counter is updated only when the bill number
                            // field still equals the string built here from saleOrderFormat,
                            // invoiceNumberLength and invoiceNumberLong; a number typed by hand
                            // leaves the counter unchanged.
                            String formattedInvoice = builder.append(String.format(TextFormatUtils.appendLongAndString(TextFormatUtils.appendAndStart(builder, saleOrderFormat, "%0"), invoiceNumberLength, "d"), invoiceNumberLong)).toString();
                            if (binding.etSerialNo.getText().toString().trim().equals(formattedInvoice)) {
                                mSetting.getSetting().setSaleOrderNumber(String.format(TextFormatUtils.appendLongAndString(TextFormatUtils.newBuilderWith("%0"), invoiceNumberLength, "d"), invoiceNumberLong));
                            }
                            // Settings are saved to both preferences and the settings table even
                            // when the counter was not changed.
                            AppPreferences.setSetting(appContext, mSetting);
                            DatabaseManager.getInstance(appContext).database.applicationSettingDao().updateSetting(organizationId, mSetting.getSetting(), 1);
                            AppUtils.syncData(appContext);
                            sendSaleOrder(SaleOrderActivity.this);
                            finish();
                        }
                    }, saleOrder, saleProducts).execute();

                } else if (saveMode == 2) {

                    // An update reuses the loaded key and id and sets flag 1, where an insert sets
                    // flag 0; the lines are rebuilt under the same key.
                    saleOrder.setUniqueKeySaleOrder(uniqueKey);
                    saleOrder.setFlag(1);
                    saleOrder.setId(invoiceId);
                    saleOrder.setInvoiceGenerated(invoiceGenerated);

                    ArrayList<SaleProduct> saleProducts = buildSaleProducts(uniqueKey);
                    ReportTasks.getInstance().new SaleOrderUpdateTask(DatabaseManager.getInstance(appContext).database, new StatusCallback() {
                        @Override
                        public void onStatus(int status, String message) {
                            AppUtils.showToast(appContext, getString(R.string.error_record_not_save));
                        }

                        @Override
                        public void onData(Object data, String message) {
                            // Unlike the insert callback, this one leaves the order counter and
                            // settings untouched.
                            AppUtils.showToast(appContext, getString(R.string.record_update));
                            AppUtils.syncData(appContext);
                            sendSaleOrder(SaleOrderActivity.this);
                            finish();
                        }
                    }, saleOrder, saleProducts).execute();

                }
            } else {
                super.saveInvoice(saveMode);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // appContext is assigned before the base setup runs, so it is already set if that setup
        // calls any override here that reads it.
        appContext = this;
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.title_sale_order));
        // The history row and the convert button are wired after the base setup; each listener
        // receives this activity.
        binding.llOrderHistory.setOnClickListener(new SaleOrderDialogClickListener(SaleOrderActivity.this));
        binding.tvConvertInvoice.setOnClickListener(new SaleOrderClickListener(SaleOrderActivity.this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void loadInvoiceNumber() {
        try {
            String prefix = mSetting.getSetting().getSaleOrderFormat();
            String invoiceNumber = mSetting.getSetting().getSaleOrderNumber();
            saleOrderFormat = prefix;
            // An empty counter counts as 0 of width 1, so prefix SO- gives SO-1.
            if (invoiceNumber.equals("")) {
                invoiceNumber = "0";
            }
            invoiceNumberLength = invoiceNumber.length();

            if (StringUtils.isNotBlank(prefix) && StringUtils.isNotBlank(invoiceNumber)) {
                invoiceNumberLong = Long.parseLong(invoiceNumber) + 1;
                invoiceNumber = prefix + String.format("%0" + invoiceNumberLength + "d", invoiceNumberLong);
                binding.etSerialNo.setText(invoiceNumber);
            } else if (StringUtils.isNotBlank(prefix) && StringUtils.isBlank(invoiceNumber)) {
                invoiceNumberLong = Long.parseLong("01");
                invoiceNumber = prefix + invoiceNumberLong;
                binding.etSerialNo.setText(invoiceNumber);
            } else if (StringUtils.isBlank(prefix)) {
                invoiceNumberLong = Long.parseLong(invoiceNumber) + 1;
                invoiceNumber = String.format("%0" + invoiceNumberLength + "d", invoiceNumberLong);
                binding.etSerialNo.setText(invoiceNumber);
            }
        } catch (NumberFormatException e) {
            TextFormatUtils.reportNumberError(e, e);
        }
    }

    @Override
    public void loadInvoiceData() {
        try {

            balanceType = 0;
            Bundle bundle = getIntent().getExtras();
            if (bundle != null && bundle.containsKey("ViewMode")) {
                int viewMode = bundle.getInt("ViewMode");

                if (viewMode == 1) {
                    onInvoiceSubmitted();
                    createCustomField();
                    // A new order starts with the sale order terms from settings.
                    binding.tvTermsCondition.setText(mSetting.getSetting().getSaleOrderTerms());
                } else if (viewMode == 2) {
                    String orderKey = bundle.getString("UniqueKey");

                    // Only invoice access levels 0, 2, 3 and 4 show the convert row; 1 or any
                    // other value hides it.
                    switch (AppUtils.getRightsAccess(appContext).getInvoiceAccess()) {
                        case 0:
                        case 2:
                        case 3:
                        case 4:
                            binding.llConvert.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                        default:
                            binding.llConvert.setVisibility(View.GONE);
                    }

                    // uniqueKey is set before loading and set again from the record inside
                    // loadSaleOrder.
                    uniqueKey = orderKey;

                    loadSaleOrder(orderKey);

                } else if (viewMode == 3) {
                    EstimateData estimateData = (EstimateData) bundle.get("data");
                    loadReceiptNumber();
                    onInvoiceSubmitted();
                    fillFromEstimate(estimateData);
                    // This runs after fillFromEstimate, so the terms from settings replace the
                    // estimate's terms.
                    binding.tvTermsCondition.setText(mSetting.getSetting().getSaleOrderTerms());
                }
            }

            binding.tvDueDateLabel.setText(getString(R.string.title_delivery_date));
            binding.tvDuePeriod.setText(getString(R.string.title_delivery_period));
            binding.llDueDate.setVisibility(View.VISIBLE);
            binding.tvDateLabel.setText(getString(R.string.title_sale_order_date));
            binding.llDuePeriod.setVisibility(View.VISIBLE);
            binding.llPaymentSection.setVisibility(View.GONE);
            binding.llOrderStatusSection.setVisibility(View.VISIBLE);
            binding.llOrderStatus.setVisibility(View.VISIBLE);
            formType = 5;

        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    // Lets the static helper above run the inherited number loading.
    private void superLoadInvoiceNumber() {
        super.loadInvoiceNumber();
    }
}
