/*
 * Turns stored business documents, payments, expenses and reports into PDF files, then opens,
 * shares or prints them, or hands the data to a thermal printing screen instead. Some constructors
 * start loading data straight away through ReportTasks background tasks, either one document by
 * uniqueKey or a batch by a list of keys; others build a receipt or expense template and render it
 * at once. Every generate method follows the same steps. It picks a folder under
 * FileUtils.getStoragePath and builds a file name: demo.pdf when printerType is 3, otherwise a
 * name with a yyyy_MM_dd HH_mm_ss stamp. It stores that path on the data object, shows the shared
 * progress dialog and passes the HTML and a callback holding this printer to InvoicePdfRenderer.
 * The static item helpers flatten each document kind's product rows into ProductService lists and
 * refill taxEntities. Thermal output travels through static fields set just before the matching
 * activity starts.
 */
package app.report.html;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.zero.invoice.R;
import com.zero.invoice.activity.PrintActivity;
import com.zero.invoice.activity.ThermalPrintActivity;
import com.zero.invoice.receiver.ShareTargetReceiver;
import com.zero.invoice.activity.ThermalPrintPayment;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Account;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.DeliveryData;
import com.zero.invoice.model.DeliveryProduct;
import com.zero.invoice.model.EstimateData;
import com.zero.invoice.model.EstimateProduct;
import com.zero.invoice.model.Expense;
import com.zero.invoice.model.InvoiceData;
import com.zero.invoice.model.InvoiceProduct;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.PaymentBillData;
import com.zero.invoice.model.PaymentListModel;
import com.zero.invoice.model.PrinterSetting;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.PurchaseData;
import com.zero.invoice.model.PurchaseOrderData;
import com.zero.invoice.model.PurchaseOrderProduct;
import com.zero.invoice.model.PurchaseProduct;
import com.zero.invoice.model.SaleOrderData;
import com.zero.invoice.model.SaleProduct;
import com.zero.invoice.model.TaxEntity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;
import com.zero.invoice.utils.FileUtils;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.data.TaskLauncher;
import app.invoice.dao.AccountDaoImpl;
import app.invoice.dao.ClientDaoImpl;
import app.invoice.dao.CompanyDaoImpl;
import app.text.TextFormatUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The unchecked suppression covers the raw List and ArrayList uses, such as the cast inside
 * totalPaid and the raw return types of the item helpers.
 */
@SuppressWarnings("unchecked")
public class ReportPrinter{

    //Object
    public Company company;
    /**
     * Printer options read from app preferences by most constructors. The payment constructors
     * take the thermal route only when this is non-null and its printer option is 1. The
     * constructors taking an action and Context first, and the one taking only Context,
     * printerType and organizationId, leave it null.
     */
    public PrinterSetting printerSetting;
    /**
     * One dialog per printer. Every generate method and every batch load reconfigures it as an
     * indeterminate spinner and shows it again before starting work.
     */
    public final ProgressDialog progressDialog;
    public final Context context;

    //int
    public int printerType;
    /**
     * Action code kept from the constructor. The switch in loadReportData uses its own action
     * parameter, not this field.
     */
    public int action;

    //String
    public String uniqueKey;

    //ArrayList
    public ArrayList<TaxEntity> taxEntities;
    /**
     * Source of the template number, date format, currency, number format and decimal places used
     * by every builder call below.
     */
    public final ApplicationSetting appSetting;

    //long
    public final long organizationId;
    /**
     * Static hand-off for openThermalPrint. It is set just before ThermalPrintActivity starts
     * because that intent carries no extras, and each later call replaces the previous document.
     */
    public static InvoiceDocument thermalJob;
    /**
     * Set only by the key-list constructor; the same list is passed on to loadReportData.
     */
    public List<String> uniqueKeys;

    /**
     * Set by printInvoices to the first document of the batch, and by generateInvoicePdf to the
     * document being rendered.
     */
    public InvoiceDocument lastDocument;
    /**
     * Static hand-off for payment receipts, filled only when the payment constructors choose the
     * thermal route, right before ThermalPrintPayment starts.
     */
    public static InvoiceViewData thermalReceipt;
    /**
     * True only after generateInvoicePdf is called with isDemo true; printInvoices resets it to
     * false. openOrShare reads it before opening the PDF viewer for action 3.
     */
    public boolean silent = false;


    /**
     * Sets only the shared fields and loads nothing. company, printerSetting and uniqueKey stay
     * unset until a later call assigns them.
     */
    public ReportPrinter(int action, Context context, ApplicationSetting appSetting, int printerType, Activity activity, long organizationId) {
        this.action = action;
        this.context = context;
        this.appSetting = appSetting;
        this.printerType = printerType;
        this.organizationId = organizationId;
        progressDialog = new ProgressDialog(context);
    }

    // Loads the company, then the documents of all keys or the single document of uniqueKey.
    public final void loadReportData(final int action, boolean isAll, List<String> keys) {

        AppDatabase db;
        try {
            // The company row is fetched synchronously before any task is started, so it is
            // already assigned when the tasks begin their work.
            db = DatabaseManager.getInstance(context).database;
            company = db.companyDao().getByOrganizationId(organizationId);

            // Action codes map to task pairs: 1 and 6 invoices, 2 estimates, 3 and 8 purchases, 4
            // purchase orders, 5 sale orders, 7 delivery challans. Any other code performs only
            // the company lookup.
            switch (action) {

                // Actions 1 and 6 share the invoice tasks. The action value is passed into both
                // callbacks so they receive which of the two was requested.
                case 1:
                case 6:

                    // Only the batch path shows the spinner. The single-document path starts its
                    // task without any dialog.
                    if (isAll) {
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage(context.getString(R.string.title_generating_pdf));
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setIndeterminate(true);
                        progressDialog.show();
                        ReportTasks.getInstance();
                        InvoiceListCallback invoiceListCallback = new InvoiceListCallback(this, action);
                        ReportTasks.getInstance().new InvoiceListTask2(db, invoiceListCallback, organizationId, keys).execute();
                    } else {
                        ReportTasks.getInstance();
                        InvoicePrintCallback invoicePrintCallback = new InvoicePrintCallback(this, action);
                        ReportTasks.getInstance().new InvoiceLoadTask(db, invoicePrintCallback, organizationId, uniqueKey).execute();
                    }
                    break;


                case 2:
                    if (isAll) {
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage(context.getString(R.string.title_generating_pdf));
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setIndeterminate(true);
                        progressDialog.show();
                        ReportTasks.getInstance();
                        EstimateListCallback estimateListCallback = new EstimateListCallback(this);
                        ReportTasks.getInstance().new EstimateListTask(db, estimateListCallback, organizationId, keys).execute();
                    } else {
                        ReportTasks.getInstance();
                        EstimatePrintCallback estimatePrintCallback = new EstimatePrintCallback(this);
                        ReportTasks.getInstance().new EstimateTask(db, estimatePrintCallback, organizationId, uniqueKey).execute();
                    }
                    break;


                case 3:
                // Actions 3 and 8 share the purchase tasks, and only the batch callback is given
                // the action value.
                case 8:
                    if (isAll) {
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage(context.getString(R.string.title_generating_pdf));
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setIndeterminate(true);
                        progressDialog.show();
                        ReportTasks.getInstance();
                        PurchaseListCallback purchaseListCallback = new PurchaseListCallback(this, action);
                        ReportTasks.getInstance().new PurchaseListTask2(db, purchaseListCallback, organizationId, keys).execute();
                    } else {
                        ReportTasks.getInstance();
                        SingleInvoiceCallback singleInvoiceCallback = new SingleInvoiceCallback(this);
                        ReportTasks.getInstance().new PurchaseTask(db, singleInvoiceCallback, organizationId, uniqueKey).execute();
                    }
                    break;
                case 4:
                    if (isAll) {
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage(context.getString(R.string.title_generating_pdf));
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setIndeterminate(true);
                        progressDialog.show();
                        ReportTasks.getInstance();
                        PurchaseOrderListCallback purchaseOrderListCallback = new PurchaseOrderListCallback(this);
                        ReportTasks.getInstance().new PurchaseOrderListTask2(db, purchaseOrderListCallback, organizationId, keys).execute();
                    } else {
                        ReportTasks.getInstance();
                        PurchaseOrderCallback purchaseOrderCallback = new PurchaseOrderCallback(this);
                        ReportTasks.getInstance().new PurchaseOrderTask(db, purchaseOrderCallback, organizationId, uniqueKey).execute();
                    }
                    break;
                case 5:
                    if (isAll) {
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage(context.getString(R.string.title_generating_pdf));
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setIndeterminate(true);
                        progressDialog.show();
                        ReportTasks.getInstance();
                        SaleOrderListCallback saleOrderListCallback = new SaleOrderListCallback(this);
                        ReportTasks.getInstance().new SaleOrderListTask2(db, saleOrderListCallback, organizationId, keys).execute();
                    } else {
                        ReportTasks.getInstance();
                        SaleOrderPrintCallback saleOrderPrintCallback = new SaleOrderPrintCallback(this);
                        ReportTasks.getInstance().new SaleOrderLoadTask(db, saleOrderPrintCallback, organizationId, uniqueKey).execute();
                    }
                    break;
                case 7:
                    if (isAll) {
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage(context.getString(R.string.title_generating_pdf));
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setIndeterminate(true);
                        progressDialog.show();
                        ReportTasks.getInstance();
                        DeliveryChallanListCallback deliveryListCallback = new DeliveryChallanListCallback(this);
                        ReportTasks.getInstance().new DeliveryListLoadTask(db, deliveryListCallback, organizationId, keys).execute();
                    } else {
                        ReportTasks.getInstance();
                        DeliveryChallanCallback deliveryCallback = new DeliveryChallanCallback(this);
                        ReportTasks.getInstance().new DeliveryLoadTask(db, deliveryCallback, organizationId, uniqueKey).execute();
                    }
                    break;

            }

        } catch (Exception ex) {
            // Any failure here, including a database or string-resource error, is reported and
            // swallowed. The caller gets no signal, and a shown dialog stays on screen.
            TextFormatUtils.reportException(ex,ex);
        }

    }



    /**
     * Loads and prints one document. uniqueKey is assigned before loadReportData runs because its
     * single-document branch reads that field.
     */
    public ReportPrinter(final int action, String uniqueKey, int printerType, final Context context, final Activity activity, long organizationId) {
        this.action = action;
        this.uniqueKey = uniqueKey;
        this.context = context;
        this.printerType = printerType;
        appSetting = AppPreferences.getSetting(context);
        printerSetting = appSetting.getSetting().getPrinterSetting();
        this.organizationId = organizationId;
        progressDialog = new ProgressDialog(context);
        loadReportData(action, false, null);
    }

    /**
     * Batch variant: the key list is both stored and passed to loadReportData with isAll true,
     * which shows the spinner and starts the list task.
     */
    public ReportPrinter(final int action, List<String> uniqueKeys, int printerType, final Context context, final Activity activity, long organizationId) {
        this.action = action;
        this.uniqueKeys = uniqueKeys;
        this.context = context;
        this.printerType = printerType;
        appSetting = AppPreferences.getSetting(context);
        this.printerSetting = appSetting.getSetting().getPrinterSetting();
        this.organizationId = organizationId;
        progressDialog = new ProgressDialog(context);
        loadReportData(action, true, uniqueKeys);
    }

    /**
     * Copies each EstimateProduct into a ProductService row with the same name, code, quantity,
     * rate, unit, discount data, taxes and keys. The object must be an EstimateData, or the cast
     * throws ClassCastException. taxEntities is replaced with an empty list on every call, even
     * when taxList is false, so only the latest helper call's taxes remain. A null product list
     * yields an empty result.
     */
    public static ArrayList estimateItems(ReportPrinter printer, Object object, boolean taxList) {
        ArrayList<ProductService> items = new ArrayList<>();
        printer.taxEntities = new ArrayList<>();
        EstimateData estimateData = (EstimateData) object;
        //EstimateProducts
        if (estimateData.getEstimateProductList() != null) {
            for (EstimateProduct product : estimateData.getEstimateProductList()) {
                ProductService productService = new ProductService();
                productService.setProductName(product.getProductName());
                productService.setProductCode(product.getProductCode());
                productService.setQuantity(product.getQuantity());
                productService.setRate(product.getRate());
                productService.setUnit(product.getUnit());
                productService.setDescription(product.getDescription());
                // The line total is rate times quantity minus the discount amount, with taxes left
                // out. For example, rate 50, quantity 3 and discount 10 give 140.
                productService.setTotalAmount(product.getRate() * product.getQuantity() - product.getDiscountAmount());
                productService.setDiscountAmount(product.getDiscountAmount());
                productService.setDiscountRate(product.getDiscountPercentage());
                productService.setDiscountMode(product.getDiscountMode());
                productService.setTaxEntityArrayList(product.getTaxEntityArrayList());
                productService.setUniqueKeyBill(product.getUniqueKeyBill());
                productService.setUniqueKeyProduct(product.getUniqueKeyProduct());
                productService.setUniqueKeyBillProduct(product.getUniqueKeyBillProduct());
                productService.setEpochTime(product.getEpochTime());
                items.add(productService);
                // Tax entries are appended as they come, without merging. Two products carrying
                // the same tax add two separate entries.
                if (taxList && product.getTaxEntityArrayList() != null)
                    printer.taxEntities.addAll(product.getTaxEntityArrayList());
            }
        }
        return items;
    }

    /**
     * Same conversion as estimateItems, for SaleOrderData and its SaleProduct rows. It resets
     * taxEntities the same way.
     */
    public static ArrayList saleOrderItems(ReportPrinter printer, Object object, boolean taxList) {
        ArrayList<ProductService> items = new ArrayList<>();
        printer.taxEntities = new ArrayList<>();
        SaleOrderData saleOrderData = (SaleOrderData) object;

        if (saleOrderData.getSaleProductList() != null) {
            for (SaleProduct product : saleOrderData.getSaleProductList()) {
                ProductService productService = new ProductService();
                productService.setProductName(product.getProductName());
                productService.setProductCode(product.getProductCode());
                productService.setQuantity(product.getQuantity());
                productService.setRate(product.getRate());
                productService.setUnit(product.getUnit());
                productService.setDescription(product.getDescription());
                productService.setTotalAmount(product.getRate() * product.getQuantity() - product.getDiscountAmount());
                productService.setDiscountAmount(product.getDiscountAmount());
                productService.setDiscountRate(product.getDiscountPercentage());
                productService.setDiscountMode(product.getDiscountMode());
                productService.setTaxEntityArrayList(product.getTaxEntityArrayList());
                productService.setUniqueKeyBill(product.getUniqueKeyBill());
                productService.setUniqueKeyProduct(product.getUniqueKeyProduct());
                productService.setUniqueKeyBillProduct(product.getUniqueKeyBillProduct());
                productService.setEpochTime(product.getEpochTime());
                items.add(productService);
                if (taxList && product.getTaxEntityArrayList() != null)
                    printer.taxEntities.addAll(product.getTaxEntityArrayList());
            }
        }

        return items;
    }

    /**
     * Same conversion for PurchaseOrderData rows. A mismatched object type throws
     * ClassCastException.
     */
    public static ArrayList purchaseOrderItems(ReportPrinter printer, Object object, boolean taxList) {
        ArrayList<ProductService> items = new ArrayList<>();
        printer.taxEntities = new ArrayList<>();
        PurchaseOrderData purchaseOrderData = (PurchaseOrderData) object;

        if (purchaseOrderData.getPurchaseOrderProductList() != null) {
            for (PurchaseOrderProduct product : purchaseOrderData.getPurchaseOrderProductList()) {
                ProductService productService = new ProductService();
                productService.setProductName(product.getProductName());
                productService.setProductCode(product.getProductCode());
                productService.setQuantity(product.getQuantity());
                productService.setRate(product.getRate());
                productService.setUnit(product.getUnit());
                productService.setDescription(product.getDescription());
                productService.setTotalAmount(product.getRate() * product.getQuantity() - product.getDiscountAmount());
                productService.setDiscountAmount(product.getDiscountAmount());
                productService.setDiscountRate(product.getDiscountPercentage());
                productService.setDiscountMode(product.getDiscountMode());
                productService.setTaxEntityArrayList(product.getTaxEntityArrayList());
                productService.setUniqueKeyBill(product.getUniqueKeyBill());
                productService.setUniqueKeyProduct(product.getUniqueKeyProduct());
                productService.setUniqueKeyBillProduct(product.getUniqueKeyBillProduct());
                productService.setEpochTime(product.getEpochTime());
                items.add(productService);
                if (taxList && product.getTaxEntityArrayList() != null)
                    printer.taxEntities.addAll(product.getTaxEntityArrayList());
            }
        }
        return items;
    }

    /**
     * Same conversion for PurchaseData rows. An empty or null product list leaves both the result
     * and taxEntities empty.
     */
    public static ArrayList purchaseItems(ReportPrinter printer, Object object, boolean taxList) {
        ArrayList<ProductService> items = new ArrayList<>();
        printer.taxEntities = new ArrayList<>();
        PurchaseData purchaseData = (PurchaseData) object;
        //PurchaseProducts
        if (purchaseData.getPurchaseProductList() != null) {
            for (PurchaseProduct product : purchaseData.getPurchaseProductList()) {
                ProductService productService = new ProductService();
                productService.setProductName(product.getProductName());
                productService.setProductCode(product.getProductCode());
                productService.setQuantity(product.getQuantity());
                productService.setRate(product.getRate());
                productService.setUnit(product.getUnit());
                productService.setDescription(product.getDescription());
                productService.setTotalAmount(product.getRate() * product.getQuantity() - product.getDiscountAmount());
                productService.setDiscountAmount(product.getDiscountAmount());
                productService.setDiscountRate(product.getDiscountPercentage());
                productService.setDiscountMode(product.getDiscountMode());
                productService.setTaxEntityArrayList(product.getTaxEntityArrayList());
                productService.setUniqueKeyBill(product.getUniqueKeyBill());
                productService.setUniqueKeyProduct(product.getUniqueKeyProduct());
                productService.setUniqueKeyBillProduct(product.getUniqueKeyBillProduct());
                productService.setEpochTime(product.getEpochTime());
                items.add(productService);
                if (taxList && product.getTaxEntityArrayList() != null)
                    printer.taxEntities.addAll(product.getTaxEntityArrayList());
            }
        }

        return items;
    }

    /**
     * Unlike the other helpers, the loop is wrapped in a try. A failure partway through is
     * reported, and the rows built so far are still returned.
     */
    public static ArrayList invoiceItems(ReportPrinter printer, Object object, boolean taxList) {
        ArrayList<ProductService> items = new ArrayList<>();
        printer.taxEntities = new ArrayList<>();

        InvoiceData invoiceData = (InvoiceData) object;
        try {

            if (invoiceData.getInvoiceProductList() != null) {
                for (InvoiceProduct product : invoiceData.getInvoiceProductList()) {
                    ProductService productService = new ProductService();
                    productService.setProductName(product.getProductName());
                    productService.setProductCode(product.getProductCode());
                    productService.setQuantity(product.getQuantity());
                    productService.setRate(product.getRate());
                    productService.setUnit(product.getUnit());
                    productService.setDescription(product.getDescription());
                    productService.setTotalAmount(product.getRate() * product.getQuantity() - product.getDiscountAmount());
                    productService.setDiscountAmount(product.getDiscountAmount());
                    productService.setDiscountRate(product.getDiscountPercentage());
                    productService.setDiscountMode(product.getDiscountMode());
                    productService.setTaxEntityArrayList(product.getTaxEntityArrayList());
                    productService.setUniqueKeyBill(product.getUniqueKeyBill());
                    productService.setUniqueKeyProduct(product.getUniqueKeyProduct());
                    productService.setUniqueKeyBillProduct(product.getUniqueKeyBillProduct());
                    productService.setEpochTime(product.getEpochTime());
                    items.add(productService);
                    if (taxList && product.getTaxEntityArrayList() != null)
                        printer.taxEntities.addAll(product.getTaxEntityArrayList());

                }
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e,e);
        }
        return items;
    }

    /**
     * Sums getPaidAmount over the payments, and a null list gives 0.0. For example, payments of
     * 100.0 and 50.5 total 150.5. Every element must be a Payment, or the loop's cast fails.
     */
    public static double totalPaid(ReportPrinter printer, List list) {
        double total = 0.0;
        if (list != null) {
            for (Payment payment : (List<Payment>) list) {
                total += payment.getPaidAmount();
            }
        }
        return total;
    }

    /**
     * Same conversion for DeliveryData rows. The delivery total still uses rate, quantity and
     * discount like the other kinds.
     */
    public static ArrayList deliveryItems(ReportPrinter printer, Object object, boolean taxList) {
        ArrayList<ProductService> items = new ArrayList<>();
        printer.taxEntities = new ArrayList<>();
        DeliveryData deliveryData = (DeliveryData) object;

        if (deliveryData.getDeliveryProductList() != null) {
            for (DeliveryProduct product : deliveryData.getDeliveryProductList()) {
                ProductService productService = new ProductService();
                productService.setProductName(product.getProductName());
                productService.setProductCode(product.getProductCode());
                productService.setQuantity(product.getQuantity());
                productService.setRate(product.getRate());
                productService.setUnit(product.getUnit());
                productService.setDescription(product.getDescription());
                productService.setTotalAmount(product.getRate() * product.getQuantity() - product.getDiscountAmount());
                productService.setDiscountAmount(product.getDiscountAmount());
                productService.setDiscountRate(product.getDiscountPercentage());
                productService.setDiscountMode(product.getDiscountMode());
                productService.setTaxEntityArrayList(product.getTaxEntityArrayList());
                productService.setUniqueKeyBill(product.getUniqueKeyBill());
                productService.setUniqueKeyProduct(product.getUniqueKeyProduct());
                productService.setUniqueKeyBillProduct(product.getUniqueKeyBillProduct());
                productService.setEpochTime(product.getEpochTime());
                items.add(productService);
                if (taxList && product.getTaxEntityArrayList() != null)
                    printer.taxEntities.addAll(product.getTaxEntityArrayList());
            }
        }
        return items;
    }


    /**
     * Creates the receipt PDF of a payment, or hands the receipt to the thermal printer.
     */
    public ReportPrinter(final PaymentListModel paymentListModel, final int printerType, final Context context,
                         long organizationId, boolean isSignatureMode) {
        // This constructor does all its work at once. It reads the settings, looks up the company,
        // client and account synchronously, fills an InvoiceViewData, and then either renders the
        // receipt PDF or opens the thermal screen.
        this.context = context;
        this.printerType = printerType;
        appSetting = AppPreferences.getSetting(context);
        this.printerSetting = appSetting.getSetting().getPrinterSetting();
        progressDialog = new ProgressDialog(context);
        this.organizationId = organizationId;
        AppDatabase db = DatabaseManager.getInstance(context).database;

        Payment payment = paymentListModel.getPayment();
        CompanyDaoImpl companyDao = db.companyDao();
        ClientDaoImpl clientDao = db.clientDao();
        AccountDaoImpl accountCategoryDao = db.accountCategoryDao();

        //Organization and Client
        company = companyDao.getByOrganizationId(organizationId);
        String clientKey = payment.getUniqueKeyClient();
        // The client is resolved from the payment's client key within this organization. The
        // second payment constructor skips this lookup and takes the client as an argument.
        Client client = clientDao.getClientByUniqueKeyAndOrganization(clientKey, organizationId);


        boolean bool = false;
        InvoiceViewData template = new InvoiceViewData(context);
        // Only payment type 1 turns on showAmount; every other type leaves it false.
        if (payment.getType() == 1)
            bool = true;

        //Account for Footer
        String accountKey = payment.getUniqueKeyAccount();
        Account account = accountCategoryDao.getAccount(accountKey, organizationId);
        template.company = company;
        template.client = client;
        // The receipt number becomes the notes text. generateReceiptPdf also uses it as the base
        // of the file name.
        template.notes = payment.getReceiptNumber() + "";
        // The stored payment date is reformatted with the app's date format setting and the
        // pattern yyyy-MM-dd before being placed on the template.
        String date = DateUtils.convertStringToStringDate(appSetting.getSetting().getDateFormat(), payment.getDate(), "yyyy-MM-dd");
        template.paymentNoteText = date;
        template.title = payment.getRemarks();
        // The total paid comes from the list model, not from this single Payment. It is formatted
        // with the app's currency, number format and decimal places.
        String amount = AppUtils.addCurrencyToDouble(appSetting.getSetting().getCurrency(), appSetting.getSetting().getNumberFormat(), paymentListModel.getTotalPaid(), appSetting.getSetting().getDecimalPlace());
        template.toastText = amount;
        template.showAmount = bool;
        // The bill breakdown travels as a JSON string built by buildPaymentJson.
        template.header = buildPaymentJson(paymentListModel);
        template.showSignature = isSignatureMode;
        // Without a matching account the footer field keeps whatever InvoiceViewData set at
        // construction.
        if (account != null) {
            template.footer = account.getAccountName();
        }
        template.signature = payment.getTransactionId();

        // The PDF is the default. The thermal screen is used only when printerType is 4,
        // printerSetting exists and its printer option is 1. For example, printerType 4 with
        // option 2 still produces a PDF.
        if (this.printerType != 4 || printerSetting == null || printerSetting.getPrinter_option() != 1) {
            generateReceiptPdf(template);
            return;
        }
        // The template is stored statically because the intent below carries no extras. A second
        // receipt started before the screen reads it replaces it.
        ReportPrinter.thermalReceipt = template;
        Intent intent = new Intent(context, ThermalPrintPayment.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public ReportPrinter(final PaymentListModel paymentListModel, final Client client, final int printerType, final Context context,
                         long organizationId, boolean isnotemode) {
        // Same flow as the previous constructor, except that the client is supplied by the caller
        // and the flag sets showNotes instead of showSignature.
        this.context = context;
        this.printerType = printerType;
        appSetting = AppPreferences.getSetting(context);
        this.printerSetting = appSetting.getSetting().getPrinterSetting();
        progressDialog = new ProgressDialog(context);
        this.organizationId = organizationId;
        AppDatabase db = DatabaseManager.getInstance(context).database;

        Payment payment = paymentListModel.getPayment();
        CompanyDaoImpl companyDao = db.companyDao();

        AccountDaoImpl accountCategoryDao = db.accountCategoryDao();

        //Organization
        company = companyDao.getByOrganizationId(organizationId);


        boolean bool = false;
        InvoiceViewData template = new InvoiceViewData(context);
        // As above, payment type 1 is the only value that enables showAmount.
        if (payment.getType() == 1)
            bool = true;

        //Account for Footer
        String accountKey = payment.getUniqueKeyAccount();
        Account account = accountCategoryDao.getAccount(accountKey, organizationId);
        template.company = company;
        template.client = client;
        template.notes = payment.getReceiptNumber() + "";
        String date = DateUtils.convertStringToStringDate(appSetting.getSetting().getDateFormat(), payment.getDate(), "yyyy-MM-dd");
        template.paymentNoteText = date;
        template.title = payment.getRemarks();
        String amount = AppUtils.addCurrencyToDouble(appSetting.getSetting().getCurrency(), appSetting.getSetting().getNumberFormat(), paymentListModel.getTotalPaid(), appSetting.getSetting().getDecimalPlace());
        template.toastText = amount;
        template.showAmount = bool;
        template.header = buildPaymentJson(paymentListModel);
        template.showNotes = isnotemode;
        if (account != null) {
            template.footer = account.getAccountName();
        }
        template.signature = payment.getTransactionId();

        // Same routing rule as the first payment constructor: thermal only for printerType 4 with
        // a non-null setting whose printer option is 1.
        if (this.printerType != 4 || printerSetting == null || printerSetting.getPrinter_option() != 1) {
            generateReceiptPdf(template);
            return;
        }
        ReportPrinter.thermalReceipt = template;
        Intent intent = new Intent(context, ThermalPrintPayment.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Creates PDF of the expense.
     */

    public ReportPrinter(Expense expense, boolean isSignatureMode, int printerType, Context context, long organizationId) {

        // Builds and renders an expense PDF synchronously. It never takes the thermal route,
        // whatever printerType is.
        this.context = context;
        this.printerType = printerType;
        appSetting = AppPreferences.getSetting(context);
        printerSetting = appSetting.getSetting().getPrinterSetting();
        progressDialog = new ProgressDialog(context);
        this.organizationId = organizationId;
        AppDatabase db = DatabaseManager.getInstance(context).database;

        CompanyDaoImpl companyDao = db.companyDao();
        db.accountCategoryDao();

        //Organization
        company = companyDao.getByOrganizationId(organizationId);

        // The expense number, the reformatted expense date, the remarks, the amount and the two
        // category keys are copied into the option fields named here. showLogo carries the
        // signature flag.
        PrintOptions options = new PrintOptions(context);
        options.company = company;
        options.title = expense.getExpenseNumber();
        options.footerNote = DateUtils.convertStringToStringDate(appSetting.getSetting().getDateFormat(), expense.getExpenseDate(), "yyyy-MM-dd");
        options.pageSize = expense.getRemarks();
        options.taxRate = expense.getAmount();
        options.documentType = expense.getUniqueKeyCategory();
        options.templateName = expense.getUniqueKeyPaymentCategory();
        options.showLogo = isSignatureMode;
        String title = options.title;
        String path;

        // Expense PDFs go to the same Receipt folder as payment receipts.
        File file = new File(FileUtils.getStoragePath(context) + File.separator + "Receipt");
        if (!file.exists()) {
            file.mkdirs();
        }
        // printerType 3 always writes demo.pdf, so each demo overwrites the previous one. The
        // chosen path is kept in options.dateFormat.
        if (this.printerType == 3) {
            path = file + "/" + "demo.pdf";
            options.dateFormat = path;
        } else {
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd HH_mm_ss");
            String dateTime = TextFormatUtils.formatDate(date, dateFormat);
            // Slashes are removed so the number cannot create subfolders; "EX/7" becomes
            // "EX7_<stamp>.pdf". String.valueOf turns a null number into "null".
            path = file + "/" + String.valueOf(title).replaceAll("/", "") + "_" + dateTime + ".pdf";
            options.dateFormat = path;
        }
        try {
            progressDialog.setCancelable(false);
            progressDialog.setMessage(context.getString(R.string.title_generating_pdf));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
            File file1 = new File(options.dateFormat);
            // The HTML comes from ExpenseHtmlBuilder with the configured template number. Failures
            // only print a stack trace, and the spinner shown above remains.
            InvoicePdfRenderer.getInstance().render(context, file1,
                    new ExpenseHtmlBuilder(context, options).buildTemplate(appSetting.getSetting().getTemplateNumber()),
                    new PdfSaveCallback(this, options));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Lightweight setup for the report methods below. It leaves printerSetting and company unset,
     * and generateOutstandingPdf reads company.
     */
    public ReportPrinter(Context context, int printerType, long organizationId) {
        this.context = context;
        this.printerType = printerType;
        appSetting = AppPreferences.getSetting(context);
        this.organizationId = organizationId;
        progressDialog = new ProgressDialog(context);
    }

    /**
     * Renders many invoices into a single PDF whose path is taken from the first document.
     */
    public void printInvoices(List<InvoiceDocument> invoiceDocuments) {

        silent = false;
        // An empty list does nothing, and no dialog is shown on this path.
        if (invoiceDocuments.size() > 0) {
            // Only the first document gets an output path in its memo field, and that one file
            // receives every page.
            prepareOutputPath(invoiceDocuments.get(0), false);
            lastDocument = invoiceDocuments.get(0);

            try {

                File file = new File(invoiceDocuments.get(0).memo);

                StringBuilder content = new StringBuilder();
                for (int i = 0; i < invoiceDocuments.size(); i++) {

                    InvoiceDocument invoiceDocument = invoiceDocuments.get(i);

                    InvoiceHtmlGenerator htmlGenerator = new InvoiceHtmlGenerator(invoiceDocument, context);
                    String html = htmlGenerator.buildTemplate(appSetting.getSetting().getTemplateNumber());

                    content.append(html);
                    // A page-break paragraph follows every document, the last one included, so
                    // each invoice starts on a new page.
                    content.append("<p style=\"page-break-before: always\">");
                }

                // The callback receives the whole list together with this printer.
                InvoicePdfRenderer.getInstance().render(context, file, content.toString(), new ReportEmailCallback(this, invoiceDocuments));


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // Action 2 shares the PDF by e-mail, 3 opens it in a PDF viewer, 4 prints it.
    public static void openOrShare(ReportPrinter printer, int action, String storagePath, String email, String subject){

        switch (action) {

            // Action 2 shares by e-mail. The PDF is attached, and the recipient address and
            // subject are filled in.
            case 2:

                try {

                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.setType("application/pdf");

                    List<ResolveInfo> resInfoList;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        final File result = new File(storagePath);
                        Uri screenShotUri = FileProvider.getUriForFile(printer.context, "com.zero.invoice.provider", result);
                        emailIntent.putExtra(Intent.EXTRA_STREAM, screenShotUri);

                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                        // The extra body text is added only when the organization's purchase
                        // status is not 1L.
                        if (AppPreferences.getOrganizationPurchaseStatus(printer.context) != 1L) {
                            emailIntent.putExtra(Intent.EXTRA_TEXT, printer.context.getResources().getString(R.string.title_generate_by) + " : " + printer.context.getResources().getString(R.string.title_playStoreLink));
                        }

                        Intent shareIntent = ShareTargetReceiver.createChooser(printer.context, emailIntent, "View");
                        // Read and write access to the URI is granted to each app that resolves
                        // the chooser intent, so the chosen mail app can open the attachment.
                        resInfoList = printer.context.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            printer.context.grantUriPermission(packageName, screenShotUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        printer.context.startActivity(shareIntent);

                    } else {
                        /*
                         * Set Email
                         */
                        emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + storagePath));
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        if (AppPreferences.getOrganizationPurchaseStatus(printer.context) != 1L) {
                            emailIntent.putExtra(Intent.EXTRA_TEXT, printer.context.getResources().getString(R.string.title_generate_by) + " : " + printer.context.getResources().getString(R.string.title_playStoreLink));
                        }
                        printer.context.startActivity(Intent.createChooser(emailIntent, printer.context.getResources().getString(R.string.title_share_pdf)));
                    }


                } catch (Resources.NotFoundException e) {
                    TextFormatUtils.reportResourceError(e,e);
                }
                break;
            case 3:

                if(printer.silent){
                    throw new NullPointerException();
                }

                try{
                    File file = new File(storagePath);
                    // Nothing happens when the file is absent. Launch failures, such as having no
                    // PDF viewer, are reported and shown as a toast.
                    if (file.exists()) {
                        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                            Uri uri = FileProvider.getUriForFile(printer.context, "com.zero.invoice.provider", file);
                            pdfIntent.setDataAndType(uri, "application/pdf");
                            pdfIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            pdfIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            printer.context.startActivity(pdfIntent);

                        } else {
                            Uri path = Uri.fromFile(file);

                            pdfIntent.setDataAndType(path, "application/pdf");
                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            printer.context.startActivity(pdfIntent);
                        }


                    }
                } catch (Exception e) {
                    TextFormatUtils.reportException(e,e);
                    AppUtils.showToast(printer.context ,"PDF Viewer Not Found");
                }

                break;

            case 4:
                // Printing is delegated to PrintActivity, which receives the file path under the
                // "path" extra.
                Intent mIntent = new Intent(printer.context, PrintActivity.class);
                mIntent.putExtra("path", storagePath);
                printer.context.startActivity(mIntent);
                break;

        }
    }

    /**
     * Document types map to folders: 1 Invoice, 2 Estimate, 3 Purchase_Order, 4 Purchase, 5
     * Sale_Order, 6 saleReturn, 7 delivery. The path is stored in memo. There is no demo.pdf
     * branch here, so every call gets a timestamped name.
     */
    public final void prepareOutputPath(InvoiceDocument invoiceDocument, boolean isRepeat) {
        try {
            String clientNo = invoiceDocument.clientCode;
            int docType = invoiceDocument.documentType;
            File file;
            if (docType == 1) {
                file = new File(FileUtils.getStoragePath(context) + File.separator + "Invoice");
            } else if (docType == 2) {
                file = new File(FileUtils.getStoragePath(context) + File.separator + "Estimate");
            } else if (docType == 3) {
                file = new File(FileUtils.getStoragePath(context) + File.separator + "Purchase_Order");
            } else if (docType == 4) {
                file = new File(FileUtils.getStoragePath(context) + File.separator + "Purchase");
            } else if (docType == 5) {
                file = new File(FileUtils.getStoragePath(context) + File.separator + "Sale_Order");
            } else if (docType == 6) {
                file = new File(FileUtils.getStoragePath(context) + File.separator + "saleReturn");
            } else if (docType == 7) {
                file = new File(FileUtils.getStoragePath(context) + File.separator + "delivery");
            } else {
                file = null;
            }

            if (!file.exists()) {
                file.mkdirs();
            }

            Date d = new Date();
            CharSequence s = new SimpleDateFormat("yyyy_MM_dd HH_mm_ss").format(d.getTime());

            // isRepeat swaps the client code for the fixed word "documents". Otherwise slashes are
            // removed, so clientCode "A/12" becomes "A12_<stamp>.pdf".
            String fileName = isRepeat ? "documents" : clientNo.replaceAll("/", "");

            invoiceDocument.memo = file + File.separator + fileName + "_" + s + ".pdf";

        } catch (Exception e) {
            // Any exception is reported and memo keeps its previous value, so the caller goes on
            // with whatever path was there before.
            TextFormatUtils.reportException(e,e);
        }
    }

    /**
     * Stores the document statically and starts ThermalPrintActivity, clearing activities above it
     * in the stack. No PDF is produced on this path.
     */
    public void openThermalPrint(InvoiceDocument invoiceDocument) {
        ReportPrinter.thermalJob = invoiceDocument;
        Intent intent = new Intent(context, ThermalPrintActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Builds a JSON string of the bill lines. For example, two bills give
     * {"detail":[{"info":name1,"amount":a1},{"info":name2,"amount":a2}]}. A null or empty list
     * returns "{}". A line that fails to serialize is skipped with a stack trace.
     */
    public final String buildPaymentJson(PaymentListModel paymentListModel) {
        JSONObject jNameobj = new JSONObject();
        JSONArray jNameArray = new JSONArray();

        List<PaymentBillData> paymentBillDataList = paymentListModel.getPaymentBillDataList();
        if (paymentBillDataList != null && paymentBillDataList.size() != 0) {
            for (int i = 0; i < paymentBillDataList.size(); i++) {
                JSONObject jNname1 = new JSONObject();

                try {
                    jNname1.put("info", paymentBillDataList.get(i).getName());
                    jNname1.put("amount", paymentBillDataList.get(i).getAmount());
                    jNameArray.put(jNname1);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            try {
                jNameobj.put("detail", jNameArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jNameobj.toString();
    }

    /**
     * Renders a payment receipt to the Receipt folder. The path is stored in the template's
     * description, and the file name starts from notes, which holds the receipt number.
     */
    public void generateReceiptPdf(InvoiceViewData Estemplate) {
        String title = Estemplate.notes;
        String path;

        File file = new File(FileUtils.getStoragePath(context) + File.separator + "Receipt");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The demo setting writes demo.pdf, replacing the previous demo. Otherwise slashes are
        // removed from the title, so "R/5" gives "R5_<stamp>.pdf".
        if (printerType == 3) {
            path = file + "/" + "demo.pdf";
            Estemplate.description = path;
        } else {
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd HH_mm_ss");
            String dateTime = TextFormatUtils.formatDate(date, dateFormat);
            path = file + "/" + title.replaceAll("/", "") + "_" + dateTime + ".pdf";
            Estemplate.description = path;
        }
        try {
            progressDialog.setCancelable(false);
            progressDialog.setMessage(context.getString(R.string.title_generating_pdf));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
            File file1 = new File(Estemplate.description);
            InvoicePdfRenderer renderer = InvoicePdfRenderer.getInstance();

            // The HTML comes from ReceiptHtmlBuilder, and the callback gets this printer and the
            // template, so the path can be read back from description.
            renderer.render(context, file1,
                    new ReceiptHtmlBuilder(Estemplate, context).buildHtml(),
                    new SingleReportEmailCallback(this, Estemplate));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-invoice PDF. silent records whether this is a demo, and the path is produced by
     * prepareOutputPath into memo.
     */
    public void generateInvoicePdf(InvoiceDocument invoiceDocument, boolean isDemo) {
        silent = isDemo;
        prepareOutputPath(invoiceDocument, false);
        lastDocument = invoiceDocument;

        try {

            progressDialog.setCancelable(false);
            progressDialog.setMessage(context.getString(R.string.title_generating_pdf));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
            // If prepareOutputPath failed for an unknown document type, memo holds whatever was
            // set before, and that value is used here.
            File file = new File(invoiceDocument.memo);
            InvoicePdfRenderer renderer = InvoicePdfRenderer.getInstance();

            // The HTML uses the configured template number, and the callback receives this printer
            // and the document.
            renderer.render(context, file,
                    new InvoiceHtmlGenerator(invoiceDocument, context).buildTemplate(appSetting.getSetting().getTemplateNumber()),
                    new InvoicePdfCallback(this, invoiceDocument));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The output path is kept in invoiceData.note. Every non-demo report in "Reports" is named
     * "Report_<stamp>.pdf", so reports from this method and the next three share one naming
     * scheme.
     */
    public void generateReportPdf(AccountStatementData invoiceData) {
        String path;

        // Reports share the Reports folder.
        File file = new File(FileUtils.getStoragePath(context) + File.separator + "Reports");
        if (!file.exists()) {
            file.mkdirs();
        }
        // printerType 3 always reuses demo.pdf, so a new demo overwrites the last one.
        if (printerType == 3) {
            path = file + "/" + "demo.pdf";
            invoiceData.note = path;
        } else {
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd HH_mm_ss");
            String dateTime = TextFormatUtils.formatDate(date, dateFormat);
            path = file + "/" + "Report" + "_" + dateTime + ".pdf";
            invoiceData.note = path;
        }
        try {
            progressDialog.setCancelable(false);
            progressDialog.setMessage(context.getString(R.string.title_generating_pdf));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.show();

            File file1 = new File(invoiceData.note);
            InvoicePdfRenderer renderer = InvoicePdfRenderer.getInstance();

            // The HTML comes from AccountStatementHtmlBuilder, and FileExportCallback receives
            // this printer and the data with its path.
            renderer.render(context, file1,
                    new AccountStatementHtmlBuilder(invoiceData, context).buildHtml(),
                    new FileExportCallback(this, invoiceData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same folder and naming as generateReportPdf. The path is kept in reportInfo.accountName, and
     * that object goes to ReportFileCallback.
     */
    public void generateReportInfoPdf(ReportInfo reportInfo) {
        String path;

        File file = new File(FileUtils.getStoragePath(context) + File.separator + "Reports");
        if (!file.exists()) {
            file.mkdirs();
        }
        if (printerType == 3) {
            path = file + "/" + "demo.pdf";
            reportInfo.accountName = path;
        } else {
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd HH_mm_ss");
            String dateTime = TextFormatUtils.formatDate(date, dateFormat);
            path = file + "/" + "Report" + "_" + dateTime + ".pdf";
            reportInfo.accountName = path;
        }
        try {
            progressDialog.setCancelable(false);
            progressDialog.setMessage(context.getString(R.string.title_generating_pdf));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
            File file1 = new File(reportInfo.accountName);
            InvoicePdfRenderer renderer = InvoicePdfRenderer.getInstance();
            // Rendered from ReportHtmlBuilder; a failure only prints a stack trace, and the
            // spinner stays up.
            renderer.render(context, file1, new ReportHtmlBuilder(reportInfo, context).buildHtml(), new ReportFileCallback(this, reportInfo));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same folder and naming rules. The path is stored in reportTitle, and unlike its neighbours
     * the callback receives only the path string, not the data object.
     */
    public void generateParamsPdf(ReportParams printTemplate) {
        String path;

        File file = new File(FileUtils.getStoragePath(context) + File.separator + "Reports");
        if (!file.exists()) {
            file.mkdirs();
        }
        if (printerType == 3) {
            path = file + "/" + "demo.pdf";
            printTemplate.reportTitle = path;
        } else {
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd HH_mm_ss");
            String dateTime = TextFormatUtils.formatDate(date, dateFormat);
            path = file + "/" + "Report" + "_" + dateTime + ".pdf";
            printTemplate.reportTitle = path;
        }
        try {
            progressDialog.setCancelable(false);
            progressDialog.setMessage(context.getString(R.string.title_generating_pdf));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
            File file1 = new File(printTemplate.reportTitle);
            InvoicePdfRenderer renderer = InvoicePdfRenderer.getInstance();


            // Rendered from ReportHtmlBuilder2 with ProductExportCallback.
            renderer.render(context, file1,
                    new ReportHtmlBuilder2(printTemplate, context).buildHtml(),
                    new ProductExportCallback(this, printTemplate.reportTitle));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same folder and naming rules. The path is kept in printFilter.title, and PaymentReportHtml
     * builds the page.
     */
    public void generateFilterReportPdf(ReportFilter printFilter) {
        String path;

        File file = new File(FileUtils.getStoragePath(context) + File.separator + "Reports");
        if (!file.exists()) {
            file.mkdirs();
        }
        if (printerType == 3) {
            path = file + "/" + "demo.pdf";
            printFilter.title = path;
        } else {
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd HH_mm_ss");
            String dateTime = TextFormatUtils.formatDate(date, dateFormat);
            path = file + "/" + "Report" + "_" + dateTime + ".pdf";
            printFilter.title = path;
        }
        try {
            progressDialog.setCancelable(false);
            progressDialog.setMessage(context.getString(R.string.title_generating_pdf));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.show();

            File file1 = new File(printFilter.title);
            InvoicePdfRenderer renderer = InvoicePdfRenderer.getInstance();
            // EmailShareCallback gets this printer and the filter with its path.
            renderer.render(context, file1,
                    new PaymentReportHtml(printFilter, context).buildHtml(),
                    new EmailShareCallback(this, printFilter));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes to the Ledger folder, using a localized reports title as the file name base. The
     * printerType argument replaces the field before the demo check, so it also governs later
     * calls on this printer.
     */
    public void generateSummaryPdf(ReportData2 reportData, int printerType) {
        String title = context.getString(R.string.title_reports);
        String path;
        File file = new File(FileUtils.getStoragePath(context) + File.separator + "Ledger");
        if (!file.exists()) {
            file.mkdirs();
        }
        this.printerType = printerType;
        if (printerType == 3) {
            path = file + "/" + "demo.pdf";
            reportData.subtitle = path;
        } else {
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd HH_mm_ss");
            String dateTime = TextFormatUtils.formatDate(date, dateFormat);
            // The title comes from a string resource and is used as is, so it is not stripped of
            // slashes like client names are.
            path = file + "/" + title + "_" + dateTime + ".pdf";
            reportData.subtitle = path;
        }
        try {
            progressDialog.setCancelable(false);
            progressDialog.setMessage(context.getString(R.string.title_generating_pdf));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.show();

            File pdfFile = new File(reportData.subtitle);
            InvoicePdfRenderer renderer = InvoicePdfRenderer.getInstance();

            // The path travels in reportData.subtitle to ShareTargetCallback.
            renderer.render(context, pdfFile, new HtmlReportBuilder(reportData, context).buildHtml(), new ShareTargetCallback(this, reportData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Outstanding-balance report in the Ledger folder. It has no demo branch, so even printerType
     * 3 gets "outstanding_report_<stamp>.pdf". The printerType argument still replaces the field.
     */
    public void generateOutstandingPdf(List all, int printerType) {
        File file = new File(FileUtils.getStoragePath(context) + File.separator + "Ledger");
        if (!file.exists()) {
            file.mkdirs();
        }
        this.printerType = printerType;

        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd HH_mm_ss");
        String dateTime = TextFormatUtils.formatDate(date, dateFormat);
        String path = file + "/" + "outstanding_report" + "_" + dateTime + ".pdf";

        try {
            progressDialog.setCancelable(false);
            progressDialog.setMessage(context.getString(R.string.title_generating_pdf));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.show();

            File pdfFile = new File(path);
            InvoicePdfRenderer renderer = InvoicePdfRenderer.getInstance();
            // OutstandingClientHtml reads the company field as currently set, which this method
            // does not load. The callback gets only the path string.
            renderer.render(context, pdfFile,
                    new OutstandingClientHtml(all, company, context).toHtml(),
                    new InvoiceFileCallback(this, path));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Client ledger in the Ledger folder. The file name is based on the client's company name, and
     * the printerType argument replaces the field before the demo check.
     */
    public void generateLedgerPdf(ReportData reportData, int printerType) {
        String clientName = reportData.client.getCompanyName();
        File file = new File(FileUtils.getStoragePath(context) + File.separator + "Ledger");
        if (!file.exists()) {
            file.mkdirs();
        }
        this.printerType = printerType;
        if (printerType == 3) {
            reportData.title = file + "/" + "demo.pdf";
        } else {
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd HH_mm_ss");
            String dateTime = TextFormatUtils.formatDate(date, dateFormat);
            // Slashes are removed, so "A/B Traders" becomes "AB Traders_<stamp>.pdf". A null
            // company name becomes "null" through String.valueOf.
            reportData.title = file + "/" + String.valueOf(clientName).replaceAll("/", "") + "_" + dateTime + ".pdf";
        }
        try {
            progressDialog.setCancelable(false);
            progressDialog.setMessage(context.getString(R.string.title_generating_pdf));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
            File pdfFile = new File(reportData.title);

            InvoicePdfRenderer renderer = InvoicePdfRenderer.getInstance();
            // LedgerHtmlBuilder produces the page, and InvoiceSaveCallback receives this printer
            // and the report data, whose title field holds the path.
            renderer.render(context, pdfFile,
                    new LedgerHtmlBuilder(reportData, context).buildHtml(),
                    new InvoiceSaveCallback(this, reportData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
