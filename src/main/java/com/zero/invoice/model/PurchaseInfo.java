/*
 * Stores three strings: an app version, a SKU and a purchase token. Each has a getter and setter,
 * and @Keep stops the class from being removed during minification.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class PurchaseInfo {

    /**
     * All three fields stay null until their setters run, and no setter rejects null or empty
     * text.
     */
    private String PurInfoAppVersion;
    private String purInfoSku;
    private String purchaseToken;

    public String getPurInfoAppVersion() {
        return PurInfoAppVersion;
    }

    public String getPurInfoSku() {
        return purInfoSku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurInfoAppVersion(String str) {
        this.PurInfoAppVersion = str;
    }

    public void setPurInfoSku(String purInfoSku) {
        this.purInfoSku = purInfoSku;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
