/*
 * Turns the invoice data delivered through StatusCallback.onData into an InvoiceDocument and hands
 * it to the owning ReportPrinter, either for thermal printing or for PDF generation. The data
 * object must be an InvoiceData. Its invoice, client, payments and tax list feed populate, and the
 * outputMode fixed at construction sets the document type. Status updates are ignored.
 */
package app.report.html;

import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.InvoiceData;
import com.zero.invoice.model.PrinterSetting;
import com.zero.invoice.model.TaxEntity;

import java.util.ArrayList;

import app.callback.StatusCallback;

public class InvoicePrintCallback implements StatusCallback {
    public final ReportPrinter owner;
    public final int outputMode;

    @Override
    public void onStatus(int what, String msg) {
    }

    public InvoicePrintCallback(ReportPrinter owner, int i) {
        this.owner = owner;
        this.outputMode = i;
    }

    @Override
    public void onData(Object data, String msg) {
        InvoiceData wrapper = (InvoiceData) data;
        Invoice invoice = wrapper.getInvoice();
        InvoiceDocument doc = new InvoiceDocument(this.owner.context);
        doc.payments = wrapper.getPaymentList();
        // When the tax type is 0, true is passed to invoiceItems. The same test below decides
        // whether the owner's tax list or the invoice's own taxes are used.
        doc.populate(this.owner.company, wrapper.getClient(), ReportPrinter.invoiceItems(this.owner, wrapper, invoice.getTaxType() == 0 ? true : false), invoice.getInvoiceNumber(), invoice.getInvoiceDate(), invoice.getInvoiceDueDate(), invoice.getReference(), invoice.getBaseAmount(), invoice.getDiscount(), invoice.getDiscountPercentage(), invoice.getShippingAmount(), ReportPrinter.totalPaid(this.owner, wrapper.getPaymentList()), invoice.getBalance(), invoice.getTotalAmount(), invoice.getTerms(), invoice.getDiscountMode(), invoice.getTaxType(), invoice.getDescription(), invoice.getInvoiceMode(), invoice.getCustomFieldList(), wrapper.getOldBalance(), invoice.getNotes(), invoice.getEpochTime(), invoice.getShippingAddress());
        ArrayList<TaxEntity> taxRates = new ArrayList();
        ArrayList<TaxEntity> taxes = new ArrayList();
        for (int i = 0; i < invoice.getTaxEntityList().size(); i++) {
            TaxEntity entity = invoice.getTaxEntityList().get(i);
            // Entries whose applyOnBaseAmount is 2 go to taxRates, and every other value, for
            // example 0 or 1, goes to taxes.
            if (entity.getApplyOnBaseAmount() == 2) {
                taxRates.add(entity);
            } else {
                taxes.add(entity);
            }
        }
        doc.taxRates = taxRates;
        if (invoice.getTaxType() == 0) {
            doc.taxEntities = this.owner.taxEntities;
        } else {
            doc.taxEntities = taxes;
        }
        doc.setDocumentType(this.outputMode);
        // A thermal print happens only when printerType is 4 and a printer setting exists with
        // option 1. Every other case, including a null setting, falls through to PDF generation.
        if (this.owner.printerType == 4) {
            PrinterSetting setting = this.owner.printerSetting;
            if (setting != null && setting.getPrinter_option() == 1) {
                this.owner.openThermalPrint(doc);
                return;
            }
        }
        this.owner.generateInvoicePdf(doc, false);
    }
}
