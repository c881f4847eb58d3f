/*
 * Hooks Braze into the application's activity lifecycle from inside a coroutine. It first
 * registers a Braze lifecycle callback listener on the application, then makes sure the in-app
 * message manager is subscribed to in-app message events. create rebuilds the lambda around the
 * captured application, invoke creates and runs it, and invokeSuspend completes in one pass
 * without suspending.
 */
package app.braze;

import co.landero.luzia.LuziaApplication;

import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BrazeLifecycleInit extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LuziaApplication application;

    public BrazeLifecycleInit(LuziaApplication luziaApplication, Continuation continuation) {
        super(2, continuation);
        this.application = luziaApplication;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BrazeLifecycleInit(this.application, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BrazeLifecycleInit) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // All four optional listener arguments at their defaults
        this.application.registerActivityLifecycleCallbacks(new BrazeActivityLifecycleCallbackListener());
        // Receives the application object itself, the same object the listener was registered on
        // one line earlier.
        BrazeInAppMessageManager.Companion.getInstance().ensureSubscribedToInAppMessageEvents(this.application);
        return Unit.INSTANCE;
    }
}
