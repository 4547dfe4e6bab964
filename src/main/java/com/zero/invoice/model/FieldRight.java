/*
 * Pairs an integer field code with an integer value; both default to 0 until set, and the setters
 * store what they get unchanged.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class FieldRight {
    private int fieldCode;
    private int value;

    public int getFieldCode() {
        return fieldCode;
    }

    public int getValue() {
        return value;
    }

    public void setFieldCode(int fieldCode) {
        this.fieldCode = fieldCode;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
