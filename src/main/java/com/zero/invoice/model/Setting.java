/*
 * Holds document and display preferences as one serializable bean: a format string and a number
 * string for each document kind, printed titles and labels, column visibility flags, number and
 * currency formatting, message texts, and nested printer, reminder, widget, tax, custom field and
 * user rights data. The constructor seeds most text fields with empty strings and sets a few flags
 * and counts to fixed values. Callers then read and replace values only through the paired getters
 * and setters. Apart from getDecimalPlace, which turns a stored zero into two, every accessor
 * reads or writes its field directly, with no checking or copying.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Keep stops the Android code shrinker from removing or renaming this class, so its name stays
 * stable for code that reaches it by reflection. Serializable makes Java serialization write every
 * non-transient field. Writing therefore only succeeds if each nested object and each list element
 * held here is itself serializable.
 */
@Keep
public class Setting implements Serializable {



    /**
     * Text settings are set to empty strings in the constructor unless noted. Some are skipped:
     * selectedColor, the terms texts, currency, countryCode, the two currency unit fields, the
     * five message texts and title_thanks. These stay null until a setter fills them, so readers
     * must allow for null there.
     */
    private String backgroundOption;
    /**
     * Each document kind keeps a format string and a number string side by side: invoice,
     * estimate, purchase order, sale order, and further down purchase, receipt, delivery, purchase
     * return, sale return, expense and fund transfer. Both are kept as text, and this class never
     * parses, combines or increments them.
     */
    private String invoiceFormat;
    private String estimateFormat;
    private String estimateNumber;
    private String invoiceNumber;
    private String purchaseOrderFormat;
    private String purchaseOrderNumber;
    private String saleOrderFormat;
    private String saleOrderNumber;
    /**
     * Nested objects and lists like this one are never created by the constructor, so they are
     * null on a new instance until a setter supplies them.
     */
    private PrinterSetting printerSetting;
    /**
     * The mode codes are plain ints left at 0 by the constructor. Their setters store any value
     * without a range check, so the meaning of each code rests with the code that reads it.
     */
    private int taxMode;
    private int discountMode;
    private ReminderSetting reminderSetting;
    private String selectedColor;
    private String estimateTerms;
    private String purchaseTerms;
    private String currency;
    private String businessLicenseName;
    private String countryCode;
    private String currencyMinorUnit;
    private String currencyMajorUnit;

    private String purchaseNumber;
    private String purchaseFormat;


    private String receiptNumber;
    private String receiptFormat;


    private String deliveryFormat;
    private String deliveryNumber;

    private String deliveryTerms;
    private String saleOrderTerms;
    private DeliveryNoteColumnSetting deliveryNoteColumnSetting;

    private boolean autoBackup;


    /**
     * The five message texts below and the five booleans with matching names start as null and
     * false, because the constructor sets none of them.
     */
    private int messageMode;
    private String messageBooked;
    private String messageCancelled;
    private String messageDelivered;
    private String messageProcess;
    private String messageCompleted;
    private boolean booked;
    private boolean cancelled;
    private boolean delivered;
    private boolean process;
    private boolean completed;
    private String purchaseOrderTerms;
    /**
     * Stored as an int that starts at 0, and the setter stores any value without a bounds check.
     */
    private int selectedLanguage;
    /**
     * The separators and the number format start as empty strings rather than null. Readers can
     * call string methods on them without a null check, unless a setter has since stored null.
     */
    private String decimalSeparator;
    private String commaSeparator;
    private String numberFormat;
    /**
     * The name starts with a capital letter, while the accessor pair is getDateFormat and
     * setDateFormat. Java serialization writes the field under the name DateFormat. Renaming the
     * field means data written under the old name no longer fills it when read back.
     */
    private String DateFormat;
    private String country;
    private String currencySymbolAbbr;
    private String currencyTextAbbr;
    private String termsAndConditionData;
    private String titleTermsAndConditions;
    /**
     * Unlike the other titles, the constructor does not set this one, so it is null on a new
     * instance. Its accessors keep the underscore, as getTitle_thanks and setTitle_thanks.
     */
    private String title_thanks;

    /**
     * Every title and number label field starts as an empty string in the constructor; only
     * title_thanks above is left null.
     */
    private String titleInvoice;
    private String titleEstimate;
    private String titleProducts;
    private String titleProductCode;
    private String titleQuantity;
    private String titleRate;
    private String titleDiscount;
    private String titleBillTo;
    private String titleShipTo;
    private String titleDueDate;
    private String titleAmount;

    private String titleReference;
    private String titleBaseAmount;
    private String titleShipping;
    private String titleAdjustment;
    private String titlePaid;
    private String titleBalance;
    private String titleTotal;
    private String titleSubTotal;
    private String titlePayableTo;
    private String titleAccountNumber;
    private String titleOtherDetails;
    private String titleSignature;
    /**
     * The separator and suffix start empty, so joining them to other text on a new instance adds
     * nothing and cannot produce the word null.
     */
    private String seperator;
    private String suffix;

    /**
     * The constructor turns the first two of these flags on. showCompanyName keeps Java's default
     * of false.
     */
    private boolean showPaymentInEstimate;
    private boolean showAmountInWords;
    private boolean showCompanyName;
    private String purchaseReturnNumber;
    private String purchaseReturnFormat;
    private String saleReturnNumber;
    private String saleReturnFormat;
    private String expenseNumber;
    private String expenseFormat;
    private String titleAIW;
    private String titleOldBal;
    private boolean showPreviousBalance;

    private String fundTransNumber;

    private String fundTransFormat;

    private boolean showNotesInPdf;
    private boolean generateInvoiceQrCode;
    /**
     * This is the only hide flag the constructor sets to true. On a new instance it is therefore
     * the one hide flag that reads true.
     */
    private boolean hideSerialColumn;
    private String serialNoLabel;
    private String invoiceNoLabel;
    private String estimateNoLabel;
    private String purchaseOrderNoLabel;
    private String purchaseNoLabel;
    private String saleOrderNoLabel;
    private String saleReturnNoLabel;
    private String receiptNoLabel;
    private String deliveryNoLabel;

    private String titleSaleReturn;
    private int templateNumber;
    /**
     * These hide flags, like the show flags after them, are never set by the constructor, so a new
     * instance reports each as false.
     */
    private boolean hideQuantityColumn;
    private boolean hideRateColumn;
    private boolean hideDiscountColumn;
    private boolean hideHsnColumn;
    private boolean hideTaxColumn;
    private boolean showBalanceWords;
    private boolean showNotesLedger;
    private boolean enableAdjustment;
    private String titlePurchaseOrder;
    private String titlePurchase;
    private String titleDelivery;
    private String titleSaleOrder;
    private String titleReceipt;
    private int widgetData;
    private String titleTax;
    private String titleTaxable;
    private boolean showPaymentBifurcation;
    /**
     * The setter stores the caller's list reference, and the getter hands that same list back.
     * Adding to or removing from it anywhere changes this setting's state.
     */
    private List<UserRights> userRights;
    private boolean showTermsInRow;
    private List<CustomField> customFieldList;
    private WidgetModel widgetModel;



    /**
     * Declared as List despite the name, so the setter accepts any List implementation, not only
     * an ArrayList.
     */
    private List<TaxEntity> taxEntityArrayList;

    /**
     * The default constructor
     **/
    public Setting() {
        super();
        // Java deserialization does not run this constructor, because the first non-serializable
        // superclass is Object. A restored object takes its values from the stream, and any field
        // missing from the stream gets Java's default (null, false or 0), not the values assigned
        // here.
        backgroundOption = "";
        invoiceFormat = "";
        estimateFormat = "";
        estimateNumber = "";
        invoiceNumber = "";
        purchaseOrderFormat = "";
        purchaseOrderNumber = "";
        saleOrderFormat = "";
        saleOrderNumber = "";
        purchaseNumber = "";
        purchaseFormat = "";

        receiptNumber = "";
        receiptFormat = "";


        deliveryFormat = "";
        deliveryNumber = "";


        businessLicenseName = "";

        decimalSeparator = "";
        commaSeparator = "";
        numberFormat = "";
        DateFormat = "";
        country = "";
        currencySymbolAbbr = "";
        currencyTextAbbr = "";
        termsAndConditionData = "";
        titleTermsAndConditions = "";
        titleInvoice = "";
        titleEstimate = "";

        titleProducts = "";
        titleProductCode = "";
        titleQuantity = "";
        titleRate = "";
        titleDiscount = "";
        titleBillTo = "";
        titleShipTo = "";
        titleDueDate = "";
        titleAmount = "";
        titleReference = "";
        titleBaseAmount = "";
        titleShipping = "";
        titleAdjustment = "";
        titlePaid = "";
        titleBalance = "";
        titleTotal = "";
        titleSubTotal = "";
        titlePayableTo = "";
        titleAccountNumber = "";
        titleOtherDetails = "";
        titleSignature = "";
        seperator = "";
        suffix = "";
        titleDelivery = "";
        titlePurchase = "";
        titlePurchaseOrder = "";
        titleSaleOrder = "";
        titleReceipt = "";

        // decimalPlace is declared further down. Assigning it here is legal because member order
        // within a class body does not affect field access in a constructor. The 2 matches what
        // getDecimalPlace reports for a stored 0.
        decimalPlace = 2;
        showPaymentInEstimate = true;
        showAmountInWords = true;

        purchaseReturnFormat = "";
        purchaseReturnNumber = "";
        saleReturnFormat = "";
        saleReturnNumber = "";
        titleSaleReturn = "";
        expenseFormat = "";
        expenseNumber = "";
        fundTransFormat = "";
        fundTransNumber = "";

        titleOldBal = "";
        titleAIW = "";

        serialNoLabel = "";

        invoiceNoLabel = "";
        estimateNoLabel = "";
        purchaseOrderNoLabel = "";
        purchaseNoLabel = "";
        saleOrderNoLabel = "";
        saleReturnNoLabel = "";
        receiptNoLabel = "";
        deliveryNoLabel = "";

        // With this line, a new instance reports the serial column as hidden, while every other
        // hide flag reads false.
        hideSerialColumn = true;

        titleTax = "";
        titleTaxable = "";

        // These explicit zeros equal Java's int default, so a new instance has both values at 0
        // either way.
        templateNumber = 0;
        widgetData = 0;

    }

    /**
     * Replaces the empty default with the caller's value, null included. getInvoiceNumber further
     * down returns exactly what was stored here.
     */
    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getTitleInvoice() {
        return titleInvoice;
    }

    public void setTitleInvoice(String titleInvoice) {
        this.titleInvoice = titleInvoice;
    }

    public String getTitleEstimate() {
        return titleEstimate;
    }

    public void setTitleEstimate(String titleEstimate) {
        this.titleEstimate = titleEstimate;
    }

    public String getTitleProducts() {
        return titleProducts;
    }

    public void setTitleProducts(String titleProducts) {
        this.titleProducts = titleProducts;
    }

    public void setBackgroundOption(String backgroundOption) {
        this.backgroundOption = backgroundOption;
    }

    /**
     * Pairs with getInvoiceFormat further down. The pattern is stored as given, with no trimming
     * or validation.
     */
    public void setInvoiceFormat(String invoiceFormat) {
        this.invoiceFormat = invoiceFormat;
    }

    /**
     * Returns the capitalised DateFormat field, which is an empty string on a new instance.
     */
    public String getDateFormat() {

        return DateFormat;
    }

    /**
     * The parameter and the field differ only by the case of the first letter. this.DateFormat is
     * the field and dateFormat is the argument, so dropping the this prefix would still assign the
     * field, but only because the names differ.
     */
    public void setDateFormat(String dateFormat) {
        this.DateFormat = dateFormat;
    }

    public String getCurrencySymbolAbbr() {
        return currencySymbolAbbr;
    }

    public void setCurrencySymbolAbbr(String currencySymbolAbbr) {
        this.currencySymbolAbbr = currencySymbolAbbr;
    }

    public String getTermsAndConditionData() {
        return termsAndConditionData;
    }

    public void setTermsAndConditionData(String termsAndConditionData) {
        this.termsAndConditionData = termsAndConditionData;
    }

    public String getCurrencyTextAbbr() {
        return currencyTextAbbr;
    }

    public void setCurrencyTextAbbr(String currencyTextAbbr) {
        this.currencyTextAbbr = currencyTextAbbr;
    }

    public String getTitleTermsAndConditions() {
        return titleTermsAndConditions;
    }

    public void setTitleTermsAndConditions(String titleTermsAndConditions) {
        this.titleTermsAndConditions = titleTermsAndConditions;
    }

    public String getTitleProductCode() {
        return titleProductCode;
    }

    public void setTitleProductCode(String titleProductCode) {
        this.titleProductCode = titleProductCode;
    }

    public String getTitleQuantity() {
        return titleQuantity;
    }

    public void setTitleQuantity(String titleQuantity) {
        this.titleQuantity = titleQuantity;
    }

    public String getTitleRate() {
        return titleRate;
    }

    public void setTitleRate(String titleRate) {
        this.titleRate = titleRate;
    }

    public String getTitleDiscount() {
        return titleDiscount;
    }

    public void setTitleDiscount(String titleDiscount) {
        this.titleDiscount = titleDiscount;
    }

    public String getTitleAmount() {
        return titleAmount;
    }

    public void setTitleAmount(String titleAmount) {
        this.titleAmount = titleAmount;
    }

    public String getDecimalSeparator() {
        return decimalSeparator;
    }

    public void setDecimalSeparator(String decimalSeparator) {
        this.decimalSeparator = decimalSeparator;
    }

    public String getCommaSeparator() {
        return commaSeparator;
    }

    public void setCommaSeparator(String commaSeparator) {
        this.commaSeparator = commaSeparator;
    }

    public String getNumberFormat() {
        return numberFormat;
    }

    public void setNumberFormat(String numberFormat) {
        this.numberFormat = numberFormat;
    }

    public String getTitleBillTo() {
        return titleBillTo;
    }

    public void setTitleBillTo(String titleBillTo) {
        this.titleBillTo = titleBillTo;
    }

    public String getTitleShipTo() {
        return titleShipTo;
    }

    public void setTitleShipTo(String titleShipTo) {
        this.titleShipTo = titleShipTo;
    }

    public String getTitleDueDate() {
        return titleDueDate;
    }

    public void setTitleDueDate(String titleDueDate) {
        this.titleDueDate = titleDueDate;
    }

    public String getTitleReference() {
        return titleReference;
    }

    public void setTitleReference(String titleReference) {
        this.titleReference = titleReference;
    }

    public String getTitleBaseAmount() {
        return titleBaseAmount;
    }

    public void setTitleBaseAmount(String titleBaseAmount) {
        this.titleBaseAmount = titleBaseAmount;
    }

    public String getTitleShipping() {
        return titleShipping;
    }

    public void setTitleShipping(String titleShipping) {
        this.titleShipping = titleShipping;
    }

    public String getTitleAdjustment() {
        return titleAdjustment;
    }

    public void setTitleAdjustment(String titleAdjustment) {
        this.titleAdjustment = titleAdjustment;
    }

    public String getTitlePaid() {
        return titlePaid;
    }

    public void setTitlePaid(String titlePaid) {
        this.titlePaid = titlePaid;
    }

    public String getTitleBalance() {
        return titleBalance;
    }

    public void setTitleBalance(String titleBalance) {
        this.titleBalance = titleBalance;
    }

    public String getTitleTotal() {
        return titleTotal;
    }

    public void setTitleTotal(String titleTotal) {
        this.titleTotal = titleTotal;
    }

    public String getTitleSubTotal() {
        return titleSubTotal;
    }

    public void setTitleSubTotal(String titleSubTotal) {
        this.titleSubTotal = titleSubTotal;
    }

    public String getTitlePayableTo() {
        return titlePayableTo;
    }

    public void setTitlePayableTo(String titlePayableTo) {
        this.titlePayableTo = titlePayableTo;
    }

    public String getTitleAccountNumber() {
        return titleAccountNumber;
    }

    public void setTitleAccountNumber(String titleAccountNumber) {
        this.titleAccountNumber = titleAccountNumber;
    }

    public String getTitleSignature() {
        return titleSignature;
    }

    public void setTitleSignature(String titleSignature) {
        this.titleSignature = titleSignature;
    }

    public String getTitleOtherDetails() {
        return titleOtherDetails;
    }

    public void setTitleOtherDetails(String titleOtherDetails) {
        this.titleOtherDetails = titleOtherDetails;
    }

    public String getSeperator() {
        return seperator;
    }

    public void setSeperator(String seperator) {
        this.seperator = seperator;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getEstimateFormat() {
        return estimateFormat;
    }

    public void setEstimateFormat(String estimateFormat) {
        this.estimateFormat = estimateFormat;
    }

    public String getPurchaseOrderFormat() {
        return purchaseOrderFormat;
    }

    public void setPurchaseOrderFormat(String purchaseOrderFormat) {
        this.purchaseOrderFormat = purchaseOrderFormat;
    }

    public String getSaleOrderFormat() {
        return saleOrderFormat;
    }

    public void setSaleOrderFormat(String saleOrderFormat) {
        this.saleOrderFormat = saleOrderFormat;
    }

    /**
     * Returns the stored object itself, not a copy, so changes made through it alter this setting.
     * It is null on a new instance, because the constructor never creates one.
     */
    public PrinterSetting getPrinterSetting() {
        return printerSetting;
    }

    public void setPrinterSetting(PrinterSetting printerSetting) {
        this.printerSetting = printerSetting;
    }

    public int getTaxMode() {
        return taxMode;
    }

    /**
     * Accepts any int, including negatives. Nothing here checks the value against a set of known
     * tax modes.
     */
    public void setTaxMode(int taxMode) {
        this.taxMode = taxMode;
    }

    public int getDiscountMode() {
        return discountMode;
    }

    public void setDiscountMode(int discountMode) {
        this.discountMode = discountMode;
    }

    public ReminderSetting getReminderSetting() {
        return reminderSetting;
    }

    public void setReminderSetting(ReminderSetting reminderSetting) {
        this.reminderSetting = reminderSetting;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    public String getEstimateTerms() {
        return estimateTerms;
    }

    public void setEstimateTerms(String estimateTerms) {
        this.estimateTerms = estimateTerms;
    }

    public String getPurchaseTerms() {
        return purchaseTerms;
    }

    public void setPurchaseTerms(String purchaseTerms) {
        this.purchaseTerms = purchaseTerms;
    }

    public int getSelectedLanguage() {
        return selectedLanguage;
    }

    public void setSelectedLanguage(int selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
    }

    public boolean isShowPaymentInEstimate() {
        return showPaymentInEstimate;
    }

    public void setShowPaymentInEstimate(boolean showPaymentInEstimate) {
        this.showPaymentInEstimate = showPaymentInEstimate;
    }

    public boolean isShowAmountInWords() {
        return showAmountInWords;
    }

    public void setShowAmountInWords(boolean showAmountInWords) {
        this.showAmountInWords = showAmountInWords;
    }

    /**
     * Null until set, unlike currencySymbolAbbr and currencyTextAbbr, which the constructor starts
     * as empty strings.
     */
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isShowCompanyName() {
        return showCompanyName;
    }

    public void setShowCompanyName(boolean showCompanyName) {
        this.showCompanyName = showCompanyName;
    }

    public String getInvoiceFormat() {
        return invoiceFormat;
    }

    public String getBackgroundOption() {
        return backgroundOption;
    }

    public String getEstimateNumber() {
        return estimateNumber;
    }

    public void setEstimateNumber(String estimateNumber) {
        this.estimateNumber = estimateNumber;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    public String getSaleOrderNumber() {
        return saleOrderNumber;
    }

    public void setSaleOrderNumber(String saleOrderNumber) {
        this.saleOrderNumber = saleOrderNumber;
    }

    public String getBusinessLicenseName() {
        return businessLicenseName;
    }

    public void setBusinessLicenseName(String businessLicenseName) {
        this.businessLicenseName = businessLicenseName;
    }

    /**
     * Null on a new instance, whereas getCountry further down returns an empty string, because the
     * constructor sets country but not countryCode.
     */
    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCurrencyMinorUnit() {
        return currencyMinorUnit;
    }

    public void setCurrencyMinorUnit(String currencyMinorUnit) {
        this.currencyMinorUnit = currencyMinorUnit;
    }

    public String getCurrencyMajorUnit() {
        return currencyMajorUnit;
    }

    public void setCurrencyMajorUnit(String currencyMajorUnit) {
        this.currencyMajorUnit = currencyMajorUnit;
    }

    public String getPurchaseNumber() {
        return purchaseNumber;
    }

    public void setPurchaseNumber(String purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    public String getPurchaseFormat() {
        return purchaseFormat;
    }

    public void setPurchaseFormat(String purchaseFormat) {
        this.purchaseFormat = purchaseFormat;
    }


    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public String getReceiptFormat() {
        return receiptFormat;
    }

    public void setReceiptFormat(String receiptFormat) {
        this.receiptFormat = receiptFormat;
    }

    public String getDeliveryFormat() {
        return deliveryFormat;
    }

    public void setDeliveryFormat(String deliveryFormat) {
        this.deliveryFormat = deliveryFormat;
    }

    public String getDeliveryNumber() {
        return deliveryNumber;
    }

    public void setDeliveryNumber(String deliveryNumber) {
        this.deliveryNumber = deliveryNumber;
    }

    public String getDeliveryTerms() {
        return deliveryTerms;
    }

    public void setDeliveryTerms(String deliveryTerms) {
        this.deliveryTerms = deliveryTerms;
    }

    public String getSaleOrderTerms() {
        return saleOrderTerms;
    }

    public void setSaleOrderTerms(String saleOrderTerms) {
        this.saleOrderTerms = saleOrderTerms;
    }

    /**
     * False on a new instance, because the constructor leaves autoBackup at Java's default.
     */
    public boolean isAutoBackup() {
        return autoBackup;
    }

    public void setAutoBackup(boolean autoBackup) {
        this.autoBackup = autoBackup;
    }

    public String getMessageBooked() {
        return messageBooked;
    }

    public void setMessageBooked(String messageBooked) {
        this.messageBooked = messageBooked;
    }

    public String getMessageCancelled() {
        return messageCancelled;
    }

    public void setMessageCancelled(String messageCancelled) {
        this.messageCancelled = messageCancelled;
    }

    public String getMessageDelivered() {
        return messageDelivered;
    }

    public void setMessageDelivered(String messageDelivered) {
        this.messageDelivered = messageDelivered;
    }

    public String getMessageProcess() {
        return messageProcess;
    }

    public void setMessageProcess(String messageProcess) {
        this.messageProcess = messageProcess;
    }

    public String getMessageCompleted() {
        return messageCompleted;
    }

    public void setMessageCompleted(String messageCompleted) {
        this.messageCompleted = messageCompleted;
    }

    /**
     * Returns 0 on a new instance. The setter stores any int unchecked.
     */
    public int getMessageMode() {
        return messageMode;
    }

    public void setMessageMode(int messageMode) {
        this.messageMode = messageMode;
    }

    public boolean isBooked() {
        return booked;
    }

    public void setBooked(boolean booked) {
        this.booked = booked;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isDelivered() {
        return delivered;
    }

    public void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    public boolean isProcess() {
        return process;
    }

    public void setProcess(boolean process) {
        this.process = process;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    /**
     * Treats a stored 0 as unset and reports 2 in its place; any other value, negatives included,
     * is returned unchanged. For example, after setDecimalPlace(0) this returns 2, after
     * setDecimalPlace(3) it returns 3, and after setDecimalPlace(-1) it returns -1. A real zero
     * can therefore never be read back.
     */
    public int getDecimalPlace() {
        if (decimalPlace == 0) {
            return 2;
        } else {
            return decimalPlace;
        }

    }

    /**
     * Stores the value as given. The zero-to-two mapping happens only when reading, so the field
     * itself can hold 0.
     */
    public void setDecimalPlace(int decimalPlace) {
        this.decimalPlace = decimalPlace;
    }

    /**
     * Declared after its accessors, but set to 2 by the constructor. An object deserialized from a
     * stream that lacks this field gets 0, which getDecimalPlace still reports as 2.
     */
    private int decimalPlace;


    public String getTitle_thanks() {
        return title_thanks;
    }

    public void setTitle_thanks(String title_thanks) {
        this.title_thanks = title_thanks;
    }

    /**
     * Null on a new instance, like the other terms texts that the constructor does not set.
     */
    public String getPurchaseOrderTerms() {
        return purchaseOrderTerms;
    }

    public void setPurchaseOrderTerms(String purchaseOrderTerms) {
        this.purchaseOrderTerms = purchaseOrderTerms;
    }


    public boolean isShowPreviousBalance() {
        return showPreviousBalance;
    }

    public void setShowPreviousBalance(boolean showPreviousBalance) {
        this.showPreviousBalance = showPreviousBalance;
    }

    public String getPurchaseReturnFormat() {
        return purchaseReturnFormat;
    }

    public void setPurchaseReturnFormat(String purchaseReturnFormat) {
        this.purchaseReturnFormat = purchaseReturnFormat;
    }

    public String getPurchaseReturnNumber() {
        return purchaseReturnNumber;
    }

    public void setPurchaseReturnNumber(String purchaseReturnNumber) {
        this.purchaseReturnNumber = purchaseReturnNumber;
    }

    public String getTitleOldBal() {
        return titleOldBal;
    }

    public void setTitleOldBal(String titleOldBal) {
        this.titleOldBal = titleOldBal;
    }

    public String getSaleReturnFormat() {
        return saleReturnFormat;
    }

    public void setSaleReturnFormat(String saleReturnFormat) {
        this.saleReturnFormat = saleReturnFormat;
    }

    public String getSaleReturnNumber() {
        return saleReturnNumber;
    }

    public void setSaleReturnNumber(String saleReturnNumber) {
        this.saleReturnNumber = saleReturnNumber;
    }

    public String getExpenseNumber() {
        return expenseNumber;
    }

    public void setExpenseNumber(String expenseNumber) {
        this.expenseNumber = expenseNumber;
    }

    public String getExpenseFormat() {
        return expenseFormat;
    }

    public void setExpenseFormat(String expenseFormat) {
        this.expenseFormat = expenseFormat;
    }

    public String getFundTransNumber() {
        return fundTransNumber;
    }

    public void setFundTransNumber(String fundTransNumber) {
        this.fundTransNumber = fundTransNumber;
    }

    public String getFundTransFormat() {
        return fundTransFormat;
    }

    public void setFundTransFormat(String fundTransFormat) {
        this.fundTransFormat = fundTransFormat;
    }

    public String getTitleAIW() {
        return titleAIW;
    }

    public void setTitleAIW(String titleAIW) {
        this.titleAIW = titleAIW;
    }

    public boolean isShowNotesInPdf() {
        return showNotesInPdf;
    }

    public void setShowNotesInPdf(boolean showNotesInPdf) {
        this.showNotesInPdf = showNotesInPdf;
    }

    public boolean isGenerateInvoiceQrCode() {
        return generateInvoiceQrCode;
    }

    public void setGenerateInvoiceQrCode(boolean generateInvoiceQrCode) {
        this.generateInvoiceQrCode = generateInvoiceQrCode;
    }

    /**
     * True on a new instance, because the constructor sets it; false only after a caller turns it
     * off.
     */
    public boolean isHideSerialColumn() {
        return hideSerialColumn;
    }

    public void setHideSerialColumn(boolean hideSerialColumn) {
        this.hideSerialColumn = hideSerialColumn;
    }

    public String getSerialNoLabel() {
        return serialNoLabel;
    }

    public void setSerialNoLabel(String serialNoLabel) {
        this.serialNoLabel = serialNoLabel;
    }

    public String getInvoiceNoLabel() {
        return invoiceNoLabel;
    }

    public void setInvoiceNoLabel(String invoiceNoLabel) {
        this.invoiceNoLabel = invoiceNoLabel;
    }

    public String getEstimateNoLabel() {
        return estimateNoLabel;
    }

    public void setEstimateNoLabel(String estimateNoLabel) {
        this.estimateNoLabel = estimateNoLabel;
    }

    public String getPurchaseOrderNoLabel() {
        return purchaseOrderNoLabel;
    }

    public void setPurchaseOrderNoLabel(String purchaseOrderNoLabel) {
        this.purchaseOrderNoLabel = purchaseOrderNoLabel;
    }

    public String getPurchaseNoLabel() {
        return purchaseNoLabel;
    }

    public void setPurchaseNoLabel(String purchaseNoLabel) {
        this.purchaseNoLabel = purchaseNoLabel;
    }

    public String getSaleOrderNoLabel() {
        return saleOrderNoLabel;
    }

    public void setSaleOrderNoLabel(String saleOrderNoLabel) {
        this.saleOrderNoLabel = saleOrderNoLabel;
    }

    public String getSaleReturnNoLabel() {
        return saleReturnNoLabel;
    }

    public void setSaleReturnNoLabel(String saleReturnNoLabel) {
        this.saleReturnNoLabel = saleReturnNoLabel;
    }

    public String getReceiptNoLabel() {
        return receiptNoLabel;
    }

    public void setReceiptNoLabel(String receiptNoLabel) {
        this.receiptNoLabel = receiptNoLabel;
    }

    public String getDeliveryNoLabel() {
        return deliveryNoLabel;
    }

    public void setDeliveryNoLabel(String deliveryNoLabel) {
        this.deliveryNoLabel = deliveryNoLabel;
    }

    /**
     * The constructor sets 0 explicitly. The setter accepts any int without checking it against
     * available templates.
     */
    public int getTemplateNumber() {
        return templateNumber;
    }

    public void setTemplateNumber(int templateNumber) {
        this.templateNumber = templateNumber;
    }

    public boolean isHideQuantityColumn() {
        return hideQuantityColumn;
    }

    public void setHideQuantityColumn(boolean hideQuantityColumn) {
        this.hideQuantityColumn = hideQuantityColumn;
    }

    public boolean isHideRateColumn() {
        return hideRateColumn;
    }

    public void setHideRateColumn(boolean hideRateColumn) {
        this.hideRateColumn = hideRateColumn;
    }

    public boolean isHideDiscountColumn() {
        return hideDiscountColumn;
    }

    public void setHideDiscountColumn(boolean hideDiscountColumn) {
        this.hideDiscountColumn = hideDiscountColumn;
    }

    public boolean isHideHsnColumn() {
        return hideHsnColumn;
    }

    public void setHideHsnColumn(boolean hideHsnColumn) {
        this.hideHsnColumn = hideHsnColumn;
    }

    public boolean isHideTaxColumn() {
        return hideTaxColumn;
    }

    public void setHideTaxColumn(boolean hideTaxColumn) {
        this.hideTaxColumn = hideTaxColumn;
    }

    public boolean isShowBalanceWords() {
        return showBalanceWords;
    }

    public void setShowBalanceWords(boolean showBalanceWords) {
        this.showBalanceWords = showBalanceWords;
    }

    public boolean isShowNotesLedger() {
        return showNotesLedger;
    }

    public void setShowNotesLedger(boolean showNotesLedger) {
        this.showNotesLedger = showNotesLedger;
    }

    public boolean isEnableAdjustment() {
        return enableAdjustment;
    }

    public void setEnableAdjustment(boolean enableAdjustment) {
        this.enableAdjustment = enableAdjustment;
    }

    public String getTitlePurchaseOrder() {
        return titlePurchaseOrder;
    }

    public void setTitlePurchaseOrder(String titlePurchaseOrder) {
        this.titlePurchaseOrder = titlePurchaseOrder;
    }

    public String getTitlePurchase() {
        return titlePurchase;
    }

    public void setTitlePurchase(String titlePurchase) {
        this.titlePurchase = titlePurchase;
    }

    public String getTitleDelivery() {
        return titleDelivery;
    }

    public void setTitleDelivery(String titleDelivery) {
        this.titleDelivery = titleDelivery;
    }

    public String getTitleSaleOrder() {
        return titleSaleOrder;
    }

    public void setTitleSaleOrder(String titleSaleOrder) {
        this.titleSaleOrder = titleSaleOrder;
    }

    public String getTitleReceipt() {
        return titleReceipt;
    }

    public void setTitleReceipt(String titleReceipt) {
        this.titleReceipt = titleReceipt;
    }

    /**
     * An int starting at 0, separate from widgetModel, which is an object reference that starts as
     * null.
     */
    public int getWidgetData() {
        return widgetData;
    }

    public void setWidgetData(int widgetData) {
        this.widgetData = widgetData;
    }

    public String getTitleTax() {
        return titleTax;
    }

    public void setTitleTax(String titleTax) {
        this.titleTax = titleTax;
    }

    public String getTitleTaxable() {
        return titleTaxable;
    }

    public void setTitleTaxable(String titleTaxable) {
        this.titleTaxable = titleTaxable;
    }

    public String getTitleSaleReturn() {
        return titleSaleReturn;
    }

    public void setTitleSaleReturn(String titleSaleReturn) {
        this.titleSaleReturn = titleSaleReturn;
    }

    public boolean isShowPaymentBifurcation() {
        return showPaymentBifurcation;
    }

    public void setShowPaymentBifurcation(boolean showPaymentBifurcation) {
        this.showPaymentBifurcation = showPaymentBifurcation;
    }

    /**
     * Returns the live list, not a copy, and null if no setter has run, because the constructor
     * never creates it.
     */
    public List<UserRights> getUserRights() {
        return userRights;
    }

    public void setUserRights(List<UserRights> userRights) {
        this.userRights = userRights;
    }

    public boolean isShowTermsInRow() {
        return showTermsInRow;
    }

    public void setShowTermsInRow(boolean showTermsInRow) {
        this.showTermsInRow = showTermsInRow;
    }

    /**
     * Returns the stored list itself; callers iterating it must handle null on a new instance.
     */
    public List<TaxEntity> getTaxEntityArrayList() {
        return taxEntityArrayList;
    }

    /**
     * Keeps the caller's reference, so later changes to that list by the caller show through this
     * setting.
     */
    public void setTaxEntityArrayList(List<TaxEntity> taxEntityArrayList) {
        this.taxEntityArrayList = taxEntityArrayList;
    }

    /**
     * Null until set. Like the other lists, it is shared with whoever supplied it rather than
     * copied.
     */
    public List<CustomField> getCustomFieldList() {
        return customFieldList;
    }

    public void setCustomFieldList(List<CustomField> customFieldList) {
        this.customFieldList = customFieldList;
    }

    /**
     * Returns the stored object without copying; null on a new instance.
     */
    public WidgetModel getWidgetModel() {
        return widgetModel;
    }

    public void setWidgetModel(WidgetModel widgetModel) {
        this.widgetModel = widgetModel;
    }

    /**
     * financialMonth is the month the financial year starts in; enableWarehouse shows the warehouse
     * choice on products.
     */
    private int financialMonth;
    private boolean enableWarehouse;

    /**
     * Returns 0 on a new instance, because neither the constructor nor any field initializer sets
     * financialMonth.
     */
    public int getFinancialMonth() {
        return financialMonth;
    }

    public void setFinancialMonth(int financialMonth) {
        this.financialMonth = financialMonth;
    }

    /**
     * False on a new instance. Only setEnableWarehouse changes it.
     */
    public boolean isEnableWarehouse() {
        return enableWarehouse;
    }

    public void setEnableWarehouse(boolean enableWarehouse) {
        this.enableWarehouse = enableWarehouse;
    }
}
