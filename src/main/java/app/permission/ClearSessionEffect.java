/*
 * Coroutine body that calls ContentLayout.clearSession on the captured session once and returns
 * Unit without suspending. invoke first builds a new instance through create with the given
 * continuation, then runs it, so each launch works on its own copy of the captured session.
 */
package app.permission;

import app.checks.ResultChecks;
import app.coroutine.Continuation;
import app.coroutine.intrinsics.CoroutineSingletons;
import app.layout.ContentLayout;

import coroutine.internal.SuspendLambda;

import coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearSessionEffect extends SuspendLambda implements Function2 {
    public final ContentLayout $session;

    public ClearSessionEffect(ContentLayout contentLayout, Continuation continuation) {
        super(2, continuation);
        this.$session = contentLayout;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearSessionEffect(this.$session, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearSessionEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A coroutine resumed with a failure throws here, and the session is then left uncleared.
        ResultChecks.throwOnFailure($result);
        ContentLayout.clearSession(this.$session);
        return Unit.INSTANCE;
    }
}
