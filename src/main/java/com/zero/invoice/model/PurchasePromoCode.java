/*
 * Holds a promo code record: the code, the email and device it is tied to, the device brand, a
 * status, an expiry, and who created and last modified it and when. It is a plain field holder
 * with no checks, and it lacks the Keep annotation carried by its neighbours, so code shrinking
 * may rename its fields unless other rules keep them.
 */
package com.zero.invoice.model;

public class PurchasePromoCode {

    private int id;
    private String createdBy;
    /**
     * createdTime, modifiedTime and expiryTime are longs whose unit is not fixed here; nothing
     * compares expiryTime with the current time, so an expired code is only caught where a caller
     * makes that check.
     */
    private long createdTime;
    private String modifiedBy;
    private long modifiedTime;
    private String couponCode;
    private String email;
    private String deviceId;
    private long expiryTime;
    private String deviceBrand;
    /**
     * status is a plain int that defaults to 0; no value is given a meaning in this class.
     */
    private int status;

    public String getCouponCode() {
        return couponCode;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEmail() {
        return email;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public int getId() {
        return id;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public int getStatus() {
        return status;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
