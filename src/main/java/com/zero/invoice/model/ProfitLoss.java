/*
 * Holds the figures a profit-and-loss result is built from: two expense amounts, four discount
 * objects, and a list of per-product profits. The discounts are split into invoice and purchase
 * sides, each with a current and an opening value. Each member is a plain getter or setter;
 * nothing is computed or validated here.
 */
package com.zero.invoice.model;

import java.util.List;

public class ProfitLoss {

    /**
     * Doubles default to 0.0, so an expense that was never set reads as zero rather than as
     * absent.
     */
    private double expenseAmount;
    private double expenseOpeningAmount;
    /**
     * Object fields start as null, and the four discount fields are independent references, so any
     * of them read before its setter runs returns null.
     */
    private InvoiceDiscount invoiceDiscount;
    private InvoiceDiscount invoiceOpeningDiscount;
    /**
     * The getter hands back this same list reference rather than a copy, so changes made through
     * it are seen by everyone holding this object.
     */
    private List<ProductProfit> productProfitList;
    private InvoiceDiscount purchaseDiscount;
    private InvoiceDiscount purchaseOpeningDiscount;


    public double getExpenseAmount() {
        return expenseAmount;
    }

    public double getExpenseOpeningAmount() {
        return expenseOpeningAmount;
    }

    public InvoiceDiscount getInvoiceDiscount() {
        return invoiceDiscount;
    }

    public InvoiceDiscount getInvoiceOpeningDiscount() {
        return invoiceOpeningDiscount;
    }

    public List<ProductProfit> getProductProfitList() {
        return productProfitList;
    }

    public InvoiceDiscount getPurchaseDiscount() {
        return purchaseDiscount;
    }

    public InvoiceDiscount getPurchaseOpeningDiscount() {
        return purchaseOpeningDiscount;
    }

    public void setExpenseAmount(double expenseAmount) {
        this.expenseAmount = expenseAmount;
    }

    public void setExpenseOpeningAmount(double expenseOpeningAmount) {
        this.expenseOpeningAmount = expenseOpeningAmount;
    }

    public void setInvoiceDiscount(InvoiceDiscount invoiceDiscount) {
        this.invoiceDiscount = invoiceDiscount;
    }

    public void setInvoiceOpeningDiscount(InvoiceDiscount invoiceOpeningDiscount) {
        this.invoiceOpeningDiscount = invoiceOpeningDiscount;
    }

    public void setProductProfitList(List<ProductProfit> productProfitList) {
        this.productProfitList = productProfitList;
    }

    public void setPurchaseDiscount(InvoiceDiscount purchaseDiscount) {
        this.purchaseDiscount = purchaseDiscount;
    }

    public void setPurchaseOpeningDiscount(InvoiceDiscount purchaseOpeningDiscount) {
        this.purchaseOpeningDiscount = purchaseOpeningDiscount;
    }
}
