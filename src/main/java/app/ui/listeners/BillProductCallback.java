/*
 * Adds a product line to the bill form once a StatusCallback reports back, then calls
 * notifyTotalChange so the totals include it. onStatus saves the form's own product object as a
 * record and adds it. onData instead takes the product object it is given, overlays the values the
 * user entered for the line, and adds that.
 */
package app.ui.listeners;

import app.callback.StatusCallback;
import app.data.TaskLauncher;
import com.zero.invoice.activity.BillFormActivity;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.utils.DateUtils;

import java.util.ArrayList;

public class BillProductCallback implements StatusCallback {
    private final BillFormActivity form;
    /**
     * Line values entered on the form: saved as they are in onStatus, or copied onto the delivered
     * product in onData.
     */
    private final ProductService service;

    public BillProductCallback(BillFormActivity activity, final ProductService productService) {
        this.form = activity;
        this.service = productService;
    }

    @Override
    public void onStatus(int val, String message) {
        service.setOrganizationId(form.organizationId);
        // Converts the form's created-date text from the form's dateFormat into yyyy-MM-dd.
        service.setOpeningStockDate(DateUtils.convertStringToStringDate("yyyy-MM-dd",
                form.binding.tvCreatedDate.getText().toString(),
                form.dateFormat));

        // The save outcome is ignored, and the line joins the list without waiting for the save.
        TaskLauncher.getInstance().saveProductService(form.context, service, new BillEmptyCallback(form));
        if (form.productItems == null)
            form.productItems = new ArrayList<>();
        form.productItems.add(service);
        form.notifyTotalChange();
    }

    @Override
    public void onData(Object data, String message) {
        ProductService product = (ProductService) data;
        product.setDiscountRate(service.getDiscountRate());
        product.setQuantity(service.getQuantity());
        product.setDiscountAmount(service.getDiscountAmount());
        product.setTaxEntityArrayList(service.getTaxEntityArrayList());
        product.setRate(service.getRate());
        product.setUnit(service.getUnit());
        product.setDescription(service.getDescription());
        product.setFlatDiscount(service.isFlatDiscount());
        // The mode follows the flag: a flat discount gives 1, otherwise 0.
        product.setDiscountMode(service.isFlatDiscount() ? 1 : 0);
        product.setType(service.getType());
        product.setUniqueKeyProduct(product.getUniqueKeyProduct());
        product.setOrganizationId(form.organizationId);

        // No null check here, so productItems must already exist.
        form.productItems.add(product);
        form.notifyTotalChange();
    }
}
