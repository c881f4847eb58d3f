/*
 * Coroutine body that runs a Callable and returns its value as the coroutine's own result, letting
 * anything it throws propagate unchanged. create copies the callable into a new instance with a
 * fresh completion, and invoke builds one that way and runs it at once with Unit. The body never
 * suspends.
 */
package app.room;

import java.util.concurrent.Callable;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class DbCallable extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Callable callable;

    public DbCallable(Callable callable, Continuation completion) {
        super(2, completion);
        this.callable = callable;
    }

    @Override // coroutine.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        return new DbCallable(this.callable, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((DbCallable) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // coroutine.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failed incoming result is thrown here inside the try, so it also leaves through
            // sneakyThrow as the same object.
            ResultKt.throwOnFailure(result);
            return this.callable.call();
        } catch (Throwable th) {
            // sneakyThrow always throws, so this throw is never reached; it only lets the catch
            // block end without a return value.
            throw sneakyThrow(th);
        }
    }

    // Rethrows the callable's exception unchanged, checked or not.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, this cast does nothing at run time, which lets a checked exception
        // leave invokeSuspend without being declared.
        throw (T) thrown;
    }
}
