/*
 * Single-method test over an arbitrary object; true means the item is accepted.
 */
package app.swipe;

public interface Predicate {
    boolean test(Object item);
}
