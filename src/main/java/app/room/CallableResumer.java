/*
 * Coroutine body that runs a Callable once and resumes a separate CancellableContinuation with the
 * value it returns, or with a failure wrapping whatever it throws. create copies the callable and
 * continuation into a new instance with a fresh completion, and invoke builds one that way and
 * runs it at once with Unit. The body never suspends and always completes with Unit, so the
 * callable's value reaches only the continuation.
 */
package app.room;

import java.util.concurrent.Callable;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class CallableResumer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Callable callable;
    public final CancellableContinuation continuation;

    public CallableResumer(Callable callable, CancellableContinuation cancellableContinuation, Continuation completion) {
        super(2, completion);
        this.callable = callable;
        this.continuation = cancellableContinuation;
    }

    @Override // coroutine.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        return new CallableResumer(this.callable, this.continuation, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((CallableResumer) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // coroutine.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CancellableContinuation cancellableContinuation = this.continuation;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before the callable runs, and the
        // continuation is then not resumed.
        ResultKt.throwOnFailure(result);
        try {
            Object call = this.callable.call();
            Result.Companion resultCompanion = Result.Companion;
            cancellableContinuation.resumeWith(call);
        } catch (Throwable th) {
            Result.Companion resultCompanion = Result.Companion;
            cancellableContinuation.resumeWith(ResultKt.createFailure(th));
        }
        return Unit.INSTANCE;
    }
}
