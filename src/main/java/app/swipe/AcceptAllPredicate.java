/*
 * Predicate that accepts every item, null included, by always returning true.
 */
package app.swipe;

public final class AcceptAllPredicate implements Predicate {
    @Override
    public final boolean test(Object item) {
        return true;
    }
}
