/*
 * Carries thirteen lists of string ids, one for each record kind, plus a message and an int
 * status. Each field has a plain getter and setter, and @Keep preserves the class and its member
 * names through code shrinking.
 */
package com.zero.invoice.reponse;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class IdResponse {
    private String message;
    /**
     * Status is 0, and the message is null, until set.
     */
    private int status;
    /**
     * A single statement declares all thirteen lists, and every one is null until its setter runs,
     * so a reader cannot tell a list that was never set from one left out.
     */
    private List<String> accountIds, accountTransferIds, clientIds, paymentIds,
            estimateIds, expenseIds, inventoryIds, invoiceIds, productIds,
            purchaseIds, purchaseOrderIds, saleOrderIds, deliveryIds;

    /**
     * Each getter returns the held list itself rather than a copy, so changes a caller makes to it
     * are seen by every later reader of this object.
     */
    public List<String> getAccountIds() {
        return accountIds;
    }

    public List<String> getAccountTransferIds() {
        return accountTransferIds;
    }

    public List<String> getClientIds() {
        return clientIds;
    }

    public List<String> getPaymentIds() {
        return paymentIds;
    }

    public List<String> getProductIds() {
        return productIds;
    }

    public List<String> getEstimateIds() {
        return estimateIds;
    }

    public List<String> getExpenseIds() {
        return expenseIds;
    }

    public List<String> getInventoryIds() {
        return inventoryIds;
    }

    public List<String> getInvoiceIds() {
        return invoiceIds;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getPurchaseIds() {
        return purchaseIds;
    }

    public List<String> getPurchaseOrderIds() {
        return purchaseOrderIds;
    }

    public List<String> getSaleOrderIds() {
        return saleOrderIds;
    }

    public List<String> getDeliveryIds() {
        return deliveryIds;
    }

    /**
     * Each setter stores the given reference as is, so a null or empty list is kept unchanged and
     * the caller's later edits to that list show through here.
     */
    public void setDeliveryIds(List<String> deliveryIds) {
        this.deliveryIds = deliveryIds;
    }

    public void setAccountIds(List<String> accountIds) {
        this.accountIds = accountIds;
    }

    public void setAccountTransferIds(List<String> accountTransferIds) {
        this.accountTransferIds = accountTransferIds;
    }

    public void setClientIds(List<String> clientIds) {
        this.clientIds = clientIds;
    }

    public void setPaymentIds(List<String> paymentIds) {
        this.paymentIds = paymentIds;
    }

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }

    public void setEstimateIds(List<String> estimateIds) {
        this.estimateIds = estimateIds;
    }

    public void setExpenseIds(List<String> expenseIds) {
        this.expenseIds = expenseIds;
    }

    public void setInventoryIds(List<String> inventoryIds) {
        this.inventoryIds = inventoryIds;
    }

    public void setInvoiceIds(List<String> invoiceIds) {
        this.invoiceIds = invoiceIds;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPurchaseIds(List<String> purchaseIds) {
        this.purchaseIds = purchaseIds;
    }

    public void setPurchaseOrderIds(List<String> purchaseOrderIds) {
        this.purchaseOrderIds = purchaseOrderIds;
    }

    public void setSaleOrderIds(List<String> saleOrderIds) {
        this.saleOrderIds = saleOrderIds;
    }
}
