/*
 * Holds seven boolean switches for hiding columns, each named by its field and each independent of
 * the rest. The settings mirror PurchaseColumnSetting field for field, but are a separate class,
 * so changing one does not affect the other.
 */
package com.zero.invoice.model;

public class PurchaseOrderColumnSetting {

    /**
     * Every switch starts false except hideSerialColumn, so a fresh instance hides only the serial
     * column.
     */
    private boolean hideQuantityColumn = false;

    private boolean hideRateColumn = false;

    private boolean hideDiscountColumn = false;

    private boolean hideHsnColumn = false;

    private boolean hideTaxColumn = false;

    /**
     * This is the single switch whose default is true, so the serial column stays hidden until
     * setHideSerialColumn(false) is called.
     */
    private boolean hideSerialColumn = true;

    /**
     * No setter checks the others, so all seven columns can be hidden together.
     */
    private boolean hideAmountColumn = false;

    public boolean isHideAmountColumn() {
        return hideAmountColumn;
    }

    public boolean isHideDiscountColumn() {
        return hideDiscountColumn;
    }

    public boolean isHideHsnColumn() {
        return hideHsnColumn;
    }

    public boolean isHideQuantityColumn() {
        return hideQuantityColumn;
    }

    public boolean isHideRateColumn() {
        return hideRateColumn;
    }

    public boolean isHideSerialColumn() {
        return hideSerialColumn;
    }

    public boolean isHideTaxColumn() {
        return hideTaxColumn;
    }

    public void setHideAmountColumn(boolean hideAmountColumn) {
        this.hideAmountColumn = hideAmountColumn;
    }

    public void setHideDiscountColumn(boolean hideDiscountColumn) {
        this.hideDiscountColumn = hideDiscountColumn;
    }

    public void setHideHsnColumn(boolean hideHsnColumn) {
        this.hideHsnColumn = hideHsnColumn;
    }

    public void setHideQuantityColumn(boolean hideQuantityColumn) {
        this.hideQuantityColumn = hideQuantityColumn;
    }

    public void setHideRateColumn(boolean hideRateColumn) {
        this.hideRateColumn = hideRateColumn;
    }

    public void setHideSerialColumn(boolean hideSerialColumn) {
        this.hideSerialColumn = hideSerialColumn;
    }

    public void setHideTaxColumn(boolean hideTaxColumn) {
        this.hideTaxColumn = hideTaxColumn;
    }
}
