/*
 * ThemeMode named "dark" with priority 2; enabled is passed through.
 */
package app.theme3;

public final class DarkTheme extends ThemeMode {
	public DarkTheme(boolean enabled) { super("dark", 2, enabled); }
}
