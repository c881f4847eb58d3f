package app.di

import analytics.AnalyticsRouter
import ads.AdChatService
import apidata.ApiDataSource
import app.util.ContextHelper
import appscope.ApplicationScope
import bestie.LannoTorRepository
import bindings.Bindings
import chatapi.ChatApi
import chatdb.ChatDao
import chatrepo.ChatRepository
import app.chat.adapter.DynamicToolRepository
import app.chat.adapter.MessageResender
import checks.ColumnIndexes
import co.landero.fouundation.persistence.LuziaDatabase
import components.DataComponent
import components.ScopeComponent
import config.ConfigProvider
import coroutine.DispatcherProvider
import app.lannotor.LannoTorRepositoryImpl
import datastore.AppDataStore
import deviceid.DeviceIdProvider
import dispatchers.AppDispatchers
import app.featureflags.FeatureFlagResolver
import gamification.GamificationRepository
import app.gamification.GamificationAdapter
import holders.ComponentHolder
import http.HttpClientBuilder
import app.di.scope.MemoizedProvider
import app.di.scope.Provider
import interceptors.CorrelationIdInterceptor
import interceptors.EssentialsInterceptor
import interceptors.FailureInterceptor
import java.util.concurrent.TimeUnit
import mappers.ProactiveMessageEntityMapper
import media.MediaFileProvider
import app.di2.AppModule
import net.RestClient
import notifications.NotificationsComponent
import preferences.PreferenceStoreHelper
import app.profile2.ProfileRepository
import remote.ApiRepository
import remote.RemoteDataSource
import session.UserSessionManager
import settings.DataStoreAccessor
import sharing.SharingRepository
import stream.StreamRepository
import timing.Durations
import tools.network.ToolsApi
import app.analytics2.AppsFlyerTracker
import util.ComposerMemo
import websearch.WebSearchMapper

/**
 * Hand-written dependency graph for the application scope; each dependency is reached through a
 * Provider field, and the static factories in the companion build the composite objects by pulling
 * from those fields.
 */
class AppComponent(
    @JvmField val contextHelper: ContextHelper
) : AppComponentHolder,
    NotificationsComponent,
    DataComponent, ScopeComponent, ComponentHolder
{
    // Points at this instance so that code holding the component can pass it on; it always equals
    // this.
    @JvmField val self: AppComponent = this

    // Each provider is keyed by the id that SwitchingProvider dispatches on.
    @JvmField val provider2: Provider = ComposerMemo.provider(this, 2)
    @JvmField val provider1: Provider = ComposerMemo.provider(this, 1)
    @JvmField val provider4: Provider = ComposerMemo.provider(this, 4)
    @JvmField val provider3: Provider = ComposerMemo.provider(this, 3)
    @JvmField val provider8: Provider = ComposerMemo.provider(this, 8)
    @JvmField val appDataStoreProvider: Provider = ComposerMemo.provider(this, 7)
    @JvmField val deviceIdProviderProvider: Provider = ComposerMemo.provider(this, 6)
    @JvmField val provider5: Provider = ComposerMemo.provider(this, 5)
    @JvmField val featureFlagResolverProvider: Provider = ComposerMemo.provider(this, 0)
    @JvmField val appsFlyerTrackerProvider: Provider = ComposerMemo.provider(this, 12)
    @JvmField val provider13: Provider = ComposerMemo.provider(this, 13)
    @JvmField val provider14: Provider = ComposerMemo.provider(this, 14)
    @JvmField val analyticsRouterProvider: Provider = ComposerMemo.provider(this, 11)
    @JvmField val dispatcherProviderProvider: Provider = ComposerMemo.provider(this, 15)
    @JvmField val provider17: Provider = ComposerMemo.provider(this, 17)
    @JvmField val userSessionManagerProvider: Provider = ComposerMemo.provider(this, 16)
    @JvmField val provider18: Provider = ComposerMemo.provider(this, 18)
    @JvmField val luziaDatabaseProvider: Provider = ComposerMemo.provider(this, 19)
    @JvmField val restClientProvider: Provider = ComposerMemo.provider(this, 10)
    @JvmField val streamRepositoryProvider: Provider = ComposerMemo.provider(this, 9)
    @JvmField val provider20: Provider = ComposerMemo.provider(this, 20)
    @JvmField val provider21: Provider = ComposerMemo.provider(this, 21)
    @JvmField val provider22: Provider = ComposerMemo.provider(this, 22)
    @JvmField val provider23: Provider = ComposerMemo.provider(this, 23)
    // From id 24 on, each SwitchingProvider is wrapped in MemoizedProvider.of, so its factory runs
    // at most once per wrapper and later get() calls return the same instance.
    @JvmField val provider24: Provider = MemoizedProvider.of(SwitchingProvider(this, 24))
    @JvmField val provider25: Provider = MemoizedProvider.of(SwitchingProvider(this, 25))
    @JvmField val provider26: Provider = MemoizedProvider.of(SwitchingProvider(this, 26))
    @JvmField val provider27: Provider = MemoizedProvider.of(SwitchingProvider(this, 27))
    @JvmField val provider28: Provider = MemoizedProvider.of(SwitchingProvider(this, 28))
    // Field names do not follow id order, so the id passed here, not the field's position, selects
    // what get() builds.
    @JvmField val profileRepositoryProvider: Provider = MemoizedProvider.of(SwitchingProvider(this, 29))
    @JvmField val provider31: Provider = MemoizedProvider.of(SwitchingProvider(this, 31))
    @JvmField val provider30: Provider = MemoizedProvider.of(SwitchingProvider(this, 30))
    @JvmField val lannoTorRepositoryProvider: Provider = MemoizedProvider.of(SwitchingProvider(this, 32))
    @JvmField val provider33: Provider = MemoizedProvider.of(SwitchingProvider(this, 33))
    @JvmField val secondaryRestClientProvider: Provider = MemoizedProvider.of(SwitchingProvider(this, 34))
    @JvmField val adChatServiceProvider: Provider = MemoizedProvider.of(SwitchingProvider(this, 35))
    @JvmField val provider36: Provider = MemoizedProvider.of(SwitchingProvider(this, 36))
    @JvmField val provider37: Provider = MemoizedProvider.of(SwitchingProvider(this, 37))
    @JvmField val provider38: Provider = MemoizedProvider.of(SwitchingProvider(this, 38))
    @JvmField val provider40: Provider = MemoizedProvider.of(SwitchingProvider(this, 40))
    @JvmField val provider41: Provider = MemoizedProvider.of(SwitchingProvider(this, 41))
    @JvmField val provider39: Provider = MemoizedProvider.of(SwitchingProvider(this, 39))
    @JvmField val provider42: Provider = MemoizedProvider.of(SwitchingProvider(this, 42))
    @JvmField val provider43: Provider = MemoizedProvider.of(SwitchingProvider(this, 43))
    @JvmField val provider44: Provider = MemoizedProvider.of(SwitchingProvider(this, 44))
    @JvmField val provider46: Provider = MemoizedProvider.of(SwitchingProvider(this, 46))
    @JvmField val provider45: Provider = MemoizedProvider.of(SwitchingProvider(this, 45))
    @JvmField val provider47: Provider = MemoizedProvider.of(SwitchingProvider(this, 47))

    // Each call asks the database held by luziaDatabaseProvider for its chat DAO, then fails fast
    // on a null DAO so callers never get one.
    fun getChatDao(): ChatDao {
        val database = luziaDatabaseProvider.get() as LuziaDatabase
        val instance = database.chatDao()
        ColumnIndexes.requireNonNull(instance)
        return instance
    }

    // A new RemoteDataSource is built on every call; only the context and dispatcher are set, and
    // a null context stops construction before the object exists.
    fun createRemoteSource(): RemoteDataSource {
        val context = contextHelper.context
        ColumnIndexes.requireNonNull(context)
        val dispatcher = AppDispatchers.dispatcher()
        val remoteSource = RemoteDataSource()
        remoteSource.context = context
        remoteSource.dispatcher = dispatcher
        return remoteSource
    }

    // Builds a fresh GamificationRepository per call, unlike createPreferenceStore, which builds
    // one from a database adapter and API; both return the same type from different inputs.
    fun createStore(): GamificationRepository {
        val context = contextHelper.context
        ColumnIndexes.requireNonNull(context)
        val analyticsRouter = analyticsRouterProvider.get() as AnalyticsRouter
        return GamificationRepository(context, analyticsRouter)
    }

    // Builds the API interface from the secondary rest client rather than the main one used by
    // ToolsApi and ChatApi.
    fun createApiRepository(): ApiRepository {
        val apiDataSource = ComposerMemo.createService(
            secondaryRestClientProvider.get() as RestClient,
            "retrofit",
            ApiDataSource::class.java,
            "create(...)"
        ) as ApiDataSource
        ColumnIndexes.requireNonNull(apiDataSource)
        val userSessionManager = userSessionManagerProvider.get() as UserSessionManager
        // This mapper is constructed and dropped; nothing from it reaches the repository.
        ProactiveMessageEntityMapper(10)

        val repository = ApiRepository()
        repository.apiDataSource = apiDataSource
        repository.userSessionManager = userSessionManager
        return repository
    }

    fun getProfileRepository(): ProfileRepository {
        val instance = profileRepositoryProvider.get() as ProfileRepository
        ColumnIndexes.requireNonNull(instance)
        return instance
    }

    fun getStreamRepository(): StreamRepository {
        val repository = streamRepositoryProvider.get() as StreamRepository
        ColumnIndexes.requireNonNull(repository)
        return repository
    }

    // Returns a new ContextHelper around the same context with 1 as its second argument, separate
    // from the contextHelper this component holds.
    fun createContextHolder(): ContextHelper {
        val context = contextHelper.context
        ColumnIndexes.requireNonNull(context)
        val helper = ContextHelper(context, 1)
        return helper
    }

    // A new service proxy is created from the main rest client on each call; createChatService and
    // createDynamicToolRepository each get their own.
    fun createApiService(): ToolsApi {
        val api = ComposerMemo.createService(
            restClientProvider.get() as RestClient,
            "retrofit",
            ToolsApi::class.java,
            "create(...)"
        ) as ToolsApi
        ColumnIndexes.requireNonNull(api)
        return api
    }

    // Despite its name, this returns a PreferenceStoreHelper built from the shared
    // DispatcherProvider.
    fun createInterceptorSet(): PreferenceStoreHelper {
        return PreferenceStoreHelper(dispatcherProviderProvider.get() as DispatcherProvider, 1)
    }

    companion object {
        @JvmStatic
        fun configProviderOf(component: AppComponent): Provider {
            val result = component.analyticsRouterProvider
            return result
        }

        @JvmStatic
        fun createChatRepository(component: AppComponent): ChatRepository {
            val chatDao = component.getChatDao()
            val dataStoreHelper = component.appDataStoreProvider.get() as AppDataStore
            val featureFlagResolver = component.featureFlagResolverProvider.get() as FeatureFlagResolver
            val chatApi = ComposerMemo.createService(
                component.restClientProvider.get() as RestClient,
                "retrofit",
                ChatApi::class.java,
                "create(...)"
            ) as ChatApi
            ColumnIndexes.requireNonNull(chatApi)
            val mediaFileProvider = MediaFileProvider(28)
            val analytics = component.analyticsRouterProvider.get() as AnalyticsRouter
            val apiRepository = component.createApiRepository()
            val result = AppModule.provideChatRepository(
                chatDao,
                dataStoreHelper,
                featureFlagResolver,
                chatApi,
                mediaFileProvider,
                analytics,
                apiRepository,
                component.createRemoteSource(),
                component.dispatcherProviderProvider.get() as DispatcherProvider,
                component.adChatServiceProvider.get() as AdChatService,
                WebSearchMapper(component.dispatcherProviderProvider.get() as DispatcherProvider),
                component.createInterceptorSet()
            )
            return result
        }

        @JvmStatic
        fun createNotifier(component: AppComponent): LannoTorRepository {
            val impl = component.lannoTorRepositoryProvider.get() as LannoTorRepositoryImpl
            AppModule.bindWebApi(impl)
            return impl
        }

        @JvmStatic
        fun createDatabaseObserver(component: AppComponent): androidx.lifecycle.b_2 {
            val database = component.luziaDatabaseProvider.get() as LuziaDatabase
            val result = androidx.lifecycle.b_2(Bindings.persistenceDao(database))
            AppModule.bindLifecycle(result)
            return result
        }

        @JvmStatic
        fun createSyncWorker(component: AppComponent): ConfigProvider {
            val apiClient = Bindings.configApi(component.restClientProvider.get() as RestClient)
            val analytics = component.analyticsRouterProvider.get() as AnalyticsRouter
            val result = ConfigProvider(apiClient, analytics)
            Bindings.bindConfigProvider(result)
            return result
        }

        @JvmStatic
        fun createPreferenceStore(component: AppComponent): GamificationRepository {
            val database = component.luziaDatabaseProvider.get() as LuziaDatabase
            val adapter = GamificationAdapter(Bindings.gamificationStoreDao(database))
            val api = AppModule.provideGamificationApi(component.restClientProvider.get() as RestClient)
            val analytics = component.analyticsRouterProvider.get() as AnalyticsRouter
            val result = GamificationRepository(adapter, api, analytics)
            AppModule.bindRepository(result)
            return result
        }

        @JvmStatic
        fun createHttpClient(component: AppComponent): HttpClientBuilder {
            val context = component.contextHelper.context
            ColumnIndexes.requireNonNull(context)
            // The second check repeats the first on the same value and adds nothing.
            ColumnIndexes.requireNonNull(context)
            val gamificationRepository = component.createStore()
            val deviceIdProvider = component.deviceIdProviderProvider.get() as DeviceIdProvider
            val essentialsInterceptor =
                EssentialsInterceptor(context, gamificationRepository, deviceIdProvider)
            val analytics = component.analyticsRouterProvider.get() as AnalyticsRouter
            val failureInterceptor = FailureInterceptor(analytics)
            val correlationIdInterceptor = CorrelationIdInterceptor(2)
            val builder = HttpClientBuilder()
            val timeUnit = TimeUnit.SECONDS
            // Both timeouts are 60 seconds, stored as milliseconds: 60 s gives 60000 ms.
            builder.readTimeout = Durations.toMillis(60, timeUnit)
            builder.connectTimeout = Durations.toMillis(60, timeUnit)
            // Interceptors run in the order added: essentials, then failure, then correlation id.
            // Reordering changes which one sees a request first.
            builder.addInterceptor(essentialsInterceptor)
            builder.addInterceptor(failureInterceptor)
            builder.addInterceptor(correlationIdInterceptor)
            return builder
        }

        @JvmStatic
        fun createChatService(component: AppComponent): MessageResender {
            val chatDao = component.getChatDao()
            val dataStoreHelper = component.appDataStoreProvider.get() as AppDataStore
            val toolsApi = component.createApiService()
            val mediaFileProvider = MediaFileProvider(28)
            val analytics = component.analyticsRouterProvider.get() as AnalyticsRouter
            val apiRepository = component.createApiRepository()
            val result = AppModule.provideChatToolsUseCase(
                chatDao,
                dataStoreHelper,
                toolsApi,
                mediaFileProvider,
                analytics,
                apiRepository
            )
            return result
        }

        @JvmStatic
        fun createDataStoreAccessor(component: AppComponent): DataStoreAccessor {
            val dataStoreHelper = component.appDataStoreProvider.get() as AppDataStore
            return DataStoreAccessor(dataStoreHelper)
        }

        @JvmStatic
        fun createAuthProvider(component: AppComponent): SharingRepository {
            val api = AppModule.provideSharingApi(component.restClientProvider.get() as RestClient)
            val contextHelper = component.createContextHolder()
            val dispatcher = AppDispatchers.dispatcher()
            val appsFlyerTracker = component.appsFlyerTrackerProvider.get() as AppsFlyerTracker
            val result = AppModule.provideAppsFlyerAnalytics(
                api,
                contextHelper,
                dispatcher,
                appsFlyerTracker
            )
            return result
        }

        @JvmStatic
        fun createDynamicToolRepository(component: AppComponent): DynamicToolRepository {
            val toolsApi = component.createApiService()
            val database = component.luziaDatabaseProvider.get() as LuziaDatabase
            val toolDao = database.toolDao()
            ColumnIndexes.requireNonNull(toolDao)
            val dataStoreHelper = component.appDataStoreProvider.get() as AppDataStore
            val dispatcherProvider = component.dispatcherProviderProvider.get() as DispatcherProvider
            val featureFlagResolver = component.featureFlagResolverProvider.get() as FeatureFlagResolver
            return DynamicToolRepository(
                toolsApi,
                toolDao,
                dataStoreHelper,
                dispatcherProvider,
                featureFlagResolver
            )
        }

        @JvmStatic
        fun createDispatcherSet(): ApplicationScope {
            val scope = AppModule.provideCoroutineScope(
                AppDispatchers.dispatcher(),
                AppModule.provideCoroutineExceptionHandler()
            )
            return scope
        }
    }
}
