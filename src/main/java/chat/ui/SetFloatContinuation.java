/*
 * Wraps a single write of a float into a MutableFloatState as a coroutine body. Invoke builds a
 * fresh copy bound to the given continuation and runs it straight away with Unit. The body
 * rethrows a failed result; otherwise it stores the value and finishes without suspending.
 */
package chat.ui;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import androidx.compose.runtime.MutableFloatState;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final  class SetFloatContinuation extends SuspendLambda implements Function2<Object, Object, Object> {


    public final float value;
    public final MutableFloatState floatState;

    public SetFloatContinuation(float value, MutableFloatState floatState, Continuation continuation2) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation2);
        this.value = value;
        this.floatState = floatState;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {

        // The scope argument is ignored; only the value, the state and the new completion are
        // carried over.
        return new SetFloatContinuation(value, floatState, completion);
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        SetFloatContinuation setFloatContinuation = (SetFloatContinuation) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;

        return setFloatContinuation.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        ((MutableFloatState) floatState).setFloatValue(value);
        return Unit.INSTANCE;
    }
}
