/*
 * Base for theme modes: a name, a priority (0 to 2 in the subclasses) and an enabled flag.
 */
package app.theme3;

public abstract class ThemeMode {

	public final boolean enabled;
	public final String name;
	public final int priority;

	public ThemeMode(String name, int priority, boolean enabled) {
		this.priority = priority;
		this.enabled = enabled;
		this.name = name;
	}
}
