/*
 * Holds one shared EmptyHolder instance, created once when the class loads.
 */
package app.atomic;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
