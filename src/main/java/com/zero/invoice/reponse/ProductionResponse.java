/*
 * Holds a status code, a message and a list of production entities as a plain getter/setter bean.
 * @Keep stops code shrinking from removing or renaming the class and its members.
 */
package com.zero.invoice.reponse;

import androidx.annotation.Keep;

import com.zero.invoice.model.ProductionEntity;

import java.util.List;

@Keep
public class ProductionResponse {

    private int status;

    private String message;

    /**
     * Stays null until setProductionList is called. The setter stores the caller's list reference
     * and the getter returns that same reference.
     */
    private List<ProductionEntity> productionList;

    public String getMessage() {
        return message;
    }

    public List<ProductionEntity> getProductionList() {
        return productionList;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProductionList(List<ProductionEntity> productionList) {
        this.productionList = productionList;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
