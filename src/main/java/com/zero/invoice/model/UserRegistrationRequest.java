/*
 * Groups user details, device details and a list of purchase records into one registration object,
 * each part null until its setter is called.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class UserRegistrationRequest {
    private UserDetails userDetails;
    private DeviceDetails deviceDetails;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only that concrete type.
     */
    private ArrayList<PurchaseInfo> purchaseInfo;

    public DeviceDetails getDeviceDetails() {
        return deviceDetails;
    }

    public ArrayList<PurchaseInfo> getPurchaseInfo() {
        return purchaseInfo;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public void setDeviceDetails(DeviceDetails deviceDetails) {
        this.deviceDetails = deviceDetails;
    }

    public void setPurchaseInfo(ArrayList<PurchaseInfo> purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }
}
