/*
 * Four layout positions as constants; declaration order fixes each ordinal value.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public enum PdfPosition {

    TABLE_TOP,
    TABLE_BOTTOM,
    FOOTER,
    CALCULATION
}
