/*
 * Shows a cached interstitial ad as a coroutine body. create builds a new job for the same manager
 * bound to the given scope, invoke runs it at once, and invokeSuspend looks up the AdHolder,
 * attaches a FullScreenCallback and shows the ad on the manager's activity. Nothing in the body
 * suspends, so a Result is returned directly.
 */
package ads;

import async.CoroutineScope;

import adstore.AdHolder;

import coroutine.Continuation2;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import coroutine.internal.SuspendLambda;

import coroutine.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import support.ResultKt;

public final class InterstitialShowJob extends SuspendLambda implements Function2 {
    public Object scope;
    public final InterstitialManager source;

    public InterstitialShowJob(InterstitialManager source, Continuation2 continuation) {
        super(2, continuation);
        this.source = source;
    }

    @Override
    public final Continuation2 create(Object scope, Continuation2 continuation) {
        InterstitialShowJob copy = new InterstitialShowJob(this.source, continuation);
        copy.scope = scope;
        return copy;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InterstitialShowJob) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        InterstitialManager manager = this.source;
        Object value;
        try {
            results.ResultCompanion companion = results.Result.companion;
            // The cache is keyed by class; a missing holder, or a holder without an ad, skips
            // showing and still yields success with Unit.
            AdHolder holder = (AdHolder) manager.adCacheManager.get(AdHolder.class);
            InterstitialAd ad = null;
            if (holder != null) {
                ad = holder.ad;
            }
            if (ad != null) {
                // The callback is set before show so that it is in place for the ad's full-screen
                // events.
                ad.setFullScreenContentCallback(new FullScreenCallback(manager, ad));
                ad.show(manager.activity);
            }
            value = Unit.INSTANCE;
        } catch (Throwable th) {
            results.ResultCompanion companion2 = results.Result.companion;
            value = ResultKt.createFailure(th);
        }
        return new results.Result(value);
    }
}
