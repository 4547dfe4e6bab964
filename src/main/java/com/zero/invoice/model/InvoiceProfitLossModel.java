/*
 * Holds two lists side by side, one of ProductProfit and one of ProfitLossInvoiceData. The getters
 * and setters store and hand back the caller's list references without copying them.
 */
package com.zero.invoice.model;

import java.util.List;

public class InvoiceProfitLossModel {

    public List<ProductProfit> productProfitList;

    public List<ProfitLossInvoiceData> profitLossInvoiceDataList;

    public List<ProductProfit> getProductProfitList() {
        return productProfitList;
    }

    public List<ProfitLossInvoiceData> getProfitLossInvoiceDataList() {
        return profitLossInvoiceDataList;
    }

    public void setProductProfitList(List<ProductProfit> productProfitList) {
        this.productProfitList = productProfitList;
    }

    public void setProfitLossInvoiceDataList(List<ProfitLossInvoiceData> profitLossInvoiceDataList) {
        this.profitLossInvoiceDataList = profitLossInvoiceDataList;
    }

    /**
     * The no-arg constructor leaves both lists null, so a reader must set them or check for null
     * before iterating.
     */
    public InvoiceProfitLossModel() {

    }
}
