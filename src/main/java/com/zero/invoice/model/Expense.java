/*
 * Carries one expense as plain fields with getters and setters and no logic: number, date, amount
 * and remarks, the account keys, owner ids, timestamps and status ints, plus two lists held by
 * reference. Unlike EstimateProduct it does not implement Serializable, so Java serialization of
 * an Expense fails.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Room entity for table expense. uniqueKeyCategory is the expense account and uniqueKeyPaymentCategory
 * the account it was paid from (both account_category keys). documents (receipt images) and
 * extraExpenseList are no columns of the table.
 */
@Keep
public class Expense {

    /**
     * A primitive int, so an unset id reads as 0.
     */
    private int id;
    private String expenseNumber;
    /**
     * expenseDate and createdDate are Strings, so they keep whatever format the setter is given;
     * nothing parses or checks them here.
     */
    private String expenseDate;
    /**
     * A double with no range check, so zero or negative amounts are kept as given; as binary
     * floating point, sums such as 0.1 + 0.2 do not come out exactly 0.3.
     */
    private double amount;
    private String remarks;
    private long organizationId;
    private String uniqueKeyExpense;
    private String uniqueKeyCategory;
    private String uniqueKeyPaymentCategory;
    private String createdDate;
    /**
     * The two timestamps differ in type: epochTime is a String that reads null until set,
     * serverEpochTime a long that reads 0.
     */
    private String epochTime;
    private int flag;
    /**
     * flag and deleted are bare ints that read 0 until set.
     */
    private int deleted;
    private long serverEpochTime;
    private long userId;
    private String clientUniqueKey;
    /**
     * Both lists are stored by reference by their setters and read null until set, so edits to a
     * passed list show through the getters.
     */
    private List<String> documents;
    private List<ExtraExpense> extraExpenseList;

    public int getId() {
        return id;
    }

    public String getExpenseNumber() {
        return expenseNumber;
    }

    public String getExpenseDate() {
        return expenseDate;
    }

    public double getAmount() {
        return amount;
    }

    public String getRemarks() {
        return remarks;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public String getUniqueKeyExpense() {
        return uniqueKeyExpense;
    }

    public String getUniqueKeyCategory() {
        return uniqueKeyCategory;
    }

    public String getUniqueKeyPaymentCategory() {
        return uniqueKeyPaymentCategory;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getEpochTime() {
        return epochTime;
    }

    public int getFlag() {
        return flag;
    }

    public int getDeleted() {
        return deleted;
    }

    public long getServerEpochTime() {
        return serverEpochTime;
    }

    public long getUserId() {
        return userId;
    }

    public String getClientUniqueKey() {
        return clientUniqueKey;
    }

    public List<String> getDocuments() {
        return documents;
    }

    public List<ExtraExpense> getExtraExpenseList() {
        return extraExpenseList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setExpenseNumber(String expenseNumber) {
        this.expenseNumber = expenseNumber;
    }

    public void setExpenseDate(String expenseDate) {
        this.expenseDate = expenseDate;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setUniqueKeyExpense(String uniqueKeyExpense) {
        this.uniqueKeyExpense = uniqueKeyExpense;
    }

    public void setUniqueKeyCategory(String uniqueKeyCategory) {
        this.uniqueKeyCategory = uniqueKeyCategory;
    }

    public void setUniqueKeyPaymentCategory(String uniqueKeyPaymentCategory) {
        this.uniqueKeyPaymentCategory = uniqueKeyPaymentCategory;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setEpochTime(String epochTime) {
        this.epochTime = epochTime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setServerEpochTime(long serverEpochTime) {
        this.serverEpochTime = serverEpochTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setClientUniqueKey(String clientUniqueKey) {
        this.clientUniqueKey = clientUniqueKey;
    }

    public void setDocuments(List<String> documents) {
        this.documents = documents;
    }

    public void setExtraExpenseList(List<ExtraExpense> extraExpenseList) {
        this.extraExpenseList = extraExpenseList;
    }
}
