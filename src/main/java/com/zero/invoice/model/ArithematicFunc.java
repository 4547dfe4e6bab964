/*
 * Declares a two-value enum whose names survive code shrinking.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public enum ArithematicFunc {
    SUM,
    MINUS
}
