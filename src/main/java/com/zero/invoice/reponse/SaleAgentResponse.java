/*
 * Carries a status, a message and a list of sale agents through getters and setters. @Keep
 * protects the class from code shrinking.
 */
package com.zero.invoice.reponse;

import androidx.annotation.Keep;

import com.zero.invoice.model.SaleAgent;

import java.util.List;

@Keep
public class SaleAgentResponse {
    private int status;
    private String message;
    /**
     * Null until setAgentList is called. The setter keeps the caller's list reference, so later
     * changes to that list show through getAgentList.
     */
    private List<SaleAgent> agentList;

    public List<SaleAgent> getAgentList() {
        return agentList;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setAgentList(List<SaleAgent> agentList) {
        this.agentList = agentList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
