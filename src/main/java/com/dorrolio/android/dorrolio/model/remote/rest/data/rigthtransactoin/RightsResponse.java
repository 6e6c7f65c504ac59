/*
 * Holder filled by RightDeserializer: the User, the list of parsed Transactions and a rights list;
 * toString prints all three for logging.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.rigthtransactoin;

import com.dorrolio.android.dorrolio.data.Right;
import com.dorrolio.android.dorrolio.data.Transaction;
import com.dorrolio.android.dorrolio.data.User;

import java.util.List;

public class RightsResponse {

	private User user;
	/**
	 * RightDeserializer never calls setRights, so this stays null unless another caller sets it.
	 */
	private List<Right> rights;
	private List<Transaction> transactions;

	public List<Right> getRights() {
		return rights;
	}

	public List<Transaction> getTransactions() {
		return transactions;
	}

	public User getUser() {
		return user;
	}

	public void setRights(List<Right> rights) {
		this.rights = rights;
	}

	public void setTransactions(List<Transaction> transactions) {
		this.transactions = transactions;
	}

	public void setUser(User user) {
		this.user = user;
	}

	@Override
	public String toString() {
		return "RightsResponse{" +
				"user=" + user +
				", rights=" + rights +
				", transactions=" + transactions +
				'}';
	}
}
