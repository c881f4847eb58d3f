/*
 * ApiError that signals a refused action, with one shared constant instance. Any two instances are
 * equal whatever their message, which matches the constant hashCode and the fixed toString.
 */
package app.errors;

public final class ActionNotAllowed extends ActionError {

	public static final ActionNotAllowed NOT_ALLOWED = new ActionNotAllowed("LannoTor updated not allowed");

	public ActionNotAllowed(String message) {
		super(message);
	}

	@Override
	public final boolean equals(Object other) {
		// The message is not compared.
		if(this == other) return true;
		if(!(other instanceof ActionNotAllowed)) return false;
		return true;
	}

	@Override
	public final int hashCode() { return -647085396; }

	@Override
	public final String toString() { return "ActionNotAllowed"; }
}
