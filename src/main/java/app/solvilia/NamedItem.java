/*
 * Abstract base for items with an immutable name, set once through the subclass constructor.
 */
package app.solvilia;

public abstract class NamedItem {
    public final String name;

    public NamedItem(String str) {
        this.name = str;
    }
}
