/*
 * Batch counterpart of the single delivery callback. It turns a list of delivery records into
 * InvoiceDocument objects and passes them together to ReportPrinter.printInvoices. Each record
 * goes through the same population, tax split and field mapping, taken in list order. The output
 * list therefore has the same size and order as the input list. The thermal or PDF choice is not
 * made here; printInvoices receives the whole list.
 */
package app.report.html;

import com.zero.invoice.model.DeliveryChallan;
import com.zero.invoice.model.DeliveryData;
import com.zero.invoice.model.TaxEntity;

import java.util.ArrayList;
import java.util.List;

import app.callback.StatusCallback;

public class DeliveryChallanListCallback implements StatusCallback {
    /** The {@link ReportPrinter} that receives the built documents. */
    public final ReportPrinter owner;

    public DeliveryChallanListCallback(ReportPrinter owner) { this.owner = owner; }

    @Override
    public void onData(Object data, String msg) {
        // The cast is unchecked, so an element of the wrong type fails only when dataList.get
        // returns it inside the loop.
        List<DeliveryData> dataList = (List<DeliveryData>) data;
        ArrayList<InvoiceDocument> printDataList = new ArrayList<>();
        for (int r = 0; r < dataList.size(); r++) {
            DeliveryData deliveryData = dataList.get(r);
            DeliveryChallan deliveryChallan = deliveryData.getDeliveryChallan();
            InvoiceDocument printData = new InvoiceDocument(owner.context);

            // Same arguments as the single callback: the delivery date fills both date slots, and
            // 0.0 fills three amount arguments.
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
            // Splitting happens per record; an applyOnBaseAmount of 2 marks a tax as applied over
            // the balance.
            for (int i = 0; i < deliveryChallan.getTaxEntityList().size(); i++) {
                TaxEntity taxEntity = deliveryChallan.getTaxEntityList().get(i);
                if (taxEntity.getApplyOnBaseAmount() == 2)
                    taxEntityOverBalanceList.add(taxEntity);
                else
                    taxEntityList.add(taxEntity);
            }
            printData.taxRates = taxEntityOverBalanceList;
            // Tax type 0 takes the owner's shared tax list. The same list object is then assigned
            // to every such document in the batch.
            if (deliveryChallan.getTaxType() == 0)
                printData.taxEntities = owner.taxEntities;
            else
                printData.taxEntities = taxEntityList;

            // The vehicle number and transport mode are carried in the payment hint and payment
            // mode fields.
            printData.paymentHint = deliveryChallan.getVehicleNumber();
            printData.paymentMode = deliveryChallan.getTransportMode();
            printData.setDocumentType(owner.action);
            // Documents are appended in list order, so index r of the output matches index r of
            // the input.
            printDataList.add(printData);

        }
        // Called once after the loop; an empty input passes an empty list.
        owner.printInvoices(printDataList);
    }

    @Override
    public void onStatus(int what, String msg) {

    }
}
