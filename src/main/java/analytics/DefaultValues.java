/*
 * Holds one public static int constant, set to zero during class initialization.
 */
package analytics;

import kotlin.Unit;

public abstract class DefaultValues {
    public static final int index;

    static {
        index = 0;
        Unit unit = Unit.INSTANCE;
    }
}
