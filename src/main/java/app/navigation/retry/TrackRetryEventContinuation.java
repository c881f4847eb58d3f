/*
 * Coroutine body that logs a response style selection and then applies the style named by route.
 * First-time use picks a different analytics source and also saves the choice; otherwise the style
 * is only selected. It never suspends.
 */
package app.navigation.retry;

import analytics.AnalyticsRouter;

import app.chat.events.ResponseStyleSelected;
import app.tracking.ResponseStyleParamsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class TrackRetryEventContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String route;
    public final ResponseStylesViewModel viewModel;

    public TrackRetryEventContinuation(ResponseStylesViewModel viewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.route = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TrackRetryEventContinuation(this.viewModel, this.route, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TrackRetryEventContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ResponseStylesViewModel responseStylesViewModel = this.viewModel;
        AnalyticsRouter analyticsRouter = responseStylesViewModel.getAnalytics();
        ResponseStyleSelected responseStyleSelect = ResponseStyleSelected.responseStyleSelect;
        // Logging runs before selection, so the event is recorded even if selecting then throws;
        // the login flag is read at this moment.
        analyticsRouter.logAction(responseStyleSelect, ResponseStyleParamsKt.buildAnalyticsParams(responseStylesViewModel.isFirstTimeUse() ? "chat" : "luzia_profile", this.route, responseStylesViewModel.isLoggedIn()));
        // isFirstTimeUse is read again here; if it changed since the analytics call, the logged
        // source and the chosen path could disagree.
        if (responseStylesViewModel.isFirstTimeUse()) {
            // Both helpers return an action that is invoked at once with the same view model and
            // route.
            SelectionCallbackKt.selectAndSaveStyle(this.viewModel, this.route).invoke();
        } else {
            SelectionCallbackKt.selectStyle(this.viewModel, this.route).invoke();
        }
        return Unit.INSTANCE;
    }
}
