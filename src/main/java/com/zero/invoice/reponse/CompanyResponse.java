/*
 * Wraps a single Company object, not a list, with a message and an int status. @Keep preserves the
 * class through code shrinking.
 */
package com.zero.invoice.reponse;

import androidx.annotation.Keep;

import com.zero.invoice.model.Company;

@Keep
public class CompanyResponse {
    private Company company;
    private String message;
    /**
     * Status defaults to 0; the company and message default to null.
     */
    private int status;

    public Company getCompany() {
        return company;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
