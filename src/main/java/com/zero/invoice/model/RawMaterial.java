/*
 * Stores one raw material entry as plain fields, a product key and name, a unit and a double
 * quantity, with getters and setters and no checks; each string reads null until set.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A raw material of a product, kept as a JSON list (see database.RawMaterialConvertor).
 */
@Keep
public class RawMaterial implements Serializable {
    private String uniqueKeyProduct;
    private String productName;
    private String unit;
    /**
     * Nothing ties quantity to unit: changing the unit leaves the quantity as it was, and no
     * conversion is done.
     */
    private double quantity;

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }
}
