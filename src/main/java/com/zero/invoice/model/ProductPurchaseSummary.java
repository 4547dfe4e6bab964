/*
 * Links a purchase-order product key to a purchased quantity. It mirrors ProductInvoiceSummary on
 * the purchase side, with public fields plus plain accessors.
 */
package com.zero.invoice.model;

public class ProductPurchaseSummary {
    public String uniqueKeyPurchaseOrderProduct;
    public double purchaseQty;

    public double getPurchaseQty() {
        return purchaseQty;
    }

    public String getUniqueKeyPurchaseOrderProduct() {
        return uniqueKeyPurchaseOrderProduct;
    }

    public void setPurchaseQty(double purchaseQty) {
        this.purchaseQty = purchaseQty;
    }

    public void setUniqueKeyPurchaseOrderProduct(String uniqueKeyPurchaseOrderProduct) {
        this.uniqueKeyPurchaseOrderProduct = uniqueKeyPurchaseOrderProduct;
    }
}
