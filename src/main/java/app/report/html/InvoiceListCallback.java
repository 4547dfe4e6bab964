/*
 * Turns a batch of loaded invoices into printable documents. onData receives a list of InvoiceData
 * and builds and fills one InvoiceDocument per entry from the invoice, its client, items and
 * payments, plus the ReportPrinter's company. It then passes the whole list to
 * reportPrinter.printInvoices in a single call. The taxMode given to the constructor is applied to
 * every document, while the type argument and onStatus are ignored.
 */
package app.report.html;

import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.InvoiceData;
import com.zero.invoice.model.TaxEntity;

import java.util.ArrayList;
import java.util.List;

import app.callback.StatusCallback;

public class InvoiceListCallback implements StatusCallback {

    public final int taxMode;
    public final ReportPrinter reportPrinter;


    public InvoiceListCallback(ReportPrinter reportPrinter, int taxMode) {
        this.reportPrinter = reportPrinter;
        this.taxMode = taxMode;
    }

    @Override
    public void onData(Object data, String type) {
        // The cast is unchecked, so a list holding other element types fails only at list.get. An
        // empty list still reaches printInvoices, with no documents.
        List<InvoiceData> list = (List<InvoiceData>) data;
        ArrayList<InvoiceDocument> holders = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            InvoiceData item = list.get(i);
            Invoice invoice = item.getInvoice();
            InvoiceDocument doc = new InvoiceDocument(reportPrinter.context);
            doc.payments = item.getPaymentList();
            // Payments are stored before populate. The item list is built with a flag that is true
            // when the invoice's tax type is 0, and the paid total is summed from the same payment
            // list.
            doc.populate(
                    reportPrinter.company,
                    item.getClient(),
                    ReportPrinter.invoiceItems(reportPrinter, item,invoice.getTaxType() == 0),
                    invoice.getInvoiceNumber(),
                    invoice.getInvoiceDate(),
                    invoice.getInvoiceDueDate(),
                    invoice.getReference(),
                    invoice.getBaseAmount(),
                    invoice.getDiscount(),
                    invoice.getDiscountPercentage(),
                    invoice.getShippingAmount(),
                    ReportPrinter.totalPaid(reportPrinter,item.getPaymentList()),
                    invoice.getBalance(),
                    invoice.getTotalAmount(),
                    invoice.getTerms(),
                    invoice.getDiscountMode(),
                    invoice.getTaxType(),
                    invoice.getDescription(),
                    invoice.getInvoiceMode(),
                    invoice.getCustomFieldList(),
                    item.getOldBalance(),
                    invoice.getNotes(),
                    invoice.getEpochTime(),
                    invoice.getShippingAddress());
            ArrayList<TaxEntity> applyOnBaseAmountTax = new ArrayList<>();
            ArrayList<TaxEntity> applyOnEachProductTax = new ArrayList<>();
            for (int j = 0; j < invoice.getTaxEntityList().size(); j++) {
                TaxEntity taxEntity = invoice.getTaxEntityList().get(j);
                // Taxes whose applyOnBaseAmount is 2 become the document's taxRates, and every
                // other value goes to the per-product list. For example, entities with values 2, 1
                // and 0 give one base-amount rate and two per-product taxes.
                if (taxEntity.getApplyOnBaseAmount() == 2) {
                    applyOnBaseAmountTax.add(taxEntity);
                } else {
                    applyOnEachProductTax.add(taxEntity);
                }
            }

            doc.taxRates = applyOnBaseAmountTax;
            // For tax type 0 the per-product list built above goes unused, and the printer's
            // shared taxEntities are used instead.
            if (invoice.getTaxType() == 0) {
                doc.taxEntities = reportPrinter.taxEntities;
            } else {
                doc.taxEntities = applyOnEachProductTax;
            }
            doc.setDocumentType(taxMode);
            holders.add(doc);
        }
        reportPrinter.printInvoices(holders);
    }

    @Override
    public void onStatus(int code, String message) {
    }
}
