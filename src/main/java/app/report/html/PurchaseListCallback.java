/*
 * Links a data load to batch printing. The ReportPrinter given at construction supplies the
 * context, company and default tax entities for every document, and the finished list goes back to
 * that same printer. Status updates are ignored.
 */
package app.report.html;

import com.zero.invoice.model.Purchase;
import com.zero.invoice.model.PurchaseData;
import com.zero.invoice.model.TaxEntity;

import java.util.ArrayList;
import java.util.List;

import app.callback.StatusCallback;

/**
 * Turns each PurchaseData into one InvoiceDocument and passes the whole batch to printAll in a single
 * call. Every entry gets the same document type, taken from mode.
 */
public class PurchaseListCallback implements StatusCallback {

    public final int mode;

    public final ReportPrinter printer;

    public PurchaseListCallback(ReportPrinter printer, int mode) {
        this.printer = printer;
        this.mode = mode;
    }

    @Override
    public void onData(Object data, String opt) {
        // Unchecked cast: onData must receive a List of PurchaseData, or a ClassCastException is
        // thrown here. An empty list still leads to one printInvoices call, with no documents.
        List<PurchaseData> purchaseList = (List<PurchaseData>) data;
        ArrayList<InvoiceDocument> invoiceDataList = new ArrayList<>();
        for (int i = 0; i < purchaseList.size(); i++) {
            PurchaseData purchaseData = purchaseList.get(i);
            Purchase purchase = purchaseData.getPurchase();
            InvoiceDocument invoiceData = new InvoiceDocument(printer.context);
            // A tax type of 0 makes purchaseItems receive true. The paid figure is computed by
            // ReportPrinter.totalPaid from the payment list, not read from the purchase record.
            invoiceData.populate(printer.company, purchaseData.getClient(), ReportPrinter.purchaseItems(printer, purchaseData, purchase.getTaxType() == 0 ? true : false), purchase.getPurchaseNumber(), purchase.getPurchaseDate(), purchase.getPurchaseDueDate(), purchase.getReference(), purchase.getBaseAmount(), purchase.getDiscount(), purchase.getDiscountPercentage(), purchase.getShippingAmount(), ReportPrinter.totalPaid(printer, purchaseData.getPaymentList()), purchase.getBalance(), purchase.getTotalAmount(), purchase.getTerms(), purchase.getDiscountMode(), purchase.getTaxType(), purchase.getDescription(), purchase.getPurchaseMode(), purchase.getCustomFieldList(), purchaseData.getOldBalance(), purchaseData.getPurchase().getNotes(), purchaseData.getPurchase().getEpochTime(), purchaseData.getPurchase().getShippingAddress());

            // split taxes by whether they apply on base amount mode 2 or not
            ArrayList<TaxEntity> baseTaxList = new ArrayList<>();
            ArrayList<TaxEntity> nonBaseTaxList = new ArrayList<>();

            for (int k = 0; k < purchase.getTaxEntityList().size(); k++) {
                TaxEntity taxEntity = purchase.getTaxEntityList().get(k);
                // Only the value 2 marks a base-amount tax; every other value goes to the non-base
                // list.
                if (taxEntity.getApplyOnBaseAmount() == 2)
                    baseTaxList.add(taxEntity);
                else
                    nonBaseTaxList.add(taxEntity);
            }

            invoiceData.taxRates = baseTaxList;

            // With tax type 0, the printer-wide taxEntities replace the per-purchase non-base
            // list, which is then left unused. taxRates holds the base-amount taxes in both cases.
            if (purchase.getTaxType() == 0)
                invoiceData.taxEntities = printer.taxEntities;
            else
                invoiceData.taxEntities = nonBaseTaxList;

            invoiceData.payments = purchaseData.getPaymentList();
            invoiceData.setDocumentType(mode);
            invoiceDataList.add(invoiceData);
        }
        printer.printInvoices(invoiceDataList);
    }

    @Override
    public void onStatus(int status, String message) {
    }
}
