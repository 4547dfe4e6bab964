/*
 * Carries a list of Client objects, a message and an int status through plain getters and setters,
 * and @Keep preserves it through code shrinking.
 */
package com.zero.invoice.reponse;

import androidx.annotation.Keep;

import com.zero.invoice.model.Client;

import java.util.List;

@Keep
public class ClientResponse {
    private List<Client> clientList;
    private String message;
    /**
     * Status is 0, and the list and message are null, until set.
     */
    private int status;

    public List<Client> getClientList() {
        return clientList;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setClientList(List<Client> clientList) {
        this.clientList = clientList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
