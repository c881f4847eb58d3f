/*
 * Common base type for this screen's events; it declares no members.
 */
package app.chat4;

public abstract class ScreenEvent {
}
