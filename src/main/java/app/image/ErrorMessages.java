/*
 * Holds one constant, zero, assigned in a static initializer.
 */
package app.image;

import kotlin.Unit;

public abstract class ErrorMessages {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Unit unit = Unit.INSTANCE;
    }
}
