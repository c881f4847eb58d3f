/*
 * Declares an empty abstract base class with no fields, constructors or methods of its own.
 */
package app.auth.error;

public abstract class AuthError {
}
