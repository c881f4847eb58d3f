/*
 * Registers a navigation host activity with the Braze in-app message manager, wrapped as a
 * two-argument suspend lambda so it can run inside a coroutine scope. create builds a fresh
 * instance around the same captured activity, invoke builds that instance and runs it at once, and
 * invokeSuspend finishes its work and returns Unit in one pass without suspending.
 */
package app.braze;

import co.landero.luzia.ui.NavHostActivity;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BrazeInAppRegistration extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavHostActivity activity;

    public BrazeInAppRegistration(NavHostActivity userSessionActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = userSessionActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BrazeInAppRegistration(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BrazeInAppRegistration) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown here, before any registration is
        // attempted.
        ResultKt.throwOnFailure(obj);
        // The manager comes from the same getInstance call that BrazeLifecycleInit uses to
        // subscribe the application to in-app message events.
        BrazeInAppMessageManager.Companion.getInstance().registerInAppMessageManager(this.activity);
        return Unit.INSTANCE;
    }
}
