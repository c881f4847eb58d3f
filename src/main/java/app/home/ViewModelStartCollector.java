package app.home;

import Es.E_2;

import Hs.g0_2;

import analytics.AnalyticsRouter;
import analytics.UserIdentification;

import androidx.lifecycle.ViewModelKt;

import app.auth.session.CollectBlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Starts forwarding user session updates to analytics and identifies the device.
public final class ViewModelStartCollector extends dr.i_2 implements Function2 {

  public final HomeViewModel viewModel;

  public ViewModelStartCollector(HomeViewModel viewModel, br.c_2 completion) {
    super(2, completion);
    this.viewModel = viewModel;
  }

  @Override
  public final br.c_2 create(Object value, br.c_2 completion) {
    return new ViewModelStartCollector(viewModel, completion);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((ViewModelStartCollector) create((E_2) scope,
    		(br.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    cr.a_2 suspended = cr.a_2.COROUTINE_SUSPENDED;
    rh.l.N(result);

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
