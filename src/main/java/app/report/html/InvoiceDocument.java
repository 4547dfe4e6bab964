/*
 * Collects everything a rendered sales document needs as ready-to-print fields. The constructor
 * loads the app settings through AppPreferences and resolves each column and section title.
 * populate copies in the company, client, items and amounts and turns the numbers into currency
 * text. setDocumentType picks the heading and number label for one of seven document kinds, and
 * computeSignature feeds seller name, business id, timestamp and paid amount to a PayloadEncoder
 * and keeps its output in checksum. computeSignature reads company, isoTimestamp and amountPaid,
 * so populate has to run before it.
 */
package app.report.html;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.util.Base64;

import app.crypto.AppPreferences;
import app.invoice.core.tlv.BaseRecord;
import app.invoice.core.tlv.PayloadEncoder;
import app.invoice.core.tlv.TypeFiveRecord;
import app.invoice.core.tlv.TypeFourRecord;
import app.invoice.core.tlv.TypeOneRecord;
import app.invoice.core.tlv.TypeThreeRecord;
import app.invoice.core.tlv.TypeTwoRecord;
import app.text.TextFormatUtils;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.CustomField;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.Setting;
import com.zero.invoice.model.TaxEntity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;


public class InvoiceDocument implements Serializable {
    public final Context context;
    public ApplicationSetting applicationSetting;
    public Setting setting;
    public String numberLabel, subtotalText, totalText, paymentHint, paymentMode;
    public String formattedDate;
    public Client client;
    public Company company;
    public String deliveryDate, referenceNo, paymentNote, clientCode, amountLabel;
    public String previousBalanceText, discountText, taxText, shippingText, paidText;
    public String taxRateText;
    public ArrayList<ProductService> products;
    /**
     * grandTotal adds the old balance to totalAmount only when the setting to show the previous
     * balance is on; amountPaid also feeds computeSignature as plain text.
     */
    public double grandTotal, totalAmount, taxAmount, amountPaid;
    public int taxCount, itemCount;
    public String paymentMethod;
    public List<CustomField> customFields;
    /**
     * Enabled custom fields keyed by their PDF position; starts empty and is filled only by
     * populate, which adds to the lists without clearing them first.
     */
    public Map<Integer, List<CustomField>> customFieldsByPosition = new HashMap();
    public boolean paidInFull, showSignature;
    /**
     * The document date followed by a UTC time part, built in populate; it falls back to the bare
     * date when the timestamp cannot be parsed.
     */
    public String isoTimestamp;
    public String signatureText, checksum;
    public List<Payment> payments;
    public List<TaxEntity> taxEntities, taxRates;

    public String documentTitle, billToTitle, shipToTitle, dueDateTitle, referenceTitle;
    public String productsTitle, productCodeTitle, quantityTitle, rateTitle, amountTitle, discountTitle, signatureTitle;
    public String baseAmountTitle, totalTitle, shippingTitle, paidTitle, balanceTitle;
    public String oldBalanceTitle, amountInWordsTitle, paymentMethodTitle, accountNoTitle;
    public String paymentMethod_title, thanksText, taxTitle, taxableTitle;
    public String termsTitle, payableToTitle, otherDetailsTitle, licenseLabel;
    public String memo;
    /**
     * Values 1 to 7 select the heading in setDocumentType; 3 and 4 also switch the bill-to title
     * to the "from" resource, and 6 renames the balance and paid titles. It stays 0 until
     * setDocumentType runs.
     */
    public int documentType;
    /**
     * Each title takes the user's text from the settings, unless StringUtils.isEmpty reports true for it; then
     * the built-in string resource is used instead.
     */
    public InvoiceDocument(Context context) {
        this.context = context;
        // Settings are read once here; every later method reads titles, formats and flags from
        // this same setting object, so later changes to stored settings are not seen by this
        // instance.
        applicationSetting = AppPreferences.getSetting(context);
        setting = applicationSetting.getSetting();
        if (StringUtils.isEmpty(setting.getTitleProducts())) {
            productsTitle = context.getString(R.string.title_product);
        } else {
            productsTitle = setting.getTitleProducts();
        }


        if (StringUtils.isEmpty(setting.getTitleProductCode())) {
            productCodeTitle = context.getString(R.string.title_hsn_code);
        } else {
            productCodeTitle = setting.getTitleProductCode();
        }


        if (StringUtils.isEmpty(setting.getTitleQuantity())) {
            quantityTitle = context.getString(R.string.title_quantity);
        } else {
            quantityTitle = setting.getTitleQuantity();
        }


        if (StringUtils.isEmpty(setting.getTitleRate())) {
            rateTitle = context.getString(R.string.title_rate);
        } else {
            rateTitle = setting.getTitleRate();
        }


        if (StringUtils.isEmpty(setting.getTitleAmount())) {
            amountTitle = context.getString(R.string.title_amount);
        } else {
            amountTitle = setting.getTitleAmount();
        }


        if (StringUtils.isEmpty(setting.getTitleDiscount())) {
            discountTitle = context.getString(R.string.title_discount);
        } else {
            discountTitle = setting.getTitleDiscount();
        }


        if (StringUtils.isEmpty(setting.getTitleBillTo())) {
            // documentType still holds 0 at this point, so without a user title the title_bill_to
            // resource is chosen here; setDocumentType repeats this choice once the type is known.
            if (documentType == 3 || documentType == 4) {
                billToTitle = context.getString(R.string.title_from);
            } else {
                billToTitle = context.getString(R.string.title_bill_to);
            }
        } else {
            billToTitle = setting.getTitleBillTo();
        }


        if (StringUtils.isEmpty(setting.getTitleShipTo())) {
            shipToTitle = context.getString(R.string.title_ship_to);
        } else {
            shipToTitle = setting.getTitleShipTo();
        }


        if (StringUtils.isEmpty(setting.getTitleDueDate())) {
            dueDateTitle = context.getString(R.string.title_due_date);
        } else {
            dueDateTitle = setting.getTitleDueDate();
        }


        if (StringUtils.isEmpty(setting.getTitleReference())) {
            referenceTitle = context.getString(R.string.title_reference);
        } else {
            referenceTitle = setting.getTitleReference();
        }

        if (StringUtils.isEmpty(setting.getTitleBaseAmount()))
            baseAmountTitle = context.getString(R.string.title_base_amount);
        else
            baseAmountTitle = setting.getTitleBaseAmount();


        if (StringUtils.isEmpty(setting.getTitleTotal()))
            totalTitle = context.getString(R.string.title_total);
        else
            totalTitle = setting.getTitleTotal();


        if (StringUtils.isEmpty(setting.getTitleShipping()))
            shippingTitle = context.getString(R.string.title_shipping_amount);
        else
            shippingTitle = setting.getTitleShipping();


        if (StringUtils.isEmpty(setting.getTitleBalance()))
            balanceTitle = context.getString(R.string.title_balance);
        else
            balanceTitle = setting.getTitleBalance();

        if (StringUtils.isEmpty(setting.getTitlePaid()))
            paidTitle = context.getString(R.string.title_paid);
        else
            paidTitle = setting.getTitlePaid();


        if (StringUtils.isEmpty(setting.getTitleSignature()))
            signatureTitle = context.getString(R.string.title_signature);
        else
            signatureTitle = setting.getTitleSignature();

        if (StringUtils.isEmpty(setting.getTitleTermsAndConditions()))
            termsTitle = context.getString(R.string.title_term_condition);
        else
            termsTitle = setting.getTitleTermsAndConditions();

        if (StringUtils.isEmpty(setting.getTitlePayableTo()))
            payableToTitle = context.getString(R.string.title_payable_to);
        else
            payableToTitle = setting.getTitlePayableTo();

        if (StringUtils.isEmpty(setting.getTitleAccountNumber()))
            accountNoTitle = context.getString(R.string.title_account_no);
        else
            accountNoTitle = setting.getTitleAccountNumber();

        if (StringUtils.isEmpty(setting.getTitleOtherDetails()))
            otherDetailsTitle = context.getString(R.string.title_other_details);
        else
            otherDetailsTitle = setting.getTitleOtherDetails();

        // Unlike the titles, an empty license name has no resource fallback: the label becomes
        // empty, and otherwise the name gets a " : " separator appended, so a name X gives "X : ".
        if (StringUtils.isEmpty(setting.getBusinessLicenseName()))
            licenseLabel = "";
        else
            licenseLabel = setting.getBusinessLicenseName() + " : ";

        if (StringUtils.isEmpty(setting.getTitleOldBal()))
            oldBalanceTitle = context.getString(R.string.title_old_balance);
        else
            oldBalanceTitle = setting.getTitleOldBal();

        if (StringUtils.isEmpty(setting.getTitleAIW()))
            amountInWordsTitle = context.getString(R.string.title_amount_in_words);
        else
            amountInWordsTitle = setting.getTitleAIW();

        // The payment method title always comes from the resource, while the thanks text is taken
        // as stored, with no empty check and no fallback.
        paymentMethodTitle = context.getString(R.string.title_payment_method);
        thanksText = setting.getTitle_thanks();

        if (StringUtils.isEmpty(setting.getTitleTax()))
            taxTitle = context.getString(R.string.title_tax);
        else
            taxTitle = setting.getTitleTax();


        if (StringUtils.isEmpty(setting.getTitleTaxable()))
            taxableTitle = context.getString(R.string.title_taxableAmount);
        else
            taxableTitle = setting.getTitleTaxable();
    }


    /**
     * Builds the seller signature payload from fields that populate set and stores the encoder's
     * output in the checksum field; the checksum argument is only one input to the payload.
     * company must be non-null, since its getters are called without a check. Each encoder slot is
     * filled only for a non-null value, so a missing value leaves that slot untouched.
     */
    public void computeSignature(String checksum) {
        PayloadEncoder encoder;

        encoder = new PayloadEncoder();
        if (company.getCompanyName() != null) {
            encoder.one = company.getCompanyName();
        }
        if (company.getBusinessId() != null) {
            encoder.two = company.getBusinessId();
        }
        if (isoTimestamp != null) {
            encoder.three = isoTimestamp;
        }
        // Concatenating a double with "" gives Java's Double.toString form, so 50 paid becomes
        // "50.0", not the currency text held in paidText.
        String str = amountPaid + "";
        if (str != null) {
            encoder.four = str;
        }
        if (checksum != null) {
            encoder.five = checksum;
        }
        encoder.encode();
        // These records take formattedDate rather than isoTimestamp, so their date part differs
        // from the encoder's third slot.
        BaseRecord name = new TypeOneRecord(company.getCompanyName());
        BaseRecord taxId = new TypeTwoRecord(company.getBusinessId());
        BaseRecord ts = new TypeThreeRecord(formattedDate);
        BaseRecord total = new TypeFourRecord(amountPaid + "");
        BaseRecord signature = new TypeFiveRecord(checksum);
        String str12 = name.toString() + taxId.toString() + ts.toString() + total.toString() + signature.toString();
        // The Base64 form of the concatenated records is computed but not used.
        String xmlData = Base64.encodeToString(str12.getBytes(), Base64.DEFAULT);
        // encode runs a second time here and only this result is kept; the value returned by the
        // call above is discarded.
        String signed = encoder.encode();
        // Writing through this is needed because the parameter of the same name shadows the field.
        this.checksum = signed;
    }


    /**
     * Copies the document data in and derives display text; it has to run before computeSignature.
     * Every money amount goes through AppUtils.addCurrencyToDouble with the same currency, number
     * format and decimal places from settings, so changing those settings changes all of them
     * together.
     */
    public void populate(Company company, Client client, ArrayList<ProductService> products, String clientCode,
                         String date, String deliveryDate, String refNumber, double subtotal, double discount, double taxRate, double taxAmount,
                         double shipping, double total, double paid, String paymentMethod, int taxCount, int itemCount, String referenceNo,
                         int paymentTotal, List<CustomField> customFields, double oldBalance, String signature, String timestamp, String paymentNote) {
        this.products = products;
        this.client = client;
        this.company = company;
        this.clientCode = clientCode;
        // Converted only when StringUtils.isNotEmpty reports true; otherwise the field keeps its earlier value,
        // which is null on first use.
        if (StringUtils.isNotEmpty(deliveryDate)) {
            this.deliveryDate = DateUtils.convertStringToStringDate(setting.getDateFormat(), deliveryDate, "yyyy-MM-dd");
        }
        // Both dates are expected as yyyy-MM-dd and are rewritten into the user's chosen date
        // format; date is converted unconditionally, unlike deliveryDate.
        this.formattedDate = DateUtils.convertStringToStringDate(setting.getDateFormat(), date, "yyyy-MM-dd");
        this.amountLabel = refNumber;
        this.subtotalText = AppUtils.addCurrencyToDouble(setting.getCurrency(), setting.getNumberFormat(), subtotal, setting.getDecimalPlace());

        // Example: total 100 and oldBalance 20 give grandTotal 120 when showing the previous
        // balance is on, and 100 when it is off; totalText always shows total alone, and
        // previousBalanceText is formatted either way.
        double totalWithBalance = total;
        if (setting.isShowPreviousBalance()) {
            totalWithBalance = total + oldBalance;
        }
        this.taxAmount = taxRate;
        this.grandTotal = totalWithBalance;
        this.totalAmount = total;
        this.totalText = AppUtils.addCurrencyToDouble(setting.getCurrency(), setting.getNumberFormat(), total, setting.getDecimalPlace());
        this.previousBalanceText = AppUtils.addCurrencyToDouble(setting.getCurrency(), setting.getNumberFormat(), oldBalance, setting.getDecimalPlace());
        this.taxCount = taxCount;
        this.taxText = AppUtils.addCurrencyToDouble(setting.getCurrency(), setting.getNumberFormat(), taxAmount, setting.getDecimalPlace());
        this.itemCount = itemCount;
        this.shippingText = AppUtils.addCurrencyToDouble(setting.getCurrency(), setting.getNumberFormat(), shipping, setting.getDecimalPlace());
        this.paidText = AppUtils.addCurrencyToDouble(setting.getCurrency(), setting.getNumberFormat(), paid, setting.getDecimalPlace());
        this.discountText = AppUtils.addCurrencyToDouble(setting.getCurrency(), setting.getNumberFormat(), discount, setting.getDecimalPlace());
        // The tax rate is formatted with an empty currency string, so it gets the number format
        // and decimal places but no currency symbol.
        this.taxRateText = AppUtils.addCurrencyToDouble("", setting.getNumberFormat(), taxRate, setting.getDecimalPlace());

        this.paymentMethod = paymentMethod;
        this.referenceNo = referenceNo;
        this.customFields = customFields;
        // Group enabled custom fields by their position in the PDF.
        if (customFields != null) {
            for (CustomField customField : customFields) {
                List<CustomField> listByPosition = null;
                // getDisable() == 0 marks an enabled field; any other value skips it. Example:
                // enabled fields a and b at position 1 and c at position 2 give {1: [a, b], 2:
                // [c]}, keeping input order within each list.
                if (customField.getDisable() == 0) {
                    if (customFieldsByPosition.containsKey(customField.getPdfPosition())) {
                        listByPosition = customFieldsByPosition.get(customField.getPdfPosition());
                        listByPosition.add(customField);
                    } else {
                        listByPosition = new ArrayList<>();
                        listByPosition.add(customField);
                    }
                    // For a known position this puts back the same list it already holds; for a
                    // new position it stores the fresh list.
                    customFieldsByPosition.put(customField.getPdfPosition(), listByPosition);
                }
            }
        }
        this.paymentNote = paymentNote;
        this.amountPaid = paid;

        // The timestamp string is read as whole seconds since the epoch and multiplied by 1000 for
        // Date; the pattern yields only a time part in UTC, appended to the date string. Example:
        // timestamp "3600" gives "T01:00:00.000Z" after the date.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("'T'HH:mm:ss.000'Z'");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parsedTimestamp = new Date(Long.parseLong(timestamp) * 1000);
            String zuluTimeStamp = formatter.format(parsedTimestamp);
            this.isoTimestamp = date + zuluTimeStamp;
        } catch (Exception e) {
            e.printStackTrace();
            this.isoTimestamp = date;
        }

        this.signatureText = signature;
    }

    /**
     * Sets the heading and number label for types 1 to 7 (invoice, estimate, purchase, purchase
     * order, sale order, sale return, delivery); any other value matches no case and leaves both
     * as they were. Resource headings are upper-cased, user headings are used as typed. Without a
     * user number label, TextFormatUtils.resourceText builds one from the title_no resource and
     * the heading followed by a space.
     */
    public void setDocumentType(int type) {
        this.documentType = type;
        switch (type) {
            case 1:
                if (StringUtils.isEmpty(setting.getTitleInvoice()))
                    documentTitle = context.getString(R.string.title_invoice).toUpperCase();
                else documentTitle = setting.getTitleInvoice();

                if (StringUtils.isEmpty(setting.getInvoiceNoLabel()))
                    numberLabel = TextFormatUtils.resourceText(context, R.string.title_no, new StringBuilder().append(documentTitle).append(" "));
                else
                    numberLabel = setting.getInvoiceNoLabel();
                break;
            case 2:
                if (StringUtils.isEmpty(setting.getTitleEstimate()))
                    documentTitle = context.getString(R.string.title_estimate).toUpperCase();
                else
                    documentTitle = setting.getTitleEstimate();

                if (StringUtils.isEmpty(setting.getEstimateNoLabel()))
                    numberLabel = TextFormatUtils.resourceText(context, R.string.title_no, new StringBuilder().append(documentTitle).append(" "));
                else
                    numberLabel = setting.getEstimateNoLabel();
                break;
            case 3:
                if (StringUtils.isEmpty(setting.getTitlePurchase()))
                    documentTitle = context.getString(R.string.title_purchase).toUpperCase();
                else
                    documentTitle = setting.getTitlePurchase();

                if (StringUtils.isEmpty(setting.getPurchaseNoLabel()))
                    numberLabel = TextFormatUtils.resourceText(context, R.string.title_no, new StringBuilder().append(documentTitle).append(" "));
                else
                    numberLabel = setting.getPurchaseNoLabel();
                break;
            case 4:
                if (StringUtils.isEmpty(setting.getTitlePurchaseOrder()))
                    documentTitle = context.getString(R.string.title_purchase_order).toUpperCase();
                else
                    documentTitle = setting.getTitlePurchaseOrder();

                if (StringUtils.isEmpty(setting.getPurchaseOrderNoLabel()))
                    numberLabel = TextFormatUtils.resourceText(context, R.string.title_no, new StringBuilder().append(documentTitle).append(" "));
                else
                    numberLabel = setting.getPurchaseOrderNoLabel();
                break;

            case 5:
                if (StringUtils.isEmpty(setting.getTitleSaleOrder()))
                    documentTitle = context.getString(R.string.title_sale_order).toUpperCase();
                else
                    documentTitle = setting.getTitleSaleOrder();

                if (StringUtils.isEmpty(setting.getSaleOrderNoLabel()))
                    numberLabel = TextFormatUtils.resourceText(context, R.string.title_no, new StringBuilder().append(documentTitle).append(" "));
                else
                    numberLabel = setting.getSaleOrderNoLabel();
                break;

            case 6:
                if (StringUtils.isEmpty(setting.getTitleSaleReturn()))
                    documentTitle = context.getString(R.string.title_saleReturn).toUpperCase();
                else
                    documentTitle = setting.getTitleSaleReturn();

                if (StringUtils.isEmpty(setting.getSaleReturnNoLabel()))
                    numberLabel = TextFormatUtils.resourceText(context, R.string.title_no, new StringBuilder().append(documentTitle).append(" "));
                else
                    numberLabel = setting.getSaleReturnNoLabel();
                break;
            case 7:
                if (StringUtils.isEmpty(setting.getTitleDelivery()))
                    documentTitle = context.getString(R.string.title_delivery).toUpperCase();
                else
                    documentTitle = setting.getTitleDelivery();

                if (StringUtils.isEmpty(setting.getDeliveryNoLabel()))
                    numberLabel = TextFormatUtils.resourceText(context, R.string.title_no, new StringBuilder().append(documentTitle).append(" "));
                else
                    numberLabel = setting.getDeliveryNoLabel();
                break;
        }

        // Repeated from the constructor because documentType is only known now: types 3 and 4 take
        // the title_from resource, all others title_bill_to, unless the user set a bill-to title.
        if (StringUtils.isEmpty(setting.getTitleBillTo())) {
            if (documentType == 3 || documentType == 4) {
                billToTitle = context.getString(R.string.title_from);
            } else {
                billToTitle = context.getString(R.string.title_bill_to);
            }
        } else {
            billToTitle = setting.getTitleBillTo();
        }

        // For sale returns these two resources replace the balance and paid titles even when the
        // user set custom ones, because they are assigned after the constructor's choice.
        if (type == 6) {
            balanceTitle = context.getString(R.string.title_payable);
            paidTitle = context.getString(R.string.title_refunded);
        }
    }
}
