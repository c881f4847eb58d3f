/*
 * Empty abstract base type; it declares no members of its own.
 */
package app.camera;

public abstract class NavigationCommand {
}
