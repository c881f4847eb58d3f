/*
 * Coroutine body that records a screen view for PopupNotifyEvent.Gallery through the captured
 * AnalyticsRouter. It finishes without suspending and returns Unit. create makes a new instance
 * with the same router for each run and drops the scope argument.
 */
package app.gallery;

import kotlinx.coroutines.CoroutineScope;

import analytics.AnalyticsRouter;
import analytics.PopupNotifyEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class OpenGalleryLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final AnalyticsRouter $analytics;

    public OpenGalleryLambda(AnalyticsRouter analyticsRouter, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$analytics = analyticsRouter;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new OpenGalleryLambda(this.$analytics, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenGalleryLambda) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // An empty map is passed, so the event carries no extra parameters.
        this.$analytics.trackScreenView(PopupNotifyEvent.Gallery, kotlin.collections.MapsKt.emptyMap());
        return Unit.INSTANCE;
    }
}
