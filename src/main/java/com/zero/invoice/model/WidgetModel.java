/*
 * Holds eight int values, one each for sale, purchase, payments received, payments paid, expense,
 * order statistics, profit and loss, and outstanding balance; there is no logic beyond field
 * access.
 */
package com.zero.invoice.model;

public class WidgetModel {
    /**
     * All eight start at 0 and every setter takes any int unchecked, so range rules belong to the
     * callers.
     */
    private int sale, purchase, paymentReceived, paymentPaid, expense, orderStatistic, profitLoss, outBal;

    public int getExpense() {
        return expense;
    }

    public int getOrderStatistic() {
        return orderStatistic;
    }

    public int getOutBal() {
        return outBal;
    }

    public int getPaymentPaid() {
        return paymentPaid;
    }

    public int getPaymentReceived() {
        return paymentReceived;
    }

    public int getProfitLoss() {
        return profitLoss;
    }

    public int getPurchase() {
        return purchase;
    }

    public int getSale() {
        return sale;
    }

    public void setExpense(int expense) {
        this.expense = expense;
    }

    public void setOrderStatistic(int orderStatistic) {
        this.orderStatistic = orderStatistic;
    }

    public void setOutBal(int outBal) {
        this.outBal = outBal;
    }

    public void setPaymentPaid(int paymentPaid) {
        this.paymentPaid = paymentPaid;
    }

    public void setPaymentReceived(int paymentReceived) {
        this.paymentReceived = paymentReceived;
    }

    public void setProfitLoss(int profitLoss) {
        this.profitLoss = profitLoss;
    }

    public void setPurchase(int purchase) {
        this.purchase = purchase;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }
}
