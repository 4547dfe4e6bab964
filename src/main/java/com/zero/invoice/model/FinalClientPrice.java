/*
 * Serializable pairing of a product key with its list of UnitPrice entries.
 */
package com.zero.invoice.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FinalClientPrice implements Serializable  {

    private String uniqueKeyProduct;

    private ArrayList<UnitPrice> unitPrices;

    public FinalClientPrice() {
    }

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up here; it is null
     * until setUnitPrices is called.
     */
    public ArrayList<UnitPrice> getUnitPrices() {
        return unitPrices;
    }

    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }

    public void setUnitPrices(ArrayList<UnitPrice> unitPrices) {
        this.unitPrices = unitPrices;
    }
}
