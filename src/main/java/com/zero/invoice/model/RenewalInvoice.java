/*
 * Holds a recurring-invoice schedule for one client: a renewal period, start, end and renewal
 * dates, a status, the list of invoice keys it covers, an exchange rate and currency, reference,
 * note, terms and a log list. All fields are private with plain accessors and no logic, so no
 * dates are computed from the period and no invoices are produced here. organizationId and userId
 * are ints here, whereas the production classes use longs.
 */
package com.zero.invoice.model;

import java.util.List;

public class RenewalInvoice {
    private int id;
    private int organizationId;
    private int userId;
    private String epochTime;

    /**
     * A bare int. Its unit is not defined in this class.
     */
    private int renewPeriod;
    /**
     * All three dates are raw strings with no parsing. Nothing checks that startDate comes before
     * endDate, or where renewalDate falls between them.
     */
    private String startDate;
    private String endDate;
    private String renewalDate;

    /**
     * An int code whose values are not fixed in this class.
     */
    private int status;

    /**
     * Neither list has an initialiser, so invoices and logs are null until set. Callers must check
     * for null before iterating them.
     */
    private List<String> invoices;
    private String uniqueKey;
    private String uniqueKeyClient;
    /**
     * Starts at 1.0 rather than Java's 0.0 default. A new instance therefore carries a rate of one
     * until setExchangeRate is called, and exchangeCurrency starts non-null.
     */
    private double exchangeRate = 1.0;
    private String exchangeCurrency = "";
    /**
     * The explicit 0 matches the int default, so a new instance has flag 0 either way.
     */
    private int flag = 0;
    private String reference;
    private String note;
    private String terms;
    private List<LogsObject> logs;

    public String getEndDate() {
        return endDate;
    }

    public String getEpochTime() {
        return epochTime;
    }

    public String getExchangeCurrency() {
        return exchangeCurrency;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public int getFlag() {
        return flag;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this object's invoice
     * list.
     */
    public List<String> getInvoices() {
        return invoices;
    }

    public List<LogsObject> getLogs() {
        return logs;
    }

    public String getNote() {
        return note;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public String getReference() {
        return reference;
    }

    public int getRenewPeriod() {
        return renewPeriod;
    }

    public String getRenewalDate() {
        return renewalDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public String getTerms() {
        return terms;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getUniqueKeyClient() {
        return uniqueKeyClient;
    }

    public int getUserId() {
        return userId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEpochTime(String epochTime) {
        this.epochTime = epochTime;
    }

    public void setExchangeCurrency(String exchangeCurrency) {
        this.exchangeCurrency = exchangeCurrency;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvoices(List<String> invoices) {
        this.invoices = invoices;
    }

    public void setLogs(List<LogsObject> logs) {
        this.logs = logs;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setRenewPeriod(int renewPeriod) {
        this.renewPeriod = renewPeriod;
    }

    public void setRenewalDate(String renewalDate) {
        this.renewalDate = renewalDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setUniqueKeyClient(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
