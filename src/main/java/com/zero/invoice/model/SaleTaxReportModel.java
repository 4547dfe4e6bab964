/*
 * Holds one invoice's data for a sale tax report: the invoice date, an int return code, the
 * product lines, two tax lists, a key, and a map from strings to doubles. Every member is a plain
 * getter or setter except getProductTaxEntityList. That method rebuilds its list from the product
 * lines on each call whenever the product list is set, so in that case it replaces any list given
 * to setProductTaxEntityList.
 */
package com.zero.invoice.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SaleTaxReportModel {
    private String invoiceDate;
    private int invoiceReturn;
    private List<InvoiceProduct> invoiceProductList;
    private List<TaxEntity> productTaxEntityList;
    private List<TaxEntity> taxEntityList;
    private String uniqueKeyInvoice;
    private HashMap<String, Double> taxEntityHashMap;

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public List<InvoiceProduct> getInvoiceProductList() {
        return invoiceProductList;
    }

    public int getInvoiceReturn() {
        return invoiceReturn;
    }

    public List<TaxEntity> getProductTaxEntityList() {
        if(invoiceProductList != null){
            // A fresh list is built on every call, so repeated calls never duplicate entries.
            // Products whose own tax list is null are skipped. For example, products with 2, null
            // and 1 taxes give a 3-item list, and addAll keeps taxes that share a key.
            productTaxEntityList = new ArrayList<>();
            for(int i = 0; i < invoiceProductList.size(); i++){
                List<TaxEntity> invoiceProductTaxEntityList = invoiceProductList.get(i).getTaxEntityArrayList();
                if(invoiceProductTaxEntityList != null)
                    productTaxEntityList.addAll(invoiceProductTaxEntityList);
            }
        }
        // When the product list is null, this returns whatever setProductTaxEntityList last
        // stored, which may be null.
        return productTaxEntityList;
    }

    public HashMap<String, Double> getTaxEntityHashMap() {
        return taxEntityHashMap;
    }

    public List<TaxEntity> getTaxEntityList() {
        return taxEntityList;
    }

    public String getUniqueKeyInvoice() {
        return uniqueKeyInvoice;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setInvoiceProductList(List<InvoiceProduct> invoiceProductList) {
        this.invoiceProductList = invoiceProductList;
    }

    public void setInvoiceReturn(int invoiceReturn) {
        this.invoiceReturn = invoiceReturn;
    }

    /**
     * The stored list is only returned while the product list is null; otherwise the next
     * getProductTaxEntityList call overwrites it.
     */
    public void setProductTaxEntityList(List<TaxEntity> productTaxEntityList) {
        this.productTaxEntityList = productTaxEntityList;
    }

    public void setTaxEntityHashMap(HashMap<String, Double> taxEntityHashMap) {
        this.taxEntityHashMap = taxEntityHashMap;
    }

    public void setTaxEntityList(List<TaxEntity> taxEntityList) {
        this.taxEntityList = taxEntityList;
    }

    public void setUniqueKeyInvoice(String uniqueKeyInvoice) {
        this.uniqueKeyInvoice = uniqueKeyInvoice;
    }
}
