/*
 * Defines a two-argument suspend lambda that reports an exit-chat popup event through an
 * AnalyticsRouter. The event carries the Tool parameter set to "math", and it is sent only when
 * the captured showPopup flag is true. create rebuilds the lambda with the same flag and router
 * for a new continuation. invoke casts its scope and continuation, makes that copy and runs the
 * body at once, which never suspends.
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

public final class ExitChatPopupAnalyticsEffect extends SuspendLambda implements Function2 {
    public final AnalyticsRouter $navigator;
    public final boolean $showPopup;

    public ExitChatPopupAnalyticsEffect(boolean showPopup, AnalyticsRouter analyticsRouter, Continuation continuation) {
        super(2, continuation);
        this.$showPopup = showPopup;
        this.$navigator = analyticsRouter;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ExitChatPopupAnalyticsEffect(this.$showPopup, this.$navigator, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ExitChatPopupAnalyticsEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        rh.l.N(result);
        // When the flag is false nothing is logged, and the effect still completes normally with
        // Unit.
        if (this.$showPopup) {
            this.$navigator.logEvent(PopupNotifyEvent.ExitChatPopup, ComposerMemo.mapOf(AnalyticsParam.Tool, "math"));
        }
        return Unit.INSTANCE;
    }
}
