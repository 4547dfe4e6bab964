/*
 * Collects one purchase's date and key, its product lines, tax lists and a map from string to
 * amount. Its one method with logic, getProductTaxEntityList, rebuilds a flat list of every
 * product's tax entries from purchaseProductList on each call, so setPurchaseProductList must come
 * first for that result to be current.
 */
package com.zero.invoice.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchaseTaxReportModel {

    private String purchaseDate;
    private String uniqueKeyPurchase;
    private List<TaxEntity>taxEntityList;
    private List<TaxEntity> productTaxEntityList;
    private List<PurchaseProduct> purchaseProductList;
    private HashMap<String, Double> taxEntityHashMap;

    /**
     * Starts at 0 and changes only through setInvoiceReturn.
     */
    private int invoiceReturn = 0;

    public int getInvoiceReturn() {
        return invoiceReturn;
    }

    /**
     * When purchaseProductList is set, a fresh list replaces whatever setProductTaxEntityList
     * stored; for products with 2 and 1 tax entries it holds 3, in product order, duplicates kept.
     * A product with a null list adds nothing, and if purchaseProductList is null the stored field
     * is returned as it is, possibly null.
     */
    public List<TaxEntity> getProductTaxEntityList() {
        if (purchaseProductList != null) {
            productTaxEntityList = new ArrayList<>();
            for (int i = 0; i < purchaseProductList.size(); i++) {
                List<TaxEntity> taxEntityArrayList = purchaseProductList.get(i).getTaxEntityArrayList();
                if (taxEntityArrayList != null) {
                    // addAll copies references rather than entries, so the returned list shares
                    // its TaxEntity objects with the products.
                    productTaxEntityList.addAll(taxEntityArrayList);
                }
            }
        }
        return productTaxEntityList;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public List<PurchaseProduct> getPurchaseProductList() {
        return purchaseProductList;
    }

    public HashMap<String, Double> getTaxEntityHashMap() {
        return taxEntityHashMap;
    }

    public List<TaxEntity> getTaxEntityList() {
        return taxEntityList;
    }

    public String getUniqueKeyPurchase() {
        return uniqueKeyPurchase;
    }

    public void setInvoiceReturn(int invoiceReturn) {
        this.invoiceReturn = invoiceReturn;
    }

    /**
     * Only shows on reads while purchaseProductList is null, since the getter otherwise overwrites
     * this field.
     */
    public void setProductTaxEntityList(List<TaxEntity> productTaxEntityList) {
        this.productTaxEntityList = productTaxEntityList;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setPurchaseProductList(List<PurchaseProduct> purchaseProductList) {
        this.purchaseProductList = purchaseProductList;
    }

    public void setTaxEntityHashMap(HashMap<String, Double> taxEntityHashMap) {
        this.taxEntityHashMap = taxEntityHashMap;
    }

    public void setTaxEntityList(List<TaxEntity> taxEntityList) {
        this.taxEntityList = taxEntityList;
    }

    public void setUniqueKeyPurchase(String uniqueKeyPurchase) {
        this.uniqueKeyPurchase = uniqueKeyPurchase;
    }
}
