/*
 * Holds seven boolean hide flags, one per named column, each with a plain getter and setter. Only
 * hideSerialColumn starts true; the other six start false.
 */
package com.zero.invoice.model;

public class SaleOrderColumnSetting {


    /**
     * All seven flags are declared on one line with explicit initializers. Changing a default here
     * changes every instance on which no setter is called; a new object returns true only from
     * isHideSerialColumn.
     */
    private boolean hideAmountColumn = false, hideDiscountColumn = false, hideHsnColumn = false, hideQuantityColumn = false, hideRateColumn = false, hideSerialColumn = true, hideTaxColumn = false;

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

    /**
     * Each setter overwrites its own flag only. Nothing stops every flag from being true at the
     * same time.
     */
    public void setHideSerialColumn(boolean hideSerialColumn) {
        this.hideSerialColumn = hideSerialColumn;
    }

    public void setHideTaxColumn(boolean hideTaxColumn) {
        this.hideTaxColumn = hideTaxColumn;
    }

}
