/*
 * View-model level dependency graph. It holds the application component and the SavedStateHandle,
 * and builds a SwitchProvider for each binding id. These are handed to Hilt's view model factory
 * as a map keyed by class name. Ids 3, 4 and 5 are wrapped by MemoizedProvider, ids 83 and 84 by
 * LazyProvider, and the rest are used bare. Static and instance helpers below assemble
 * repositories and use cases from the application-level providers, building new objects on every
 * call.
 */
package app.di;

import analytics.AnalyticsRouter;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import app.chat.sync.ChannelManager;
import app.chat.sync.ChatChannelRepository;
import app.chat.sync.MessageShareUseCase;

import dagger.internal.Preconditions;

import clients.GetConnectedClientUseCase;

import com.google.firebase.messaging.UserProfileUseCase;

import dagger.hilt.internal.GeneratedComponent;

import app.db.migrations.KeyValueStore;

import kotlinx.coroutines.Dispatchers;

import app.featureflags.FeatureFlagResolver;

import app.auth.google2.GoogleAuthRepository;

import app.util.ContextHelper;

import app.di2.AppModule;

import retrofit2.Retrofit;

import app.profile2.ProfileRepository;

import notifications.api.PushTokenApi;

import pushtoken.PushTokenRepository;

import messaging.PushTokenManager;

import app.rewards.ui.RewardsCarouselMapper;

import app.di.scope.LazyProvider;
import app.di.scope.MemoizedProvider;
import app.di.scope.Provider;

import storage.SecureStorage;

import util.ComposerMemo;

import auth.UserInfoApi;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint;

/** View-model scoped component; its bindings are created by {@link SwitchProvider} ids 0 to 84. */
public final class ViewModelComponent implements ViewModelFactoriesEntryPoint, dagger.hilt.android.components.ViewModelComponent, GeneratedComponent {
  /**
   * Parent graph from which every SwitchProvider and helper here draws application-level objects.
   */
  public final AppComponent singletonComponent;
  /**
   * Per-view-model saved state passed in at creation; the component keeps this one handle for its
   * whole life.
   */
  public final SavedStateHandle savedStateHandle;
  /**
   * Ids 0 and 1 are the only plain fields that getHiltViewModelMap reads; the other plain fields
   * are not used by it.
   */
  public final SwitchProvider provider0;
  public final SwitchProvider provider1;
  public final Provider scopedProvider3;
  public final Provider scopedProvider5;
  public final Provider scopedProvider4;
  public final SwitchProvider provider2;
  public final SwitchProvider provider6;
  public final SwitchProvider provider7;
  public final SwitchProvider provider8;
  public final SwitchProvider provider9;
  public final SwitchProvider provider10;
  public final SwitchProvider provider11;
  public final SwitchProvider provider12;
  public final SwitchProvider provider13;
  public final SwitchProvider provider14;
  public final SwitchProvider provider15;
  public final SwitchProvider provider16;
  public final SwitchProvider provider17;
  public final SwitchProvider provider18;
  public final SwitchProvider provider19;
  public final SwitchProvider provider20;
  public final SwitchProvider provider21;
  public final SwitchProvider provider22;
  public final SwitchProvider provider23;
  public final SwitchProvider provider24;
  public final SwitchProvider provider25;
  public final SwitchProvider provider26;
  public final SwitchProvider provider27;
  public final SwitchProvider provider28;
  public final SwitchProvider provider29;
  public final SwitchProvider provider30;
  public final SwitchProvider provider31;
  public final SwitchProvider provider32;
  public final SwitchProvider provider33;
  public final SwitchProvider provider34;
  public final SwitchProvider provider35;
  public final SwitchProvider provider36;
  public final SwitchProvider provider37;
  public final SwitchProvider provider38;
  public final SwitchProvider provider39;
  public final SwitchProvider provider40;
  public final SwitchProvider provider41;
  public final SwitchProvider provider42;
  public final SwitchProvider provider43;
  public final SwitchProvider provider44;
  public final SwitchProvider provider45;
  public final SwitchProvider provider46;
  public final SwitchProvider provider47;
  public final SwitchProvider provider48;
  public final SwitchProvider provider49;
  public final SwitchProvider provider50;
  public final SwitchProvider provider51;
  public final SwitchProvider provider52;
  public final SwitchProvider provider53;
  public final SwitchProvider provider54;
  public final SwitchProvider provider55;
  public final SwitchProvider provider56;
  public final SwitchProvider provider57;
  public final SwitchProvider provider58;
  public final SwitchProvider provider59;
  public final SwitchProvider provider60;
  public final SwitchProvider provider61;
  public final SwitchProvider provider62;
  public final SwitchProvider provider63;
  public final SwitchProvider provider64;
  public final SwitchProvider provider65;
  public final SwitchProvider provider66;
  public final SwitchProvider provider67;
  public final SwitchProvider provider68;
  public final SwitchProvider provider69;
  public final SwitchProvider provider70;
  public final SwitchProvider provider71;
  public final SwitchProvider provider72;
  public final SwitchProvider provider73;
  public final SwitchProvider provider74;
  public final SwitchProvider provider75;
  public final SwitchProvider provider76;
  public final SwitchProvider provider77;
  public final SwitchProvider provider78;
  public final SwitchProvider provider79;
  public final SwitchProvider provider80;
  public final SwitchProvider provider81;
  public final SwitchProvider provider82;
  /**
   * Declared as Provider because these hold LazyProvider wrappers rather than bare
   * SwitchProviders.
   */
  public final Provider lazyProvider83;
  public final Provider lazyProvider84;

  public ViewModelComponent(AppComponent singletonComponent,
      RetainedComponent retainedComponent, SavedStateHandle savedStateHandle) {
    this.singletonComponent = singletonComponent;
    this.savedStateHandle = savedStateHandle;
    // Every SwitchProvider receives this before the constructor ends. Fields assigned later are
    // still null during construction, so no provider may be asked for a value until the
    // constructor returns.
    provider0 = new SwitchProvider(singletonComponent, this, 0);
    provider1 = new SwitchProvider(singletonComponent, this, 1);
    // Only ids 3, 4 and 5 go through MemoizedProvider.create. They are created in the order 3, 5,
    // 4, ahead of id 2, which has no effect because no provider is asked for a value here.
    scopedProvider3 = MemoizedProvider.create(new SwitchProvider(singletonComponent, this, 3));
    scopedProvider5 = MemoizedProvider.create(new SwitchProvider(singletonComponent, this, 5));
    scopedProvider4 = MemoizedProvider.create(new SwitchProvider(singletonComponent, this, 4));
    provider2 = new SwitchProvider(singletonComponent, this, 2);
    provider6 = new SwitchProvider(singletonComponent, this, 6);
    provider7 = new SwitchProvider(singletonComponent, this, 7);
    provider8 = new SwitchProvider(singletonComponent, this, 8);
    provider9 = new SwitchProvider(singletonComponent, this, 9);
    provider10 = new SwitchProvider(singletonComponent, this, 10);
    provider11 = new SwitchProvider(singletonComponent, this, 11);
    provider12 = new SwitchProvider(singletonComponent, this, 12);
    provider13 = new SwitchProvider(singletonComponent, this, 13);
    provider14 = new SwitchProvider(singletonComponent, this, 14);
    provider15 = new SwitchProvider(singletonComponent, this, 15);
    provider16 = new SwitchProvider(singletonComponent, this, 16);
    provider17 = new SwitchProvider(singletonComponent, this, 17);
    provider18 = new SwitchProvider(singletonComponent, this, 18);
    provider19 = new SwitchProvider(singletonComponent, this, 19);
    provider20 = new SwitchProvider(singletonComponent, this, 20);
    provider21 = new SwitchProvider(singletonComponent, this, 21);
    provider22 = new SwitchProvider(singletonComponent, this, 22);
    provider23 = new SwitchProvider(singletonComponent, this, 23);
    provider24 = new SwitchProvider(singletonComponent, this, 24);
    provider25 = new SwitchProvider(singletonComponent, this, 25);
    provider26 = new SwitchProvider(singletonComponent, this, 26);
    provider27 = new SwitchProvider(singletonComponent, this, 27);
    provider28 = new SwitchProvider(singletonComponent, this, 28);
    provider29 = new SwitchProvider(singletonComponent, this, 29);
    provider30 = new SwitchProvider(singletonComponent, this, 30);
    provider31 = new SwitchProvider(singletonComponent, this, 31);
    provider32 = new SwitchProvider(singletonComponent, this, 32);
    provider33 = new SwitchProvider(singletonComponent, this, 33);
    provider34 = new SwitchProvider(singletonComponent, this, 34);
    provider35 = new SwitchProvider(singletonComponent, this, 35);
    provider36 = new SwitchProvider(singletonComponent, this, 36);
    provider37 = new SwitchProvider(singletonComponent, this, 37);
    provider38 = new SwitchProvider(singletonComponent, this, 38);
    provider39 = new SwitchProvider(singletonComponent, this, 39);
    provider40 = new SwitchProvider(singletonComponent, this, 40);
    provider41 = new SwitchProvider(singletonComponent, this, 41);
    provider42 = new SwitchProvider(singletonComponent, this, 42);
    provider43 = new SwitchProvider(singletonComponent, this, 43);
    provider44 = new SwitchProvider(singletonComponent, this, 44);
    provider45 = new SwitchProvider(singletonComponent, this, 45);
    provider46 = new SwitchProvider(singletonComponent, this, 46);
    provider47 = new SwitchProvider(singletonComponent, this, 47);
    provider48 = new SwitchProvider(singletonComponent, this, 48);
    provider49 = new SwitchProvider(singletonComponent, this, 49);
    provider50 = new SwitchProvider(singletonComponent, this, 50);
    provider51 = new SwitchProvider(singletonComponent, this, 51);
    provider52 = new SwitchProvider(singletonComponent, this, 52);
    provider53 = new SwitchProvider(singletonComponent, this, 53);
    provider54 = new SwitchProvider(singletonComponent, this, 54);
    provider55 = new SwitchProvider(singletonComponent, this, 55);
    provider56 = new SwitchProvider(singletonComponent, this, 56);
    provider57 = new SwitchProvider(singletonComponent, this, 57);
    provider58 = new SwitchProvider(singletonComponent, this, 58);
    provider59 = new SwitchProvider(singletonComponent, this, 59);
    provider60 = new SwitchProvider(singletonComponent, this, 60);
    provider61 = new SwitchProvider(singletonComponent, this, 61);
    provider62 = new SwitchProvider(singletonComponent, this, 62);
    provider63 = new SwitchProvider(singletonComponent, this, 63);
    provider64 = new SwitchProvider(singletonComponent, this, 64);
    provider65 = new SwitchProvider(singletonComponent, this, 65);
    provider66 = new SwitchProvider(singletonComponent, this, 66);
    provider67 = new SwitchProvider(singletonComponent, this, 67);
    provider68 = new SwitchProvider(singletonComponent, this, 68);
    provider69 = new SwitchProvider(singletonComponent, this, 69);
    provider70 = new SwitchProvider(singletonComponent, this, 70);
    provider71 = new SwitchProvider(singletonComponent, this, 71);
    provider72 = new SwitchProvider(singletonComponent, this, 72);
    provider73 = new SwitchProvider(singletonComponent, this, 73);
    provider74 = new SwitchProvider(singletonComponent, this, 74);
    provider75 = new SwitchProvider(singletonComponent, this, 75);
    provider76 = new SwitchProvider(singletonComponent, this, 76);
    provider77 = new SwitchProvider(singletonComponent, this, 77);
    provider78 = new SwitchProvider(singletonComponent, this, 78);
    provider79 = new SwitchProvider(singletonComponent, this, 79);
    provider80 = new SwitchProvider(singletonComponent, this, 80);
    provider81 = new SwitchProvider(singletonComponent, this, 81);
    provider82 = new SwitchProvider(singletonComponent, this, 82);
    // Ids 83 and 84 are wrapped in single-check providers that start out uninitialized.
    SwitchProvider switchProvider83 = new SwitchProvider(singletonComponent, this, 83);
    // One sentinel is read once and stored in both wrappers, so both start in the same state.
    Object uninitialized = LazyProvider.UNINITIALIZED;
    // LazyProvider is made with its no-argument constructor, and its value and delegate are then
    // set by hand; both fields must be set before get() is called.
    LazyProvider lazy83 = new LazyProvider();
    lazy83.value = uninitialized;
    lazy83.delegate = switchProvider83;
    lazyProvider83 = lazy83;
    // Same setup for id 84, reusing the same sentinel.
    SwitchProvider switchProvider84 = new SwitchProvider(singletonComponent, this, 84);
    LazyProvider lazy84 = new LazyProvider();
    lazy84.value = uninitialized;
    lazy84.delegate = switchProvider84;
    lazyProvider84 = lazy84;
  }

  /** The view models Hilt's factory creates, keyed by class name as in SwitchProvider.VIEW_MODELS. */
  @Override
  public java.util.Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
    com.google.common.collect.ImmutableMap.Builder<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> map = com.google.common.collect.ImmutableMap.builder();
    // Indexes 0 and 1 are put without a null check, so ImmutableMap.Builder.put throws
    // NullPointerException if either name is null.
    map.put(SwitchProvider.VIEW_MODELS[0], (javax.inject.Provider) provider0);
    map.put(SwitchProvider.VIEW_MODELS[1], (javax.inject.Provider) provider1);
    // From id 2 on, each non-null name gets a new SwitchProvider for that id, not the field built
    // in the constructor. Ids 3 to 5 are therefore not the memoized providers here, and 83 and 84
    // are not the lazy ones. Example: names {"a", "b", null, "c"} give a to provider0, b to
    // provider1 and c to a new SwitchProvider with id 3, while index 2 is skipped.
    for (int id = 2; id < SwitchProvider.VIEW_MODELS.length; id++) {
      if (SwitchProvider.VIEW_MODELS[id] != null) map.put(SwitchProvider.VIEW_MODELS[id], (javax.inject.Provider) new SwitchProvider(singletonComponent, this, id));
    }
    // build() throws IllegalArgumentException if a class name appears twice in VIEW_MODELS. The
    // wrapped result answers lookups made with a Class by that class's name.
    return dagger.internal.LazyClassKeyMap.of(map.build());
  }

  /** No view model here is created with assisted arguments. */
  @Override
  public java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return com.google.common.collect.ImmutableMap.of();
  }

  /**
   * Each call builds a new MessageShareUseCase, with its own GetConnectedClientUseCase taken from
   * this component.
   */
  public static MessageShareUseCase messageShareUseCase(ViewModelComponent component) {
    AppComponent appComponent = component.singletonComponent;
    // The chat repository is the application's streamRepositoryProvider value cast to the client
    // ChatRepository type; a value of any other type fails here with ClassCastException.
    return new MessageShareUseCase(appComponent.contextHelper, (app.chat.client.ChatRepository) appComponent.streamRepositoryProvider.get(), component.getConnectedClientUseCase(), (AnalyticsRouter) appComponent.analyticsRouterProvider.get());
  }

  public static app.chat.messages.ChatRepository chatRepository(ViewModelComponent component) {
    // Delegates wholly to the application component; this component adds nothing to the result.
    return AppComponent.createChatRepository(component.singletonComponent);
  }

  public static RewardsCarouselMapper rewardsCarouselMapper(ViewModelComponent component) {
    // Builds a new mapper per call, using whatever resolver the application provider returns.
    return new RewardsCarouselMapper((FeatureFlagResolver) component.singletonComponent.featureFlagResolverProvider.get());
  }

  /**
   * Builds a new repository per call. Only the Context is null-checked; the provider results are
   * passed on as returned.
   */
  public static GoogleAuthRepository googleAuthRepository(ViewModelComponent component) {
    AppComponent appComponent = component.singletonComponent;
    Context context = appComponent.contextHelper.context;
    // Throws NullPointerException if the application's context helper holds no context.
    Preconditions.checkNotNullFromProvides(context);
    SecureStorage secureStorage = (SecureStorage) appComponent.secureStorageProvider.get();
    // The UserInfoApi is made from the user-info Retrofit instance, not from the general one.
    UserInfoApi userInfoApi = AppModule.Companion.provideUsersApi((Retrofit) appComponent.userInfoRetrofitProvider.get());
    AnalyticsRouter analyticsRouter = (AnalyticsRouter) appComponent.analyticsRouterProvider.get();
    return new GoogleAuthRepository(context, secureStorage, userInfoApi, analyticsRouter);
  }

  /**
   * Each call wires a new PushTokenManager from a new ContextHelper, PushTokenApi and
   * PushTokenRepository, plus the application-level storage objects.
   */
  public static PushTokenManager pushTokenManager(ViewModelComponent component) {
    AppComponent appComponent = component.singletonComponent;
    Context context = appComponent.contextHelper.context;
    Preconditions.checkNotNullFromProvides(context);
    // The integer passed with the context selects behavior inside the helper class.
    ContextHelper preferenceStore = new ContextHelper(context, 6);
    // Built from the general retrofitProvider, unlike googleAuthRepository, which uses
    // userInfoRetrofitProvider.
    PushTokenApi pushTokenApi = (PushTokenApi) ComposerMemo.createService(appComponent.retrofitProvider.get(), "retrofit", PushTokenApi.class, "create(...)");
    // Throws NullPointerException if service creation returned null, before any repository is
    // built.
    Preconditions.checkNotNullFromProvides(pushTokenApi);
    PushTokenRepository pushTokenService = new PushTokenRepository(pushTokenApi);
    SecureStorage secureStorage = (SecureStorage) appComponent.secureStorageProvider.get();
    KeyValueStore contextHelper = (KeyValueStore) appComponent.appDataStoreProvider.get();
    return new PushTokenManager(preferenceStore, pushTokenService, secureStorage, contextHelper);
  }

  /**
   * Builds its own connected-client use case and message share use case, so each call yields new
   * instances.
   */
  public final ChannelManager channelManager() {
    AppComponent appComponent = this.singletonComponent;
    // getConnectedClientUseCase runs twice per call, once here and once inside
    // messageShareUseCase. One ChannelManager call therefore creates two GetConnectedClientUseCase
    // and two UserProfileUseCase objects.
    return new ChannelManager((app.chat.client.ChatRepository) appComponent.streamRepositoryProvider.get(), getConnectedClientUseCase(), (AnalyticsRouter) appComponent.analyticsRouterProvider.get(), messageShareUseCase(this));
  }

  /**
   * New instance each call.
   */
  public final GetConnectedClientUseCase getConnectedClientUseCase() {
    AppComponent appComponent = this.singletonComponent;
    // Each use case wraps its own new UserProfileUseCase.
    return new GetConnectedClientUseCase(userProfileUseCase());
  }

  public final UserProfileUseCase userProfileUseCase() {
    AppComponent appComponent = this.singletonComponent;
    // The session and profile repositories come from AppComponent methods; the dispatcher is
    // Kotlin's shared IO one.
    return new UserProfileUseCase(appComponent.sessionRepository(), appComponent.profileRepository(), Dispatchers.getIO());
  }

  public final ChatChannelRepository chatChannelRepository() {
    AppComponent appComponent = this.singletonComponent;
    // Takes a fresh connected-client use case, so two repositories built here never share one.
    return new ChatChannelRepository(appComponent.sessionRepository(), (app.chat.client.ChatRepository) appComponent.streamRepositoryProvider.get(), getConnectedClientUseCase());
  }
}
