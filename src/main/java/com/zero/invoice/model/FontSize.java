/*
 * Holds six integer sizes, S, M, L, XL, XM and XXL, each a public field that can be read or
 * written directly or through its getter and setter.
 */
package com.zero.invoice.model;

public class FontSize {
    /**
     * Fields start at 0 until set; no accessor checks or converts the value.
     */
    public int S;
    public int M;

    public int getXL() {
        return XL;
    }

    public void setXL(int XL) {
        this.XL = XL;
    }

    public int L;
    public int XL;
    public int XM;
    public int XXL;

    public int getS() {
        return S;
    }

    public int getM() {
        return M;
    }

    public int getL() {
        return L;
    }

    public void setS(int s) {
        S = s;
    }

    public void setM(int m) {
        M = m;
    }

    public void setL(int l) {
        L = l;
    }

    public int getXM() {
        return XM;
    }

    public void setXM(int XM) {
        this.XM = XM;
    }

    public int getXXL() {
        return XXL;
    }

    public void setXXL(int XXL) {
        this.XXL = XXL;
    }
}
