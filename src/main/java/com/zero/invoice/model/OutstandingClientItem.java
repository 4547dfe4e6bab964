/*
 * Row for a sectioned list. An item with no data list counts as a section header; otherwise it
 * carries strings read by index.
 */
package com.zero.invoice.model;

import java.util.List;

public class OutstandingClientItem {
    public final String type;
    public final List<String> data;

    public OutstandingClientItem(String type) {
        this.type = type;
        this.data = null;
    }

    public OutstandingClientItem(String type, List<String> data) {
        this.type = type;
        this.data = data;
    }

    /**
     * This constructor leaves type null, and passing a null list makes the item count as a
     * section.
     */
    public OutstandingClientItem(List<String> data) {
        this.type = null;
        this.data = data;
    }

    /**
     * On a section item data is null, so this throws NullPointerException.
     */
    public String get(int index) {
        return data.get(index);
    }

    public boolean isSection() {
        return data == null;
    }

    public int size() {
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }
}
