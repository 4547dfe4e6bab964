/*
 * Wraps a single Setting object, not a list, with a message and an int status. @Keep preserves the
 * class through code shrinking.
 */
package com.zero.invoice.reponse;

import androidx.annotation.Keep;

import com.zero.invoice.model.Setting;

@Keep
public class SettingResponse {
    private String message;
    private Setting setting;
    /**
     * Status defaults to 0; the setting and message default to null.
     */
    private int status;

    public String getMessage() {
        return message;
    }

    public Setting getSetting() {
        return setting;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSetting(Setting setting) {
        this.setting = setting;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
