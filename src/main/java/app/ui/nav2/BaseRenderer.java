/*
 * Empty abstract base for ContentRenderer implementations, so each subclass must still supply
 * render.
 */
package app.ui.nav2;

public abstract class BaseRenderer implements ContentRenderer {}
