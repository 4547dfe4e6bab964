/*
 * Describes one unit a product can be counted in: its name, a conversion factor and sale and
 * purchase rates. It is Serializable so it can travel inside a larger object, such as the list in
 * UnitWithBase.
 */
package com.zero.invoice.model;

import java.io.Serializable;

public class UnitEntity implements Serializable {
    private String unitName;
    private double conversionFactor;
    private double saleRate;
    private double purchaseRate;

    /**
     * Leaves unitName null and every number at 0, so the setters must run before the unit is used.
     */
    public UnitEntity(){

    }
    /**
     * The three doubles come in the order conversion factor, sale rate, purchase rate; since they
     * share a type, a swapped argument still compiles.
     */
    public UnitEntity(String unitName, double conversionFactor, double saleRate , double purchaseRate) {
        this.unitName = unitName;
        this.conversionFactor = conversionFactor;
        this.saleRate = saleRate;
        this.purchaseRate = purchaseRate;
    }

    public double getConversionFactor() {
        return conversionFactor;
    }

    public double getPurchaseRate() {
        return purchaseRate;
    }

    public double getSaleRate() {
        return saleRate;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setConversionFactor(double conversionFactor) {
        this.conversionFactor = conversionFactor;
    }

    public void setPurchaseRate(double purchaseRate) {
        this.purchaseRate = purchaseRate;
    }

    public void setSaleRate(double saleRate) {
        this.saleRate = saleRate;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
