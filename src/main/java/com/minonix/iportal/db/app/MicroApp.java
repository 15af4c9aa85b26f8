/*
 * Plain holder for a micro app's numeric id and its transaction-count URL.
 */
package com.minonix.iportal.db.app;

public class MicroApp {
	private long id;
	private String transactionCountUrl;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTransactionCountUrl() {
		return transactionCountUrl;
	}

	public void setTransactionCountUrl(String transactionCountUrl) {
		this.transactionCountUrl = transactionCountUrl;
	}
}
