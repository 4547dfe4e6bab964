/*
 * Row of a tax table. A row whose data is null is a section header carrying only its type label;
 * any other row holds a list of cell strings and an optional type.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class TaxTable {
    public String type;
    public List<String> data;

    public TaxTable(String header) {
        type = header;
        data = null;
    }

    /**
     * Throws NullPointerException on a section row, so callers check isSection or size first.
     */
    public String get(int i) {
        return this.data.get(i);
    }

    public boolean isSection() {
        return this.data == null;
    }

    /**
     * Returns 0 for a section row, so a loop up to size() never calls get on null data.
     */
    public int size() {
        if (this.data != null) {
            return this.data.size();
        }
        return 0;
    }

    public TaxTable(String header, List<String> rowData) {
        this.type = header;
        this.data = rowData;
    }

    public TaxTable(List<String> rowData) {
        this.type = null;
        this.data = rowData;
    }
}
