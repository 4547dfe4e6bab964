/*
 * Pairs an invoice with a list of invoice products through two public fields.
 */
package com.zero.invoice.model;

import java.util.List;

public class InvoiceInventoryData {
    public Invoice invoice;
    public List<InvoiceProduct> invoiceProductList;
}
