/*
 * Handles each user session emitted by the flow that ViewModelStartCollector starts. invoke makes
 * a fresh copy through create that holds the session. invokeSuspend on that copy identifies the
 * session to the view model's analytics, then finishes without suspending.
 */
package app.home;

import analytics.AnalyticsRouter;
import analytics.UserIdentification;

import account.UserType;

import co.landero.luzia.foundation.networking.session.UserSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SessionUpdateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

  /**
   * Set by create; it holds the session to report for this copy.
   */
  public Object session;

  public final HomeViewModel viewModel;

  public SessionUpdateCollector(HomeViewModel viewModel, kotlin.coroutines.Continuation completion) {
    super(2, completion);
    this.viewModel = viewModel;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object session, kotlin.coroutines.Continuation completion) {
    SessionUpdateCollector collector = new SessionUpdateCollector(viewModel, completion);
    collector.session = session;
    return collector;
  }

  @Override
  public final Object invoke(Object session, Object completion) {
    // The cast makes any value that is not a UserSession fail with ClassCastException before a
    // copy is made.
    return ((SessionUpdateCollector) create((UserSession) session,
    		(kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed result is rethrown before anything is sent.
    kotlin.ResultKt.throwOnFailure(result);

    UserSession userSession = (UserSession) this.session;

    AnalyticsRouter analytics = this.viewModel.getAnalytics();
    // Only full users are identified by their master user id.
    String userId = userSession.getUserType() == UserType.FULL_USER
        ? userSession.getMasterUserId() : null;

    // Session id and device key fill the third and fourth slots; the second, fifth and sixth are
    // always null here.
    analytics.identify(new UserIdentification(userId, null, userSession.getSessionId(),
    		userSession.getDeviceKey(),
        null, null));
    return Unit.INSTANCE;
  }
}
