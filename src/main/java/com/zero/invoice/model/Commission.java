/*
 * Record of a commission tied to an agent id, with integer applied-on and mode codes plus a rate
 * and an amount. Values are only stored and returned; nothing here computes the amount from the
 * rate. The Keep annotation stops code shrinking from stripping the class.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class Commission {
    private String agentId;          // Reference to agent
    private int appliedOn;
    private int commissionMode;
    /**
     * Stored independently of commissionAmount; setting one leaves the other unchanged.
     */
    private double commissionRate;
    private double commissionAmount;

    public String getAgentId() {
        return agentId;
    }

    public int getAppliedOn() {
        return appliedOn;
    }

    public double getCommissionAmount() {
        return commissionAmount;
    }

    public int getCommissionMode() {
        return commissionMode;
    }

    public double getCommissionRate() {
        return commissionRate;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setAppliedOn(int appliedOn) {
        this.appliedOn = appliedOn;
    }

    public void setCommissionAmount(double commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public void setCommissionMode(int commissionMode) {
        this.commissionMode = commissionMode;
    }

    public void setCommissionRate(double commissionRate) {
        this.commissionRate = commissionRate;
    }
}
