/*
 * One-shot coroutine body. It subscribes a SessionUpdateCollector to the user session manager's
 * session flow inside the view model's scope. It then identifies the device to analytics and
 * returns without suspending. invoke runs a fresh copy made by create, which ignores the scope
 * value.
 */
package app.home;

import analytics.AnalyticsRouter;
import analytics.UserIdentification;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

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
    return ((ViewModelStartCollector) create(scope,
    		(kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(result);

    HomeViewModel viewModel = this.viewModel;
    Flow sessionsFlow =  viewModel.getUserSessionManager().getSessionFlow();

    // Null sessions are dropped here, so SessionUpdateCollector never receives null.
    Flow flow = FlowKt.filterNotNull(sessionsFlow);
    // Its completion is null; onEach calls it once for each session through invoke, which makes a
    // new copy every time.
    SessionUpdateCollector collector = new SessionUpdateCollector(viewModel, null);

    // launchIn starts collection in viewModelScope and returns at once, so the identification
    // below does not wait for a session; each run of this body starts one more collection.
    FlowKt.launchIn(FlowKt.onEach(flow, collector),
    		ViewModelKt.getViewModelScope(viewModel));

    AnalyticsRouter analytics = viewModel.getAnalytics();

     // This carries only the device id.
     UserIdentification identificationInfo =
    		 new UserIdentification( null, viewModel.getDeviceManagement().getOrCreateAdId(), null,
    		          null, null, null);

    analytics.identify( identificationInfo);
    return Unit.INSTANCE;
  }
}
