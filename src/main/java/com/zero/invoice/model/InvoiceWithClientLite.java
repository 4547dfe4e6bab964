package com.zero.invoice.model;

/**
 * Public fields plus accessors; both paths touch the same storage.
 */
public class InvoiceWithClientLite {
	public String invoiceDate;
	public double totalAmount;
	public String invoiceNumber;
	public String uniqueKeyInvoice;
	public String reference;
	public String notes;
	public String companyName;
	/**
	 * invoiceReturn is an int flag whose meaning is set by callers. It defaults to 0.
	 */
	public int invoiceReturn;
	public double balance;
	/**
	 * userId is a String here, whereas ExpenseSummary stores it as a long.
	 */
	public String userId;

	/**
	 * exchangeRate defaults to 0.0 when it is never set. Any amount multiplied by it then becomes
	 * zero.
	 */
	public String exchangeCurrency;
	public double exchangeRate;

    public double getBalance() {
        return balance;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getExchangeCurrency() {
        return exchangeCurrency;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public int getInvoiceReturn() {
        return invoiceReturn;
    }

    public String getNotes() {
        return notes;
    }

    public String getReference() {
        return reference;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getUniqueKeyInvoice() {
        return uniqueKeyInvoice;
    }

    public String getUserId() {
        return userId;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setExchangeCurrency(String exchangeCurrency) {
        this.exchangeCurrency = exchangeCurrency;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setInvoiceReturn(int invoiceReturn) {
        this.invoiceReturn = invoiceReturn;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUniqueKeyInvoice(String uniqueKeyInvoice) {
        this.uniqueKeyInvoice = uniqueKeyInvoice;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
