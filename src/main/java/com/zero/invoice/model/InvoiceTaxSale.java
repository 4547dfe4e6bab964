/*
 * Plain bean for one sale document: client name, number, date, business and client keys, a total
 * amount and two separate TaxEntity lists. Each field has one getter and one setter, and there is
 * no logic.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class InvoiceTaxSale {

    private String businessId;
    private String clientName;
    private String date;
    private String number;
    /**
     * Two independent TaxEntity lists are held. Neither setter touches the other list, so a caller
     * must fill whichever list its reader uses, and an unset list stays null.
     */
    private List<TaxEntity> taxEntityArrayList;
    private List<TaxEntity> taxEntityList;
    /**
     * This is a primitive double, so a total that was never set reads as 0.0 rather than null.
     */
    private double totalAmount;
    private String uniqueKeyClient;

    public String getBusinessId() { return businessId; }
    public String getClientName() { return clientName; }
    public String getDate() { return date; }
    public String getNumber() { return number; }
    public List<TaxEntity> getTaxEntityArrayList() {
        return taxEntityArrayList;
    }
    public List<TaxEntity> getTaxEntityList() {
        return taxEntityList;
    }
    public double getTotalAmount() {
        return totalAmount;
    }
    public String getUniqueKeyClient() { return uniqueKeyClient; }

    public void setBusinessId(String businessId) { this.businessId = businessId; }
    public void setClientName(String clientName) { this.clientName = clientName; }
    public void setDate(String date) { this.date = date; }
    public void setNumber(String number) { this.number = number; }
    public void setTaxEntityArrayList(List<TaxEntity> taxEntityArrayList) {
        this.taxEntityArrayList = taxEntityArrayList;
    }
    public void setTaxEntityList(List<TaxEntity> taxEntityList) {
        this.taxEntityList = taxEntityList;
    }
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
    public void setUniqueKeyClient(String uniqueKeyClient) { this.uniqueKeyClient = uniqueKeyClient; }
}
