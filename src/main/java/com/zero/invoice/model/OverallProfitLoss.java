/*
 * Holds one set of profit-and-loss figures: gross revenue, total discount, total expenses, and
 * cost of goods with net profit worked out three ways (average, FIFO and LIFO). Every figure is a
 * plain double, read and written through accessors. The class does no arithmetic, so the net
 * profits are not derived here from revenue, discount, cost or expenses. Whoever fills it in must
 * keep the figures consistent with each other. It implements Serializable, so an instance can be
 * passed through Java serialization as a whole.
 */
package com.zero.invoice.model;

import java.io.Serializable;

public class OverallProfitLoss implements Serializable {
    /**
     * All nine fields are primitive doubles, so any figure that is never set reads as 0.0, never
     * null.
     */
    private double grossRevenue;
    private double totalDiscount;
    private double cogsAvg;
    private double totalCogsFifo;
    private double totalCogsLifo;
    private double netProfitAvg;
    private double netProfitFifo;
    private double netProfitLifo;
    private double totalExpenses;

    // constructors, getters, setters

    public OverallProfitLoss() {
    }

    // getters
    public double getCogsAvg() {
        return cogsAvg;
    }

    public double getGrossRevenue() {
        return grossRevenue;
    }

    public double getNetProfitAvg() {
        return netProfitAvg;
    }

    public double getNetProfitFifo() {
        return netProfitFifo;
    }

    public double getNetProfitLifo() {
        return netProfitLifo;
    }

    public double getTotalCogsFifo() {
        return totalCogsFifo;
    }

    public double getTotalCogsLifo() {
        return totalCogsLifo;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }

    public double getTotalExpenses() {
        return totalExpenses;
    }

    // setters
    public void setCogsAvg(double cogsAvg) {
        this.cogsAvg = cogsAvg;
    }

    public void setGrossRevenue(double grossRevenue) {
        this.grossRevenue = grossRevenue;
    }

    public void setNetProfitAvg(double netProfitAvg) {
        this.netProfitAvg = netProfitAvg;
    }

    public void setNetProfitFifo(double netProfitFifo) {
        this.netProfitFifo = netProfitFifo;
    }

    public void setNetProfitLifo(double netProfitLifo) {
        this.netProfitLifo = netProfitLifo;
    }

    public void setTotalCogsFifo(double totalCogsFifo) {
        this.totalCogsFifo = totalCogsFifo;
    }

    public void setTotalCogsLifo(double totalCogsLifo) {
        this.totalCogsLifo = totalCogsLifo;
    }

    public void setTotalDiscount(double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public void setTotalExpenses(double totalExpenses) {
        this.totalExpenses = totalExpenses;
    }

    /**
     * The arguments are positional and all nine are doubles, so passing two of them in the wrong
     * order still compiles and silently stores each value in the wrong field.
     */
    public OverallProfitLoss(double grossRevenue, double totalDiscount, double cogsAvg, double totalCogsFifo, double totalCogsLifo, double netProfitAvg, double netProfitFifo, double netProfitLifo, double totalExpenses) {
        this.grossRevenue = grossRevenue;
        this.totalDiscount = totalDiscount;
        this.cogsAvg = cogsAvg;
        this.totalCogsFifo = totalCogsFifo;
        this.totalCogsLifo = totalCogsLifo;
        this.netProfitAvg = netProfitAvg;
        this.netProfitFifo = netProfitFifo;
        this.netProfitLifo = netProfitLifo;
        this.totalExpenses = totalExpenses;
    }
}
