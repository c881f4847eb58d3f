/*
 * An Exception subclass with no message or cause, so callers can tell it apart only by its type.
 */
package co.landero.luzia.data.exceptions

class SessionTokenException : Exception()
