/*
 * Coroutine step that runs once for each haptics value. invoke builds a fresh copy through create,
 * and that copy carries the value in hapticEnabled. It then runs invokeSuspend on that copy, which
 * sends the value to the view model's analytics and finishes without suspending.
 */
package app.home;

import analytics.AnalyticsParam;
import analytics.AnalyticsRouter;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;

// Reports the haptics setting as an analytics user property.
public final class HapticsToggleCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

  public final HomeViewModel viewModel;

  /**
   * Set by create from the incoming Boolean; an instance made straight from the constructor keeps
   * false.
   */
  public boolean hapticEnabled;

  public HapticsToggleCollector(HomeViewModel viewModel, kotlin.coroutines.Continuation completion) {
    super(2, completion);
    this.viewModel = viewModel;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
    HapticsToggleCollector collector = new HapticsToggleCollector(viewModel, completion);
    collector.hapticEnabled = ((Boolean) value).booleanValue();
    return collector;
  }

  @Override
  public final Object invoke( Object value, Object completion) {
    // A null value makes the unboxing below throw NullPointerException.
    Boolean enabled = (Boolean) value;
    enabled.booleanValue();
    // The receiver itself is never changed; each call works on its own new instance.
    return ((HapticsToggleCollector) create(enabled, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed result is rethrown here, before any analytics call.
    kotlin.ResultKt.throwOnFailure(result);
    boolean enabled = this.hapticEnabled;
    AnalyticsRouter analytics = this.viewModel.getAnalytics();
    Pair property = new Pair<AnalyticsParam, Boolean>
                  (AnalyticsParam.Haptic, enabled);
    analytics.setUserProperties(MapsKt.mapOf(property));
    return Unit.INSTANCE;
  }
}
