/*
 * Declares an empty abstract type with no fields, methods or constructors of its own.
 */
package app.chat.input;

public abstract class BaseComposable {
}
