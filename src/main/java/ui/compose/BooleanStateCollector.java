/*
 * Collects a flow of booleans into a writable state: a false emission stores false directly, while
 * a true emission stores whatever the predicate in lambdaState returns for the transition's
 * current value and the holder's target state. Each emission reads all three fields afresh, so a
 * replaced predicate or a changed state applies from the next value on.
 */
package ui.compose;

import animation.TransitionHolder;
import compose.MutableState;
import compose.WritableState;
import coroutine.Continuation2;
import flow.FlowCollector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanStateCollector implements FlowCollector {

    public final WritableState resultState;

    public final TransitionHolder stateHolder;

    public final MutableState lambdaState;

    public BooleanStateCollector(WritableState resultState, TransitionHolder stateHolder, MutableState lambdaState) {
        this.resultState = resultState;
        this.stateHolder = stateHolder;
        this.lambdaState = lambdaState;
    }

    @Override
    public final Object emit(Object value, Continuation2 continuation) {
        boolean condition = false;
        if ((Boolean)value) {
            Function2 lambda = (Function2)this.lambdaState.getValue();
            TransitionHolder stateHolderVal = this.stateHolder;
            Object action = stateHolderVal.transition.currentValue();
            Object current = stateHolderVal.targetState.getValue();
            condition = (Boolean)lambda.invoke(action, current);
        }
        // Written on every emission, including repeated false values.
        resultState.setValue(condition);
        return Unit.INSTANCE;
    }
}
