/*
 * Accepts a product only when its barcode equals the scanned string exactly, case included.
 */
package app.billform.ui;

import com.zero.invoice.model.ProductService;

import java.util.function.Predicate;

public final class BarcodeMatchPredicate implements Predicate {
    public final String barcode;

    public BarcodeMatchPredicate(String str) {
        this.barcode = str;
    }

    @Override
    public final boolean test(Object obj) {
        String str = this.barcode;
        // Any element that is not a ProductService throws ClassCastException here.
        ProductService productService = (ProductService) obj;
        return str.equals(productService.getBarcode());
    }
}
