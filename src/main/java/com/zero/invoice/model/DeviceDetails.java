/*
 * Holds four device strings: an id, the Android version, a Firebase id and the brand. All are
 * plain text with no checks; a field never set stays null, and the Android version is kept as a
 * string, not a number.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

/**
 * The device part of a UserRegistrationRequest.
 */
@Keep
public class DeviceDetails {

    private String deviceId;
    private String androidVersionOfMobile;
    private String firebaseId;
    private String deviceBrand;

    public String getDeviceId() {
        return deviceId;
    }

    public String getAndroidVersionOfMobile() {
        return androidVersionOfMobile;
    }

    public String getFirebaseId() {
        return firebaseId;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAndroidVersionOfMobile(String androidVersionOfMobile) {
        this.androidVersionOfMobile = androidVersionOfMobile;
    }

    public void setFirebaseId(String firebaseId) {
        this.firebaseId = firebaseId;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }
}
