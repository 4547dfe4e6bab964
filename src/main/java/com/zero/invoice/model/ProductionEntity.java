/*
 * Holds a production record: the product made, the warehouse it goes to, the quantity, the date
 * and number, and cost fields. It also carries sync fields (id, organization, user, epoch times,
 * deleted flag, flag) with the same names and types as ProductionProductEntity. Its own list of
 * ProductionProductEntity lines is the only private field and is reached through accessors.
 * Everything is stored as given, with no validation or derivation.
 */
package com.zero.invoice.model;

import java.util.List;

public class ProductionEntity {

    public String createdDate;

    /**
     * An int marker, not a boolean. Its allowed values are not fixed in this class.
     */
    public int deleted;

    public String description;

    /**
     * epochTime is a String while serverEpochTime is a long, so the two are not directly
     * comparable without parsing.
     */
    public String epochTime;

    public int flag;

    public int id;

    public long organizationId;

    public String productName;

    /**
     * There is no initialiser, so the list is null until setProductionProductList is called. Code
     * that iterates it must check for null first.
     */
    private List<ProductionProductEntity> productionProductList ;

    public String productionDate;

    public String productionNumber;

    /**
     * The produced quantity. It is a double and is not checked against zero or negative values.
     */
    public double quantity;

    public long serverEpochTime;

    public String uniqueKey;

    public String uniqueKeyProduct;

    public String uniqueKeyWarehouse;

    public String unit;

    public long userId;
    /**
     * totalCost, costPerUnit and labourCost are set independently. No method here derives
     * costPerUnit from totalCost and quantity: a total of 100 for quantity 4 only reads as 25 per
     * unit if the caller stores 25 itself.
     */
    public double totalCost;

    public double costPerUnit;

    public double labourCost;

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
     * Returns the stored list reference itself, so changes made through it alter this entity's
     * list.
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
