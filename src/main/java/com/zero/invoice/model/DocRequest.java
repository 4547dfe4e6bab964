/*
 * Wraps a single document id passed at construction, with no getter.
 */
package com.zero.invoice.model;

public class DocRequest {
	private String docId;

	public DocRequest(String docId) {
		this.docId = docId;
	}
}
