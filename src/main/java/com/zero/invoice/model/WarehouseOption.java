/*
 * An immutable pairing of a warehouse's unique key with its display name, both fixed by the
 * constructor.
 */
package com.zero.invoice.model;

public class WarehouseOption {
    private final String uniqueKey;
    private final String name;

    public WarehouseOption(String uniqueKey, String name) {
        this.uniqueKey = uniqueKey;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    /**
     * Returns only the name, so printing or listing an option shows its name and not its key.
     */
    @Override
    public String toString() {
        return name;
    }
}
