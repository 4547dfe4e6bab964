/*
 * Pairs a base unit name with the list of UnitEntity records for a product.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class UnitWithBase {
    private String baseUnit;
    /**
     * Null until setUnitEntityList runs; the getter and setter share the same reference.
     */
    private List<UnitEntity> unitEntityList;

    public String getBaseUnit() {
        return baseUnit;
    }

    public List<UnitEntity> getUnitEntityList() {
        return unitEntityList;
    }

    public void setBaseUnit(String baseUnit) {
        this.baseUnit = baseUnit;
    }

    public void setUnitEntityList(List<UnitEntity> unitEntityList) {
        this.unitEntityList = unitEntityList;
    }
}
