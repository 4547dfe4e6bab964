/*
 * Builds one InvoiceDocument from a single sale order and routes it to thermal printing or PDF
 * generation. Fields, old balance, items from ReportPrinter.saleOrderItems and the tax split on
 * apply-on-base value 2 match the batch sale order callback, with document type 5. onStatus does
 * nothing.
 */
package app.report.html;

import app.callback.StatusCallback;

import com.zero.invoice.model.SaleOrder;
import com.zero.invoice.model.SaleOrderData;
import com.zero.invoice.model.TaxEntity;

import java.util.ArrayList;

public class SaleOrderPrintCallback implements StatusCallback {
    public final ReportPrinter printer;

    public SaleOrderPrintCallback(ReportPrinter printer) {
        this.printer = printer;
    }

    @Override
    public void onStatus(int status, String message) {

    }

    @Override
    public void onData(Object list, String clientId) {
        // onData expects one SaleOrderData here; a list or any other object fails this cast with
        // ClassCastException.
        SaleOrderData invoiceData = (SaleOrderData) list;
        SaleOrder invoice = invoiceData.getSaleOrder();

        InvoiceDocument invoice2 = new InvoiceDocument(printer.context);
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

        // Taxes with apply-on-base value 2 go to taxRates; all others, whatever their value, go to
        // remainingTaxes.
        for (int x=0;x<invoice.getTaxEntityList().size();x++) {
            TaxEntity item = invoice.getTaxEntityList().get(x);
            if (item.getApplyOnBaseAmount() == 2) {
                baseAmountRates.add(item);
            } else {
                remainingTaxes.add(item);
            }
        }
        invoice2.taxRates = baseAmountRates;
        // Tax type 0 swaps in the printer's shared taxEntities list, while taxRates is set from
        // the split either way.
        if(invoice.getTaxType() == 0){
            invoice2.taxEntities = printer.taxEntities;
        } else  {
            invoice2.taxEntities = remainingTaxes;
        }
        invoice2.setDocumentType(5);
        // Only printer type 4 with a non-null setting whose printer option is 1 goes to
        // openThermalPrint, and the return skips the PDF; every other case, including type 4
        // without a setting, ends in generateInvoicePdf.
        if (printer.printerType == 4) {

            if (printer.printerSetting != null && printer.printerSetting.getPrinter_option() == 1) {
                printer.openThermalPrint(invoice2);
                return;
            }
        }
        printer.generateInvoicePdf(invoice2,false);
    }
}
