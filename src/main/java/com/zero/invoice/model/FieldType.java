/*
 * Enumerates three constants, TEXT, NUMBER and DATE, in that ordinal order.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public enum FieldType {
    TEXT,
    NUMBER,
    DATE
}
