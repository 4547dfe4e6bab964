/*
 * Holds a name with three figures, sale, cog and profitLoss, each set and read on its own.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class ProfitListModel {

    private String name;

    private double sale;

    private double cog;

    /**
     * profitLoss is stored, not computed, so sale 100 and cog 70 leave it 0.0 until it is set, for
     * example to 30.
     */
    private double profitLoss;

    public double getCog() {
        return cog;
    }

    public String getName() {
        return name;
    }

    public double getProfitLoss() {
        return profitLoss;
    }

    public double getSale() {
        return sale;
    }

    public void setCog(double cog) {
        this.cog = cog;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfitLoss(double profitLoss) {
        this.profitLoss = profitLoss;
    }

    public void setSale(double sale) {
        this.sale = sale;
    }
}
