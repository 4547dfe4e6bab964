/*
 * Holds fourteen int fields, one per named area, each read and written only through its own getter
 * and setter. No method checks or combines the values, so any int a caller passes is stored as is
 * and read back unchanged. A new instance starts with every field at 0 except reportAccess, which
 * starts at 1.
 */
package com.zero.invoice.model;

public class Rights {


    /**
     * The thirteen fields set to 0 keep that value until a setter runs. The explicit initializer
     * matches Java's default for int, so removing it would not change behaviour.
     */
    private int invoiceAccess = 0;
    private int clientAccess = 0;
    private int productAccess = 0;
    private int estimateAccess = 0;
    private int saleOrderAccess = 0;
    private int purchaseAccess = 0;
    private int purchaseOrderAccess = 0;
    private int paymentAccess = 0;
    private int saleReturnAccess = 0;
    private int deliveryAccess = 0;
    private int inventoryAccess = 0;
    private int expenseAccess = 0;
    /**
     * This is the only field that starts at 1. An instance that is never updated returns 1 from
     * getReportAccess and 0 from every other getter.
     */
    private int reportAccess = 1;
    private int purchaseReturnAccess = 0;

    /**
     * Each getter returns its field directly with no fallback: the value is whatever the
     * initializer or the last setter left.
     */
    public int getClientAccess() {
        return clientAccess;
    }

    public int getDeliveryAccess() {
        return deliveryAccess;
    }

    public int getEstimateAccess() {
        return estimateAccess;
    }

    public int getExpenseAccess() {
        return expenseAccess;
    }

    public int getInventoryAccess() {
        return inventoryAccess;
    }

    public int getInvoiceAccess() {
        return invoiceAccess;
    }

    public int getPaymentAccess() {
        return paymentAccess;
    }

    public int getProductAccess() {
        return productAccess;
    }

    public int getPurchaseAccess() {
        return purchaseAccess;
    }

    public int getPurchaseOrderAccess() {
        return purchaseOrderAccess;
    }

    public int getPurchaseReturnAccess() {
        return purchaseReturnAccess;
    }

    public int getReportAccess() {
        return reportAccess;
    }

    public int getSaleOrderAccess() {
        return saleOrderAccess;
    }

    public int getSaleReturnAccess() {
        return saleReturnAccess;
    }

    /**
     * Setters accept any int, including negatives or values other than 0 and 1, with no range
     * check. The meaning of each value is left to callers.
     */
    public void setClientAccess(int clientAccess) {
        this.clientAccess = clientAccess;
    }

    public void setDeliveryAccess(int deliveryAccess) {
        this.deliveryAccess = deliveryAccess;
    }

    public void setEstimateAccess(int estimateAccess) {
        this.estimateAccess = estimateAccess;
    }

    public void setExpenseAccess(int expenseAccess) {
        this.expenseAccess = expenseAccess;
    }

    public void setInventoryAccess(int inventoryAccess) {
        this.inventoryAccess = inventoryAccess;
    }

    public void setInvoiceAccess(int invoiceAccess) {
        this.invoiceAccess = invoiceAccess;
    }

    public void setPaymentAccess(int paymentAccess) {
        this.paymentAccess = paymentAccess;
    }

    public void setProductAccess(int productAccess) {
        this.productAccess = productAccess;
    }

    public void setPurchaseAccess(int purchaseAccess) {
        this.purchaseAccess = purchaseAccess;
    }

    public void setPurchaseOrderAccess(int purchaseOrderAccess) {
        this.purchaseOrderAccess = purchaseOrderAccess;
    }

    public void setPurchaseReturnAccess(int purchaseReturnAccess) {
        this.purchaseReturnAccess = purchaseReturnAccess;
    }

    /**
     * Calling setReportAccess(0) is the only way to give reportAccess the same starting value as
     * the other fields.
     */
    public void setReportAccess(int reportAccess) {
        this.reportAccess = reportAccess;
    }

    public void setSaleOrderAccess(int saleOrderAccess) {
        this.saleOrderAccess = saleOrderAccess;
    }

    public void setSaleReturnAccess(int saleReturnAccess) {
        this.saleReturnAccess = saleReturnAccess;
    }
}
