package app.referral;

import Es.E_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReferralConnectLambda extends dr.i_2 implements Function2 {
    public final ReferralManager service;

    public ReferralConnectLambda(ReferralManager referralManager, br.c_2 continuation) {
        super(2, continuation);
        this.service = referralManager;
    }

    @Override
    public final br.c_2 create(Object obj, br.c_2 continuation) {
        return new ReferralConnectLambda(this.service, continuation);
    }

    /**
     * Builds a fresh instance for this call, so each invocation runs with its own continuation.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReferralConnectLambda) create((E_2) obj, (br.c_2) obj2)).invokeSuspend(Unit.a);
    }

    /**
     * Starts the install-referrer connection with the manager as listener; any exception is
     * logged, not rethrown, so the coroutine always completes with Unit.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        cr.a_2 coroutineSingletons = cr.a_2.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the result before any work runs.
        rh.l.N(obj);
        try {
            ReferralManager referralManager = this.service;
            a3.f_2 preferenceKey = ReferralManager.referrerCodeKey;
            referralManager.getInstallReferrerClient().startConnection(this.service);
        } catch (Exception e) {
            this.service.analytics.logError("Referral code processing failed", e);
        }
        return Unit.a;
    }
}
