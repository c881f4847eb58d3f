/*
 * Defines a two-argument suspend lambda that sends the ExitChatPopup event, with Tool mapped to
 * "math", to the captured AnalyticsRouter. It does this only if showPopup was true at
 * construction. create copies the flag and router into an instance tied to a new continuation.
 * invoke casts the scope and continuation, builds that copy and runs it immediately. The body has
 * no suspension point.
 */
package app.chat;

import analytics.AnalyticsParam;
import analytics.AnalyticsRouter;
import analytics.PopupNotifyEvent;
import coroutine.Continuation;
import coroutine.internal.SuspendLambda;
import coroutine.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import scope.CoroutineScope;
import util.ComposerMemo;

public final class ExitChatPopupEffect extends SuspendLambda implements Function2 {
    public final AnalyticsRouter $navigator;
    public final boolean $showPopup;

    public ExitChatPopupEffect(boolean showPopup, AnalyticsRouter analyticsRouter, Continuation continuation) {
        super(2, continuation);
        this.$showPopup = showPopup;
        this.$navigator = analyticsRouter;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ExitChatPopupEffect(this.$showPopup, this.$navigator, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ExitChatPopupEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        rh.l.N(result);
        // A false flag skips logging entirely, but the effect still returns Unit.
        if (this.$showPopup) {
            this.$navigator.logEvent(PopupNotifyEvent.ExitChatPopup, ComposerMemo.mapOf(AnalyticsParam.Tool, "math"));
        }
        return Unit.INSTANCE;
    }
}
