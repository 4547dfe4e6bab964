/*
 * Builds one InvoiceDocument from a single estimate delivered through onData and sends it either
 * to thermal printing or to PDF generation. The document is filled just as the batch estimate
 * callback fills each entry: same populate arguments, same split of taxes on apply-on-base value
 * 2, document type 2. onStatus does nothing, so a status report leaves any progress dialog as it
 * is.
 */
package app.report.html;

import app.callback.StatusCallback;

import com.zero.invoice.model.Estimate;
import com.zero.invoice.model.EstimateData;
import com.zero.invoice.model.TaxEntity;

import java.util.ArrayList;

public class EstimatePrintCallback implements StatusCallback {
    public final ReportPrinter printer;

    public EstimatePrintCallback(ReportPrinter printer) {
        this.printer = printer;
    }
    @Override
    public void onStatus(int status, String message) {

    }
    @Override
    public void onData(Object list, String clientId) {
        // onData expects one EstimateData here, not a list; any other object fails this cast with
        // ClassCastException.
        EstimateData estimateData = (EstimateData) list;
        Estimate estimate = estimateData.getEstimate();

        InvoiceDocument invoice = new InvoiceDocument(printer.context);
        invoice.populate(
                printer.company,
                estimateData.getClient(),
                ReportPrinter.estimateItems(printer, estimateData, estimate.getTaxType()==0),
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
        // Taxes with apply-on-base value 2 end up in taxRates; every other value goes to
        // remainingTaxes.
        ArrayList<TaxEntity> remainingTaxes = new ArrayList<>();
        for (int x=0;x<estimate.getTaxEntityList().size();x++) {
            TaxEntity item = estimate.getTaxEntityList().get(x);
            if (item.getApplyOnBaseAmount() == 2) {
                baseAmountRates.add(item);
            } else {
                remainingTaxes.add(item);
            }
        }
        invoice.taxRates = baseAmountRates;
        // Tax type 0 swaps in the printer's shared taxEntities list; taxRates is set from the
        // split either way.
        if(estimate.getTaxType() == 0){
            invoice.taxEntities = printer.taxEntities;
        } else  {
            invoice.taxEntities = remainingTaxes;
        }
        invoice.setDocumentType(2);

        // Only printer type 4 with a non-null printer setting whose printer option is 1 goes to
        // openThermalPrint, and the return keeps that document from also becoming a PDF. Every
        // other case, including type 4 without a setting, falls through to generateInvoicePdf.
        if (printer.printerType == 4) {
            if (printer.printerSetting != null && printer.printerSetting.getPrinter_option() == 1) {
                printer.openThermalPrint(invoice);
                return;
            }
        }
        printer.generateInvoicePdf(invoice,false);
    }
}
