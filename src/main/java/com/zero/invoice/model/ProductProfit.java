/*
 * Holds per-product stock and value figures: quantities and rates for purchases, sales and their
 * returns, opening-period variants of each, generic in and out pairs, plus opening stock, minimum
 * stock, unit and name. Nothing here computes profit or stock; every figure is only stored and
 * returned as set. Identity rests on uniqueKey alone, since equals and hashCode both use it, so
 * two instances with the same key count as one product in sets and map keys whatever their
 * numbers. It is Serializable, and all its fields are primitives or Strings.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ProductProfit implements Serializable {

    /**
     * Opening stock has its own quantity, String date and rate; the date is not parsed, so any
     * text is accepted.
     */
    private double openingStock;
    private String openingDate;
    private double openingRate;
    private String date;

    private String uniqueKey;

    private String name;

    /**
     * Each activity is kept as a quantity and rate pair; the class never multiplies them, so
     * quantity 5 at rate 20 stays as those two numbers and the value 100 must be worked out by the
     * caller.
     */
    private double purchaseQuantity;
    private double purchaseRate;

    private double saleQuantity;
    private double saleRate;

    private double purchaseReturnQuantity;
    private double purchaseReturnRate;
    private double saleReturnQuantity;
    private double saleReturnRate;

    /**
     * The opening groups mirror the purchase and sale pairs above in separate fields; filling one
     * group leaves the matching current pair unchanged.
     */
    private double purchaseOpeningQuantity;
    private double purchaseOpeningRate;
    private double purchaseOpeningReturnQuantity;
    private double purchaseOpeningReturnRate;

    private double saleOpeningQuantity;
    private double saleOpeningRate;
    private double saleOpeningReturnQuantity;
    private double saleOpeningReturnRate;

    /**
     * minStock is only stored; no method compares it with any quantity.
     */
    private double minStock;

    private String unit;

    /**
     * deleted is an int with no meaning enforced here; it starts at 0.
     */
    private int deleted;

    /**
     * The in and out fields form another set of quantity and rate pairs, kept apart from the
     * purchase and sale ones with no link between them.
     */
    private double outRate;

    private double inRate;

    private double inQuantity;

    private double outQuantity;

    /**
     * These opening in and out pairs are separate again from the opening purchase and sale ones;
     * all of them start at 0.0.
     */
    private double inOpeningQuantity;
    private double inOpeningRate;

    private double outOpeningQuantity;
    private double outOpeningRate;

    /**
     * Compares by uniqueKey only. The cast and the key comparison run inside try, so a null
     * argument, an object of another type, or a null uniqueKey on this instance all end in false
     * rather than an exception. Example: two instances with key "A" and different sale quantities
     * are equal; keys "A" and "B" are not.
     */
    @Override
    public boolean equals(Object comparisonObj) {
        try {
            ProductProfit productProfit = (ProductProfit) comparisonObj;
            return this.uniqueKey.equals(productProfit.getUniqueKey());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Matches equals: equal objects share a key and so a hash code. A null key hashes to 0, so
     * hashCode does not throw where equals just returns false.
     */
    @Override
    public int hashCode() {
        return uniqueKey == null ? 0 : uniqueKey.hashCode();
    }

    public String getDate() {
        return date;
    }

    public int getDeleted() {
        return deleted;
    }

    public double getInOpeningQuantity() {
        return inOpeningQuantity;
    }

    public double getInOpeningRate() {
        return inOpeningRate;
    }

    public double getInQuantity() {
        return inQuantity;
    }

    public double getInRate() {
        return inRate;
    }

    public double getMinStock() {
        return minStock;
    }

    public String getName() {
        return name;
    }

    public String getOpeningDate() {
        return openingDate;
    }

    public double getOpeningRate() {
        return openingRate;
    }

    public double getOpeningStock() {
        return openingStock;
    }

    public double getOutOpeningQuantity() {
        return outOpeningQuantity;
    }

    public double getOutOpeningRate() {
        return outOpeningRate;
    }

    public double getOutQuantity() {
        return outQuantity;
    }

    public double getOutRate() {
        return outRate;
    }

    public double getPurchaseOpeningQuantity() {
        return purchaseOpeningQuantity;
    }

    public double getPurchaseOpeningRate() {
        return purchaseOpeningRate;
    }

    public double getPurchaseOpeningReturnQuantity() {
        return purchaseOpeningReturnQuantity;
    }

    public double getPurchaseOpeningReturnRate() {
        return purchaseOpeningReturnRate;
    }

    public double getPurchaseQuantity() {
        return purchaseQuantity;
    }

    public double getPurchaseRate() {
        return purchaseRate;
    }

    public double getPurchaseReturnQuantity() {
        return purchaseReturnQuantity;
    }

    public double getPurchaseReturnRate() {
        return purchaseReturnRate;
    }

    public double getSaleOpeningQuantity() {
        return saleOpeningQuantity;
    }

    public double getSaleOpeningRate() {
        return saleOpeningRate;
    }

    public double getSaleOpeningReturnQuantity() {
        return saleOpeningReturnQuantity;
    }

    public double getSaleOpeningReturnRate() {
        return saleOpeningReturnRate;
    }

    public double getSaleQuantity() {
        return saleQuantity;
    }

    public double getSaleRate() {
        return saleRate;
    }

    public double getSaleReturnQuantity() {
        return saleReturnQuantity;
    }

    public double getSaleReturnRate() {
        return saleReturnRate;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getUnit() {
        return unit;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setInOpeningQuantity(double inOpeningQuantity) {
        this.inOpeningQuantity = inOpeningQuantity;
    }

    public void setInOpeningRate(double inOpeningRate) {
        this.inOpeningRate = inOpeningRate;
    }

    public void setInQuantity(double inQuantity) {
        this.inQuantity = inQuantity;
    }

    public void setInRate(double inRate) {
        this.inRate = inRate;
    }

    public void setMinStock(double minStock) {
        this.minStock = minStock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpeningDate(String openingDate) {
        this.openingDate = openingDate;
    }

    public void setOpeningRate(double openingRate) {
        this.openingRate = openingRate;
    }

    public void setOpeningStock(double openingStock) {
        this.openingStock = openingStock;
    }

    public void setOutOpeningQuantity(double outOpeningQuantity) {
        this.outOpeningQuantity = outOpeningQuantity;
    }

    public void setOutOpeningRate(double outOpeningRate) {
        this.outOpeningRate = outOpeningRate;
    }

    public void setOutQuantity(double outQuantity) {
        this.outQuantity = outQuantity;
    }

    public void setOutRate(double outRate) {
        this.outRate = outRate;
    }

    public void setPurchaseOpeningQuantity(double purchaseOpeningQuantity) {
        this.purchaseOpeningQuantity = purchaseOpeningQuantity;
    }

    public void setPurchaseOpeningRate(double purchaseOpeningRate) {
        this.purchaseOpeningRate = purchaseOpeningRate;
    }

    public void setPurchaseOpeningReturnQuantity(double purchaseOpeningReturnQuantity) {
        this.purchaseOpeningReturnQuantity = purchaseOpeningReturnQuantity;
    }

    public void setPurchaseOpeningReturnRate(double purchaseOpeningReturnRate) {
        this.purchaseOpeningReturnRate = purchaseOpeningReturnRate;
    }

    public void setPurchaseQuantity(double purchaseQuantity) {
        this.purchaseQuantity = purchaseQuantity;
    }

    public void setPurchaseRate(double purchaseRate) {
        this.purchaseRate = purchaseRate;
    }

    public void setPurchaseReturnQuantity(double purchaseReturnQuantity) {
        this.purchaseReturnQuantity = purchaseReturnQuantity;
    }

    public void setPurchaseReturnRate(double purchaseReturnRate) {
        this.purchaseReturnRate = purchaseReturnRate;
    }

    public void setSaleOpeningQuantity(double saleOpeningQuantity) {
        this.saleOpeningQuantity = saleOpeningQuantity;
    }

    public void setSaleOpeningRate(double saleOpeningRate) {
        this.saleOpeningRate = saleOpeningRate;
    }

    public void setSaleOpeningReturnQuantity(double saleOpeningReturnQuantity) {
        this.saleOpeningReturnQuantity = saleOpeningReturnQuantity;
    }

    public void setSaleOpeningReturnRate(double saleOpeningReturnRate) {
        this.saleOpeningReturnRate = saleOpeningReturnRate;
    }

    public void setSaleQuantity(double saleQuantity) {
        this.saleQuantity = saleQuantity;
    }

    public void setSaleRate(double saleRate) {
        this.saleRate = saleRate;
    }

    public void setSaleReturnQuantity(double saleReturnQuantity) {
        this.saleReturnQuantity = saleReturnQuantity;
    }

    public void setSaleReturnRate(double saleReturnRate) {
        this.saleReturnRate = saleReturnRate;
    }

    /**
     * Changing the key of an instance already held in a HashSet or used as a HashMap key changes
     * its hash, so later lookups by that object can miss it.
     */
    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
