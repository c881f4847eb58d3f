/*
 * Empty abstract base class with no members, for other types to extend.
 */
package app.screen.session;

public abstract class NavigationBase {}
