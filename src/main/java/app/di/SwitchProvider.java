package app.di;

import navhost.NavHostViewModel;

import analytics.AnalyticsRouter;

import app.featureflags.FeatureFlagResolver;

import app.landing.LandingScreenViewModel;

import kotlinx.coroutines.Dispatchers;

import app.di.scope.Provider;

/**
 * Creates the view models of {@link ViewModelComponent}, selected by provider id. Hilt's view-model
 * factory finds a view model by its class name: {@link #VIEW_MODELS} gives that name for each id, and
 * {@link ComponentImpl#getViewModelKeys()} and {@link ViewModelComponent#getHiltViewModelMap()} both
 * read it, so a view model is added with one name here and one case below.
 */
public final class SwitchProvider implements Provider {
  /** Class names of the view models, at the index of the provider id that creates them. */
  public static final String[] VIEW_MODELS = {
    "navhost.NavHostViewModel", // 0
    "app.landing.LandingScreenViewModel", // 1
  };

  public final AppComponent singletonComponent;

  public final ViewModelComponent viewModelComponent;

  public final int providerId;

  public SwitchProvider(AppComponent singletonComponent, ViewModelComponent viewModelComponent, int providerId) {
    this.singletonComponent = singletonComponent;
    this.viewModelComponent = viewModelComponent;
    this.providerId = providerId;
  }

  @Override
  public final Object get() {
    // Unwrapped, so each get() builds a new view model; Hilt's factory asks once per view model.
    switch (providerId) {
      case 0: // NavHostViewModel
      return new NavHostViewModel();

      case 1: // LandingScreenViewModel (the first screen)
      return new LandingScreenViewModel((FeatureFlagResolver) singletonComponent.featureFlagResolverProvider.get(), (app.chat.client.ChatRepository) singletonComponent.streamRepositoryProvider.get(), viewModelComponent.getConnectedClientUseCase(), (AnalyticsRouter) singletonComponent.analyticsRouterProvider.get(), Dispatchers.getIO());

      default: throw new AssertionError(providerId);
    }
  }
}
