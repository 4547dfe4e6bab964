/*
 * Holds the five totals of a simple profit and loss summary, each set and read on its own.
 */
package com.zero.invoice.model;

public class SimpleProfitLoss {
    /**
     * netProfit is stored, not computed: no setter derives it from sales, purchases, expenses or
     * commission, so whoever fills this object must keep it consistent with them.
     */
    public double netProfit;
    public double totalCommission;
    public double totalExpenses;
    public double totalPurchase;
    public double totalSales;

    public double getNetProfit() {
        return netProfit;
    }

    public double getTotalCommission() {
        return totalCommission;
    }

    public double getTotalExpenses() {
        return totalExpenses;
    }

    public double getTotalPurchase() {
        return totalPurchase;
    }

    public double getTotalSales() {
        return totalSales;
    }

    public void setNetProfit(double netProfit) {
        this.netProfit = netProfit;
    }

    public void setTotalCommission(double totalCommission) {
        this.totalCommission = totalCommission;
    }

    public void setTotalExpenses(double totalExpenses) {
        this.totalExpenses = totalExpenses;
    }

    public void setTotalPurchase(double totalPurchase) {
        this.totalPurchase = totalPurchase;
    }

    public void setTotalSales(double totalSales) {
        this.totalSales = totalSales;
    }
}
