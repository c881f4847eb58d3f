/*
 * A suspend block, run in a coroutine scope, that logs a screen view for the exit-chat popup when
 * showPopup is true. invoke builds a fresh copy through create with the given continuation and
 * runs it at once with Unit. invokeSuspend never suspends, so each call finishes in one step and
 * returns Unit.
 */
package app.chat.sending;

import analytics.AnalyticsParam;
import analytics.AnalyticsRouter;
import analytics.PopupNotifyEvent;

import app.coroutines2.CoroutineScope;

import coroutine.Continuation2;

import coroutine.internal.SuspendLambda;

import coroutine.intrinsics.CoroutineSingletons;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

import util.ComposerMemo;

public final class ExitChatPopupShower extends SuspendLambda implements Function2 {

    public final AnalyticsRouter tracker;
    public final boolean showPopup;

    public ExitChatPopupShower(boolean showPopup, AnalyticsRouter tracker, Continuation2 continuation) {
        super(2, continuation);
        this.showPopup = showPopup;
        this.tracker = tracker;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new ExitChatPopupShower(this.showPopup, this.tracker, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {

        ExitChatPopupShower exitChatPopupShower = (ExitChatPopupShower) create((CoroutineScope) coroutineScope, (Continuation2) continuation);
        Unit instance = Unit.INSTANCE;
        return exitChatPopupShower.invokeSuspend(instance);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value holds a failure, before any tracking happens.
        ResultKt.throwOnFailure(result);

        // When showPopup is false nothing is tracked. When it is true, ExitChatPopup is logged
        // with Tool set to "document".
        if (showPopup) {

            PopupNotifyEvent event = PopupNotifyEvent.ExitChatPopup;
            Map map = ComposerMemo.mapOf(AnalyticsParam.Tool, "document");
            tracker.trackScreenView(event, map);

        }

        return Unit.INSTANCE;

    }

}
