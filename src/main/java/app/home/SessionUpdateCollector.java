package app.home;

import analytics.AnalyticsRouter;
import analytics.UserIdentification;

import app.auth.session.UserType;

import co.landero.luzia.foundation.networking.session.UserSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Collects each emitted UserSession and re-identifies the user with analytics.
 */
public final class SessionUpdateCollector extends dr.i_2 implements Function2 {

  public Object session;

  public final HomeViewModel viewModel;

  public SessionUpdateCollector(HomeViewModel viewModel, br.c_2 completion) {
    super(2, completion);
    this.viewModel = viewModel;
  }

  @Override
  public final br.c_2 create(Object session, br.c_2 completion) {
    SessionUpdateCollector collector = new SessionUpdateCollector(viewModel, completion);
    // The emitted session is stored on the fresh instance because invokeSuspend takes no value
    // argument.
    collector.session = session;
    return collector;
  }

  @Override
  public final Object invoke(Object session, Object completion) {
    return ((SessionUpdateCollector) create((UserSession) session,
    		(br.c_2) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    cr.a_2 suspended = cr.a_2.COROUTINE_SUSPENDED;
    rh.l.N(result);

    UserSession userSession = (UserSession) this.session;

    AnalyticsRouter analytics = this.viewModel.analytics;
    // Only full users are identified by their master user id.
    String userId = userSession.userType == UserType.FULL_USER
        ? userSession.masterUserId : null;

    // 50 is a default-argument bitmask for the UserIdentification constructor.
    analytics.identify(new UserIdentification(userId, null, userSession.sessionId, 50,
    		userSession.deviceKey,
        null, null));
    return Unit.INSTANCE;
  }
}
