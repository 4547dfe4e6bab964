/*
 * Handles a barcode scan result for the product entry dialog. A cancelled scan only shows a toast.
 * A scanned code is looked up among the dialog's static product suggestions. On a match, a new
 * product is built from the suggestion, given merged taxes and quantity 1, and pushed into the
 * form through fillFields. A toast echoing the code follows every scan that read one, whether or
 * not it matched.
 */
package app.billform.ui;

import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.journeyapps.barcodescanner.ScanIntentResult;

import app.text.TextFormatUtils;

import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.TaxEntity;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class BarcodeScanCallback implements ActivityResultCallback<ScanIntentResult> {
    public final ProductEntryDialog billForm;

    @Override
    public final void onActivityResult(ScanIntentResult scanResult) {
        ProductEntryDialog productEntryDialog = this.billForm;
        ProductService productService = null;
        Objects.requireNonNull(productEntryDialog);
        // Null contents mean no code was read. The original intent then tells a plain cancel from
        // a missing camera permission. An intent without that extra shows nothing.
        String str = scanResult.getContents();
        if (str == null) {
            Intent intent = scanResult.getOriginalIntent();
            if (intent == null) {
                Toast.makeText(productEntryDialog.context, "Cancelled", Toast.LENGTH_LONG).show();
            } else if (intent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                Toast.makeText(productEntryDialog.context, "Cancelled due to missing camera permission", Toast.LENGTH_LONG).show();
            }
        } else {
            // Streams need API level 24 (N). On older devices the lookup is skipped,
            // productService stays null and only the scanned-code toast appears.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Collection<ProductService> collection = ProductEntryDialog.productSuggestions;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Takes the first suggestion whose barcode matches, so with duplicate barcodes
                    // the earlier one in the collection wins.
                    productService = (ProductService) collection.stream().filter(new BarcodeMatchPredicate(str)).findFirst().orElse(null);
                }
            }
            if (productService != null) {
                // The form gets a new object filled field by field rather than the suggestion
                // object itself.
                productEntryDialog.product = new ProductService();
                productEntryDialog.product.setProductName(productService.getProductName());
                productEntryDialog.product.setDiscountRate(productService.getDiscountRate());
                productEntryDialog.product.setDescription(productService.getDescription());
                productEntryDialog.product.setProductCode(productService.getProductCode());
                productEntryDialog.product.setQuantity(1.0d);
                productEntryDialog.product.setUnit(productService.getUnit());
                // Outside invoice mode the purchase rate is used, otherwise getRate.
                if (!productEntryDialog.invoiceMode) {
                    productEntryDialog.product.setRate(productService.getPurchaseRate());
                } else {
                    productEntryDialog.product.setRate(productService.getRate());
                }
                if (productService.getTaxEntityArrayList() != null) {
                    ProductService productService2 = productEntryDialog.product;
                    // The dialog's current taxes are merged with the product's list and synced
                    // against it, and the merged list becomes the new product's taxes. A product
                    // with a null list gets no taxes set here.
                    List<TaxEntity> mergeTaxEntities = productEntryDialog.mergeTaxEntities(productEntryDialog.taxEntities, productService.getTaxEntityArrayList());
                    productEntryDialog.syncTaxEntities(mergeTaxEntities, productService.getTaxEntityArrayList(), true);
                    productService2.setTaxEntityArrayList(mergeTaxEntities);
                }
                productEntryDialog.product.setQuantity(1.0d);
                productEntryDialog.fillFields(productEntryDialog.product, productService.getUniqueKeyProduct(), productService.getOpeningStockDate());
            }
            Toast.makeText(productEntryDialog.context, TextFormatUtils.newBuilderWith("Scanned: ").append(scanResult.getContents()).toString(), Toast.LENGTH_LONG).show();
        }
    }

    public BarcodeScanCallback(ProductEntryDialog productEntryDialog) {
        this.billForm = productEntryDialog;
    }
}
