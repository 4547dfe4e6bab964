/*
 * Wraps one Setting object with its row id, organization id and a flag, as a serializable record
 * with plain getters and setters.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ApplicationSetting implements Serializable {
    /**
     * Serialization walks into this field, so when it is set, Setting must itself be serializable
     * or writing the object throws NotSerializableException.
     */
    private Setting setting;
    private int id;
    private long organizationId;
    private int flag;
    public int getFlag() {
        return flag;
    }

    public int getId() {
        return id;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public Setting getSetting() {
        return setting;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setSetting(Setting setting) {
        this.setting = setting;
    }
}
