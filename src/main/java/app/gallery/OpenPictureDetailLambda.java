package app.gallery;

import Es.E_2;

import analytics.AnalyticsRouter;
import analytics.PopupNotifyEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tracking.AnalyticsKt;

public final class OpenPictureDetailLambda extends dr.i_2 implements Function2 {
    public final AnalyticsRouter $analytics;

    public OpenPictureDetailLambda(AnalyticsRouter analyticsRouter, br.c_2 continuation) {
        super(2, continuation);
        this.$analytics = analyticsRouter;
    }

    @Override
    public final br.c_2 create(Object obj, br.c_2 continuation) {
        return new OpenPictureDetailLambda(this.$analytics, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenPictureDetailLambda) create((E_2) obj, (br.c_2) obj2)).invokeSuspend(Unit.a);
    }

    /**
     * Logs the picture detail screen view once each time this coroutine runs.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        cr.a_2 coroutineSingletons = cr.a_2.COROUTINE_SUSPENDED;
        rh.l.N(obj);
        AnalyticsKt.logScreen(this.$analytics, PopupNotifyEvent.PictureDetail);
        return Unit.a;
    }
}
