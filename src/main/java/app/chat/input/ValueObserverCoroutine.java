/*
 * A coroutine body that reads a MutableState once and hands the value to a callback, finishing
 * without suspending. invoke goes through create, which copies the state and the callback into a
 * new instance with the given completion, and then runs invokeSuspend with Unit.
 */
package app.chat.input;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ValueObserverCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Function1 $onValue;
    public final MutableState $state;

    public ValueObserverCoroutine(MutableState mutableState, Continuation continuation, Function1 function1) {
        super(2, continuation);
        this.$onValue = function1;
        this.$state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ValueObserverCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object $this$launch, Continuation $completion) {
        Function1 function1 = this.$onValue;
        return new ValueObserverCoroutine(this.$state, $completion, function1);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed incoming result before the state is read or the callback runs.
        ResultKt.throwOnFailure($result);
        // The value is read when the body runs, not when the instance was built, so the callback
        // sees any write made in between.
        Object value = this.$state.getValue();
        this.$onValue.invoke(value);
        return Unit.INSTANCE;
    }
}
