/*
 * Converts a list of sale orders delivered through onData into InvoiceDocument objects for the
 * printer's printInvoices, called once after the loop. Each document takes the order's fields, the
 * order data's old balance and line items from ReportPrinter.saleOrderItems, then the same tax
 * split as estimates and document type 5. onStatus does nothing, so status reports leave the
 * printer's progress dialog as it is.
 */
package app.report.html;

import app.callback.StatusCallback;

import com.zero.invoice.model.SaleOrder;
import com.zero.invoice.model.SaleOrderData;
import com.zero.invoice.model.TaxEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a batch of sale orders into InvoiceDocument objects and passes them to showInvoices together,
 * even when the batch is empty.
 */
public class SaleOrderListCallback implements StatusCallback {
    public final ReportPrinter printer;

    public SaleOrderListCallback(ReportPrinter printer) {
        this.printer = printer;
    }

    @Override
    public void onData(Object list, String clientId) {
        // Unchecked cast: a non-List object fails here, while an element of another type fails
        // only when get returns it below.
        List<SaleOrderData> invoiceList = (List<SaleOrderData>)list;

        ArrayList<InvoiceDocument> items = new ArrayList<>();
        for (int next = 0; next < invoiceList.size(); next++) {

            SaleOrderData invoiceData = invoiceList.get(next);
            SaleOrder invoice = invoiceData.getSaleOrder();

            InvoiceDocument invoice2 = new InvoiceDocument(printer.context);
            // saleOrderItems gets true only for tax type 0, matching the branch below that takes
            // the printer's shared tax entities. Unlike estimates, getOldBalance() fills the
            // position where estimates pass 0, and the notes are read through getSaleOrder()
            // again.
            invoice2.populate(
                    printer.company,
                    invoiceData.getClient(),
                    ReportPrinter.saleOrderItems(printer, invoiceData, invoice.getTaxType()==0),
                    invoice.getSaleOrderNumber(),
                    invoice.getSaleOrderDate(),
                    "",
                    invoice.getReference(),
                    invoice.getBaseAmount(),
                    invoice.getDiscount(),
                    invoice.getDiscountPercentage(),
                    invoice.getShippingAmount(),
                    0,
                    0,
                    invoice.getTotalAmount(),
                    invoice.getTerms(),
                    invoice.getDiscountMode(),
                    invoice.getTaxType(),
                    invoice.getDescription(),
                    invoice.getSaleOrderMode(),
                    invoice.getCustomFieldList(),
                    invoiceData.getOldBalance(),
                    invoiceData.getSaleOrder().getNotes(),
                    invoice.getEpochTime(),
                    invoice.getShippingAddress()
            );

            // taxes applied on the base amount are kept apart from the rest
            ArrayList<TaxEntity> baseAmountRates = new ArrayList<>();
            ArrayList<TaxEntity> remainingTaxes = new ArrayList<>();
            // Example: taxes A (apply 2) and B (apply 0) give taxRates [A] and remainingTaxes [B];
            // an order with no taxes leaves both empty.
            for (int x=0;x<invoice.getTaxEntityList().size();x++) {
                TaxEntity item = invoice.getTaxEntityList().get(x);
                if (item.getApplyOnBaseAmount() == 2) {
                    baseAmountRates.add(item);
                } else {
                    remainingTaxes.add(item);
                }
            }
            invoice2.taxRates = baseAmountRates;
            // Tax type 0 assigns the printer's list object itself, so every such document in the
            // batch shares it.
            if(invoice.getTaxType() == 0){
                invoice2.taxEntities = printer.taxEntities;
            } else  {
                invoice2.taxEntities = remainingTaxes;
            }
            invoice2.setDocumentType(5);
            items.add(invoice2);
        }
        // Reached once per batch, even when the input list is empty.
        printer.printInvoices(items);
    }

    @Override
    public void onStatus(int status, String message) {

    }
}
