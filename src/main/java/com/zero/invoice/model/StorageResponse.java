/*
 * Receives storage usage figures parsed by Gson, which fills the fields by reflection under the
 * names given in @SerializedName.
 */
package com.zero.invoice.model;

import com.google.gson.annotations.SerializedName;

public class StorageResponse {
    /**
     * There are no setters or constructor, so a field absent from the JSON stays 0.
     */
    @SerializedName("used")
    private long used;

    @SerializedName("limit")
    private long limit;

    @SerializedName("remaining")
    private long remaining;

    public long getLimit() {
        return limit;
    }

    public long getRemaining() {
        return remaining;
    }

    public long getUsed() {
        return used;
    }
}
