/*
 * Holds two shared ComposableBlock instances, one wrapping DayKey.NORMAL and one DayKey.ACTIVE,
 * each built once in the static initializer.
 */
package app.chat6;

import composable.ComposableBlock;

public abstract class LambdaCache {
    public static final ComposableBlock activeLambda;
    public static final ComposableBlock normalLambda;

    static {
        DayKey dayKey = DayKey.NORMAL;
        normalLambda = new ComposableBlock(dayKey, false, -463224622);
        DayKey dayKey2 = DayKey.ACTIVE;
        activeLambda = new ComposableBlock(dayKey2, false, -290614795);
    }
}
