/*
 * Carries a list of ProductService objects, stored under the name productList, with a message and
 * an int status. @Keep preserves it through code shrinking.
 */
package com.zero.invoice.reponse;

import androidx.annotation.Keep;

import com.zero.invoice.model.ProductService;

import java.util.List;

@Keep
public class ProductResponse {
    private String message;
    private List<ProductService> productList;
    /**
     * Status reads 0, and the other fields read null, until set.
     */
    private int status;

    public String getMessage() {
        return message;
    }

    public List<ProductService> getProductList() {
        return productList;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProductList(List<ProductService> productList) {
        this.productList = productList;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
