/*
 * Coroutine body that unregisters the owner's key from its parent's registry once the owner has no
 * entries left. It finishes in one step without suspending and returns Unit.
 */
package ui.compose;

import app.util2.CoroutineScope;
import coroutine.Continuation2;
import coroutine.internal.SuspendLambda;
import coroutine.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import result.Results;

public final class EmptyCheckSuspend extends SuspendLambda implements Function2 {
    public final ProfileCounter owner;

    public EmptyCheckSuspend(ProfileCounter owner, Continuation2 continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new EmptyCheckSuspend(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Builds a fresh instance bound to the same owner and runs it at once, so each call gets
        // its own coroutine state.
        return ((EmptyCheckSuspend) create((CoroutineScope)arg1, (Continuation2)arg2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is thrown here, before the emptiness check runs.
        Results.throwOnFailure(result);
        ProfileCounter outerThis = this.owner;
        if (outerThis.entries.isEmpty()) {
            outerThis.parent.registry.unregister(outerThis.key);
        }
        return Unit.INSTANCE;
    }
}
