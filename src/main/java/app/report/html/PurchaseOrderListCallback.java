/*
 * Applies, to every order in the list, the same conversion the single-order callback uses:
 * parent-built items, the tax split on applyOnBaseAmount, and document type 4. It has no thermal
 * branch, so the whole batch always goes to printInvoices. The output list keeps the input order,
 * one document per order.
 */
package app.report.html;

import com.zero.invoice.model.PurchaseOrder;
import com.zero.invoice.model.PurchaseOrderData;
import com.zero.invoice.model.TaxEntity;

import java.util.ArrayList;
import java.util.List;

import app.callback.StatusCallback;

/**
 * Receives a list of purchase orders, converts each into InvoiceDocument, and hands them all to the
 * exporter in one call.
 */
public class PurchaseOrderListCallback implements StatusCallback {
    public final ReportPrinter parent;

    public PurchaseOrderListCallback(ReportPrinter reportPrinter) {
        parent = reportPrinter;
    }

    @Override
    public void onStatus(int statusCode, String statusMessage) {

    }

    @Override
    public void onData(Object data, String error) {
        // The cast to List is unchecked. Data that is not a List throws here, while elements of
        // another type fail only when read inside the loop.
        List<PurchaseOrderData> itemList = (List<PurchaseOrderData>) data;
        ArrayList<InvoiceDocument> invoices = new ArrayList<>();
        for (int i = 0; i < itemList.size(); i++) {
            PurchaseOrderData invoiceData = itemList.get(i);
            PurchaseOrder invoice = invoiceData.getPurchaseOrder();
            InvoiceDocument data1 = new InvoiceDocument(parent.context);
            data1.populate(parent.company, invoiceData.getClient(),
                    ReportPrinter.purchaseOrderItems(parent, invoiceData, invoice.getTaxType() == 0),
                    invoice.getPurchaseOrderNumber(), invoice.getPurchaseOrderDate(), "",
                    invoice.getReference(), invoice.getBaseAmount(),
                    invoice.getDiscount(), invoice.getDiscountPercentage(), invoice.getShippingAmount(),
                    0, 0, invoice.getTotalAmount(), invoice.getTerms(),
                    invoice.getDiscountMode(), invoice.getTaxType(), invoice.getDescription(), invoice.getPurchaseOrderMode(), invoice.getCustomFieldList(), 0, invoice.getNotes(), invoice.getEpochTime(), invoice.getShippingAddress());
            // Fresh tax lists are made for each order, so no two documents share a split list.
            // Orders with tax type 0 all share the parent's single taxEntities list instead.
            ArrayList<TaxEntity> taxRates = new ArrayList<>();
            ArrayList<TaxEntity> taxEntities = new ArrayList<>();
            for (int j = 0; j < invoice.getTaxEntityList().size(); j++) {
                TaxEntity e = invoice.getTaxEntityList().get(j);
                if (e.getApplyOnBaseAmount() == 2) {
                    taxRates.add(e);
                } else {
                    taxEntities.add(e);
                }
            }
            data1.taxRates = taxRates;
            if (invoice.getTaxType() == 0)
                data1.taxEntities = parent.taxEntities;
            else
                data1.taxEntities = taxEntities;
            // Every document in the batch is marked type 4, the same value the single-order
            // callback sets.
            data1.setDocumentType(4);

            invoices.add(data1);
        }
        // Called once, after all orders are converted. An empty input list still reaches
        // printInvoices, as an empty list.
        parent.printInvoices(invoices);
    }
}
