/*
 * Bundles a coupon code with the email and device id it is requested for, as three plain string
 * fields. Nothing is validated here, so any of them may be null or empty.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class RequestPromoCode {
    private String couponCode;
    private String email;
    private String deviceId;

    public String getCouponCode() {
        return couponCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEmail() {
        return email;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
