/*
 * Receives one delivery record from an asynchronous load and turns it into an InvoiceDocument for
 * output. onData casts the payload to DeliveryData, fills the document from the challan and client
 * (passing 0.0 for three amount arguments), and splits the challan's taxes into two lists. It then
 * maps vehicle and transport details onto the payment fields and hands the document to the owner's
 * thermal printing or PDF generation. The company, context, default tax list, action and printer
 * settings all come from the owning ReportPrinter.
 */
package app.report.html;

import com.zero.invoice.model.DeliveryChallan;
import com.zero.invoice.model.DeliveryData;
import com.zero.invoice.model.TaxEntity;

import java.util.ArrayList;

import app.callback.StatusCallback;

public class DeliveryChallanCallback implements StatusCallback {
    /** The {@link ReportPrinter} that prints or previews the built document. */
    public final ReportPrinter owner;

    /**
     * Keeps the printer whose shared state onData reads.
     */
    public DeliveryChallanCallback(ReportPrinter owner) { this.owner = owner; }

    /**
     * data must be a DeliveryData, or the cast throws before anything is built. msg is not read.
     */
    @Override
    public void onData(Object data, String msg) {
        DeliveryData deliveryData = (DeliveryData) data;
        DeliveryChallan deliveryChallan = deliveryData.getDeliveryChallan();
        InvoiceDocument printData = new InvoiceDocument(owner.context);

        // The delivery date fills both date arguments. deliveryItems receives true when the tax
        // type is 0.
        printData.populate(owner.company, deliveryData.getClient(), ReportPrinter.deliveryItems(owner,
                        deliveryData, deliveryChallan.getTaxType() == 0),
                deliveryChallan.getDeliveryNumber(), deliveryChallan.getDeliveryDate(),
                deliveryChallan.getDeliveryDate(), deliveryChallan.getReference(),
                deliveryChallan.getBaseAmount(),
                deliveryChallan.getDiscount(), deliveryChallan.getDiscountPercentage(),
                deliveryChallan.getShippingAmount(), 0.0,
                0.0, deliveryChallan.getTotalAmount(), deliveryChallan.getTerms(),
                deliveryChallan.getDiscountMode(),
                deliveryChallan.getTaxType(), deliveryChallan.getDescription(),
                deliveryChallan.getDeliveryMode(),
                deliveryChallan.getCustomFieldList(), 0.0,
                deliveryChallan.getNotes(), deliveryChallan.getEpochTime(),
                deliveryChallan.getShippingAddress());
        // Taxes applied on the balance are kept apart from the other taxes.
        ArrayList<TaxEntity> taxEntityOverBalanceList = new ArrayList<>();
        ArrayList<TaxEntity> taxEntityList = new ArrayList<>();
        // Only an applyOnBaseAmount of 2 goes to the over-balance list; every other value goes to
        // the regular list. For example, three taxes with values 2, 1 and 2 give two over-balance
        // entries and one regular entry.
        for (int i = 0; i < deliveryChallan.getTaxEntityList().size(); i++) {
            TaxEntity taxEntity = deliveryChallan.getTaxEntityList().get(i);
            if (taxEntity.getApplyOnBaseAmount() == 2)
                taxEntityOverBalanceList.add(taxEntity);
            else
                taxEntityList.add(taxEntity);
        }
        printData.taxRates = taxEntityOverBalanceList;
        // With tax type 0 the owner's tax list is used and the challan's regular taxes are left
        // out. The over-balance list is assigned in both cases.
        if (deliveryChallan.getTaxType() == 0)
            printData.taxEntities = owner.taxEntities;
        else
            printData.taxEntities = taxEntityList;

        // The vehicle number and transport mode are carried in the document's payment hint and
        // payment mode fields.
        printData.paymentHint = deliveryChallan.getVehicleNumber();
        printData.paymentMode = deliveryChallan.getTransportMode();
        printData.setDocumentType(owner.action);
        // Thermal output is chosen only for printer type 4 with a non-null setting whose printer
        // option is 1. Every other case, including a null setting, generates a PDF with false as
        // the second argument.
        if (owner.printerType == 4 && owner.printerSetting != null && owner.printerSetting.getPrinter_option() == 1) {
            owner.openThermalPrint(printData);
        } else
            owner.generateInvoicePdf(printData, false);
    }

    /**
     * Status updates are ignored.
     */
    @Override
    public void onStatus(int what, String msg) {

    }
}
