/*
 * Carries one product's state in a stock transfer between warehouses: the quantity to move, the
 * source and target warehouse keys, the quantity held at the source, and a per-warehouse stock
 * map. The two loading flags only record whether stock or quantity data is still being fetched.
 * Warehouse keys and the unit are turned from null into an empty string, so callers can compare or
 * display them without a null check.
 */
package com.zero.invoice.model;

import java.util.HashMap;
import java.util.Map;

public class ProductTransferItem {
    private String uniqueKey;
    private String productName;
    private double transferQty;
    private String fromWarehouse = "";
    private String toWarehouse = "";
    /**
     * Final and created at construction, so the map itself never changes; getStockByWarehouse
     * returns this same instance, and callers fill or clear it in place.
     */
    private final Map<String, Double> stockByWarehouse = new HashMap<>();
    private double fromQty;
    private String unit;
    private boolean loadingStockMap;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean loadingQty;

    public double getFromQty() {
        return fromQty;
    }

    public String getFromWarehouse() {
        return fromWarehouse;
    }

    public String getProductName() {
        return productName;
    }

    public Map<String, Double> getStockByWarehouse() {
        return stockByWarehouse;
    }

    public String getToWarehouse() {
        return toWarehouse;
    }

    public double getTransferQty() {
        return transferQty;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getUnit() {
        // The field may hold null, since setUnit stores its argument as is, but this getter turns
        // null into "".
        return unit == null ? "" : unit;
    }

    public boolean isLoadingQty() {
        return loadingQty;
    }

    public boolean isLoadingStockMap() {
        return loadingStockMap;
    }

    public void setFromQty(double fromQty) {
        this.fromQty = fromQty;
    }

    public void setFromWarehouse(String fromWarehouse) {
        // Null becomes "", so fromWarehouse keeps its starting value of "" instead of null; the
        // same rule applies to setToWarehouse.
        this.fromWarehouse = fromWarehouse == null ? "" : fromWarehouse;
    }

    public void setLoadingQty(boolean loadingQty) {
        this.loadingQty = loadingQty;
    }

    public void setLoadingStockMap(boolean loadingStockMap) {
        this.loadingStockMap = loadingStockMap;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setToWarehouse(String toWarehouse) {
        this.toWarehouse = toWarehouse == null ? "" : toWarehouse;
    }

    public void setTransferQty(double transferQty) {
        this.transferQty = transferQty;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
