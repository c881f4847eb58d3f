/*
 * Builds one object per call, choosing by the integer switchId which application binding to
 * construct: feature-flag resolvers and remote config, secure storage, analytics trackers and
 * their router, Retrofit clients for several base URLs, a Room database, repositories, ad
 * components and session monitoring. Most branches take their dependencies from other providers on
 * the component, so one get call can trigger nested get calls on those providers. Whether those
 * nested calls return shared or fresh objects depends on how the component wraps each provider.
 * This class stores no instances itself.
 */
package app.di

import app.cache.ExpiringCache
import impression.ImpressionTracker
import app.chat.ad.AdChatService
import ads.AdLoaderFactory
import ads.AdLoaderFactory2
import ads.InterstitialController
import ads.NativeAdRepository
import adsetup.AdsSdkInitializer
import app.ads.AdController
import app.analytics2.AmplitudeAnalyticsProvider
import app.analytics2.AppsFlyerTracker
import app.analytics2.BrazeTracker
import app.analytics2.CrashlyticsTracker
import app.analytics2.DatadogWrapper
import config.AppConfig
import app.analytics2.FacebookAnalyticsTracker
import app.analytics2.FirebaseAnalyticsTracker
import analytics.AnalyticsRouter
import androidx.room.Room
import app.di.scope.MemoizedProvider
import app.di.scope.Provider
import dagger.hilt.android.internal.Contexts
import appversion.AppVersionDependencies
import auth.TokenAuthenticator
import app.profile.api.UserProfileApi as AvatarApi
import app.profile2.ProfileRepository
import app.profile2.ProfileRepositoryImpl
import braze.BrazeAnalyticsProviderFactory
import app.network3.CacheControlInterceptor as CacheInterceptor
import com.slack.eithernet.ApiResultCallAdapterFactory
import com.slack.eithernet.ApiResultConverterFactory
import app.chat.client.ChatRepository
import co.landero.fouundation.persistence.LuziaDatabase
import co.landero.luzia.foundation.securelib.SecureStorageImpl
import com.google.common.collect.ImmutableSet
import retrofit2.Retrofit
import app.compose4.SessionState
import app.network.NetworkObserver
import retrofit2.converter.moshi.MoshiConverterFactory
import app.lannotor.LannoTorRepositoryImpl
import app.lannotor.PersonalityRepository
import app.personality.api.PersonalityApi
import json.Repository
import datadog.DatadogAnalyticsProviderFactory
import deviceid.DeviceIdProvider
import kotlinx.coroutines.Dispatchers
import app.models.AnalyticsEventHub
import app.featureflags2.VariantFeatureFlagProvider as ExperimentConfigSource
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import featureflags.FeatureFlagConfigSource
import fileimport.ImportOwner
import app.featureflags.FeatureFlagProvider
import app.featureflags.FeatureFlagResolver
import app.flow2.FenriNoManager
import gamification.GamificationConverterFactory
import app.sharing.api.GroupApi
import okhttp3.OkHttpClient
import image.share.ImageShareDependencies
import network.FullUserInterceptor
import network.AuthHeaderInterceptor as SessionInterceptor
import json.EnumFallbackFactory
import com.squareup.moshi.Moshi
import media.MediaFileProvider
import migrations.LuziaMigrations
import app.di2.AppModule
import monitoring.SessionMonitor
import app.featureflag.RemoteConfigWrapper as RemoteConfigHandler
import app.featureflag.FeatureFlagProvider as RemoteConfigProvider
import time.DateProvider
import app.auth.session.SessionRepository
import app.session.api.SessionApi
import sessionmapping.SessionMapper
import share.ShareManager
import sharing.SharingRepository
import storage.StoreBackedCache
import support.ValueWrapper
import java.util.Objects

// Builds the binding selected by switchId for the application component.
class SwitchingProvider2(
	val component: AppComponent,
	val switchId: Int,
) : Provider {
	/**
	 * Constructs and returns the object for the branch that matches switchId. The return type is
	 * Any, so callers cast to the type they expect. Calling get twice on the same branch runs the
	 * construction twice, except for branch 30, which hands back whatever avatarRepositoryProvider
	 * returns.
	 */
	override fun get(): Any {
		// The EitherNet call adapter and converter factories are read once here and reused by the
		// four Retrofit branches (10, 17, 28 and 34).
		val callAdapterFactory = ApiResultCallAdapterFactory
		val converterFactory = ApiResultConverterFactory
		// Every branch returns directly. An id with no matching branch reaches else, which throws
		// AssertionError carrying the id.
		when (switchId) {
			0 -> {
				// checkNotNull throws IllegalStateException if the component's provider yields
				// null, so a null can never enter the resolver's sources.
				val remoteConfigProvider = component.remoteConfigProvider.get()
				checkNotNull(remoteConfigProvider)
				// featureFlagsProvider.get() is called twice, once as a direct argument and once
				// to build the experiment user provider. Both calls go through whatever scoping
				// that provider has.
				val experimentConfigSource = ExperimentConfigSource(
					Dispatchers.IO,
					component.featureFlagsProvider.get(),
					AppModule.provideExperimentUserProvider(component.featureFlagsProvider.get()),
					MediaFileProvider(22),
					component.amplitudeProvider.get(),
					AppModule.provideLifecycleLogger(MediaFileProvider(22)),
				)
				// The set holds the two sources in this order.
				val configs = ImmutableSet.of<FeatureFlagProvider>(remoteConfigProvider, experimentConfigSource)
				// A further MediaFileProvider(22) is created separately from the two built inside
				// experimentConfigSource.
				val logger = MediaFileProvider(22)
				val dispatcher = Dispatchers.IO
				// FeatureFlagConfigSource (local overrides) is placed ahead of the two-element set in the list
				// handed to the resolver.
				val configList = listOf(FeatureFlagConfigSource()) + configs
				// Guava's ImmutableSet keeps insertion order, so the list handed to the resolver
				// has three entries: FeatureFlagConfigSource, then remoteConfigProvider, then
				// experimentConfigSource. Reordering either the listOf or the set changes the
				// order the resolver receives.
				return FeatureFlagResolver(configList, logger, dispatcher)
			}

			1 -> {
				val dispatcher = Dispatchers.IO
				val logger = MediaFileProvider(22)
				// The handler is fetched from its own provider rather than built inline, so it is
				// whatever remoteConfigHandlerProvider supplies.
				val handler = component.remoteConfigHandlerProvider.get()
				// Initialisation runs before the handler is passed in, so RemoteConfigProvider is
				// constructed with a handler that has already gone through
				// initializeRemoteConfigHandler.
				AppModule.initializeRemoteConfigHandler(handler)
				return RemoteConfigProvider(dispatcher, logger, handler)
			}

			// Returns a new handler on every call; branch 1 reaches handlers through
			// remoteConfigHandlerProvider instead.
			2 -> return RemoteConfigHandler()
			3 -> {
				// Hilt's Contexts.getApplication resolves the Application from the component's
				// context. checkNotNull stops a null result before it reaches the provider call.
				val application = Contexts.getApplication(component.contextHolder.context)
				checkNotNull(application)
				return AppModule.provideAmplitudeExperiment(application, component.secureStorageProvider.get())
			}

			4 -> return SecureStorageImpl()
			5 -> {
				val context = component.contextHolder.context
				checkNotNull(context)
				val secureStorage = component.secureStorageProvider.get()
				// The object from tokenProvider is passed as the third constructor argument and is
				// null-checked first.
				val deviceIdProvider = component.tokenProvider.get()
				checkNotNull(deviceIdProvider)
				return AmplitudeAnalyticsProvider(context, secureStorage, deviceIdProvider)
			}

			6 -> {
				val context = component.contextHolder.context
				checkNotNull(context)
				val dataStore = component.dataStore.get()
				return DeviceIdProvider(context, dataStore)
			}

			// The cache wraps the object from storeProvider, which it receives at construction.
			7 -> return StoreBackedCache(component.storeProvider.get())
			8 -> {
				val context = component.contextHolder.context
				checkNotNull(context)
				// preferencesDataStoreFile places the preferences file under the app's files
				// directory. AndroidX DataStore allows only one active instance per file, so this
				// binding must be scoped by the component rather than re-created on each use.
				return PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("luzia") }
			}

			9 -> {
				val context = component.contextHolder.context
				checkNotNull(context)
				val secureStorage = component.secureStorageProvider.get()
				// The Group API is created from the component's main Retrofit, which branch 10 may
				// supply. The null check throws IllegalStateException on a null result.
				val groupApi = component.retrofit.get().create(GroupApi::class.java)
				checkNotNull(groupApi)
				val dataStore = component.dataStore.get()
				val jsonMapper = component.jsonProvider.get()
				return ChatRepository(context, secureStorage, groupApi, dataStore, jsonMapper)
			}

			// Builds the Retrofit with the richest setup. It starts from the shared client builder
			// and adds interceptors, an authenticator and a gamification-aware converter.
			10 -> {
				val clientBuilder = AppComponent.createHttpClient(component)
				val jsonMapper = component.jsonProvider.get()
				val cacheInterceptor = CacheInterceptor()
				val fullUserInterceptor = FullUserInterceptor(
					component.userSessionManager.get(),
					component.jsonProvider.get(),
					component.configProvider.get(),
				)
				val authenticator = component.authenticatorProvider.get()
				val sessionInterceptor = SessionInterceptor(component.userSessionManager.get(), component.tokenProvider.get())
				val gamificationJson = component.jsonProvider.get()
				// The reward DAO comes from the component's database, which may be the Room
				// instance built in branch 19.
				val rewardsDao = ValueWrapper(component.database.get().getRewardDao())
				val dispatcherSet = AppComponent.createDispatcherSet()
				val analyticsRouter = component.configProvider.get()
				// The gamification source is built from a SharingRepository over the JSON mapper,
				// reward DAO, dispatchers, the configProvider object and the AppsFlyer tracker.
				// The converter factory below then consumes that source.
				val gamificationSource = AppModule.provideGamificationSource(
					SharingRepository(gamificationJson, rewardsDao, dispatcherSet, analyticsRouter, component.appsFlyerProvider.get()),
				)
				val gamificationConverterFactory = GamificationConverterFactory(gamificationSource)
				// OkHttp runs application interceptors in the order they are added, so a request
				// passes through fullUserInterceptor, then cacheInterceptor, then
				// sessionInterceptor before it reaches the network.
				clientBuilder.addInterceptor(fullUserInterceptor)
				clientBuilder.addInterceptor(cacheInterceptor)
				clientBuilder.addInterceptor(sessionInterceptor)
				// OkHttp calls the authenticator when a response asks for authentication, such as
				// a 401. It does not take part in the interceptor chain above.
				clientBuilder.authenticator(authenticator)
				val client = clientBuilder.build()
				val retrofitBuilder = Retrofit.Builder()
				retrofitBuilder.baseUrl(ServerSettings.apiBaseUrl)
				retrofitBuilder.client(client)
				// Retrofit consults converter factories in the order they were added. Here that is
				// the ApiResult converter, then the gamification factory, then Moshi. Moshi must
				// stay last because it accepts any type and would shadow the factories after it.
				val converterFactories = retrofitBuilder.converterFactories()
				converterFactories.add(converterFactory)
				retrofitBuilder.callAdapterFactories().add(callAdapterFactory)
				converterFactories.add(gamificationConverterFactory)
				// asLenient lets Moshi accept JSON that strict parsing rejects.
				converterFactories.add(MoshiConverterFactory.create(jsonMapper).asLenient())
				return retrofitBuilder.build()
			}

			11 -> {
				val context = component.contextHolder.context
				checkNotNull(context)
				val amplitudeProvider = component.amplitudeProvider.get()
				val appsFlyerTracker = component.appsFlyerProvider.get()
				val featureFlagRepository = AppModule.provideFeatureFlagRepository(component.featureFlagManagerProvider.get())
				val datadogProvider = component.datadogProvider
				// An existing MemoizedProvider is passed through unchanged, and any other provider
				// is wrapped in one. A null provider fails in requireNonNull with a
				// NullPointerException.
				val datadogLazy = if (datadogProvider is MemoizedProvider) datadogProvider else MemoizedProvider(Objects.requireNonNull(datadogProvider))
				val datadogFactory = DatadogAnalyticsProviderFactory(featureFlagRepository, datadogLazy)
				val featureFlagProvider = AppModule.provideFeatureFlagProvider(component.featureFlagManagerProvider.get())
				val brazeProvider = component.brazeProvider
				// The Braze provider gets the same pass-through-or-wrap treatment as Datadog
				// above.
				val brazeLazy = if (brazeProvider is MemoizedProvider) brazeProvider else MemoizedProvider(Objects.requireNonNull(brazeProvider))
				val brazeFactory = BrazeAnalyticsProviderFactory(featureFlagProvider, brazeLazy)
				// The router receives seven trackers in this order. Firebase, Crashlytics and
				// Facebook trackers are created new here, so they are separate from the
				// CrashlyticsTracker that branch 42 builds. The Braze and Datadog entries come
				// from their factories' create calls.
				val providers = listOf(
					FirebaseAnalyticsTracker(),
					CrashlyticsTracker(),
					FacebookAnalyticsTracker(context),
					amplitudeProvider,
					brazeFactory.create(),
					appsFlyerTracker,
					datadogFactory.create(),
				)
				return AnalyticsRouter(providers)
			}

			12 -> {
				val secureStorage = component.secureStorageProvider.get()
				val context = component.contextHolder.context
				checkNotNull(context)
				// Dispatchers.IO is passed in directly rather than taken from a dispatcher set.
				return AppsFlyerTracker(secureStorage, context, Dispatchers.IO)
			}

			13 -> {
				val context = component.contextHolder.context
				checkNotNull(context)
				val featureFlagRepository = AppModule.provideFeatureFlagRepository(component.featureFlagManagerProvider.get())
				val secureStorage = component.secureStorageProvider.get()
				// featureFlagManagerProvider.get() is called twice: once for the repository and
				// once as AppConfig's second argument.
				return DatadogWrapper(context, AppConfig(featureFlagRepository, component.featureFlagManagerProvider.get()), secureStorage)
			}

			14 -> {
				val context = component.contextHolder.context
				checkNotNull(context)
				val featureFlagProvider = AppModule.provideFeatureFlagProvider(component.featureFlagManagerProvider.get())
				return BrazeTracker(context, featureFlagProvider)
			}

			15 -> {
				val builder = Moshi.Builder()
				// Moshi consults factories added through the builder before its built-in adapters.
				// EnumFallbackFactory therefore takes precedence over Moshi's standard enum
				// handling.
				builder.add(EnumFallbackFactory())
				return builder.build()
			}

			16 -> {
				val dataStore = component.dataStore.get()
				val sessionMapper = SessionMapper(component.jsonProvider.get())
				// SessionApi comes from authRetrofitProvider, not from the main retrofit used by
				// most repositories.
				val sessionApi = component.authRetrofitProvider.get().create(SessionApi::class.java)
				checkNotNull(sessionApi)
				val analyticsRouter = component.configProvider.get()
				val deviceIdProvider = component.tokenProvider.get()
				val dispatcherSet = AppComponent.createDispatcherSet()
				return SessionRepository(dataStore, sessionMapper, sessionApi, analyticsRouter, deviceIdProvider, dispatcherSet)
			}

			17 -> {
				// Same base URL and call adapter as branch 10, but the client gets no extra
				// interceptors or authenticator, and there is no gamification converter. Converter
				// order is ApiResult, then Moshi.
				val clientBuilder = AppComponent.createHttpClient(component)
				val jsonMapper = component.jsonProvider.get()
				val retrofitBuilder = Retrofit.Builder()
				retrofitBuilder.baseUrl(ServerSettings.apiBaseUrl)
				retrofitBuilder.client(clientBuilder.build())
				val converterFactories = retrofitBuilder.converterFactories()
				converterFactories.add(converterFactory)
				retrofitBuilder.callAdapterFactories().add(callAdapterFactory)
				converterFactories.add(MoshiConverterFactory.create(jsonMapper).asLenient())
				return retrofitBuilder.build()
			}

			18 ->
				return TokenAuthenticator(component.userSessionManager.get())
			19 -> {
				val context = component.contextHolder.context
				checkNotNull(context)
				// Builds the Room database. Room runs migrations step by step from the stored
				// version. A database at version 5 runs MIGRATION_5_6 through MIGRATION_28_29,
				// which is 24 migrations in sequence.
				val builder = Room.databaseBuilder(context, LuziaDatabase::class.java, "luzia.db")
				// When no migration path exists for an upgrade, Room drops and recreates the
				// tables. A schema version bump without a matching added migration therefore
				// deletes stored data instead of failing.
				builder.fallbackToDestructiveMigration()
				// A downgrade also wipes the database rather than throwing.
				builder.fallbackToDestructiveMigrationOnDowngrade()
				builder.addMigrations(LuziaMigrations.MIGRATION_1_2)
				builder.addMigrations(LuziaMigrations.MIGRATION_2_3)
				builder.addMigrations(LuziaMigrations.MIGRATION_3_4)
				builder.addMigrations(LuziaMigrations.MIGRATION_4_5)
				builder.addMigrations(LuziaMigrations.MIGRATION_5_6)
				builder.addMigrations(LuziaMigrations.MIGRATION_6_7)
				builder.addMigrations(LuziaMigrations.MIGRATION_7_8)
				builder.addMigrations(LuziaMigrations.MIGRATION_8_9)
				builder.addMigrations(LuziaMigrations.MIGRATION_9_10)
				builder.addMigrations(LuziaMigrations.MIGRATION_10_11)
				builder.addMigrations(LuziaMigrations.MIGRATION_11_12)
				builder.addMigrations(LuziaMigrations.MIGRATION_12_13)
				builder.addMigrations(LuziaMigrations.MIGRATION_13_14)
				builder.addMigrations(LuziaMigrations.MIGRATION_14_15)
				builder.addMigrations(LuziaMigrations.MIGRATION_15_16)
				builder.addMigrations(LuziaMigrations.MIGRATION_16_17)
				builder.addMigrations(LuziaMigrations.MIGRATION_17_18)
				builder.addMigrations(LuziaMigrations.MIGRATION_18_19)
				builder.addMigrations(LuziaMigrations.MIGRATION_19_20)
				builder.addMigrations(LuziaMigrations.MIGRATION_20_21)
				builder.addMigrations(LuziaMigrations.MIGRATION_21_22)
				builder.addMigrations(LuziaMigrations.MIGRATION_22_23)
				builder.addMigrations(LuziaMigrations.MIGRATION_23_24)
				builder.addMigrations(LuziaMigrations.MIGRATION_24_25)
				builder.addMigrations(LuziaMigrations.MIGRATION_25_26)
				builder.addMigrations(LuziaMigrations.MIGRATION_26_27)
				builder.addMigrations(LuziaMigrations.MIGRATION_27_28)
				builder.addMigrations(LuziaMigrations.MIGRATION_28_29)
				// The builder only opens the database file when the returned instance is first
				// accessed.
				return builder.build()
			}

			20 -> {
				val dispatcherSet = AppComponent.createDispatcherSet()
				// Like branch 16, this uses the Retrofit from authRetrofitProvider.
				val sessionApi = component.authRetrofitProvider.get().create(SessionApi::class.java)
				checkNotNull(sessionApi)
				return AppVersionDependencies(dispatcherSet, sessionApi, component.userSessionManager.get())
			}

			// The event hub receives the AppsFlyer tracker and the IO dispatcher.
			21 -> return AnalyticsEventHub(component.appsFlyerProvider.get(), Dispatchers.IO)

			22 -> {
				val application = Contexts.getApplication(component.contextHolder.context)
				checkNotNull(application)
				val sessionRepository = component.userSessionManager.get()
				// The data-store accessor is produced by a static helper on AppComponent that
				// takes the component.
				val dataStoreHelper = AppComponent.createDataStoreAccessor(component)
				val dispatcherSet = AppComponent.createDispatcherSet()
				val featureFlagResolver = component.featureFlagManagerProvider.get()
				// The monitor gets the Application rather than a plain context, along with the
				// session repository and the feature-flag resolver.
				return SessionMonitor(application, sessionRepository, dataStoreHelper, dispatcherSet, featureFlagResolver)
			}

			// A new SessionState is built on every call.
			23 -> return SessionState()
			24 -> {
				val context = component.contextHolder.context
				checkNotNull(context)
				// Branches 24 and 25 differ only in the integer passed to AdsSdkInitializer.
				return AdsSdkInitializer(context, 0)
			}

			25 -> {
				val context = component.contextHolder.context
				checkNotNull(context)
				return AdsSdkInitializer(context, 1)
			}

			// A new cache is built on every call; branch 33 reads its cache through cacheProvider.
			26 -> return ExpiringCache()
			27 -> {
				val context = component.contextHolder.context
				checkNotNull(context)
				return AdLoaderFactory2(context)
			}

			28 -> {
				val jsonMapper = component.jsonProvider.get()
				// A bare OkHttpClient is used, not the shared createHttpClient builder. None of
				// that builder's setup or the session interceptors applies to requests on the
				// Google OAuth base URL.
				val client = OkHttpClient.Builder().build()
				val retrofitBuilder = Retrofit.Builder()
				retrofitBuilder.baseUrl(ServerSettings.googleOAuthBaseUrl)
				retrofitBuilder.client(client)
				val converterFactories = retrofitBuilder.converterFactories()
				converterFactories.add(converterFactory)
				retrofitBuilder.callAdapterFactories().add(callAdapterFactory)
				converterFactories.add(MoshiConverterFactory.create(jsonMapper).asLenient())
				return retrofitBuilder.build()
			}

			29 -> {
				val avatarApi = component.retrofit.get().create(AvatarApi::class.java)
				checkNotNull(avatarApi)
				val sessionRepository = component.userSessionManager.get()
				val avatarDao = component.database.get().getProfileDao()
				// mapping.Clock is referenced by its full package name and created new for each
				// repository.
				return ProfileRepository(avatarApi, sessionRepository, avatarDao, mapping.Clock())
			}

			30 -> {
				// Delegates to avatarRepositoryProvider instead of constructing anything.
				// checkNotNull turns a null result into IllegalStateException.
				val avatarRepository = component.avatarRepositoryProvider.get()
				checkNotNull(avatarRepository)
				return avatarRepository
			}

			31 -> {
				val avatarApi = component.retrofit.get().create(AvatarApi::class.java)
				checkNotNull(avatarApi)
				// The remote source is created through the component on each call, not taken from
				// a provider.
				val profileRemoteSource = component.createRemoteSource()
				val dataStore = component.dataStore.get()
				return ProfileRepositoryImpl(avatarApi, profileRemoteSource, dataStore, Dispatchers.IO)
			}

			32 -> {
				// The API is obtained through AppModule from the main Retrofit. The DAO comes from
				// the same database as the other repositories.
				val lannoTorApi = AppModule.provideLannoTorApi(component.retrofit.get())
				val lannoTorDao = component.database.get().getLannoTorDao()
				val dataStore = component.dataStore.get()
				val jsonMapper = component.jsonProvider.get()
				return LannoTorRepositoryImpl(lannoTorApi, lannoTorDao, dataStore, jsonMapper)
			}

			// The controller receives the ad loader factory, the cache, the configProvider object,
			// the feature-flag resolver and the IO dispatcher.
			33 -> return InterstitialController(component.adLoaderFactoryProvider.get(),
					component.cacheProvider.get(),
					component.configProvider.get(),
					component.featureFlagManagerProvider.get(),
					Dispatchers.IO)

			// Retrofit for the messaging base URL. Only the session interceptor is added, with no
			// authenticator, so a 401 here is returned to the caller without the authenticator
			// being consulted.
			34 -> {
				val clientBuilder = AppComponent.createHttpClient(component)
				val jsonMapper = component.jsonProvider.get()
				val sessionInterceptor = SessionInterceptor(component.userSessionManager.get(), component.tokenProvider.get())
				clientBuilder.addInterceptor(sessionInterceptor)
				val client = clientBuilder.build()
				val retrofitBuilder = Retrofit.Builder()
				retrofitBuilder.baseUrl(ServerSettings.messagingBaseUrl)
				retrofitBuilder.client(client)
				val converterFactories = retrofitBuilder.converterFactories()
				converterFactories.add(converterFactory)
				retrofitBuilder.callAdapterFactories().add(callAdapterFactory)
				converterFactories.add(MoshiConverterFactory.create(jsonMapper).asLenient())
				return retrofitBuilder.build()
			}

			// AdChatService wraps a Repository built from the JSON mapper and the integer 0.
			35 -> return AdChatService(Repository(component.jsonProvider.get(), 0))
			36 -> {
				// The personality API comes from the main Retrofit. The null checks on it and on
				// the DAO throw IllegalStateException on null.
				val personalityApi = component.retrofit.get().create(PersonalityApi::class.java)
				checkNotNull(personalityApi)
				// The context holder and chat DAO are produced by component methods, not
				// providers, so they follow whatever scoping those methods apply.
				val contextHolder = component.createContextHolder()
				val chatDao = component.chatDao()
				val database = component.database.get()
				val personalityDao = database.getPersonalityDao()
				checkNotNull(personalityDao)
				val dataStore = component.dataStore.get()
				val jsonMapper = component.jsonProvider.get()
				val featureFlagResolver = component.featureFlagManagerProvider.get()
				return PersonalityRepository(personalityApi, contextHolder, chatDao, personalityDao, dataStore, jsonMapper, featureFlagResolver)
			}

			37 -> {
				val context = component.contextHolder.context
				checkNotNull(context)
				val analyticsRouter = component.configProvider.get()
				// Takes the IO dispatcher first, then the configProvider object, then the context.
				return ImportOwner(Dispatchers.IO, analyticsRouter, context)
			}

			38 -> {
				val context = component.contextHolder.context
				checkNotNull(context)
				// The observer gets a fresh dispatcher set from AppComponent.createDispatcherSet.
				return NetworkObserver(context, AppComponent.createDispatcherSet())
			}

			// All five dependencies come from component providers; nothing is constructed here.
			39 -> return AdController(component.featureFlagManagerProvider.get(), component.adCacheManagerProvider.get(), component.adCacheRepositoryProvider.get(), component.configProvider.get(), component.dataStore.get())

			// Shares adLoaderFactoryProvider with branch 33, so both receive whatever that
			// provider supplies.
			40 -> return NativeAdRepository(component.adLoaderFactoryProvider.get(), component.configProvider.get(), component.featureFlagManagerProvider.get(),
					component.jsonProvider.get())

			// A new DateProvider is created for each tracker.
			41 -> return ImpressionTracker(component.dataStore.get(), DateProvider())
			42 -> return CrashlyticsTracker()
			43 -> return FenriNoManager(component.configProvider.get())
			// Both AppModule calls are given already-built dependencies: the Imagine object here,
			// and the main Retrofit in branch 46.
			45 -> return AppModule.providePostcardRepository(component.imagineProvider.get())
			46 -> return AppModule.provideImagineApi(component.retrofit.get())
			47 -> {
				val context = component.contextHolder.context
				checkNotNull(context)
				val profileRemoteSource = component.createRemoteSource()
				// The context is read and checked a second time for the share manager, so both
				// constructor arguments receive the same context value.
				val shareContext = component.contextHolder.context
				checkNotNull(shareContext)
				// The ShareManager is created here and handed to the dependencies together with
				// the remote source and the IO dispatcher.
				val shareManager = ShareManager(shareContext, 4)
				return ImageShareDependencies(context, profileRemoteSource, shareManager, Dispatchers.IO)
			}

			else ->
				throw AssertionError(switchId)
		}
	}
}
