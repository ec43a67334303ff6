package de.cyreno.android.common.helper.live_data;

import androidx.lifecycle.LiveData;

/**
 * Holds an opaque session token; a new token tells dependent data to reload.
 */
public class SessionLiveData extends LiveData<Object> {

	public SessionLiveData() {
		// Starts with a token, so observers receive one at once.
		super(new Object());
	}

	public void invalidate() {
		// postValue allows calls from any thread. Each token is a new object and never equals the
		// previous one.
		postValue(new Object());
	}
}
