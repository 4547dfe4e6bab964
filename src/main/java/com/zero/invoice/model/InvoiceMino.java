/*
 * Minimal invoice record: key, date and exchange rate as public fields.
 */
package com.zero.invoice.model;

public class InvoiceMino {
	public double exchangeRate;
	public String invoiceDate;
	public String uniqueKeyInvoice;
}
