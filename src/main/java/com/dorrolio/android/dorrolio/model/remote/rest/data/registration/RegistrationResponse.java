package com.dorrolio.android.dorrolio.model.remote.rest.data.registration;

import com.dorrolio.android.dorrolio.data.User;

/**
 * Parsed sign-up answer. RegistrationDeserializer sets the user before filling it. It carries no
 * token: the new account still has to sign in.
 */
public class RegistrationResponse {

	private User user;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
