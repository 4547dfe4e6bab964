/*
 * Serializable tax definition holding a name, unique key, type code, value, percentage, an
 * apply-on-base-amount code and selected, negative and flat flags. Equality and hashing use only
 * uniqueKey. So two entities with the same key but different rates count as one in hash sets and
 * maps, and they match each other in list contains or remove.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Objects;

@Keep
public class TaxEntity implements Serializable {
    private int type;
    private String uniqueKey, name;
    private boolean selected, isNegative, isFlat;
    private double value, percentage;
    private int applyOnBaseAmount;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        TaxEntity taxEntity = (TaxEntity) obj;
        // Objects.equals treats two null keys as equal, so every entity without a key equals every
        // other keyless one.
        return Objects.equals(uniqueKey, taxEntity.uniqueKey);
    }

    public int getApplyOnBaseAmount() {
        return applyOnBaseAmount;
    }

    public String getName() {
        return name;
    }

    public double getPercentage() {
        return percentage;
    }

    public int getType() {
        return type;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public double getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // Hashes only uniqueKey to stay consistent with equals, so all keyless entities share one
        // hash value.
        return Objects.hash(uniqueKey);
    }

    public boolean isFlat() {
        return isFlat;
    }

    public boolean isNegative() {
        return isNegative;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setApplyOnBaseAmount(int applyOnBaseAmount) {
        this.applyOnBaseAmount = applyOnBaseAmount;
    }

    public void setFlat(boolean flat) {
        isFlat = flat;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNegative(boolean negative) {
        isNegative = negative;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
