/*
 * Converts a list of estimates delivered through onData into InvoiceDocument objects and passes
 * the whole list to the printer's printInvoices. That call comes once, after the loop, so an empty
 * list still reaches the printer as one empty batch. Each document is filled from the estimate,
 * its client and the line items from ReportPrinter.estimateItems, then gets its two tax lists and
 * document type 2. onStatus only cancels the printer's progress dialog.
 */
package app.report.html;

import app.callback.StatusCallback;

import com.zero.invoice.model.Estimate;
import com.zero.invoice.model.EstimateData;
import com.zero.invoice.model.TaxEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a batch of estimates into InvoiceDocument objects and hands them to the exporter in one
 * showInvoices call, even when the batch is empty.
 */
public class EstimateListCallback implements StatusCallback {
    /**
     * Supplies the context, company, shared tax entities and progress dialog; the callback only
     * reads from it.
     */
    public final ReportPrinter printer;

    public EstimateListCallback(ReportPrinter printer) {
        this.printer = printer;
    }
    @Override
    public void onStatus(int status, String message) {
        // Any status report ends the wait: the dialog is cancelled whatever the status code or
        // message.
        printer.progressDialog.cancel();
    }
    @Override
    public void onData(Object list, String clientId) {
        // The cast is unchecked, so a non-List object fails here with ClassCastException, while an
        // element of another type fails only when get returns it below.
        List<EstimateData> estimateList = (List<EstimateData>)list;

        ArrayList<InvoiceDocument> items = new ArrayList<>();
        for (int next = 0; next < estimateList.size(); next++) {

            EstimateData data = estimateList.get(next);
            Estimate estimate = data.getEstimate();

            InvoiceDocument invoice = new InvoiceDocument(printer.context);
            // The empty string and the three zeros are fixed for every estimate; sale orders pass
            // getOldBalance() where the third zero sits. estimateItems receives true only for tax
            // type 0, the same case that later takes the printer's shared tax entities.
            invoice.populate(
                    printer.company,
                    data.getClient(),
                    ReportPrinter.estimateItems(printer, data, estimate.getTaxType()==0),
                    estimate.getEstimateNumber(),
                    estimate.getEstimateDate(),
                    "",
                    estimate.getReference(),
                    estimate.getBaseAmount(),
                    estimate.getDiscount(),
                    estimate.getDiscountPercentage(),
                    estimate.getShippingAmount(),
                    0,
                    0,
                    estimate.getTotalAmount(),
                    estimate.getTerms(),
                    estimate.getDiscountMode(),
                    estimate.getTaxType(),
                    estimate.getDescription(),
                    estimate.getEstimateMode(),
                    estimate.getCustomFieldList(),
                    0,
                    estimate.getNotes(),
                    estimate.getEpochTime(),
                    estimate.getShippingAddress()
            );

            // taxes applied on the base amount are kept apart from the rest
            ArrayList<TaxEntity> baseAmountRates = new ArrayList<>();
            ArrayList<TaxEntity> remainingTaxes = new ArrayList<>();
            // Example: taxes A (apply 2), B (apply 1) and C (apply 0) give taxRates [A] and
            // remainingTaxes [B, C], each keeping the estimate's order; an estimate with no taxes
            // leaves both empty.
            for (int x=0;x<estimate.getTaxEntityList().size();x++) {
                TaxEntity item = estimate.getTaxEntityList().get(x);
                if (item.getApplyOnBaseAmount() == 2) {
                    baseAmountRates.add(item);
                } else {
                    remainingTaxes.add(item);
                }
            }
            invoice.taxRates = baseAmountRates;
            // For tax type 0 the document points at the printer's own taxEntities list object, so
            // every such estimate in the batch shares it; other types get this estimate's non-base
            // taxes.
            if(estimate.getTaxType()== 0){
                invoice.taxEntities = printer.taxEntities;
            } else  {
                invoice.taxEntities = remainingTaxes;
            }
            invoice.setDocumentType(2);
            items.add(invoice);
        }
        // Runs once per batch, after every document has been built.
        printer.printInvoices(items);
    }
}
