/*
 * ThemeMode named "system" with priority 0; enabled is passed through.
 */
package app.theme3;

public final class SystemTheme extends ThemeMode {
	public SystemTheme(boolean enabled) {
		super("system", 0, enabled);
	}
}
