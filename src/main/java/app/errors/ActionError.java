/*
 * Abstract ApiError base holding a message fixed at construction.
 */
package app.errors;

import network.errors.ApiError;

public abstract class ActionError implements ApiError {

	public final String message;

	public ActionError(String message) {
		this.message = message;
	}
}
