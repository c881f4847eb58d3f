/*
 * ThemeMode named "light" with priority 1; enabled is passed through.
 */
package app.theme3;

public final class LightTheme extends ThemeMode {
	public LightTheme(boolean enabled) {
		super("light", 1, enabled);
	}
}
