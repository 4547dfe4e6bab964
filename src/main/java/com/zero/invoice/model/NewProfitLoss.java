/*
 * Profit-and-loss figures for one keyed, named item with a unit: gross revenue, total discount,
 * and cost of goods sold with net profit under average, FIFO and LIFO costing. The five-argument
 * constructor fills all six cost and profit fields from one cost value. The setters change fields
 * one at a time without recomputing anything. getAmt recomputes the average profit from the
 * current fields instead of reading the stored one.
 */
package com.zero.invoice.model;

import java.io.Serializable;

/**
 * COGS by Method (FIFO / LIFO / Average) → Cost of goods sold.
 * <p>
 * Net Profit per Method: NetProfit = GrossRevenue – TotalDiscount – COGS
 * @noinspection ALL
 */
public class NewProfitLoss implements Serializable {
    private String key;
    private String name;
    private double grossRevenue;
    private double totalDiscount;
    private double cogsAvg;
    private double cogsFifo;
    private double cogsLifo;

    private double netProfitAvg;
    private double netProfitFifo;
    private double netProfitLifo;
    private String unit;

    /**
     * Leaves the strings null and every amount at 0.0, so getAmt returns 0.0 until the fields are
     * set.
     */
    public NewProfitLoss() {
    }

    /**
     * Computed on each call from the current fields, so it can differ from getNetProfitAvg. Built
     * with revenue 1000, discount 50 and cost 600, both give 350; after setCogsAvg(700), this
     * returns 250 while getNetProfitAvg still returns 350.
     */
    public double getAmt() {
        return getGrossRevenue() - getTotalDiscount() - getCogsAvg() ;
    }

    public double getCogsAvg() {
        return cogsAvg;
    }

    public double getCogsFifo() {
        return cogsFifo;
    }

    public double getCogsLifo() {
        return cogsLifo;
    }

    public double getGrossRevenue() {
        return grossRevenue;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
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

    public double getTotalDiscount() {
        return totalDiscount;
    }

    public String getUnit() {
        return unit;
    }

    public void setCogsAvg(double cogsAvg) {
        this.cogsAvg = cogsAvg;
    }

    public void setCogsFifo(double cogsFifo) {
        this.cogsFifo = cogsFifo;
    }

    public void setCogsLifo(double cogsLifo) {
        this.cogsLifo = cogsLifo;
    }

    public void setGrossRevenue(double grossRevenue) {
        this.grossRevenue = grossRevenue;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setTotalDiscount(double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public NewProfitLoss(String key, String name, double grossRevenue, double totalDiscount, double cogs) {
        this.key = key;
        this.name = name;
        this.grossRevenue = grossRevenue;
        this.totalDiscount = totalDiscount;


        // The single cost is copied to all three methods, so right after construction the FIFO,
        // LIFO and average figures are identical.
        this.cogsAvg = cogs;
        this.cogsFifo = cogs;
        this.cogsLifo = cogs;
        this.netProfitAvg = grossRevenue - totalDiscount - cogs;
        this.netProfitFifo = grossRevenue - totalDiscount - cogs;
        this.netProfitLifo = grossRevenue - totalDiscount - cogs;

    }


}
