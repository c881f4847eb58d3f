/*
 * Coroutine body that reports a screen view of PopupNotifyEvent.PictureDetail to the captured
 * AnalyticsRouter. Each run comes from create, which copies the router into a fresh instance.
 * invokeSuspend checks the incoming result with throwOnFailure, sends the event and returns Unit
 * without suspending.
 */
package app.gallery;

import kotlinx.coroutines.CoroutineScope;

import analytics.AnalyticsRouter;
import analytics.PopupNotifyEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class OpenPictureDetailLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final AnalyticsRouter $analytics;

    public OpenPictureDetailLambda(AnalyticsRouter analyticsRouter, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$analytics = analyticsRouter;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new OpenPictureDetailLambda(this.$analytics, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenPictureDetailLambda) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The event goes out with an empty parameter map.
        this.$analytics.trackScreenView(PopupNotifyEvent.PictureDetail, kotlin.collections.MapsKt.emptyMap());
        return Unit.INSTANCE;
    }
}
