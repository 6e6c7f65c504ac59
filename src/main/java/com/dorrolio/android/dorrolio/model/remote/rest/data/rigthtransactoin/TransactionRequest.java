/*
 * Pairs a User with one Transaction for TransactionSerializer; setting the transaction also stamps
 * it with a fixed channel string.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.rigthtransactoin;

import com.dorrolio.android.dorrolio.data.Transaction;
import com.dorrolio.android.dorrolio.data.User;

public class TransactionRequest {

    private static final String GOOGLE_PLAY_FREE_CHANNEL = "googleplay_free";
	private User user;
	private Transaction transaction;

	public Transaction getTransaction() {
		return transaction;
	}

	public User getUser() {
		return user;
	}

	public void setTransaction(Transaction transaction) {
		this.transaction = transaction;
		// This changes the passed Transaction itself, so the caller's object sees the new channel;
		// a null argument throws here.
		this.transaction.setChannel(GOOGLE_PLAY_FREE_CHANNEL);
	}

	public void setUser(User user) {
		this.user = user;
	}

}
