/*
 * Stores which columns to hide on a delivery note as seven independent boolean flags, read and
 * written through getters and setters.
 */
package com.zero.invoice.model;

public class DeliveryNoteColumnSetting {

    /**
     * The defaults come from these initializers, since the constructor leaves every flag as
     * initialized.
     */
    private boolean hideQuantityColumn = false;
    private boolean hideRateColumn = false;
    private boolean hideDiscountColumn = false;
    private boolean hideHsnColumn = false;
    private boolean hideTaxColumn = false;
    /**
     * Serial is the only column hidden by default. Every other flag starts false, so a new setting
     * shows all columns except the serial one.
     */
    private boolean hideSerialColumn = true;
    private boolean hideAmountColumn = false;

    public DeliveryNoteColumnSetting() {

    }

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
     * Setting this to false shows the serial column, which is otherwise hidden by default.
     */
    public void setHideSerialColumn(boolean hideSerialColumn) {
        this.hideSerialColumn = hideSerialColumn;
    }

    public void setHideTaxColumn(boolean hideTaxColumn) {
        this.hideTaxColumn = hideTaxColumn;
    }
}
