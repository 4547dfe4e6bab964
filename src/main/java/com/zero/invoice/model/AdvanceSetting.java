/*
 * Plain holder of an id, an installation time, a min and max date, a day count and an organization
 * id. Setters store values as given: nothing here compares minDate with maxDate or derives days
 * from them, so callers keep those consistent.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

/**
 * Room entity for table advanceSetting.
 */
@Keep
public class AdvanceSetting {

    private int id;
    /**
     * Times and dates are long numbers here, unlike the String dates of other models.
     */
    private long installationTime;
    private long minDate;
    private long maxDate;
    private int days;
    private long organizationId;

    public int getId() {
        return id;
    }

    public long getInstallationTime() {
        return installationTime;
    }

    public long getMinDate() {
        return minDate;
    }

    public long getMaxDate() {
        return maxDate;
    }

    public int getDays() {
        return days;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstallationTime(long installationTime) {
        this.installationTime = installationTime;
    }

    public void setMinDate(long minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }
}
