/*
 * Carries a list of Inventory objects with a message and an int status. @Keep preserves the class
 * and its member names through code shrinking.
 */
package com.zero.invoice.reponse;

import androidx.annotation.Keep;

import com.zero.invoice.model.Inventory;

import java.util.List;

@Keep
public class InventoryResponse {
    private List<Inventory> inventoryList;
    private String message;
    /**
     * Status starts at 0; the list and message start as null.
     */
    private int status;

    public List<Inventory> getInventoryList() {
        return inventoryList;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setInventoryList(List<Inventory> inventoryList) {
        this.inventoryList = inventoryList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
