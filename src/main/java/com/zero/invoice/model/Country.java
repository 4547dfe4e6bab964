/*
 * Holds a country's name, code and currency symbol and text, plus a shared comparator that orders
 * countries by name regardless of letter case.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.Comparator;

@Keep
public class Country {

    private String name, countryCode, currencySymbol, currencyText;

    public Country() {
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getCurrencyText() {
        return currencyText;
    }

    public String getName() {
        return name;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setCurrencyText(String currencyText) {
        this.currencyText = currencyText;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Compares upper-cased names. "india" sorts after "Iceland" because "INDIA" and "ICELAND"
     * first differ at N versus C. A null name throws NullPointerException, and toUpperCase uses
     * the default locale.
     */
    public static Comparator<Country> countryComparator = new Comparator<Country>() {
        @Override
        public int compare(Country o1, Country o2) {
            return o1.getName().toUpperCase().compareTo(o2.getName().toUpperCase());
        }
    };
}
