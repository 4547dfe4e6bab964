/*
 * Holds an Estimate next to one company name as two independent fields; nothing here checks that
 * the name matches the estimate, and either reads null until set.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

/**
 * Pairs an Estimate with its client's company name.
 */
@Keep
public class EstimateWithClient {

    private String companyName;
    private Estimate estimate;

    public String getCompanyName() {
        return companyName;
    }

    public Estimate getEstimate() {
        return estimate;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setEstimate(Estimate estimate) {
        this.estimate = estimate;
    }
}
