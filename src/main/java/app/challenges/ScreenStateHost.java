package app.challenges;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.functions.Function2;

/**
 * Holds screen state that can be observed or updated while suspended.
 */
public interface ScreenStateHost {
    Object withState(StateBase stateBase, Function2 function2, Continuation continuation2);

    StateFlow observeState();
}
