/*
 * Factory for five activity objects, one per id, building a fresh object on every get(). It
 * fetches their dependencies through the owning ComponentImpl's providers and the application
 * component. Any sharing between them therefore comes from how ComponentImpl wraps those
 * providers.
 */
package app.di;

import app.ads2.InterstitialAdPolicy;

import ads.AdLoaderFactory;
import ads.InterstitialManager;

import app.ads.AdManagerStarter;

import analytics.AnalyticsRouter;

import app.cache.ExpiringCache;

import com.google.common.collect.ImmutableSet;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.Dispatchers;

import app.featureflags.FeatureFlagResolver;

import android.app.Activity;

import app.flow.collect.NavigationAdManager;

import routes.NavigationRouteRecorder;

import app.di.scope.Provider;

/** Creates the activity-scoped bindings of {@link ComponentImpl}, selected by provider id. */
public final class SwitchingProvider implements Provider {
  public final AppComponent singletonComponent;

  public final ComponentImpl componentImpl;

  public final int providerId;

  public SwitchingProvider(AppComponent singletonComponent, ComponentImpl componentImpl, int providerId) {
    this.singletonComponent = singletonComponent;
    this.componentImpl = componentImpl;
    this.providerId = providerId;
  }

  @Override
  public final Object get() {
    switch (providerId) {
      case 0: { // AdManagerStarter
        Object[] contextHolders = new Object[2];
        AppComponent appComponent = componentImpl.singletonComponent;
        contextHolders[0] = appComponent.contextHolderProvider.get();
        contextHolders[1] = appComponent.secondContextHolderProvider.get();
        // copyOf drops equal elements, so if both holders are the same object the set has one
        // entry; a null holder makes it throw NullPointerException.
        ImmutableSet holderSet = ImmutableSet.copyOf(contextHolders);
        // Kotlin's shared IO dispatcher is handed to the starter.
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        ExpiringCache expiringCache = (ExpiringCache) singletonComponent.expiringCacheProvider.get();
        // Asking for id 1 from inside id 0 also pulls in ids 2, 3 and 4 through the component's
        // providers.
        NavigationAdManager navigationAdManager = (NavigationAdManager) componentImpl.navigationAdManagerProvider.get();
        return new AdManagerStarter(holderSet, dispatcher, expiringCache, navigationAdManager);
      }

      case 1: { // NavigationAdManager
        Activity activity = componentImpl.activity;
        NavigationRouteRecorder routeRecorder = (NavigationRouteRecorder) componentImpl.provideRouteRecorderProvider.get();
        InterstitialAdPolicy adPolicy = (InterstitialAdPolicy) componentImpl.interstitialAdPolicyProvider.get();
        // A one-element set; ImmutableSet.of rejects a null policy with NullPointerException.
        ImmutableSet adPolicies = ImmutableSet.of(adPolicy);
        AnalyticsRouter analyticsRouter = (AnalyticsRouter) singletonComponent.analyticsRouterProvider.get();
        return new NavigationAdManager(activity, routeRecorder, adPolicies, analyticsRouter);
      }

      case 2: // NavigationRouteRecorder
      return new NavigationRouteRecorder();

      case 3: // InterstitialAdPolicy
      // Id 3 reaches id 4 through the component, so an InterstitialManager is obtained before the
      // policy is built.
      return new InterstitialAdPolicy((InterstitialManager) componentImpl.interstitialManagerProvider.get(),  (FeatureFlagResolver) singletonComponent.featureFlagResolverProvider.get());

      case 4: // InterstitialManager
      return new InterstitialManager(componentImpl.activity,  (AdLoaderFactory) singletonComponent.adLoaderFactoryProvider.get(),  (ExpiringCache) singletonComponent.expiringCacheProvider.get(),  (AnalyticsRouter) singletonComponent.analyticsRouterProvider.get());

      // Ids outside 0 to 4 fail only when get() is called, not at construction; for example, id 5
      // throws AssertionError(5).
      default: throw new AssertionError(providerId);
    }
  }
}
