/*
 * Holds one release note as three strings: a version, a date and the feature text. Each accessor
 * reads or writes a single field, and none of these strings is parsed or checked.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class ReleaseNote {
    private String version;
    private String date;
    private String featureList;

    public String getDate() {
        return date;
    }

    public String getFeatureList() {
        return featureList;
    }

    public String getVersion() {
        return version;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFeatureList(String featureList) {
        this.featureList = featureList;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
