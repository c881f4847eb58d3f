/*
 * Adapts the ReactionSortingByFirstReactionAt comparator to Pair arguments. Invoke reads field b
 * of each Pair, compares the two values with the sorting and returns the int result boxed as an
 * Integer.
 */
package chat.list.ui;

import io.getstream.chat.android.models.ReactionSortingByFirstReactionAt;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

/** Compares two pairs by their second elements using the reaction sorting. */
public final class ReactionComparator implements Function2 {
    public final int kind;
    public final ReactionSortingByFirstReactionAt comparator;

    public ReactionComparator(ReactionSortingByFirstReactionAt reactionSortingByFirstReactionAt, int i) {
        this.kind = i;
        this.comparator = reactionSortingByFirstReactionAt;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both kinds run identical code, so kind never affects the result. A non-Pair argument
        // throws ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                Pair pair = (Pair) obj;
                Pair pair2 = (Pair) obj2;
                Object firstValue = pair.b;
                Object secondValue = pair2.b;
                return Integer.valueOf(this.comparator.compare(firstValue, secondValue));
            default:
                Pair pair3 = (Pair) obj;
                Pair pair4 = (Pair) obj2;
                Object firstValue2 = pair3.b;
                Object secondValue2 = pair4.b;
                return Integer.valueOf(this.comparator.compare(firstValue2, secondValue2));
        }
    }
}
