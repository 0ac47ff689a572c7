package com.facebook.ads;

/** Stand-in for Facebook Audience Network's ad error (see {@link AdView}). */
public class AdError {

	public static final AdError NO_FILL = new AdError("No fill");

	private final String mErrorMessage;

	private AdError(String errorMessage) {
		mErrorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return mErrorMessage;
	}
}
