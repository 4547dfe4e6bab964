/*
 * Holds a product or service together with per-bill line data: catalogue fields, stock figures,
 * discount settings, a tax list, quantity and total for a bill line, sync fields, and the extra
 * form fields near the end. Every member is a plain field with a getter and setter; none derives
 * one value from another, so quantity, rate, discount and totalAmount stay as each setter left
 * them. A static comparator orders instances by product name regardless of letter case. It is
 * Serializable, so any objects in its lists must be serializable for an instance to be written
 * out.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

@Keep
public class ProductService implements Serializable {

    /**
     * id starts at 0 and is separate from uniqueKeyProduct; nothing here ties the two.
     */
    private int id;

    private String barcode;

    private String uniqueKeyProduct;

    private String productName;

    private String productCode;

    private String unit;

    /**
     * rate and purchaseRate are independent doubles; setting one never touches the other.
     */
    private double rate;

    private double purchaseRate;

    private int deleted;

    /**
     * type is a plain int with no range check; any int is stored.
     */
    private int type;

    private String description;

    private double minimumStock;

    private int billItemId;

    /**
     * discountMode, discountRate, discountAmount and flatDiscount sit side by side, and no code
     * here picks one or recalculates the others when one changes.
     */
    private int discountMode;

    private double discountRate;

    private double discountAmount;

    private String createdDate;

    /**
     * currentStock and openingStock are stored apart; no method adds sales or purchases to either.
     */
    private double currentStock;

    private double openingStock;

    private String openingStockDate;

    /**
     * Null until set; the getter returns the list itself, so changes made through it show up in
     * this object.
     */
    private List<TaxEntity> taxEntityArrayList;

    /**
     * quantity, selected and totalAmount describe this product as a bill line; totalAmount is not
     * worked out from quantity and rate, so for quantity 3 at rate 10 it stays 0.0 until set to
     * 30.
     */
    private double quantity;

    private boolean selected;

    private double totalAmount;

    private int flag;

    /**
     * epochTime is a String while serverEpochTime is a long; they are separate fields and neither
     * is derived from the other.
     */
    private String epochTime;

    private long organizationId;

    /**
     * The four String keys for bill and return-bill links start null and are not checked here.
     */
    private String uniqueKeyBill;

    private String uniqueKeyBillProduct;

    private String uniqueKeyReturnBill;

    private String uniqueKeyReturnBillProduct;

    private long userId;

    private long serverEpochTime;

    private boolean flatDiscount;


    /**
     * Uppercases both names before compareTo, so case is ignored: "apple" and "Banana" sort as
     * APPLE before BANANA, while a plain compareTo would put "Banana" first because capitals sort
     * before lower-case letters. A null productName on either side throws NullPointerException.
     * toUpperCase uses the default locale, so the order can differ with the device language.
     */
    public static Comparator<ProductService> productComparator = new Comparator<ProductService>() {
        @Override
        public int compare(ProductService productModal1, ProductService productModal2) {
            return productModal1.getProductName().toUpperCase().compareTo(productModal2.getProductName().toUpperCase());
        }
    };

    public String getBarcode() {
        return barcode;
    }

    public int getBillItemId() {
        return billItemId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public double getCurrentStock() {
        return currentStock;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getDescription() {
        return description;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public int getDiscountMode() {
        return discountMode;
    }

    public double getDiscountRate() {
        return discountRate;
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

    public double getMinimumStock() {
        return minimumStock;
    }

    public double getOpeningStock() {
        return openingStock;
    }

    public String getOpeningStockDate() {
        return openingStockDate;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public double getPurchaseRate() {
        return purchaseRate;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getRate() {
        return rate;
    }

    public long getServerEpochTime() {
        return serverEpochTime;
    }

    public List<TaxEntity> getTaxEntityArrayList() {
        return taxEntityArrayList;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getType() {
        return type;
    }

    public String getUniqueKeyBill() {
        return uniqueKeyBill;
    }

    public String getUniqueKeyBillProduct() {
        return uniqueKeyBillProduct;
    }

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    public String getUniqueKeyReturnBill() {
        return uniqueKeyReturnBill;
    }

    public String getUniqueKeyReturnBillProduct() {
        return uniqueKeyReturnBillProduct;
    }

    public String getUnit() {
        return unit;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isFlatDiscount() {
        return flatDiscount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBillItemId(int billItemId) {
        this.billItemId = billItemId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCurrentStock(double currentStock) {
        this.currentStock = currentStock;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountMode(int discountMode) {
        this.discountMode = discountMode;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public void setEpochTime(String epochTime) {
        this.epochTime = epochTime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFlatDiscount(boolean flatDiscount) {
        this.flatDiscount = flatDiscount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMinimumStock(double minimumStock) {
        this.minimumStock = minimumStock;
    }

    public void setOpeningStock(double openingStock) {
        this.openingStock = openingStock;
    }

    public void setOpeningStockDate(String openingStockDate) {
        this.openingStockDate = openingStockDate;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPurchaseRate(double purchaseRate) {
        this.purchaseRate = purchaseRate;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setServerEpochTime(long serverEpochTime) {
        this.serverEpochTime = serverEpochTime;
    }

    /**
     * Stores the caller's list as is, so the caller and this object share it.
     */
    public void setTaxEntityArrayList(List<TaxEntity> taxEntityArrayList) {
        this.taxEntityArrayList = taxEntityArrayList;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUniqueKeyBill(String uniqueKeyBill) {
        this.uniqueKeyBill = uniqueKeyBill;
    }

    public void setUniqueKeyBillProduct(String uniqueKeyBillProduct) {
        this.uniqueKeyBillProduct = uniqueKeyBillProduct;
    }

    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }

    public void setUniqueKeyReturnBill(String uniqueKeyReturnBill) {
        this.uniqueKeyReturnBill = uniqueKeyReturnBill;
    }

    public void setUniqueKeyReturnBillProduct(String uniqueKeyReturnBillProduct) {
        this.uniqueKeyReturnBillProduct = uniqueKeyReturnBillProduct;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Fields of the product form that the product table of schema 16 has no column for: mrp and
     * wholesale rate, multi-unit flag (1 = on), units, raw materials, image paths, and the account keys
     * of the warehouse and category.
     */
    private double mrp;
    private double wholeSaleRate;
    /**
     * An int rather than a boolean, so the setter accepts values besides 0 and 1 with no check.
     */
    private int isMultiUnitSupport;
    /**
     * These lists start null; iterating one on an instance where it was never set throws
     * NullPointerException.
     */
    private List<UnitEntity> unitEntityList;
    private List<RawMaterial> rawMaterials;
    private List<String> images;
    /**
     * Warehouse and category keys are Strings that start null and are not validated.
     */
    private String uniqueKeyWarehouse;
    private String uniqueKeyCategory;

    public double getMrp() {
        return mrp;
    }

    public double getWholeSaleRate() {
        return wholeSaleRate;
    }

    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    public void setWholeSaleRate(double wholeSaleRate) {
        this.wholeSaleRate = wholeSaleRate;
    }

    public int getIsMultiUnitSupport() {
        return isMultiUnitSupport;
    }

    public void setIsMultiUnitSupport(int isMultiUnitSupport) {
        this.isMultiUnitSupport = isMultiUnitSupport;
    }

    public List<UnitEntity> getUnitEntityList() {
        return unitEntityList;
    }

    public void setUnitEntityList(List<UnitEntity> unitEntityList) {
        this.unitEntityList = unitEntityList;
    }

    public List<RawMaterial> getRawMaterials() {
        return rawMaterials;
    }

    public void setRawMaterials(List<RawMaterial> rawMaterials) {
        this.rawMaterials = rawMaterials;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this object.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getUniqueKeyWarehouse() {
        return uniqueKeyWarehouse;
    }

    public void setUniqueKeyWarehouse(String uniqueKeyWarehouse) {
        this.uniqueKeyWarehouse = uniqueKeyWarehouse;
    }

    public String getUniqueKeyCategory() {
        return uniqueKeyCategory;
    }

    public void setUniqueKeyCategory(String uniqueKeyCategory) {
        this.uniqueKeyCategory = uniqueKeyCategory;
    }
}
