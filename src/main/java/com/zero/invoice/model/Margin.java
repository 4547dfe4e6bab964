/*
 * Holds four page margins as plain ints with getters and setters; no unit, range or sign check is
 * made, so a negative value is kept as set, and a new Margin reads all four as 0.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

/**
 * Page margins of the printed document, kept as JSON in the preference "margin".
 */
@Keep
public class Margin {

    private int topMargin;
    private int bottomMargin;
    private int leftMargin;
    private int rightMargin;

    public int getTopMargin() {
        return topMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }
}
