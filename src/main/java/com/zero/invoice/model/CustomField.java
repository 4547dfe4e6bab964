/*
 * Describes one user-defined field: display name, type, position and alignment codes, plus a
 * numeric value and a text value. It is identified by uniqueKey alone: equals and hashCode read
 * only that key. Lists and sets therefore treat two fields with the same key as one, even if their
 * names or values differ. toString prints every field for logging.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

@Keep
public class CustomField implements Serializable {

    /**
     * All these codes are ints with no declared range. The field ArithmeticFunc starts with a
     * capital letter, while its accessors are getArithmeticFunc and setArithmeticFunc.
     */
    private int serialNo, disable, fieldType, includeInCal, numberType, ArithmeticFunc, alignment, pdfPosition;
    private String name, uniqueKey, textValue;
    /**
     * value carries the number and textValue the text; both can be set at once, and changing one
     * never clears the other.
     */
    private double value;

    public CustomField() {
    }

    /**
     * Two fields whose uniqueKey is null compare equal, because Objects.equals(null, null) is
     * true.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CustomField that = (CustomField) o;
        return Objects.equals(uniqueKey, that.uniqueKey);
    }

    public int getAlignment() {
        return alignment;
    }

    public int getArithmeticFunc() {
        return ArithmeticFunc;
    }

    public int getDisable() {
        return disable;
    }

    public int getFieldType() {
        return fieldType;
    }

    public int getIncludeInCal() {
        return includeInCal;
    }

    public String getName() {
        return name;
    }

    public int getNumberType() {
        return numberType;
    }

    public int getPdfPosition() {
        return pdfPosition;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public String getTextValue() {
        return textValue;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public double getValue() {
        return value;
    }

    /**
     * Matches equals. Changing uniqueKey after the field is added to a HashSet leaves it in the
     * wrong bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(uniqueKey);
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setArithmeticFunc(int arithmeticFunc) {
        ArithmeticFunc = arithmeticFunc;
    }

    public void setDisable(int disable) {
        this.disable = disable;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public void setIncludeInCal(int includeInCal) {
        this.includeInCal = includeInCal;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberType(int numberType) {
        this.numberType = numberType;
    }

    public void setPdfPosition(int pdfPosition) {
        this.pdfPosition = pdfPosition;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setValue(double value) {
        this.value = value;
    }

    /**
     * Prints the fields in an order that differs from their declaration; null strings appear as
     * the word null.
     */
    @NonNull
    @Override
    public String toString() {
        return "CustomField{" +
            "serialNo=" + serialNo +
            ", name='" + name + '\'' +
            ", fieldType=" + fieldType +
            ", includeInCal=" + includeInCal +
            ", pdfPosition=" + pdfPosition +
            ", numberType=" + numberType +
            ", ArithmeticFunc=" + ArithmeticFunc +
            ", alignment=" + alignment +
            ", uniqueKey='" + uniqueKey + '\'' +
            ", value=" + value +
            ", textValue='" + textValue + '\'' +
            ", disable=" + disable +
            '}';
    }
}
