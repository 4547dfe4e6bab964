/*
 * Carries a list of Estimate objects, a message and an int status, using plain accessors. @Keep
 * preserves the class and its member names through code shrinking.
 */
package com.zero.invoice.reponse;

import androidx.annotation.Keep;

import com.zero.invoice.model.Estimate;

import java.util.List;

@Keep
public class EstimateResponse {
    private List<Estimate> estimateList;
    private String message;
    /**
     * Status is 0, and the other fields are null, until their setters run.
     */
    private int status;

    public List<Estimate> getEstimateList() {
        return estimateList;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setEstimateList(List<Estimate> estimateList) {
        this.estimateList = estimateList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
