/*
 * Turns one loaded purchase order into an InvoiceDocument and sends it to the parent
 * ReportPrinter. The document is printed on a thermal printer when the printer settings call for
 * it, and otherwise turned into a PDF. The parent supplies the context, company, default tax list
 * and printer settings, and builds the item rows.
 */
package app.report.html;

import com.zero.invoice.model.PurchaseOrder;
import com.zero.invoice.model.PurchaseOrderData;
import com.zero.invoice.model.TaxEntity;

import java.util.ArrayList;

import app.callback.StatusCallback;

public class PurchaseOrderCallback implements StatusCallback {

    public final ReportPrinter parent;

    public PurchaseOrderCallback(ReportPrinter reportPrinter) {
        parent = reportPrinter;
    }

    @Override
    public void onStatus(int statusCode, String statusMessage) {

    }

    @Override
    public void onData(Object data, String error) {
        PurchaseOrderData invoiceData = (PurchaseOrderData) data;
        PurchaseOrder invoice = invoiceData.getPurchaseOrder();
        // The document is filled in the positional order populate expects. The item rows come from
        // ReportPrinter.purchaseOrderItems, which is told whether the order uses tax type 0.
        InvoiceDocument data1 = new InvoiceDocument(parent.context);
        data1.populate(parent.company, invoiceData.getClient(),
                ReportPrinter.purchaseOrderItems(parent, invoiceData, invoice.getTaxType() == 0),
                invoice.getPurchaseOrderNumber(), invoice.getPurchaseOrderDate(), "",
                invoice.getReference(), invoice.getBaseAmount(),
                invoice.getDiscount(), invoice.getDiscountPercentage(), invoice.getShippingAmount(),
                0, 0, invoice.getTotalAmount(), invoice.getTerms(),
                invoice.getDiscountMode(), invoice.getTaxType(), invoice.getDescription(), invoice.getPurchaseOrderMode(), invoice.getCustomFieldList(), 0, invoice.getNotes(), invoice.getEpochTime(), invoice.getShippingAddress());
        ArrayList<TaxEntity> taxRates = new ArrayList<>();
        ArrayList<TaxEntity> taxEntities = new ArrayList<>();
        // Taxes are sorted by applyOnBaseAmount: value 2 goes to taxRates and any other value to
        // taxEntities. For example, A with 1 and B with 2 give taxRates [B] and taxEntities [A].
        for (int i = 0; i < invoice.getTaxEntityList().size(); i++) {
            TaxEntity e = invoice.getTaxEntityList().get(i);
            if (e.getApplyOnBaseAmount() == 2) {
                taxRates.add(e);
            } else {
                taxEntities.add(e);
            }
        }
        data1.taxRates = taxRates;
        // For tax type 0 the document takes the parent's shared tax list instead of the order's
        // split list, matching the true flag passed to purchaseOrderItems.
        if (invoice.getTaxType() == 0)
            data1.taxEntities = parent.taxEntities;
        else
            data1.taxEntities = taxEntities;
        data1.setDocumentType(4);
        // Only printer type 4 with printer option 1 goes to thermal printing, and it returns
        // before the PDF step. Every other case, including a null printerSetting, falls through to
        // generateInvoicePdf.
        switch (parent.printerType) {
            case 4:
                if (parent.printerSetting != null && parent.printerSetting.getPrinter_option() == 1) {
                    parent.openThermalPrint(data1);
                    return;
                }
                break;
            default:
                break;
        }
        parent.generateInvoicePdf(data1, false);

    }
}
