/*
 * Turns a provider id into a newly built view model. get() switches on providerId and fills each
 * constructor from three sources: the singleton component's providers and factory methods, the
 * view-model component's per-view-model pieces, and the three private shortcuts at the bottom. The
 * id is both the switch label and the index into VIEW_MODELS, so a new view model takes the next
 * free index there and a case with the same number here. Objects created with new inside a case
 * belong to that view model alone; objects fetched from providers are shared as far as those
 * providers' scopes allow.
 */
package app.di;

import app.home.HomeViewModel;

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
    "app.home.HomeViewModel", // 0
    "app.landing.LandingScreenViewModel", // 1
    "app.ui.screens.WebViewViewModel", // 2
    null, null, null, // 3, 4, 5: memoized/lazy bindings of ViewModelComponent, no view model
    "groupimage.GroupImageViewModel", // 6
    "app.gallery.GalleryViewModel", // 7
    "app.gallery.ImagineImageGalleryViewModel", // 8
    "app.camera3.CameraResultViewModel", // 9
    "onboarding.school.ProfileSchoolViewModel", // 10
    "app.wizard2.ProfileIntentsViewModel", // 11
    "profile.userdescription.UserDescriptionViewModel", // 12
    "app.profile.ProfileGreetingViewModel", // 13
    "app.profile.privacy.ProfileViewModel", // 14
    "app.onboarding2.BirthdayViewModel", // 15
    "app.profile.username.ProfileUsernameViewModel", // 16
    "profile.pronoun.ProfilePronounViewModel", // 17
    "app.wizard3.ProfileNotificationViewModel", // 18
    "app.referral.ui.ReferralViewModel", // 19
    "app.theme.ThemeViewModel", // 20
    "app.messages.MessageSourcesViewModel", // 21
    "app.connectivity.ConnectivityViewModel", // 22
    "navigation.OverlayViewModel", // 23
    "app.session.ui.ToolsViewModel", // 24
    "chats.tab.StreamChatsInTabViewModel", // 25
    "allchats.AllChatsViewModel", // 26
    "app.home2.HomeViewModel", // 27
    "account.AccountViewModel", // 28
    "app.language.ProfileViewModel", // 29
    "app.auth.events.AuthLandingViewModel", // 30
    "app.chat4.ChatViewModel", // 31
    "valbenex.InviteViewModel", // 32
    "app.chatlist.ChatListViewModel", // 33
    "app.imagine2.ImagineFeedbackViewModel", // 34
    "app.dorrerel.StreakDorreRelViewModel", // 35
    "app.chat.MathToolDetailViewModel", // 36
    "app.chat.sending.DocumentToolViewModel", // 37
    "app.tools.vision.VisionToolViewModel", // 38
    "app.tools.dynamic.DynamicToolViewModel", // 39
    "app.ui6.NewChatViewModel", // 40
    "app.chat.detail.StreamChatDetailViewModel", // 41
    "app.navigation.retry.ResponseStylesViewModel", // 42
    "app.lambda.ProfileNameViewModel", // 43
    "pagerender.SchoolMatesViewModel", // 44
    "app.changegroupname.ChangeGroupNameViewModel", // 45
    "app.externaluser.ExternalUserProfileViewModel", // 46
    "app.message.actions.FavoriteViewModel", // 47
    "app.navigation5.RewardViewModel", // 48
    "app.screen.session.ScreenViewModel", // 49
    "app.ui3.DynamicToolViewModel", // 50
    "app.altetix.LannoTorEditViewModel", // 51
    "app.chat.ui3.PersonalityProfileViewModel", // 52
    "app.profile.ui.ProfileViewModel", // 53
    "app.chat.ui2.NewGroupViewModel", // 54
    "screens.LannoTorStepDetailViewModel", // 55
    "app.favorites.FavoritesViewModel", // 56
    "profile.picture.ProfilePicSelectionViewModel", // 57
    "app.onboarding.ProfileViewModel", // 58
    "app.onboarding3.ProfileFillViewModel", // 59
    "app.profile.avatar.ProfileAvatarViewModel", // 60
    "app.chat.ui7.NotificationPermissionViewModel", // 61
    "app.navigation.ProfileEditViewModel", // 62
    "app.navigation4.ToolsInChatViewModel", // 63
    "app.chat.ui.SettingsViewModel", // 64
    "app.navigation6.GamificationViewModel", // 65
    "app.camera.CameraViewModel", // 66
    "app.sylebex.LannoTorViewModel", // 67
  };

  /**
   * Application-wide source: every providerXxx.get(), factory such as createApiService() and
   * accessor such as profileRepository() in the cases is read from it.
   */
  public final AppComponent singletonComponent;

  /**
   * Per-view-model source. It gives savedStateHandle and the connected client, user profile and
   * channel manager use cases. Through its static helpers it also gives the push token manager,
   * rewards carousel mapper, message share use case, and the chat and Google auth repositories.
   * savedStateHandle goes only to cases 21, 31, 48, 55 and 66.
   */
  public final ViewModelComponent viewModelComponent;

  /**
   * Final and set once, so a given SwitchProvider always produces the same view model class. It
   * must be a VIEW_MODELS index whose entry is non-null, or get() throws.
   */
  public final int providerId;

  public SwitchProvider(AppComponent singletonComponent, ViewModelComponent viewModelComponent, int providerId) {
    this.singletonComponent = singletonComponent;
    this.viewModelComponent = viewModelComponent;
    this.providerId = providerId;
  }

  /**
   * Providers hand back Object, so every fetched dependency is cast to the type its constructor
   * parameter needs. A provider bound to some other type only shows up here, as a
   * ClassCastException when that view model is first requested. The arguments in each new call
   * must follow the view model's constructor order exactly.
   */
  @Override
  public final Object get() {
    // Unwrapped, so each get() builds a new view model; Hilt's factory asks once per view model.
    switch (providerId) {
      // The one GamificationRepository from createPreferenceStore fills two constructor
      // parameters, so both refer to the same object. app.home.HomeViewModel, the imported class,
      // is a different class from case 27's app.home2.HomeViewModel despite the shared simple
      // name. PromoteOverlayGate is built with the same two arguments as in case 23.
      case 0: { // HomeViewModel (the host's)
        gamification.GamificationRepository gamification = AppComponent.createPreferenceStore(singletonComponent);
        return new HomeViewModel(Dispatchers.getIO(), analytics(), new player.progress.SyncUserDataUseCase(singletonComponent.profileRepository()),
            (deviceid.DeviceIdProvider) singletonComponent.deviceIdProviderProvider.get(),
            new connectivity.ConnectivityTracker((app.network.NetworkObserver) singletonComponent.provider38.get(), analytics(), Dispatchers.getIO()),
            ViewModelComponent.pushTokenManager(viewModelComponent), new settings.SettingsRepository(dataStore()), singletonComponent.sessionRepository(),
            new app.chat.paging.PrrTimestampUpdater(singletonComponent.getChatDao(), dataStore()),
            new groupjoin.GroupJoinStore((app.models.AnalyticsEventHub) singletonComponent.appsFlyerInitializeUseCaseProvider.get(),
                (FeatureFlagResolver) singletonComponent.featureFlagResolverProvider.get()),
            (appversion.AppVersionDependencies) singletonComponent.launchRepositoryProvider.get(), gamification, gamification,
            new app.gamification.GamificationAdapter(((co.landero.fouundation.persistence.LuziaDatabase) singletonComponent.luziaDatabaseProvider.get()).getRewardDao()),
            new app.overlay.PromoteOverlayGate(dataStore(), (FeatureFlagResolver) singletonComponent.featureFlagResolverProvider.get()));
      }

      // Takes the view-model component's connected client use case directly. The chat repository
      // here is the app.chat.client.ChatRepository from streamRepositoryProvider.
      case 1: // LandingScreenViewModel (the first screen)
      return new LandingScreenViewModel((FeatureFlagResolver) singletonComponent.featureFlagResolverProvider.get(),
          (app.chat.client.ChatRepository) singletonComponent.streamRepositoryProvider.get(), viewModelComponent.getConnectedClientUseCase(),
          (AnalyticsRouter) singletonComponent.analyticsRouterProvider.get(), Dispatchers.getIO());

      // The remote source comes from the singleton component's createRemoteSource() factory, and a
      // new ShareManager is built over context().
      case 2: // WebViewViewModel (the Web route)
      return new app.ui.screens.WebViewViewModel(singletonComponent.createRemoteSource(), new share.ShareManager(context(), 4));

      // usecase.ConfigProvider here takes the connected client use case and the IO dispatcher. It
      // is not the config.ConfigProvider that AppComponent.createSyncWorker builds.
      case 6: // GroupImageViewModel (change the group image)
      return new groupimage.GroupImageViewModel(analytics(), new usecase.ConfigProvider(viewModelComponent.getConnectedClientUseCase(), Dispatchers.getIO()));

      // Cases 7 to 9 take no constructor arguments, so nothing from either component reaches them.
      case 7:
      return new app.gallery.GalleryViewModel();

      case 8:
      return new app.gallery.ImagineImageGalleryViewModel();

      case 9:
      return new app.camera3.CameraResultViewModel();

      // Cases 10 to 18 serve the profile steps. Most receive profileRepository() and analytics(),
      // and those that need more add userProfileUseCase() from the view-model component.
      case 10:
      return new onboarding.school.ProfileSchoolViewModel(singletonComponent.profileRepository(), analytics());

      case 11:
      return new app.wizard2.ProfileIntentsViewModel(singletonComponent.profileRepository(), analytics());

      case 12:
      return new profile.userdescription.UserDescriptionViewModel(singletonComponent.profileRepository(), analytics());

      case 13:
      return new app.profile.ProfileGreetingViewModel(viewModelComponent.userProfileUseCase());

      case 14: // the profile privacy settings
      return new app.profile.privacy.ProfileViewModel(singletonComponent.profileRepository(), viewModelComponent.userProfileUseCase());

      case 15:
      return new app.onboarding2.BirthdayViewModel(singletonComponent.profileRepository(), analytics(), viewModelComponent.userProfileUseCase(), singletonComponent.sessionRepository());

      case 16:
      return new app.profile.username.ProfileUsernameViewModel(analytics(), viewModelComponent.userProfileUseCase(), singletonComponent.profileRepository());

      case 17:
      return new profile.pronoun.ProfilePronounViewModel(singletonComponent.profileRepository(), viewModelComponent.userProfileUseCase(), new app.challenges.DataStoreStateHolder(0));

      case 18:
      return new app.wizard3.ProfileNotificationViewModel(analytics());

      // ProfileSyncTask gets its own profileRepository() call. Whether that is the same instance
      // other cases see depends on that accessor.
      case 19: // the referral code screen: the share link comes from the stored profile
      return new app.referral.ui.ReferralViewModel(analytics(), new app.profile2.ProfileSyncTask(singletonComponent.profileRepository()));

      case 20: // ThemeSelect
      return new app.theme.ThemeViewModel(new settings.SettingsRepository(dataStore()), analytics());

      // app.core2.GamificationRepository, built here with its default Json, only decodes the
      // web-search source list. It shares its simple name with the
      // gamification.GamificationRepository that createPreferenceStore returns to other cases, so
      // the fully qualified names matter when editing.
      case 21: // MessageSources
      return new app.messages.MessageSourcesViewModel(viewModelComponent.savedStateHandle, analytics(), new app.core2.GamificationRepository());

      case 22:
      return new app.connectivity.ConnectivityViewModel((app.network.NetworkObserver) singletonComponent.provider38.get());

      // PromoteOverlayGate is built the same way as in case 0. SettingsRepository is wrapped the
      // same way as in cases 0, 20, 41 and 64, and all of these read through dataStore().
      case 23: // OverlayLuziaInfo
      return new navigation.OverlayViewModel(new app.overlay.PromoteOverlayGate(dataStore(), (FeatureFlagResolver) singletonComponent.featureFlagResolverProvider.get()), new settings.SettingsRepository(dataStore()), new app.challenges.DataStoreStateHolder(0));

      // DynamicToolRepository is built inline with the same five arguments, in the same order, as
      // in case 39 and in AppComponent.createDynamicToolRepository, so a change to its constructor
      // means editing all three. featureFlagResolverProvider.get() is called twice, once for the
      // repository and once for the view model.
      case 24: // the landing's Tools tab (app.tools.ToolsScreen) over GET tools
      return new app.session.ui.ToolsViewModel(new app.chat.adapter.DynamicToolRepository(
          singletonComponent.createApiService(),
          ((co.landero.fouundation.persistence.LuziaDatabase) singletonComponent.luziaDatabaseProvider.get()).getToolDao(),
          dataStore(), (com.squareup.moshi.Moshi) singletonComponent.dispatcherProviderProvider.get(),
          (FeatureFlagResolver) singletonComponent.featureFlagResolverProvider.get()),
          Dispatchers.getIO(), analytics(), (FeatureFlagResolver) singletonComponent.featureFlagResolverProvider.get(),
          ViewModelComponent.rewardsCarouselMapper(viewModelComponent), AppComponent.createPreferenceStore(singletonComponent),
          viewModelComponent.userProfileUseCase());

      // The block fetches userProfileUseCase() once and hands that same object to
      // NewChatDecisionUseCase, FetchGetStreamChannelsUseCase and the view model. ContextHelper
      // gets context() and the same numeric argument as in cases 40, 51 and 67.
      case 25: { // the landing's Friends tab (app.typography.TypographyResCat)
        com.google.firebase.messaging.UserProfileUseCase userProfileUseCase = viewModelComponent.userProfileUseCase();
        chat.decision.NewChatDecisionUseCase newChatDecision = new chat.decision.NewChatDecisionUseCase(
            new app.util.ContextHelper(context(), 3), userProfileUseCase,
            new app.chat.sync.FetchGetStreamChannelsUseCase(viewModelComponent.getConnectedClientUseCase(), userProfileUseCase, Dispatchers.getIO()),
            viewModelComponent.channelManager());
        return new chats.tab.StreamChatsInTabViewModel((FeatureFlagResolver) singletonComponent.featureFlagResolverProvider.get(), userProfileUseCase, analytics(), newChatDecision, AppComponent.createPreferenceStore(singletonComponent), ViewModelComponent.rewardsCarouselMapper(viewModelComponent));
      }

      // TabsMapper takes context() directly. The gamification repository and rewards carousel
      // mapper inputs match case 25's.
      case 26: // the landing's Chats tab (allchats.AllChatsScreen)
      return new allchats.AllChatsViewModel(analytics(), new allchats.TabsMapper(context()), AppComponent.createPreferenceStore(singletonComponent), viewModelComponent.userProfileUseCase(), ViewModelComponent.rewardsCarouselMapper(viewModelComponent));

      // Locals keep one database, one gamification repository and one flag resolver for this view
      // model. The same GamificationRepository fills three HomeViewModel parameters and also goes
      // into IsLannoTorFlowAvailableUseCase, and the same flag resolver goes to both the view
      // model and that use case. ProactiveMessagesRepository is built once and also wrapped by
      // HandleProactiveMessagesUseCase, so both read the same instance. Its API is created from
      // retrofitProvider. This is the only view model here given Dispatchers.getDefault().
      case 27: { // the landing's Home tab (app.home2.HomeScreen)
        co.landero.fouundation.persistence.LuziaDatabase db =
            (co.landero.fouundation.persistence.LuziaDatabase) singletonComponent.luziaDatabaseProvider.get();
        gamification.GamificationRepository gamificationRepository =
            AppComponent.createPreferenceStore(singletonComponent);
        FeatureFlagResolver featureFlags = (FeatureFlagResolver) singletonComponent.featureFlagResolverProvider.get();
        app.proactive.ProactiveMessagesRepository proactiveMessages = new app.proactive.ProactiveMessagesRepository(
            ((retrofit2.Retrofit) singletonComponent.retrofitProvider.get())
                .create(co.bellerex.luzia.features.proactive.messaging.data.api.ProactiveMessagesApi.class));
        return new app.home2.HomeViewModel((app.lannotor.PersonalityRepository) singletonComponent.provider36.get(),
            proactiveMessages, new app.messages.HandleProactiveMessagesUseCase(proactiveMessages),
            viewModelComponent.userProfileUseCase(), featureFlags,
            new app.shortcuts.DynamicShortcutsManager(context()),
            analytics(), new app.mappers.ProactiveMessageEntityMapper(),
            (app.chat.client.ChatRepository) singletonComponent.streamRepositoryProvider.get(),
            new app.chatlist.IsLannoTorCreatedUseCase(db.getLannoTorDao()),
            new bestie.AccessPointCounter(dataStore()),
            (app.lannotor.LannoTorRepository) singletonComponent.lannoTorRepositoryProvider.get(),
            gamificationRepository, ViewModelComponent.rewardsCarouselMapper(viewModelComponent),
            gamificationRepository, gamificationRepository,
            new app.chatlist.IsLannoTorFlowAvailableUseCase(singletonComponent.sessionRepository(), featureFlags,
                gamificationRepository), Dispatchers.getDefault());
      }

      // The local profileRepository fills both the view model and DeleteAccountUseCase.
      // GamificationAdapter wraps the reward DAO of the same db that also supplies the message,
      // LannoTor and draft DAOs. ClearUserCacheUseCase gets both createDispatcherSet() and the IO
      // dispatcher. sessionRepository() is called twice, once for the view model and once for the
      // delete use case.
      case 28: { // Account (app.settings.AccountScreen)
        co.landero.fouundation.persistence.LuziaDatabase db = (co.landero.fouundation.persistence.LuziaDatabase) singletonComponent.luziaDatabaseProvider.get();
        app.profile2.ProfileRepository profileRepository = singletonComponent.profileRepository();
        cache.ClearUserCacheUseCase clearUserCache = new cache.ClearUserCacheUseCase(context(), AppComponent.createDispatcherSet(), Dispatchers.getIO());
        return new account.AccountViewModel(ViewModelComponent.googleAuthRepository(viewModelComponent), viewModelComponent.userProfileUseCase(), profileRepository,
            analytics(), db.getMessageDao(), singletonComponent.sessionRepository(), (app.chat5.AvatarRepository) singletonComponent.avatarRepositoryProvider.get(),
            (app.chat.client.ChatRepository) singletonComponent.streamRepositoryProvider.get(), clearUserCache,
            new app.chat.store.DeleteAccountUseCase(profileRepository, singletonComponent.sessionRepository(), new app.gamification.GamificationAdapter(db.getRewardDao())), dataStore(), db.getLannoTorDao(),
            db.getDraftDao(), AppComponent.createPreferenceStore(singletonComponent));
      }

      case 29: // Profile, the own profile (app.profileview.ProfileScreen)
      return new app.language.ProfileViewModel(analytics(), viewModelComponent.userProfileUseCase());

      // One SessionRepository local goes to FileManager, SharingRepository and the view model.
      // signup.SharingRepository here is a different class from the sharing.SharingRepository of
      // case 41.
      case 30: { // Signup, the sign-in landing (app.signup.SignupScreen)
        app.auth.session.SessionRepository sessionRepository = singletonComponent.sessionRepository();
        return new app.auth.events.AuthLandingViewModel(ViewModelComponent.googleAuthRepository(viewModelComponent), analytics(), singletonComponent.profileRepository(),
            new skipsignup.FileManager(sessionRepository, analytics()), new signup.SharingRepository(sessionRepository),
            ViewModelComponent.pushTokenManager(viewModelComponent), (app.chat5.AvatarRepository) singletonComponent.avatarRepositoryProvider.get(),
            (FeatureFlagResolver) singletonComponent.featureFlagResolverProvider.get(), sessionRepository,
            (deviceid.DeviceIdProvider) singletonComponent.deviceIdProviderProvider.get());
      }

      // Locals let ChatDocumentsManager, MessageResender, FirstMessageSentTracker and the view
      // model share one database, one flag resolver, one personality repository and one chat
      // repository. That chat repository is the app.chat.messages.ChatRepository from
      // getSessionHelper(), unlike the app.chat.client.ChatRepository that
      // streamRepositoryProvider gives cases 1, 27, 28, 32, 41, 46 and 49. ChatViewModel's twenty
      // arguments must stay in its constructor order. FeedbackApi is created anew from
      // retrofitProvider's Retrofit, as in cases 34 and 50.
      case 31: { // ChatDetail, the chat with a personality (screens.ChatDetailScreen) over its composer view model
        co.landero.fouundation.persistence.LuziaDatabase db =
            (co.landero.fouundation.persistence.LuziaDatabase) singletonComponent.luziaDatabaseProvider.get();
        app.chat.messages.ChatRepository chatRepository = singletonComponent.getSessionHelper();
        app.featureflags.FeatureFlagResolver flags =
            (app.featureflags.FeatureFlagResolver) singletonComponent.featureFlagResolverProvider.get();
        app.lannotor.PersonalityRepository personalityRepository =
            (app.lannotor.PersonalityRepository) singletonComponent.provider36.get();
        app.auth.session.SessionRepository sessionRepository = singletonComponent.sessionRepository();
        app.chat.adapter.MessageResender resender = new app.chat.adapter.MessageResender(db.getMessageDao(),
            dataStore(), singletonComponent.createApiService(), new media.MediaFileProvider(28), analytics(),
            singletonComponent.createApiRepository());
        app.firstmessage.FirstMessageSentTracker firstMessage = new app.firstmessage.FirstMessageSentTracker(
            (app.analytics2.BrazeTracker) singletonComponent.brazeProvider.get(), dataStore(), chatRepository);
        return new app.chat4.ChatViewModel(
            new app.chat2.ChatDocumentsManager(flags, chatRepository, resender, firstMessage),
            personalityRepository,
            sessionRepository,
            singletonComponent.importOwnerProvider.get(),
            new app.haptics.HapticFeedbackManager(),
            analytics(),
            (app.compose4.SessionState) singletonComponent.provider23.get(),
            app.di.AppComponent.Companion.createDispatcherSet(),
            new app.onboarding4.FirstTimeStyleChecker(dataStore()),
            new bestie.PersonalityLookup(personalityRepository),
            flags,
            new app.ui.ScreenEventHelper(analytics()),
            (app.lannotor.LannoTorRepository) singletonComponent.lannoTorRepositoryProvider.get(),
            new app.drafts.DraftsRepository(db.getDraftDao()),
            (app.network.NetworkObserver) singletonComponent.provider38.get(),
            new app.ads.AdHandler(),
            new app.analytics2.CrashlyticsTracker(),
            new app.tooltips.ChatTooltips(context()),
            viewModelComponent.savedStateHandle,
            new app.ai.tools.FeedbackRepository(((retrofit2.Retrofit) singletonComponent.retrofitProvider.get())
                .create(app.feedback.network.FeedbackApi.class)));
      }

      // Builds its own FetchGetStreamChannelsUseCase from the same three inputs as cases 25 and
      // 40, but calls userProfileUseCase() afresh instead of sharing a local.
      case 32: // Invite, the group invite (ui.invite.InviteScreen)
      return new valbenex.InviteViewModel((app.chat.client.ChatRepository) singletonComponent.streamRepositoryProvider.get(), analytics(), new app.chat.sync.FetchGetStreamChannelsUseCase(viewModelComponent.getConnectedClientUseCase(), viewModelComponent.userProfileUseCase(), Dispatchers.getIO()));

      // The SessionRepository and GamificationRepository locals are each also given to
      // IsLannoTorFlowAvailableUseCase, so the use case and the view model see the same instances.
      // The chat repository comes from ViewModelComponent.chatRepository, not from
      // streamRepositoryProvider.
      case 33: { // the Chats tab's chat list (chats.ChatsScreen in allchats.AllChatsScreen)
        co.landero.fouundation.persistence.LuziaDatabase db = (co.landero.fouundation.persistence.LuziaDatabase) singletonComponent.luziaDatabaseProvider.get();
        app.auth.session.SessionRepository sessionRepository = singletonComponent.sessionRepository();
        gamification.GamificationRepository gamificationRepository = AppComponent.createPreferenceStore(singletonComponent);
        return new app.chatlist.ChatListViewModel(ViewModelComponent.chatRepository(viewModelComponent),
            (app.lannotor.PersonalityRepository) singletonComponent.provider36.get(), analytics(), sessionRepository,
            new app.chatlist.IsLannoTorCreatedUseCase(db.getLannoTorDao()), new bestie.AccessPointCounter(dataStore()),
            (app.lannotor.LannoTorRepository) singletonComponent.lannoTorRepositoryProvider.get(), new app.chatlist.GetLastChatMessages(db.getMessageDao()),
            gamificationRepository, ViewModelComponent.rewardsCarouselMapper(viewModelComponent),
            new app.chatlist.IsLannoTorFlowAvailableUseCase(sessionRepository, (FeatureFlagResolver) singletonComponent.featureFlagResolverProvider.get(), gamificationRepository));
      }

      // Retrofit.create returns a new FeedbackApi proxy on each call, so cases 31, 34 and 50 each
      // get their own FeedbackRepository over their own proxy.
      case 34: // ImagineToolResult, the Imagine tool's result (app.imagine2.ImagineResultRoute); PostcardRepository = binding 45
      return new app.imagine2.ImagineFeedbackViewModel((app.imagine.PostcardRepository) singletonComponent.provider45.get(), new app.ai.tools.FeedbackRepository(((retrofit2.Retrofit) singletonComponent.retrofitProvider.get()).create(app.feedback.network.FeedbackApi.class)), analytics());

      // contextHelper is read as a field of the singleton component, as in case 62.
      case 35: // DorreRel, the streaks and bestie points screen (avatar.AvatarAction.render); its repository is the gamification one
      return new app.dorrerel.StreakDorreRelViewModel(viewModelComponent.userProfileUseCase(), AppComponent.createPreferenceStore(singletonComponent), singletonComponent.sessionRepository(), singletonComponent.contextHelper, analytics());

      // MessageRepository takes MathApi from restClientProvider's Retrofit, the only case in this
      // switch that uses that provider; its other service comes from createApiService(). The
      // message DAO and MediaFileProvider arguments match those given to MessageResender in cases
      // 31 and 37.
      case 36: { // MathTool, the math tool (app.tools.math.MathToolScreen) over the math repository and API
        co.landero.fouundation.persistence.LuziaDatabase db =
            (co.landero.fouundation.persistence.LuziaDatabase) singletonComponent.luziaDatabaseProvider.get();
        app.chat.adapter.MessageRepository repository = new app.chat.adapter.MessageRepository(analytics(),
            singletonComponent.createApiService(),
            ((retrofit2.Retrofit) singletonComponent.restClientProvider.get()).create(app.chat.network.MathApi.class),
            singletonComponent.createApiRepository(), dataStore(), db.getMessageDao(), new media.MediaFileProvider(28));
        return new app.chat.MathToolDetailViewModel(repository,
            new routing.ScopeMarker(context(), dataStore()), singletonComponent.importOwnerProvider.get(), analytics(),
            (app.compose4.SessionState) singletonComponent.provider23.get(),
            new conversation.SendMessageEventHelper(analytics()), Dispatchers.getIO());
      }

      // MessageResender is built with the same six arguments as in case 31, so a change to its
      // constructor needs both cases updated.
      case 37: { // DocumentTool (app.tools.documents.DocumentToolScreen) over the document repository
        co.landero.fouundation.persistence.LuziaDatabase db =
            (co.landero.fouundation.persistence.LuziaDatabase) singletonComponent.luziaDatabaseProvider.get();
        app.chat.adapter.MessageResender repository = new app.chat.adapter.MessageResender(db.getMessageDao(),
            dataStore(), singletonComponent.createApiService(), new media.MediaFileProvider(28), analytics(),
            singletonComponent.createApiRepository());
        return new app.chat.sending.DocumentToolViewModel(repository,
            new routing.ScopeMarker(context(), dataStore()), singletonComponent.importOwnerProvider.get(),
            Dispatchers.getIO(), analytics(),
            (app.compose4.SessionState) singletonComponent.provider23.get(),
            new conversation.SendMessageEventHelper(analytics()));
      }

      case 38: // Vision, "Recognize an image" (app.tools.vision.VisionToolScreen) over the app's chat repository
      return new app.tools.vision.VisionToolViewModel(singletonComponent.getSessionHelper(), context());

      // getDynamicToolResultHandler() is also what case 50 receives, so the form and its result
      // both go through that one accessor.
      case 39: // DynamicTool, a server-described tool (app.tools.dynamicform.DynamicToolScreen) over the tools API
      return new app.tools.dynamic.DynamicToolViewModel(new app.chat.adapter.DynamicToolRepository(
          singletonComponent.createApiService(),
          ((co.landero.fouundation.persistence.LuziaDatabase) singletonComponent.luziaDatabaseProvider.get())
              .getToolDao(),
          dataStore(), (com.squareup.moshi.Moshi) singletonComponent.dispatcherProviderProvider.get(),
          (FeatureFlagResolver) singletonComponent.featureFlagResolverProvider.get()),
          singletonComponent.getDynamicToolResultHandler(), analytics());

      // channelManager is fetched once and given to both CreateChannelUseCase and the view model.
      // The channels use case is wrapped by ChannelsToShareUseCase. profileRepository() is called
      // twice, once directly and once inside ProfileSyncTask.
      case 40: { // NewChat, people and group chats to chat with or share to (screens.NewChatScreen)
        app.chat.sync.ChannelManager channelManager = viewModelComponent.channelManager();
        app.chat.sync.FetchGetStreamChannelsUseCase channels = new app.chat.sync.FetchGetStreamChannelsUseCase(
            viewModelComponent.getConnectedClientUseCase(), viewModelComponent.userProfileUseCase(), Dispatchers.getIO());
        return new app.ui6.NewChatViewModel(singletonComponent.profileRepository(), new app.share.ChannelsToShareUseCase(channels),
            new app.channel.CreateChannelUseCase(channelManager), new app.profile2.ProfileSyncTask(singletonComponent.profileRepository()),
            analytics(), ViewModelComponent.messageShareUseCase(viewModelComponent), channelManager, new app.util.ContextHelper(context(), 3));
      }

      // streamRepository is shared by the view model and ReportMessageUseCase.
      // sharing.SharingRepository gets the reward DAO wrapped in support.ValueWrapper, plus the
      // objects from jsonProvider and appsFlyerProvider. It is a different class from case 30's
      // signup.SharingRepository.
      case 41: { // GetStreamChatDetail, a Stream chat (screens.GroupChatScreen) over the connected chat client
        app.chat.client.ChatRepository streamRepository = (app.chat.client.ChatRepository) singletonComponent.streamRepositoryProvider.get();
        co.landero.fouundation.persistence.LuziaDatabase db = (co.landero.fouundation.persistence.LuziaDatabase) singletonComponent.luziaDatabaseProvider.get();
        sharing.SharingRepository sharingRepository = new sharing.SharingRepository(singletonComponent.jsonProvider.get(), new support.ValueWrapper<>(db.getRewardDao()), AppComponent.createDispatcherSet(), analytics(), singletonComponent.appsFlyerProvider.get());
        return new app.chat.detail.StreamChatDetailViewModel(new settings.SettingsRepository(dataStore()), Dispatchers.getIO(), viewModelComponent.getConnectedClientUseCase(), singletonComponent.sessionRepository(), singletonComponent.profileRepository(), streamRepository,
            new app.chat.sync.ChannelAnalyticsState(analytics()), sharingRepository, analytics(), viewModelComponent.chatChannelRepository(), new app.chat.sync.ReportMessageUseCase(streamRepository));
      }

      // One PersonalityRepository is passed to the view model and also wrapped in
      // PersonalityLookup, the same pattern as cases 31 and 52.
      case 42: { // ResponseStyles, the assistant's response style (screens.ResponseStylesScreen)
        app.lannotor.PersonalityRepository personalityRepository = (app.lannotor.PersonalityRepository) singletonComponent.provider36.get();
        return new app.navigation.retry.ResponseStylesViewModel(new app.onboarding4.FirstTimeStyleChecker(dataStore()), singletonComponent.sessionRepository(), personalityRepository, new bestie.PersonalityLookup(personalityRepository), analytics());
      }

      // Sits between 42 and 43 in the source, but a Java switch jumps by label, so its position
      // changes nothing. What matters is that 49 is the VIEW_MODELS index of
      // app.screen.session.ScreenViewModel.
      case 49: // GetStreamAddFriends, add friends to a group chat (screens.AddFriendsScreen)
      return new app.screen.session.ScreenViewModel(new usecase.SyncStateDao(singletonComponent.profileRepository()),
          singletonComponent.profileRepository(),
          (app.chat.client.ChatRepository) singletonComponent.streamRepositoryProvider.get(), analytics());

      case 43: // ProfileFill wizard's NAME step (app.lambda.ProfileNameViewModel)
      return new app.lambda.ProfileNameViewModel(analytics(), viewModelComponent.userProfileUseCase(), singletonComponent.profileRepository());

      case 44: // SchoolMates, the user's schoolmates (screens.SchoolMatesListScreen) over the profile API
      return new pagerender.SchoolMatesViewModel(singletonComponent.profileRepository(), analytics(), (FeatureFlagResolver) singletonComponent.featureFlagResolverProvider.get(), singletonComponent.sessionRepository(), Dispatchers.getIO());

      case 45: // GetStreamRenameGroup, rename a group chat (screens.RenameGroupScreen) over the connected chat client
      return new app.changegroupname.ChangeGroupNameViewModel(analytics(), new usecases.ChangeGroupNameUseCase(viewModelComponent.getConnectedClientUseCase()));

      // streamRepositoryProvider.get() is called twice, once for ExternalUserSendMessageHandler
      // and once for ReportUserUseCase.
      case 46: // ExternalProfile, another user's profile (screens.ExternalProfileScreen) over the profile API and the chat client
      return new app.externaluser.ExternalUserProfileViewModel(viewModelComponent.userProfileUseCase(), analytics(), singletonComponent.profileRepository(),
          (FeatureFlagResolver) singletonComponent.featureFlagResolverProvider.get(),
          new app.externaluser.ExternalUserSendMessageHandler((app.chat.client.ChatRepository) singletonComponent.streamRepositoryProvider.get()),
          viewModelComponent.chatChannelRepository(),
          new app.chat.sync.ReportUserUseCase(viewModelComponent.getConnectedClientUseCase(), (app.chat.client.ChatRepository) singletonComponent.streamRepositoryProvider.get()));

      // ToggleFavoriteUseCase sits over getSessionHelper(), the same chat repository accessor that
      // cases 31, 38 and 56 use.
      case 47: // FavoritesSignupModal, a guest's favorite asks for an account (screens.FavoritesSignupModalScreen)
      return new app.message.actions.FavoriteViewModel(new app.message.actions.ToggleFavoriteUseCase(singletonComponent.getSessionHelper()), analytics(), viewModelComponent.userProfileUseCase());

      // One GamificationAdapter over the reward DAO goes to both the view model and
      // DelayGamificationNotificationUseCase, so both act on the same adapter.
      case 48: { // MajorReward, a reward's celebration (screens.MajorRewardScreen) over the gamification layer
        co.landero.fouundation.persistence.LuziaDatabase db =
            (co.landero.fouundation.persistence.LuziaDatabase) singletonComponent.luziaDatabaseProvider.get();
        app.gamification.GamificationAdapter rewards = new app.gamification.GamificationAdapter(db.getRewardDao());
        return new app.navigation5.RewardViewModel(viewModelComponent.savedStateHandle,
            AppComponent.createPreferenceStore(singletonComponent),
            ViewModelComponent.rewardsCarouselMapper(viewModelComponent), rewards,
            new app.gamification.DelayGamificationNotificationUseCase(rewards), analytics());
      }

      case 50: // DynamicToolResult, a dynamic tool's result (app.tools.dynamicform.DynamicToolResultScreen)
      return new app.ui3.DynamicToolViewModel(singletonComponent.getDynamicToolResultHandler(), analytics(),
          new app.ai.tools.FeedbackRepository(((retrofit2.Retrofit) singletonComponent.retrofitProvider.get())
              .create(app.feedback.network.FeedbackApi.class)));

      // Builds FlowRepositoryImpl over a new FenriNoApi from retrofitProvider, as cases 55 and 67
      // do. This case and case 67 share the same first five arguments and
      // GetCustomBestieFlowIdUseCase.
      case 51: // LannoTorEdition, the custom bestie edit flow (screens.LannoTorEditionScreen) over the flows API, FenriNoManager (binding 43) and LannoTorRepository (binding 32)
      return new app.altetix.LannoTorEditViewModel(new tools.FlowRepositoryImpl(((retrofit2.Retrofit) singletonComponent.retrofitProvider.get()).create(fenrino.api.FenriNoApi.class)),
          (app.lannotor.LannoTorRepository) singletonComponent.lannoTorRepositoryProvider.get(), (app.flow2.FenriNoManager) singletonComponent.provider43.get(),
          new app.util.ContextHelper(context(), 3), analytics(), new app.domain.GetCustomBestieFlowIdUseCase());

      case 52: { // PersonalityProfile, a personality's or the user's bestie's profile (screens.PersonalityProfileScreen)
        app.lannotor.PersonalityRepository personalityRepository = (app.lannotor.PersonalityRepository) singletonComponent.provider36.get();
        return new app.chat.ui3.PersonalityProfileViewModel(personalityRepository, singletonComponent.sessionRepository(),
            analytics(), new bestie.PersonalityLookup(personalityRepository),
            (app.lannotor.LannoTorRepository) singletonComponent.lannoTorRepositoryProvider.get());
      }

      case 53: // ResponseStylesSignupModal, the response-style upsell (screens.ResponseStylesSignupModalScreen)
      return new app.profile.ui.ProfileViewModel(analytics());

      case 54: // NewGroup, create a group chat (screens.NewGroupScreen) over ChannelManager
      return new app.chat.ui2.NewGroupViewModel(
          analytics(), singletonComponent.profileRepository(), new mates.SchoolMatesMapper(),
          viewModelComponent.channelManager());

      case 55: // LannoTorStepDetail, one step of the custom bestie's flow (screens.LannoTorStepDetailScreen) over FenriNoManager (binding 43) and the flows API
      return new screens.LannoTorStepDetailViewModel((app.flow2.FenriNoManager) singletonComponent.provider43.get(), new tools.FlowRepositoryImpl(((retrofit2.Retrofit) singletonComponent.retrofitProvider.get()).create(fenrino.api.FenriNoApi.class)), viewModelComponent.savedStateHandle);

      case 56: // Favorites, the chat's favorite messages (screens.FavoritesScreen) over ChatRepository's message store
      return new app.favorites.FavoritesViewModel(singletonComponent.getSessionHelper(),
          (app.lannotor.PersonalityRepository) singletonComponent.provider36.get(), analytics(),
          viewModelComponent.userProfileUseCase(),
          (app.lannotor.LannoTorRepository) singletonComponent.lannoTorRepositoryProvider.get());

      // avatarRepositoryProvider's object is cast to ProfileRepositoryImpl here but to
      // AvatarRepository in cases 28, 30 and 60, so it has to be both types; otherwise one of
      // these casts throws ClassCastException.
      case 57: // ProfileEditItem's PROFILE_IMAGE step, the profile picture (screens.ProfilePictureStep); binding 31 is ProfileRepositoryImpl
      return new profile.picture.ProfilePicSelectionViewModel(singletonComponent.profileRepository(),
          new usecase.GetUserPictureTypesUseCase((app.profile2.ProfileRepositoryImpl) singletonComponent.avatarRepositoryProvider.get()),
          ViewModelComponent.googleAuthRepository(viewModelComponent), analytics());

      case 58: // ProfileFill's PROFILE_BACKGROUND step, the profile background (screens.ProfileFillWizardScreen)
      return new app.onboarding.ProfileViewModel(singletonComponent.profileRepository(), viewModelComponent.userProfileUseCase());

      case 59: // ProfileFill, the profile wizard's driver: its steps, progress and completion (screens.ProfileFillWizardScreen)
      return new app.onboarding3.ProfileFillViewModel(analytics(), viewModelComponent.userProfileUseCase());

      case 60: // ProfileFill's avatar sheet, opened from the PROFILE_IMAGE step (screens.ProfilePictureStep); binding 31 is ProfileRepositoryImpl
      return new app.profile.avatar.ProfileAvatarViewModel((app.chat5.AvatarRepository) singletonComponent.avatarRepositoryProvider.get(), singletonComponent.profileRepository(), analytics());

      case 61: // NotificationPermission, the route's driver: allow asks the system, "not now" leaves (screens.NotificationPermissionScreen); 18 is the profile wizard's step
      return new app.chat.ui7.NotificationPermissionViewModel(analytics());

      case 62: // ProfileEdit, the route's driver: the profile's items, the visibility saved when chosen (screens.ProfileEditScreen)
      return new app.navigation.ProfileEditViewModel(singletonComponent.profileRepository(), viewModelComponent.userProfileUseCase(), singletonComponent.contextHelper, analytics());

      // Uses getToolDao(), the same DAO accessor whose result cases 24 and 39 pass to
      // DynamicToolRepository.
      case 63: // ChatDetail composer's tools-in-chat panel (screens.ChatDetailScreen): the tools table's tools, a tap opens the camera or the tool
      return new app.navigation4.ToolsInChatViewModel(new app.navigation4.GetToolsInChatUseCase(((co.landero.fouundation.persistence.LuziaDatabase) singletonComponent.luziaDatabaseProvider.get()).getToolDao()), analytics());

      // DeleteAccountUseCase is built as in case 28, but with fresh profileRepository() and
      // sessionRepository() calls instead of locals. Its GamificationAdapter and the view model's
      // message DAO both come from the same db.
      case 64: { // Settings (app.settings.SettingsScreen)
        co.landero.fouundation.persistence.LuziaDatabase db =
            (co.landero.fouundation.persistence.LuziaDatabase) singletonComponent.luziaDatabaseProvider.get();
        return new app.chat.ui.SettingsViewModel(viewModelComponent.userProfileUseCase(), Dispatchers.getIO(),
            db.getMessageDao(), new app.chat.ui.ContactReportGenerator(context()), analytics(),
            (FeatureFlagResolver) singletonComponent.featureFlagResolverProvider.get(),
            new settings.SettingsRepository(dataStore()),
            new app.chat.store.DeleteAccountUseCase(singletonComponent.profileRepository(), singletonComponent.sessionRepository(),
                new app.gamification.GamificationAdapter(db.getRewardDao())));
      }

      // The same GamificationRepository fills two view model parameters. GamificationAdapter is
      // built over the reward DAO as in cases 0, 28, 48 and 64.
      case 65: { // Gamification, the level, streak, reward ladder and badges (screens.GamificationScreen)
        gamification.GamificationRepository gamificationRepository = AppComponent.createPreferenceStore(singletonComponent);
        return new app.navigation6.GamificationViewModel(gamificationRepository, viewModelComponent.userProfileUseCase(),
            ViewModelComponent.rewardsCarouselMapper(viewModelComponent), gamificationRepository, analytics(),
            new app.gamification.GamificationAdapter(((co.landero.fouundation.persistence.LuziaDatabase)
                singletonComponent.luziaDatabaseProvider.get()).getRewardDao()));
      }

      // Locals let the parts be shared. imageSaver goes into both ImageSaverConfig and the view
      // model. capture and analysis go into both CameraBinder and the view model, so the binder
      // and the view model act on the same saver, capture config and blur pipeline.
      case 66: { // Camera, the route's driver: the preview, the shutter, the saved picture (screens.CameraScreen)
        app.chat.format.ImageSaver imageSaver = new app.chat.format.ImageSaver(context());
        image.save.ImageSaverConfig capture = new image.save.ImageSaverConfig(context(), imageSaver);
        FeatureFlagResolver flags = (FeatureFlagResolver) singletonComponent.featureFlagResolverProvider.get();
        app.blur.BlurPipeline analysis = new app.blur.BlurPipeline(flags, new app.blur.BlurryImageHandler());
        app.camera2.CameraBinder binder = new app.camera2.CameraBinder(context(), capture, analysis);
        return new app.camera.CameraViewModel(
            viewModelComponent.savedStateHandle, analytics(), capture, imageSaver, binder, analysis);
      }

      // Adds IsLannoTorCreatedUseCase over the LannoTor DAO, built the same way as in cases 27 and
      // 33.
      case 67: { // LannoTorCreation, the custom bestie creation flow (screens.LannoTorCreationScreen) over the flows API, FenriNoManager (binding 43) and LannoTorRepository (binding 32)
        co.landero.fouundation.persistence.LuziaDatabase db = (co.landero.fouundation.persistence.LuziaDatabase) singletonComponent.luziaDatabaseProvider.get();
        return new app.sylebex.LannoTorViewModel(new tools.FlowRepositoryImpl(((retrofit2.Retrofit) singletonComponent.retrofitProvider.get()).create(fenrino.api.FenriNoApi.class)),
            (app.lannotor.LannoTorRepository) singletonComponent.lannoTorRepositoryProvider.get(), (app.flow2.FenriNoManager) singletonComponent.provider43.get(),
            new app.util.ContextHelper(context(), 3), analytics(), new app.chatlist.IsLannoTorCreatedUseCase(db.getLannoTorDao()),
            new app.domain.GetCustomBestieFlowIdUseCase());
      }

      // Reached by 3, 4 and 5, whose VIEW_MODELS entries are null, and by any id above 67. The
      // AssertionError carries the id as its message.
      default: throw new AssertionError(providerId);
    }
  }

  /**
   * Goes back to analyticsRouterProvider on every call, so a case that calls it twice gets a
   * single router only if that provider hands out one instance.
   */
  private AnalyticsRouter analytics() {
    return (AnalyticsRouter) singletonComponent.analyticsRouterProvider.get();
  }

  /**
   * Works the same way for the key-value store: SettingsRepository, PromoteOverlayGate and the
   * others each get whatever appDataStoreProvider returns at that call.
   */
  private app.db.migrations.KeyValueStore dataStore() {
    return (app.db.migrations.KeyValueStore) singletonComponent.appDataStoreProvider.get();
  }

  /**
   * Reads contextHelper.context on each call; ShareManager, ContextHelper, TabsMapper and the
   * camera parts all take this value.
   */
  private android.content.Context context() {
    return singletonComponent.contextHelper.context;
  }
}
