package com.renralin.khamku.interceptor;

/**
 * An exception class which indicates that an exception occurred related to OAuth operations.
 */
public class OAuthException extends RuntimeException {

	/**
	 * RuntimeException is Serializable, so a fixed version keeps serialized instances compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
     * Creates a new {@link OAuthException} with the supplied message and cause.
     *
     * @param message The message describing the exception.
     * @param cause The throwable that is the cause of the exception.
     */
	public OAuthException(final String message, final Exception cause) {
		super(message, cause);
	}

    /**
     * Creates a new {@link OAuthException} with the supplied message and no cause.
     *
     * @param message The message describing the exception.
     */
	public OAuthException(final String message) {
		// No cause is given, so getCause returns null.
		super(message, null);
	}
}
