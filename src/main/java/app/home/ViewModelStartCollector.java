package app.home;

import kotlinx.coroutines.CoroutineScope;

import Hs.g0_2;

import analytics.AnalyticsRouter;
import analytics.UserIdentification;

import androidx.lifecycle.ViewModelKt;

import app.auth.session.CollectBlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Starts forwarding user session updates to analytics and identifies the device.
public final class ViewModelStartCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

  public final HomeViewModel viewModel;

  public ViewModelStartCollector(HomeViewModel viewModel, kotlin.coroutines.Continuation completion) {
    super(2, completion);
    this.viewModel = viewModel;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
    return new ViewModelStartCollector(viewModel, completion);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((ViewModelStartCollector) create((CoroutineScope) scope,
    		(kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(result);

    HomeViewModel viewModel = this.viewModel;
    CollectBlock sessionsFlow =  viewModel.userSessionManager.sessionFlow;

    // The session flow is wrapped before collection. Each emission then runs a new
    // SessionUpdateCollector.
    g0_2 flow = new g0_2(sessionsFlow, 0);
    SessionUpdateCollector collector = new SessionUpdateCollector(viewModel, null);

    // Collection is launched in the view model scope, so it stops when the view model is cleared.
    // This call does not suspend, so the device identification below runs straight away.
    Hs.u_2.x(new CollectBlock(1, flow, collector),
    		ViewModelKt.getViewModelScope(viewModel));

    AnalyticsRouter analytics = viewModel.analytics;

     // This carries only the device id. The 61 is a default-argument bitmask for the constructor.
     UserIdentification identificationInfo =
    		 new UserIdentification( null, viewModel.deviceManagement.getDeviceId(), null, 61,
    		          null, null, null);

    analytics.identify( identificationInfo);
    return Unit.INSTANCE;
  }
}
