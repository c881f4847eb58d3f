/*
 * A class with no state and one shared instance.
 */
package widget;

public final class EmptyHolder {

    public static final EmptyHolder instance = new EmptyHolder();
}
