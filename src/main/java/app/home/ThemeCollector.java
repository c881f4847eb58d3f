/*
 * Coroutine step that runs once for each theme index. invoke boxes the index and builds a fresh
 * copy through create, which keeps it in themeIndex. It then runs invokeSuspend on that copy,
 * which turns the index into a ThemeMode. It sends that mode's name to analytics without
 * suspending.
 */
package app.home;

import analytics.AnalyticsParam;
import analytics.AnalyticsRouter;

import app.theme3.DarkTheme;
import app.theme3.LightTheme;
import app.theme3.SystemTheme;
import app.theme3.ThemeMode;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;

// Reports the selected theme as an analytics user property.
public final class ThemeCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

  public final HomeViewModel viewModel;

  /**
   * Any int is accepted; every value other than 0 and 1 counts as dark, so 2, 7 and -1 each report
   * the dark theme's name.
   */
  public int themeIndex;

  public ThemeCollector(HomeViewModel viewModel, kotlin.coroutines.Continuation completion) {
    super(2, completion);
    this.viewModel = viewModel;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
     ThemeCollector collector =
        new ThemeCollector(this.viewModel, completion);
    // Reads any Number through intValue, so a Long or Double is cut down to an int; a null value
    // throws NullPointerException.
    collector.themeIndex = ((Number) value).intValue();
    return collector;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    int index = ((Number) value).intValue();
    kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
    Integer boxedIndex = Integer.valueOf(index);
    final Object collector =
        create( (Object)boxedIndex,  continuation);

    final Object invokeResult =
   ((ThemeCollector) collector).invokeSuspend(Unit.INSTANCE);

    return invokeResult;

  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed result is rethrown before the theme is mapped.
    kotlin.ResultKt.throwOnFailure(result);
    int index = this.themeIndex;

    AnalyticsRouter analytics = this.viewModel.getAnalytics();
    AnalyticsParam analyticsParam = AnalyticsParam.Theme;
    int mode =index;
    // 0 is the system theme, 1 the light theme, anything else the dark theme.
    final ThemeMode theme =
	      mode  != 0
	          ? (mode  != 1 ? (ThemeMode) new DarkTheme(true) : new LightTheme(true))
	          : new SystemTheme(true);
   // The property value is the chosen mode's name, not the index; for index 1 it is LightTheme's
   // name.
   Pair property = (Pair<AnalyticsParam, String>)
	                       new Pair(analyticsParam, theme.name);
   analytics.setUserProperties(MapsKt.mapOf(property) );
    return Unit.INSTANCE;
  }

}
