/*
 * Turns a NavigationEvent from the launch screen into the next activity, as a two-argument
 * coroutine lambda. invoke makes a fresh instance through create, stores the event in value and
 * runs invokeSuspend. invokeSuspend starts AuthActivity or UserSessionActivity, passes the launch
 * intent on through IntentForwarder, and finishes the launch activity. It never suspends, so each
 * call ends in one step and returns Unit.
 */
package app.launch;

import android.content.Intent;

import co.landero.luzia.ui.activity.auth.AuthActivity;
import co.landero.luzia.ui.activity.launch.LaunchActivity;
import co.landero.luzia.ui.activity.session.UserSessionActivity;

import continuation.Continuation;

import coroutine.internal.SuspendLambda;

import intents.IntentForwarder;

import intrinsics.CoroutineSingletons;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.navigation3.NavigateToFullUserLogin;
import app.navigation3.NavigateToHome;
import app.navigation3.NavigationEvent;

import result.ResultKt;

public final class LaunchRouter extends SuspendLambda implements Function2 {
  public final LaunchActivity activity;
  /**
   * Holds the event for this run. create sets it before invokeSuspend reads it.
   */
  public Object value;

  public LaunchRouter(LaunchActivity activities, Continuation continuation) {
    // The 2 is the lambda's arity: the event plus the continuation.
    super(2, continuation);
    this.activity = activities;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    // Every invocation gets its own instance, so one call's event never overwrites another's
    // value.
    LaunchRouter launchRouter = new LaunchRouter(this.activity, continuation);
    launchRouter.value = value;
    return launchRouter;
  }

  @Override
  public final Object invoke(Object value, Object continuation) {
    return ((LaunchRouter) create((NavigationEvent) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  // Leaves the launch screen for either sign-in or the user session.
  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // If the resume result carries a failure, it is rethrown here, before any navigation starts.
    ResultKt.throwOnFailure($result);
    NavigationEvent event = (NavigationEvent) this.value;
    if (event instanceof NavigateToFullUserLogin) {
      boolean excludeDeeplink = ((NavigateToFullUserLogin) event).excludeDeeplink;
      int launchState = LaunchActivity.launchState;
      LaunchActivity activities = this.activity;
      Intent intent = new Intent(activities, AuthActivity.class);
      // The deep link is kept unless the event excludes it. For example, excludeDeeplink=false
      // gives keepDeeplink=true.
      boolean keepDeeplink = !excludeDeeplink;
      IntentForwarder.forward(intent, activities.getIntent(), keepDeeplink);
      activities.startActivity(intent);
      // Finishing after startActivity takes the launch screen off the back stack, so Back does not
      // return to it.
      activities.finish();
    } else {
      if (!(event instanceof NavigateToHome)) {
        // Any event other than the two handled types throws instead of leaving the user stranded
        // on the launch screen.
        throw new NoWhenBranchMatchedException();
      }
      boolean keepDeeplink2 = !((NavigateToHome) event).excludeDeeplink;
      int launchState2 = LaunchActivity.launchState;
      LaunchActivity activities2 = this.activity;
      Intent intent3 = new Intent(activities2, UserSessionActivity.class);
      IntentForwarder.forward(intent3, activities2.getIntent(), keepDeeplink2);
      activities2.startActivity(intent3);
      activities2.finish();
    }
    return Unit.INSTANCE;
  }
}
