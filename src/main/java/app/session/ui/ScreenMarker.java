/*
 * Empty interface that declares no members.
 */
package app.session.ui;

public interface ScreenMarker {
}
