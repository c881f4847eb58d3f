/*
 * Holds shared singletons: the default factory, and the initialState key wrapping Unit that
 * DefaultFactory puts into its options.
 */
package widget;

import kotlin.Unit;

public abstract class Defaults {

    public static final DefaultFactory factory = new DefaultFactory();

    public static final LoadingState initialState = new LoadingState(Unit.INSTANCE);
}
