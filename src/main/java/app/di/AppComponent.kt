/*
 * Wires the application's object graph by hand, one integer id per binding. Each binding's
 * Provider field is built once when the component is constructed, either through
 * ComposerMemo.provider or by wrapping SwitchingProvider2 in MemoizedProvider.of. A second set of
 * fields exposes the same Provider objects cast to the type they produce. Factory methods and the
 * companion's static builders assemble objects by calling get() on those providers and casting the
 * result, for example turning the database into a message DAO or a Retrofit into an API interface.
 * Every builder that needs a Context reads it from contextHelper and throws IllegalStateException
 * when it is null.
 */
package app.di

import analytics.AnalyticsRouter
import impression.ImpressionTracker
import ads.AdLoaderFactory
import ads.NativeAdRepository
import app.analytics2.AmplitudeAnalyticsProvider
import app.cache.ExpiringCache
import app.chat5.AvatarRepository
import auth.TokenAuthenticator
import co.landero.luzia.foundation.securelib.SecureStorageImpl
import com.amplitude.experiment.ExperimentClient
import com.squareup.moshi.Moshi
import app.datasource.ImagineApiDataSource
import fileimport.ImportOwner
import app.featureflag.RemoteConfigWrapper as RemoteConfigHandler
import app.featureflag.FeatureFlagProvider as RemoteConfigProvider
import storage.StoreBackedCache
import app.chat.ad.AdChatService
import apidata.ApiDataSource
import app.util.ContextHelper
import api.ChatApi
import app.message.MessageDao as ChatDao
import app.chat.messages.ChatRepository
import app.chat.adapter.MessageResender
import co.landero.fouundation.persistence.LuziaDatabase
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint
import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponent
import destination.InitialDestinationResolver
import app.auth.session.SessionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.db.migrations.KeyValueStore as AppDataStore
import deviceid.DeviceIdProvider
import app.featureflags.FeatureFlagResolver
import gamification.GamificationRepository
import app.gamification.GamificationAdapter
import okhttp3.OkHttpClient
import app.di.scope.MemoizedProvider
import app.di.scope.Provider
import interceptors.CorrelationIdInterceptor
import interceptors.EssentialsInterceptor
import interceptors.ClientEssentials
import interceptors.FailureInterceptor
import java.util.concurrent.TimeUnit
import media.MediaFileProvider
import app.di2.AppModule
import retrofit2.Retrofit
import json.Repository as PreferenceStoreHelper
import app.profile2.ProfileRepository
import storage.AppSettingsHolder as ApiRepository
import storage.FileManager as RemoteDataSource
import settings.SettingsRepository as DataStoreAccessor
import app.chat.client.ChatRepository as StreamRepository
import tools.network.ToolsApi
import app.analytics2.AppsFlyerTracker
import util.ComposerMemo
import search.WebSearchMapper

/**
 * The application's ContextHelper is the only constructor input, and every builder below that
 * needs a Context takes it from here. The implemented entry-point interfaces let Hilt's managers
 * ask this object for retained-component and service-component builders.
 */
class AppComponent(
    @JvmField val contextHelper: ContextHelper
) : GeneratedComponent,
    ServiceComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, SingletonComponent
{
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
    // A field's position says nothing about its id; only the second argument picks the binding. So
    // featureFlagResolverProvider serves binding 0 although it is declared ninth, and the aliases
    // below depend on these numbers, not on the order.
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
    // From binding 24 on, each provider wraps a SwitchingProvider2 that holds this component and
    // the id in MemoizedProvider.of, instead of going through ComposerMemo.provider. Both kinds
    // expose the same Provider type to the rest of the class.
    @JvmField val provider24: Provider = MemoizedProvider.of(SwitchingProvider2(this, 24))
    @JvmField val provider25: Provider = MemoizedProvider.of(SwitchingProvider2(this, 25))
    @JvmField val provider26: Provider = MemoizedProvider.of(SwitchingProvider2(this, 26))
    @JvmField val provider27: Provider = MemoizedProvider.of(SwitchingProvider2(this, 27))
    @JvmField val provider28: Provider = MemoizedProvider.of(SwitchingProvider2(this, 28))
    @JvmField val profileRepositoryProvider: Provider = MemoizedProvider.of(SwitchingProvider2(this, 29))
    @JvmField val provider31: Provider = MemoizedProvider.of(SwitchingProvider2(this, 31))
    @JvmField val provider30: Provider = MemoizedProvider.of(SwitchingProvider2(this, 30))
    @JvmField val lannoTorRepositoryProvider: Provider = MemoizedProvider.of(SwitchingProvider2(this, 32))
    @JvmField val provider33: Provider = MemoizedProvider.of(SwitchingProvider2(this, 33))
    // Binding 34 is a second Retrofit, separate from restClientProvider (binding 10).
    // createApiRepository builds ApiDataSource from this one, while ToolsApi, ChatApi and the
    // rewards API come from binding 10.
    @JvmField val secondaryRestClientProvider: Provider = MemoizedProvider.of(SwitchingProvider2(this, 34))
    @JvmField val adChatServiceProvider: Provider = MemoizedProvider.of(SwitchingProvider2(this, 35))
    @JvmField val provider36: Provider = MemoizedProvider.of(SwitchingProvider2(this, 36))
    @JvmField val provider37: Provider = MemoizedProvider.of(SwitchingProvider2(this, 37))
    @JvmField val provider38: Provider = MemoizedProvider.of(SwitchingProvider2(this, 38))
    @JvmField val provider40: Provider = MemoizedProvider.of(SwitchingProvider2(this, 40))
    @JvmField val provider41: Provider = MemoizedProvider.of(SwitchingProvider2(this, 41))
    @JvmField val provider39: Provider = MemoizedProvider.of(SwitchingProvider2(this, 39))
    @JvmField val provider42: Provider = MemoizedProvider.of(SwitchingProvider2(this, 42))
    @JvmField val provider43: Provider = MemoizedProvider.of(SwitchingProvider2(this, 43))
    @JvmField val provider44: Provider = MemoizedProvider.of(SwitchingProvider2(this, 44))
    @JvmField val provider46: Provider = MemoizedProvider.of(SwitchingProvider2(this, 46))
    @JvmField val provider45: Provider = MemoizedProvider.of(SwitchingProvider2(this, 45))
    @JvmField val provider47: Provider = MemoizedProvider.of(SwitchingProvider2(this, 47))

    // The same providers under the names that SwitchingProvider2 and LuziaApplication read them
    // by; the number is the binding id.
    @JvmField val featureFlagManagerProvider = featureFlagResolverProvider.typed<FeatureFlagResolver>() // 0
    // typed only casts, so a wrong type argument fails with ClassCastException where the value
    // from get() is used, not here. These aliases read the provider fields above, and Kotlin runs
    // property initializers in declaration order, so each alias must stay below its provider.
    @JvmField internal val remoteConfigProvider = provider1.typed<RemoteConfigProvider>() // 1
    @JvmField internal val remoteConfigHandlerProvider = provider2.typed<RemoteConfigHandler>() // 2
    @JvmField val featureFlagsProvider = provider3.typed<ExperimentClient>() // 3
    @JvmField val secureStorageProvider = provider4.typed<SecureStorageImpl>() // 4
    @JvmField val amplitudeProvider = provider5.typed<AmplitudeAnalyticsProvider>() // 5
    @JvmField val tokenProvider = deviceIdProviderProvider.typed<DeviceIdProvider>() // 6
    @JvmField val dataStore = appDataStoreProvider.typed<StoreBackedCache>() // 7
    @JvmField val storeProvider = provider8.typed<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>>() // 8
    @JvmField val retrofit = restClientProvider.typed<Retrofit>() // 10
    @JvmField val configProvider = analyticsRouterProvider.typed<AnalyticsRouter>() // 11
    @JvmField val appsFlyerProvider = appsFlyerTrackerProvider.typed<AppsFlyerTracker>() // 12
    // Bindings 13, 14, 20 to 22, 24 and 25 are exposed untyped, so callers must cast what get()
    // returns themselves.
    @JvmField val datadogProvider: Provider = provider13 // 13
    @JvmField val brazeProvider: Provider = provider14 // 14
    @JvmField val jsonProvider = dispatcherProviderProvider.typed<Moshi>() // 15
    @JvmField val userSessionManager = userSessionManagerProvider.typed<SessionRepository>() // 16
    @JvmField val authRetrofitProvider = provider17.typed<Retrofit>() // 17
    @JvmField val authenticatorProvider = provider18.typed<TokenAuthenticator>() // 18
    @JvmField internal val database = luziaDatabaseProvider.typed<LuziaDatabase>() // 19
    @JvmField val launchRepositoryProvider: Provider = provider20 // 20
    @JvmField val appsFlyerInitializeUseCaseProvider: Provider = provider21 // 21
    @JvmField val overlayControllerProvider: Provider = provider22 // 22
    @JvmField val contextHolderProvider: Provider = provider24 // 24
    @JvmField val secondContextHolderProvider: Provider = provider25 // 25
    @JvmField val cacheProvider = provider26.typed<ExpiringCache>() // 26
    // Same object as cacheProvider under a second name, so both yield whatever binding 26 yields.
    @JvmField val expiringCacheProvider = cacheProvider // 26
    @JvmField val adLoaderFactoryProvider = provider27.typed<AdLoaderFactory>() // 27
    @JvmField val avatarRepositoryProvider = provider31.typed<AvatarRepository>() // 31
    @JvmField val importOwnerProvider = provider37.typed<ImportOwner>() // 37
    @JvmField val adCacheManagerProvider = provider40.typed<NativeAdRepository>() // 40
    @JvmField val adCacheRepositoryProvider = provider41.typed<ImpressionTracker>() // 41
    @JvmField val imagineProvider = provider46.typed<ImagineApiDataSource>() // 46
    // retrofitProvider and analyticsProvider repeat retrofit and configProvider; each pair casts
    // the same provider field, bindings 10 and 11.
    @JvmField val retrofitProvider = restClientProvider.typed<Retrofit>() // 10
    @JvmField val analyticsProvider = analyticsRouterProvider.typed<AnalyticsRouter>() // 11
    @JvmField val userInfoRetrofitProvider = provider28.typed<Retrofit>() // 28
    // The very ContextHelper passed to the constructor; createContextHolder instead builds a new
    // helper around the same context.
    @JvmField val contextHolder: ContextHelper = contextHelper

    // chatDao and messageDao both delegate to getChatDao.
    fun chatDao(): ChatDao = getChatDao()

    // Asks the database from binding 19 for its message DAO on every call, with no caching here. A
    // null DAO throws IllegalStateException instead of being returned.
    fun getChatDao(): ChatDao {
        val database = luziaDatabaseProvider.get() as LuziaDatabase
        val instance = database.getMessageDao()
        checkNotNull(instance)
        return instance
    }

    // Returns a new RemoteDataSource on each call, filled in after construction with the context
    // and Dispatchers.IO. createChatRepository calls it once for each repository it builds.
    fun createRemoteSource(): RemoteDataSource {
        val context = contextHelper.context
        checkNotNull(context)
        val dispatcher = Dispatchers.IO
        val remoteSource = RemoteDataSource()
        remoteSource.context = context
        remoteSource.dispatcher = dispatcher
        return remoteSource
    }

    // Builds fresh client essentials (app version, languages) per call for the essentials
    // interceptor of createHttpClient.
    fun createStore(): ClientEssentials {
        val context = contextHelper.context
        checkNotNull(context)
        // The analytics router (binding 11) is shared, but the ClientEssentials wrapping it is new
        // on each call.
        val analyticsRouter = analyticsRouterProvider.get() as AnalyticsRouter
        return ClientEssentials(context, analyticsRouter)
    }

    // Creates ApiDataSource from the secondary Retrofit through ComposerMemo.createService,
    // passing the parameter name and the call text as strings. It then hands the data source and
    // the session repository to a new ApiRepository. createChatRepository and createChatService
    // each get their own repository from here.
    fun createApiRepository(): ApiRepository {
        val apiDataSource = ComposerMemo.createService(
            secondaryRestClientProvider.get() as Retrofit,
            "retrofit",
            ApiDataSource::class.java,
            "create(...)"
        ) as ApiDataSource
        checkNotNull(apiDataSource)
        val userSessionManager = userSessionManagerProvider.get() as SessionRepository

        val repository = ApiRepository()
        repository.apiDataSource = apiDataSource
        repository.userSessionManager = userSessionManager
        return repository
    }

    // Reads binding 29 and throws IllegalStateException if the provider yields null.
    fun getProfileRepository(): ProfileRepository {
        val instance = profileRepositoryProvider.get() as ProfileRepository
        checkNotNull(instance)
        return instance
    }

    // The names the view-model component (ViewModelComponent.java) reads these bindings by.
    fun profileRepository(): ProfileRepository = getProfileRepository()

    // Unlike the getters around it, this casts binding 16 without checkNotNull, so a null value
    // fails at the cast itself.
    fun sessionRepository(): SessionRepository = userSessionManagerProvider.get() as SessionRepository

    fun messageDao(): ChatDao = getChatDao()

    // Binding 9, with the same null check as getProfileRepository.
    fun getStreamRepository(): StreamRepository {
        val repository = streamRepositoryProvider.get() as StreamRepository
        checkNotNull(repository)
        return repository
    }

    // Returns a new ContextHelper around the same context on each call, not contextHelper itself.
    fun createContextHolder(): ContextHelper {
        val context = contextHelper.context
        checkNotNull(context)
        val helper = ContextHelper(context, 1)
        return helper
    }

    // Builds ToolsApi from the main Retrofit (binding 10). createChatService and
    // dynamicToolResultHandler both get it here, so a change of base client affects both.
    fun createApiService(): ToolsApi {
        val api = ComposerMemo.createService(
            restClientProvider.get() as Retrofit,
            "retrofit",
            ToolsApi::class.java,
            "create(...)"
        ) as ToolsApi
        checkNotNull(api)
        return api
    }

    /** One for the app: a dynamic tool's form runs the tool, its result screen reads the result kept here. */
    val dynamicToolResultHandler: app.tools.dynamic.DynamicToolResultHandler by lazy {
        // Kotlin's default lazy is synchronized, so concurrent first reads still build only one
        // handler. The ToolsApi, Moshi and ImportOwner it receives stay fixed from then on.
        app.tools.dynamic.DynamicToolResultHandler(createApiService(), jsonProvider.get(), importOwnerProvider.get())
    }

    // Despite its name, this returns a PreferenceStoreHelper built from the shared
    // Moshi (binding 15).
    fun createInterceptorSet(): PreferenceStoreHelper {
        // A new helper on each call; createChatRepository passes one to each chat repository it
        // builds.
        return PreferenceStoreHelper(dispatcherProviderProvider.get() as Moshi, 1)
    }

    // The start's destination resolver lives as long as the application, so a recreated activity
    // finds the first destination already resolved.
    val initialDestinationResolver: InitialDestinationResolver by lazy {
        // SupervisorJob keeps one failed child coroutine from cancelling the others in this scope.
        // Nothing in this class cancels the scope.
        InitialDestinationResolver(
            userSessionManagerProvider.get() as SessionRepository,
            CoroutineScope(SupervisorJob() + Dispatchers.IO)
        )
    }

    // The chat repository NavHostActivity sends notification replies through (send_message intents);
    // one per application, like the destination resolver.
    val sessionHelper: ChatRepository by lazy { createChatRepository(this) }

    // Hilt's ActivityRetainedComponentManager builds each activity's retained component here.
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = RetainedComponentBuilder(this)

    // Hilt's ServiceComponentManager builds the component of each service here.
    override fun serviceComponentBuilder(): dagger.hilt.android.internal.builders.ServiceComponentBuilder =
        ServiceComponentBuilder(this)

    // Static builders that take the component as an explicit argument; @JvmStatic lets Java code
    // call them as plain static methods.
    companion object {
        // Despite its name, this returns the analytics router provider, binding 11.
        @JvmStatic
        fun configProviderOf(component: AppComponent): Provider {
            val result = component.analyticsRouterProvider
            return result
        }

        // Gathers twelve arguments for AppModule.provideChatRepository. The DAO, data store,
        // flags, analytics, Moshi and ad service come from bindings, and ChatApi is requested from
        // createService. The MediaFileProvider, ApiRepository, RemoteDataSource, WebSearchMapper
        // and PreferenceStoreHelper are built new on each call. Moshi from binding 15 goes in
        // twice, once directly and once inside WebSearchMapper.
        @JvmStatic
        fun createChatRepository(component: AppComponent): ChatRepository {
            val chatDao = component.getChatDao()
            val dataStoreHelper = component.appDataStoreProvider.get() as AppDataStore
            val featureFlagResolver = component.featureFlagResolverProvider.get() as FeatureFlagResolver
            val chatApi = ComposerMemo.createService(
                component.restClientProvider.get() as Retrofit,
                "retrofit",
                ChatApi::class.java,
                "create(...)"
            ) as ChatApi
            checkNotNull(chatApi)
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
                component.dispatcherProviderProvider.get() as Moshi,
                component.adChatServiceProvider.get() as AdChatService,
                WebSearchMapper(component.dispatcherProviderProvider.get() as Moshi),
                component.createInterceptorSet()
            )
            return result
        }

        // Despite its name, this builds the GamificationRepository from the reward DAO, the
        // rewards API on binding 10, analytics and feature flags. It registers the result with
        // AppModule.bindRepository before returning it, so each call builds and registers another
        // one.
        @JvmStatic
        fun createPreferenceStore(component: AppComponent): GamificationRepository {
            val database = component.luziaDatabaseProvider.get() as LuziaDatabase
            val adapter = GamificationAdapter(database.getRewardDao())
            val api = AppModule.provideRewardsApi(component.restClientProvider.get() as Retrofit)
            val analytics = component.analyticsRouterProvider.get() as AnalyticsRouter
            val result = GamificationRepository(adapter, api, analytics, component.featureFlagResolverProvider.get() as FeatureFlagResolver)
            AppModule.bindRepository(result)
            return result
        }

        // Returns an unbuilt OkHttpClient.Builder so callers can add to it. OkHttp runs
        // application interceptors in the order added, so each request passes the essentials
        // interceptor first, then the failure interceptor, then the correlation-id interceptor.
        // Read and connect time out after 60 seconds, and the write timeout keeps OkHttp's
        // default.
        @JvmStatic
        fun createHttpClient(component: AppComponent): OkHttpClient.Builder {
            val context = component.contextHelper.context
            checkNotNull(context)
            checkNotNull(context)
            // createStore builds new ClientEssentials on each call, so every client builder gets
            // its own.
            val clientEssentials = component.createStore()
            val deviceIdProvider = component.deviceIdProviderProvider.get() as DeviceIdProvider
            val essentialsInterceptor =
                EssentialsInterceptor(context, clientEssentials, deviceIdProvider)
            val analytics = component.analyticsRouterProvider.get() as AnalyticsRouter
            val failureInterceptor = FailureInterceptor(analytics)
            val correlationIdInterceptor = CorrelationIdInterceptor()
            val builder = OkHttpClient.Builder()
            val timeUnit = TimeUnit.SECONDS
            builder.readTimeout(60, timeUnit)
            builder.connectTimeout(60, timeUnit)
            builder.addInterceptor(essentialsInterceptor)
            builder.addInterceptor(failureInterceptor)
            builder.addInterceptor(correlationIdInterceptor)
            return builder
        }

        // Works like createChatRepository with fewer inputs: six arguments go to
        // AppModule.provideChatToolsUseCase, with ToolsApi in place of ChatApi and a new
        // ApiRepository on each call.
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

        // Wraps the key-value store from binding 7 in a new accessor on each call.
        @JvmStatic
        fun createDataStoreAccessor(component: AppComponent): DataStoreAccessor {
            val dataStoreHelper = component.appDataStoreProvider.get() as AppDataStore
            return DataStoreAccessor(dataStoreHelper)
        }

        // Needs nothing from the component; each call asks AppModule for a new IO scope with its
        // exception handler.
        @JvmStatic
        fun createDispatcherSet(): CoroutineScope {
            val scope = AppModule.provideCoroutineScope(
                Dispatchers.IO,
                AppModule.provideCoroutineExceptionHandler()
            )
            return scope
        }
    }
}

/** The provider seen with the type of what its binding builds. */
@Suppress("UNCHECKED_CAST")
private fun <T> Provider.typed(): javax.inject.Provider<T> = this as javax.inject.Provider<T>
