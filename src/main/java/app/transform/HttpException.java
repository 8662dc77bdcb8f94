/*
 * IOException for failed HTTP requests, carrying either a plain message or one built from the
 * status code, always without a cause.
 */
package app.transform;

import java.io.IOException;

public final class HttpException extends IOException {
	public HttpException(String message) {
		super(message, null);
	}

	public HttpException(int statusCode) {
		super("Http request failed with status code: " + statusCode, null);
	}

	public HttpException(String message, int statusCode) {
		super(message, null);
	}
}
