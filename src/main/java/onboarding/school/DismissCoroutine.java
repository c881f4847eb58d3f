/*
 * Suspend lambda that, when run, casts a captured u1_2 object to L0_2 and calls its a() method.
 * When that object is null, it does nothing. create copies the captured object into a new
 * instance, and invoke creates and runs that instance in one pass without suspending.
 */
package onboarding.school;

import F1.L0_2;
import F1.u1_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DismissCoroutine extends SuspendLambda implements Function2 {
    public final u1_2 dialog;

    public DismissCoroutine(u1_2 dialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DismissCoroutine(this.dialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DismissCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        u1_2 dialog = this.dialog;
        // A null value is allowed and simply skipped. A non-null value must also be an L0_2, or
        // the cast throws ClassCastException.
        if (dialog != null) {
            ((L0_2) dialog).a();
        }
        return Unit.INSTANCE;
    }
}
