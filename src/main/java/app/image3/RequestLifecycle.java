/*
 * Request lifecycle hooks whose defaults do nothing: load returns Unit at once, and start and stop
 * are empty.
 */
package app.image3;

import widget.SuspendBuildState;

import kotlin.Unit;

public interface RequestLifecycle {
    default Object load(SuspendBuildState suspendBuildState) {
        return Unit.INSTANCE;
    }

    default void stop() {
    }

    default void start() {
    }
}
