/*
 * Holds one process-wide mutable flag, enabled, which starts false, plus a singleton instance.
 */
package app.state3;

public final class AppFlags {
    public static final AppFlags INSTANCE = new AppFlags();
    public static boolean enabled = false;
}
