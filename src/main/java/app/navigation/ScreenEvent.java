/*
 * Empty base type for screen events such as OnCreateEvent; it declares no members.
 */
package app.navigation;

public abstract class ScreenEvent {
}
