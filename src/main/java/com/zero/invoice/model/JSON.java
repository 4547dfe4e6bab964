/*
 * Gson-mapped container with one ArrayList per record kind, so a whole dataset can be written to
 * or read from a single JSON object. Each field's @SerializedName fixes the JSON key separately
 * from the Java name, and the getters and setters only pass list references through. A key missing
 * from the parsed input leaves its list null, so each getter's result needs a null check.
 */
package com.zero.invoice.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JSON {
    /**
     * Gson matches on the key string, not the field name. Renaming the field keeps parsing
     * working, but changing the key makes JSON written with the old key parse to null for this
     * list.
     */
    @SerializedName("advanceSetting")
    public ArrayList<AdvanceSetting> advanceSetting;
    @SerializedName("applicationSetting")
    public ArrayList<ApplicationSetting> applicationSetting;
    /**
     * The singular key "client" maps to the plural field clients. The same singular-key,
     * plural-field pattern holds for estimateProduct, estimate, invoiceProduct, invoice, payment,
     * product, purchaseOrderProduct, purchaseOrder, purchaseProduct, purchase, saleOrder and
     * saleProduct, while advanceSetting, applicationSetting and company keep the same name on both
     * sides.
     */
    @SerializedName("client")
    public ArrayList<Client> clients;
    /**
     * The key and the field are both the singular company, even though the value is a list of
     * Company objects.
     */
    @SerializedName("company")
    public ArrayList<Company> company;
    @SerializedName("estimateProduct")
    public ArrayList<EstimateProduct> estimateProducts;
    @SerializedName("estimate")
    public ArrayList<Estimate> estimates;
    @SerializedName("invoiceProduct")
    public ArrayList<InvoiceProduct> invoiceProducts;
    @SerializedName("invoice")
    public ArrayList<Invoice> invoices;
    @SerializedName("payment")
    public ArrayList<Payment> payments;
    /**
     * The key "product" holds ProductService elements, so the element type's name matches neither
     * the key nor the field.
     */
    @SerializedName("product")
    public ArrayList<ProductService> products;
    @SerializedName("purchaseOrderProduct")
    public ArrayList<PurchaseOrderProduct> purchaseOrderProducts;
    @SerializedName("purchaseOrder")
    public ArrayList<PurchaseOrder> purchaseOrders;
    @SerializedName("purchaseProduct")
    public ArrayList<PurchaseProduct> purchaseProducts;
    @SerializedName("purchase")
    public ArrayList<Purchase> purchases;
    @SerializedName("saleOrder")
    public ArrayList<SaleOrder> saleOrders;
    @SerializedName("saleProduct")
    public ArrayList<SaleProduct> saleProducts;

    /**
     * This explicit no-arg constructor leaves every list null. Gson can use it to build the object
     * before filling in only the keys present in the input.
     */
    public JSON() {

    }

    /**
     * Each getter returns the stored list itself, so adding to or removing from a returned list
     * changes this object's contents too.
     */
    public ArrayList<AdvanceSetting> getAdvanceSetting() {
        return advanceSetting;
    }

    public ArrayList<ApplicationSetting> getApplicationSetting() {
        return applicationSetting;
    }

    public ArrayList<Client> getClients() {
        return clients;
    }

    public ArrayList<Company> getCompany() {
        return company;
    }

    public ArrayList<EstimateProduct> getEstimateProducts() {
        return estimateProducts;
    }

    public ArrayList<Estimate> getEstimates() {
        return estimates;
    }

    public ArrayList<InvoiceProduct> getInvoiceProducts() {
        return invoiceProducts;
    }

    public ArrayList<Invoice> getInvoices() {
        return invoices;
    }

    public ArrayList<Payment> getPayments() {
        return payments;
    }

    /**
     * This returns ProductService elements even though the getter and key speak of products.
     */
    public ArrayList<ProductService> getProducts() {
        return products;
    }

    public ArrayList<PurchaseOrderProduct> getPurchaseOrderProducts() {
        return purchaseOrderProducts;
    }

    public ArrayList<PurchaseOrder> getPurchaseOrders() {
        return purchaseOrders;
    }

    public ArrayList<PurchaseProduct> getPurchaseProducts() {
        return purchaseProducts;
    }

    public ArrayList<Purchase> getPurchases() {
        return purchases;
    }

    public ArrayList<SaleOrder> getSaleOrders() {
        return saleOrders;
    }

    public ArrayList<SaleProduct> getSaleProducts() {
        return saleProducts;
    }

    /**
     * Each setter keeps the passed reference, so the caller and this object share one list from
     * then on, and passing null clears that key on the next serialization.
     */
    public void setAdvanceSetting(ArrayList<AdvanceSetting> advanceSetting) {
        this.advanceSetting = advanceSetting;
    }

    public void setApplicationSetting(ArrayList<ApplicationSetting> applicationSetting) {
        this.applicationSetting = applicationSetting;
    }

    public void setClients(ArrayList<Client> clients) {
        this.clients = clients;
    }

    public void setCompany(ArrayList<Company> company) {
        this.company = company;
    }

    public void setEstimateProducts(ArrayList<EstimateProduct> estimateProducts) {
        this.estimateProducts = estimateProducts;
    }

    public void setEstimates(ArrayList<Estimate> estimates) {
        this.estimates = estimates;
    }

    public void setInvoiceProducts(ArrayList<InvoiceProduct> invoiceProducts) {
        this.invoiceProducts = invoiceProducts;
    }

    public void setInvoices(ArrayList<Invoice> invoices) {
        this.invoices = invoices;
    }

    public void setPayments(ArrayList<Payment> payments) {
        this.payments = payments;
    }

    public void setProducts(ArrayList<ProductService> products) {
        this.products = products;
    }

    public void setPurchaseOrderProducts(ArrayList<PurchaseOrderProduct> purchaseOrderProducts) {
        this.purchaseOrderProducts = purchaseOrderProducts;
    }

    public void setPurchaseOrders(ArrayList<PurchaseOrder> purchaseOrders) {
        this.purchaseOrders = purchaseOrders;
    }

    public void setPurchaseProducts(ArrayList<PurchaseProduct> purchaseProducts) {
        this.purchaseProducts = purchaseProducts;
    }

    public void setPurchases(ArrayList<Purchase> purchases) {
        this.purchases = purchases;
    }

    public void setSaleOrders(ArrayList<SaleOrder> saleOrders) {
        this.saleOrders = saleOrders;
    }

    public void setSaleProducts(ArrayList<SaleProduct> saleProducts) {
        this.saleProducts = saleProducts;
    }
}
