/*
 * A coroutine body that passes its k1.p_2 value to k1.p_2.b when $visible is true, and otherwise
 * does nothing. invoke builds a copy through create with the new completion and runs it at once
 * with Unit. The body never suspends.
 */
package app.chat.input;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class VisibilityCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final k1.p_2 $controller;
    public final boolean $visible;

    public VisibilityCoroutine(boolean z, k1.p_2 keyboardController, Continuation continuation) {
        super(2, continuation);
        this.$visible = z;
        this.$controller = keyboardController;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((VisibilityCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object $this$launch, Continuation $completion) {
        // Both captured values are copied, so every launch gets its own instance with the same
        // flag and controller.
        return new VisibilityCoroutine(this.$visible, this.$controller, $completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // When $visible is false the body returns at once without touching $controller.
        if (this.$visible) {
            k1.p_2.b(this.$controller);
        }
        return Unit.INSTANCE;
    }
}
