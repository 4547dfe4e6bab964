/*
 * Holds seven independent boolean switches, one per column named by its field, read through
 * is-prefixed getters and changed through plain setters.
 */
package com.zero.invoice.model;

public class PurchaseColumnSetting {

    /**
     * A new instance shows every column except the serial one, because every switch starts false
     * except hideSerialColumn.
     */
    private boolean hideQuantityColumn = false;

    private boolean hideRateColumn = false;

    private boolean hideDiscountColumn = false;

    private boolean hideHsnColumn = false;

    private boolean hideTaxColumn = false;

    /**
     * This is the only switch that starts true, so the serial column stays hidden until
     * setHideSerialColumn(false) is called.
     */
    private boolean hideSerialColumn = true;

    /**
     * The switches do not depend on one another. Nothing here stops all seven from being set to
     * true, or requires any column to stay visible.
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
