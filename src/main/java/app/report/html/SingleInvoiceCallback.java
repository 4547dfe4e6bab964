/*
 * Builds one InvoiceDocument from a single loaded PurchaseData, using the same field mapping and
 * tax split as the list callback, and sends it straight to output. The document type is fixed at
 * 3, and the printer's type and printer setting decide between thermal printing and PDF
 * generation. onStatus is ignored.
 */
package app.report.html;

import com.zero.invoice.model.PrinterSetting;
import com.zero.invoice.model.Purchase;
import com.zero.invoice.model.PurchaseData;
import com.zero.invoice.model.TaxEntity;

import java.util.ArrayList;

import app.callback.StatusCallback;

public class SingleInvoiceCallback implements StatusCallback {

    public final ReportPrinter printer;

    public SingleInvoiceCallback(ReportPrinter printer) {
        this.printer = printer;
    }

    @Override
    public void onData(Object data, String opt) {
        // Unchecked cast: the data passed in must be a PurchaseData.
        PurchaseData purchaseData = (PurchaseData) data;
        Purchase purchase = purchaseData.getPurchase();
        InvoiceDocument invoiceData = new InvoiceDocument(printer.context);
        invoiceData.populate(printer.company, purchaseData.getClient(), ReportPrinter.purchaseItems(printer, purchaseData, purchase.getTaxType() == 0 ? true : false), purchase.getPurchaseNumber(), purchase.getPurchaseDate(), purchase.getPurchaseDueDate(), purchase.getReference(), purchase.getBaseAmount(), purchase.getDiscount(), purchase.getDiscountPercentage(), purchase.getShippingAmount(), ReportPrinter.totalPaid(printer, purchaseData.getPaymentList()), purchase.getBalance(), purchase.getTotalAmount(), purchase.getTerms(), purchase.getDiscountMode(), purchase.getTaxType(), purchase.getDescription(), purchase.getPurchaseMode(), purchase.getCustomFieldList(), purchaseData.getOldBalance(), purchaseData.getPurchase().getNotes(), purchaseData.getPurchase().getEpochTime(), purchaseData.getPurchase().getShippingAddress());

        ArrayList<TaxEntity> baseTaxList = new ArrayList<>();
        ArrayList<TaxEntity> nonBaseTaxList = new ArrayList<>();
        for (int i = 0; i < purchase.getTaxEntityList().size(); i++) {
            TaxEntity taxEntity = purchase.getTaxEntityList().get(i);
            // Taxes with value 2 become taxRates. With tax type 0, the printer's default
            // taxEntities replace the remaining non-base taxes.
            if (taxEntity.getApplyOnBaseAmount() == 2)
                baseTaxList.add(taxEntity);
            else
                nonBaseTaxList.add(taxEntity);
        }

        invoiceData.taxRates = baseTaxList;

        if (purchase.getTaxType() == 0)
            invoiceData.taxEntities = printer.taxEntities;
        else
            invoiceData.taxEntities = nonBaseTaxList;

        invoiceData.payments = purchaseData.getPaymentList();
        invoiceData.setDocumentType(3);
        // Thermal printing happens only for printerType 4 with a non-null setting whose printer
        // option is 1. Every other case, including a missing setting, makes a PDF, passing false
        // as the second argument.
        if (printer.printerType == 4) {
            PrinterSetting printerSetting = printer.printerSetting;
            if (printerSetting != null && printerSetting.getPrinter_option() == 1) {
                printer.openThermalPrint(invoiceData);
            } else {
                printer.generateInvoicePdf(invoiceData, false);
            }
        }else{
            printer.generateInvoicePdf(invoiceData, false);
        }
    }

    @Override
    public void onStatus(int status, String message) {
    }
}
