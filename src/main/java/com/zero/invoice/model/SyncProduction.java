/*
 * Carries one production record between sync endpoints: identifiers, dates, costs, quantity, unit,
 * and the list of entries that went into it. Most fields are public yet also have getters and
 * setters, so either route reads or changes the same value. Nothing here computes one field from
 * another; totals, per-unit cost and labour cost are stored exactly as set.
 */
package com.zero.invoice.model;

import java.util.List;

public class SyncProduction {
    /**
     * costPerUnit, labourCost, totalCost and quantity are independent fields; setting one never
     * updates the others.
     */
    public double costPerUnit;
    public String createdDate;
    public int deleted;
    public String description;
    /**
     * Kept as text, unlike serverEpochTime below, which is a long.
     */
    public String epochTime;
    public int flag;
    public int id;
    public double labourCost;
    public long organizationId;
    public String productName;
    public String productionDate;
    public String productionNumber;
    /**
     * The only private field: it is null until setProductionProductList runs, and the getter
     * returns the same list reference it holds.
     */
    private List<ProductionProductEntity> productionProductList;

    public double quantity;
    public long serverEpochTime;
    public double totalCost;
    /**
     * uniqueKey identifies this record; uniqueKeyProduct and uniqueKeyWarehouse hold keys of other
     * records it refers to.
     */
    public String uniqueKey;
    public String uniqueKeyProduct;
    public String uniqueKeyWarehouse;
    public String unit;
    public long userId;
    public double getCostPerUnit() {
        return costPerUnit;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getDescription() {
        return description;
    }

    public String getEpochTime() {
        return epochTime;
    }

    public int getFlag() {
        return flag;
    }

    public int getId() {
        return id;
    }

    public double getLabourCost() {
        return labourCost;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public String getProductionNumber() {
        return productionNumber;
    }

    /**
     * May return null when no list has been set, so callers must check before iterating.
     */
    public List<ProductionProductEntity> getProductionProductList() {
        return productionProductList;
    }

    public double getQuantity() {
        return quantity;
    }

    public long getServerEpochTime() {
        return serverEpochTime;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    public String getUniqueKeyWarehouse() {
        return uniqueKeyWarehouse;
    }

    public String getUnit() {
        return unit;
    }

    public long getUserId() {
        return userId;
    }

    public void setCostPerUnit(double costPerUnit) {
        this.costPerUnit = costPerUnit;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEpochTime(String epochTime) {
        this.epochTime = epochTime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabourCost(double labourCost) {
        this.labourCost = labourCost;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }
    public void setProductionNumber(String productionNumber) {
        this.productionNumber = productionNumber;
    }

    /**
     * Stores the reference as given, so later changes to the caller's list show up here.
     */
    public void setProductionProductList(List<ProductionProductEntity> productionProductList) {
        this.productionProductList = productionProductList;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setServerEpochTime(long serverEpochTime) {
        this.serverEpochTime = serverEpochTime;
    }

    public void setTotalCost(double totalCost) {
        this.totalCost = totalCost;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }
    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }

    public void setUniqueKeyWarehouse(String uniqueKeyWarehouse) {
        this.uniqueKeyWarehouse = uniqueKeyWarehouse;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
