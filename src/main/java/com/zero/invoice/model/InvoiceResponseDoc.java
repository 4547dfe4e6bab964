package com.zero.invoice.model;

import java.util.List;

/**
 * Nothing in this class assigns the list, so getInvoiceList can return null.
 */
public class InvoiceResponseDoc {
	private List<Invoice> invoiceList;

	public List<Invoice> getInvoiceList() {
		return invoiceList;
	}
}
