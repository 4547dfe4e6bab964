/*
 * Bundles one estimate with its client and its product lines so the three can be passed as one
 * Serializable value; serializing it also serializes the Client, Estimate and each
 * EstimateProduct, so each of those must be serializable at that time.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * An estimate with its client and its lines.
 */
@Keep
public class EstimateData implements Serializable {

    private Client client;
    private Estimate estimate;
    /**
     * Held by reference, not copied, and null until set, so edits to the list after
     * setEstimateProductList show through getEstimateProductList.
     */
    private List<EstimateProduct> estimateProductList;

    public Client getClient() {
        return client;
    }

    public Estimate getEstimate() {
        return estimate;
    }

    public List<EstimateProduct> getEstimateProductList() {
        return estimateProductList;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setEstimate(Estimate estimate) {
        this.estimate = estimate;
    }

    public void setEstimateProductList(List<EstimateProduct> estimateProductList) {
        this.estimateProductList = estimateProductList;
    }
}
