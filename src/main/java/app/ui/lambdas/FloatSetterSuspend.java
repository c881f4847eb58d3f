/*
 * Two-argument suspend lambda that writes one captured float into a MutableFloatState when run.
 * invoke casts its first argument to CoroutineScope, builds a fresh copy bound to the continuation
 * through create, and runs that copy's body at once. The body rethrows a failed resume value,
 * otherwise sets the state and returns Unit without suspending.
 */
package app.ui.lambdas;

import androidx.compose.runtime.MutableFloatState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class FloatSetterSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final float value;

    public final MutableFloatState state;

    public FloatSetterSuspend(float value, MutableFloatState floatState, Continuation continuation2) {
        // Arity 2 matches the scope-and-continuation pair that invoke receives.
        super(2, continuation2);
        this.value = value;
        this.state = floatState;
    }

    @Override // coroutine.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation2) {
        // The copy shares the same value and state object, so every run writes to the same state.
        return new FloatSetterSuspend(this.value, this.state, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a CoroutineScope fails with ClassCastException even though
        // the scope is not used afterwards.
        return ((FloatSetterSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // coroutine.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // On a failed resume value the method throws here, and the state keeps its previous value.
        ResultKt.throwOnFailure(obj);
        ((MutableFloatState) this.state).setFloatValue(this.value);
        return Unit.INSTANCE;
    }
}
