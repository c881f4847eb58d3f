/*
 * Builds a table once, when the class loads. The table is indexed by ComparisonOperator position
 * and holds the case numbers 1 to 5.
 */
package app.chat.store;

import filters.ComparisonOperator;

/**
 * Maps {@link ComparisonOperator} constants to switch case numbers.
 */
public abstract class ComparisonOperatorMapping {
    public static final int[] $SwitchMap$filters$ComparisonOperator;

    static {
        // The array is sized by the number of constants, so any slot not written below stays 0,
        // which none of the case numbers uses.
        int[] cases = new int[ComparisonOperator.values().length];
        try {
            ComparisonOperator operator = ComparisonOperator.GREATER_THAN;
            // Slots are filled out of order: index 1 gets 1, 0 gets 2, 3 gets 3, 2 gets 4 and 4
            // gets 5. Each write sits in its own try, so a NoSuchFieldError skips only that one
            // entry.
            cases[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ComparisonOperator operator = ComparisonOperator.GREATER_THAN;
            cases[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ComparisonOperator operator = ComparisonOperator.GREATER_THAN;
            cases[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ComparisonOperator operator = ComparisonOperator.GREATER_THAN;
            cases[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ComparisonOperator operator = ComparisonOperator.GREATER_THAN;
            cases[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$filters$ComparisonOperator = cases;
    }
}
