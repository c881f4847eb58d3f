/*
 * Activity-level dependency graph for NavHostActivity. It holds the application and retained
 * components plus the activity, and builds the activity's ad and navigation objects through
 * SwitchingProvider, each provider tied to this instance and an id. Those objects depend on each
 * other by id: 0 needs 1, 1 needs 2 and 3, and 3 needs 4, so asking for 0 pulls in the whole
 * chain. For view models it reports the set of class-name keys. It also hands out a builder that
 * makes a view-model component from the same two parent components.
 */
package app.di;

import android.app.Activity;

import app.di.builder.ViewModelComponentBuilder;

import co.landero.luzia.ui.NavHostActivity;
import co.landero.luzia.ui.NavHostActivity_GeneratedInjector;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;
import app.di.scope.MemoizedProvider;
import app.di.scope.Provider;


public final class ComponentImpl implements NavHostActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {
  /**
   * Application-level graph from which SwitchingProvider reads shared services such as analytics,
   * feature flags, the ad loader factory and the expiring cache.
   */
  public final AppComponent singletonComponent;

  /**
   * Passed on to every view-model component builder made here.
   */
  public final RetainedComponent activityRetainedComponent;

  /**
   * The activity this graph belongs to; ids 1 and 4 pass it into the objects they build.
   */
  public final Activity activity;

  /**
   * Holds id 2. The five wrapped providers in these fields are the only route to ids 0 to 4, and
   * SwitchingProvider reads them inside get() to fetch each object's dependencies.
   */
  public final Provider provideRouteRecorderProvider;

  /**
   * Holds id 4, the InterstitialManager that id 3 depends on.
   */
  public final Provider interstitialManagerProvider;

  /**
   * Holds id 3; id 1 puts its result into a one-element policy set.
   */
  public final Provider interstitialAdPolicyProvider;

  public final Provider navigationAdManagerProvider;

  /**
   * Holds id 0, the top of the chain: reading it asks id 1, which asks ids 2 and 3, and id 3 asks
   * id 4.
   */
  public final Provider adManagerStarterProvider;

  public ComponentImpl(AppComponent singletonComponent, RetainedComponent activityRetainedComponent,
      Activity activity) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.activity = activity;
    // Each provider receives this component before the constructor has returned. That works
    // because SwitchingProvider reads the other fields only inside get(), so the assignment order
    // 2, 4, 3, 1, 0 has no effect as long as no get() runs during construction.
    this.provideRouteRecorderProvider = MemoizedProvider.create(new SwitchingProvider(singletonComponent, this, 2));
    this.interstitialManagerProvider = MemoizedProvider.create(new SwitchingProvider(singletonComponent, this, 4));
    this.interstitialAdPolicyProvider = MemoizedProvider.create(new SwitchingProvider(singletonComponent, this, 3));
    this.navigationAdManagerProvider = MemoizedProvider.create(new SwitchingProvider(singletonComponent, this, 1));
    this.adManagerStarterProvider = MemoizedProvider.create(new SwitchingProvider(singletonComponent, this, 0));
  }

  /** Keys of the view models this component can create, each marked as present. */
  @Override
  public final Map<Class<?>, Boolean> getViewModelKeys() {
    // The size hint of 82 matches the literal entries below; names added from VIEW_MODELS just
    // grow the builder past that hint.
    ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(82);
    Boolean present = Boolean.TRUE;
    builder.put("wb.B", present);
    builder.put("q9.C", present);
    builder.put("W5.z", present);
    builder.put("f8.r", present);
    builder.put("n9.V", present);
    builder.put("Ja.q", present);
    builder.put("I5.h", present);
    builder.put("b6.i", present);
    builder.put("r9.i", present);
    builder.put("t9.h", present);
    builder.put("h8.y0", present);
    builder.put("p6.h0", present);
    builder.put("t6.r", present);
    builder.put("g8.E", present);
    builder.put("w6.d", present);
    builder.put("x6.d", present);
    builder.put("y8.s", present);
    builder.put("x8.C", present);
    builder.put("F9.M", present);
    builder.put("Z7.d", present);
    builder.put("I9.w", present);
    builder.put("G9.T", present);
    builder.put("m6.l", present);
    builder.put("n6.k", present);
    builder.put("i8.D", present);
    builder.put("Za.w", present);
    builder.put("m8.f0", present);
    builder.put("ib.s", present);
    builder.put("ib.G", present);
    builder.put("jb.x", present);
    builder.put("hb.m", present);
    builder.put("Ta.l", present);
    builder.put("yb.q", present);
    builder.put("Na.i", present);
    builder.put("Ya.w", present);
    builder.put("K9.H", present);
    builder.put("A7.Q", present);
    builder.put("v6.k", present);
    builder.put("w7.N", present);
    builder.put("B7.M", present);
    builder.put("e7.l", present);
    builder.put("Xa.l", present);
    builder.put("B8.E", present);
    builder.put("H8.w", present);
    builder.put("I8.l", present);
    builder.put("J8.n", present);
    builder.put("m7.d", present);
    builder.put("W8.h", present);
    builder.put("D8.A", present);
    builder.put("G8.j", present);
    builder.put("e9.v", present);
    builder.put("d9.S", present);
    builder.put("P8.d", present);
    builder.put("Q8.i", present);
    builder.put("R8.m", present);
    builder.put("T8.k", present);
    builder.put("U8.t", present);
    builder.put("V8.k", present);
    builder.put("X8.j", present);
    builder.put("g9.o", present);
    builder.put("Z8.A", present);
    builder.put("E8.h0", present);
    builder.put("a9.l", present);
    builder.put("b9.i", present);
    builder.put("c9.o", present);
    builder.put("f9.t", present);
    builder.put("k8.g", present);
    builder.put("j8.B", present);
    builder.put("Ab.r0", present);
    builder.put("x7.C", present);
    builder.put("T5.D", present);
    builder.put("p9.L", present);
    builder.put("s9.z", present);
    builder.put("v9.v", present);
    builder.put("u9.s", present);
    builder.put("x9.q", present);
    builder.put("Bb.j", present);
    builder.put("R7.h", present);
    builder.put("D9.P", present);
    builder.put("Qa.H", present);
    builder.put("o9.a", present);
    builder.put("P7.s", present);
    // Null slots in VIEW_MODELS are skipped. build() rejects a key that was put twice, so a name
    // listed above must not also appear in VIEW_MODELS, or this method throws
    // IllegalArgumentException.
    for (String viewModel : SwitchProvider.VIEW_MODELS) if (viewModel != null) builder.put(viewModel, present);
    ImmutableMap<String, Boolean> keys = builder.build();
    // The string-keyed map is wrapped so that it answers lookups made with a Class by that class's
    // name.
    return LazyClassKeyMap.of(keys);
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    // Returns a new builder on each call; it carries only the application and retained components,
    // not the activity.
    return new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent);
  }

  /** The factory that NavHostActivity's view models come from (DefaultViewModelFactories). */
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Rebuilds both the key map and a new component builder on every call instead of caching them.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
  }

  /** Fills NavHostActivity's @Inject fields from the application graph. */
  @Override
  public void injectNavHostActivity(NavHostActivity activity) {
    // Only the application component is handed over; the activity-scoped providers of this class
    // are not passed along.
    NavHostActivityInjection.inject(singletonComponent, activity);
  }
}
