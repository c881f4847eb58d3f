/*
 * Coroutine body that opens the install referrer connection of the captured ReferralManager,
 * passing the manager itself as the argument to startConnection. Any Exception thrown on the way
 * is caught and sent to the manager's analytics through logError with a fixed message, so the
 * coroutine still completes with Unit.
 */
package app.referral;

import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReferralConnectLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReferralManager service;

    public ReferralConnectLambda(ReferralManager referralManager, Continuation continuation) {
        super(2, continuation);
        this.service = referralManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the manager into a fresh instance for each run; the scope argument is dropped.
        return new ReferralConnectLambda(this.service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReferralConnectLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            ReferralManager referralManager = this.service;
            Preferences.Key preferenceKey = ReferralManager.Companion.getReferrerCodeKey();
            referralManager.getInstallReferrerClient().startConnection(this.service);
        } catch (Exception e) {
            this.service.getAnalytics().logError("Referral code processing failed", e);
        }
        return Unit.INSTANCE;
    }
}
