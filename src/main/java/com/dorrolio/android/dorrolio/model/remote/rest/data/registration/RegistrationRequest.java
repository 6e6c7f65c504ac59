/*
 * Request body for registration: an email, a password and a list of transactions that the
 * constructor starts with exactly one entry; RegistrationSerializer reads it through the getters.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.registration;

import com.dorrolio.android.dorrolio.data.Transaction;

import java.util.ArrayList;
import java.util.List;

public class RegistrationRequest {

	private String email;
	private String password;
	private List<Transaction> transactionList;

	public RegistrationRequest(String email, String password, Transaction transaction) {
		super();
		this.email = email;
		this.password = password;
		// The list is created here so it exists right after construction; setTransaction later
		// replaces the whole list rather than adding to it.
		transactionList = new ArrayList<Transaction>();
		transactionList.add(transaction);
	}

	public String getEmail() {
		return email;
	}

	public String getPassword() {
		return password;
	}

	public List<Transaction> getTransaction() {
		return transactionList;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setTransaction(List<Transaction> transaction) {
		this.transactionList = transaction;
	}

}
