/*
 * Acts as the Android application entry point. It hosts the Hilt-style component, supplies Coil's
 * singleton image loader, and starts background services at launch. onCreate first fills the
 * lateinit fields from the generated AppComponent, then uses them. Reading any field before that
 * step throws UninitializedPropertyAccessException. Provider initialization runs synchronously,
 * and the remaining work (messaging lifecycle, stream start, referral connect, install tracking,
 * version check, image-loader setup) is launched into coroutine scopes. Each job uses the scope of
 * the object that owns it, or applicationScope.
 */
package co.landero.luzia

import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.disk.DiskCache
import coil3.memory.MemoryCache
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import analytics.AnalyticsRouter
import android.app.Application
import android.content.Context
import app.models.AnalyticsEventHub
import app.models.AppsFlyerStartJob
import app.braze.BrazeLifecycleInit
import app.braze.BrazeManager
import app.chat.client.ChatRepository
import app.util.ContextHelper
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.di.AppComponent
import dagger.hilt.internal.GeneratedComponent
import app.di.ImageLoaderInitializer
import app.di.SingletonFactory
import app.di.startStream
import app.featureflags.FeatureFlagResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import coil3.request.crossfade
import media.MediaFileProvider
import app.di2.AppModule
import monitoring.SessionMonitor as OverlayController
import app.referral.ReferralConnectLambda
import app.referral.ReferralManager
import appversion.AppVersionCheck
import appversion.AppVersionDependencies
import app.db.migrations.KeyValueStore as LuziaDataStore

/**
 * Hilt finds the application component through GeneratedComponentManager, and Coil's
 * SingletonImageLoader.Factory adds the newImageLoader factory method.
 */
class LuziaApplication : Application(), SingletonImageLoader.Factory, GeneratedComponentManager<Any> {
    /**
     * The component is built lazily by the manager when generatedComponent is first called, not
     * when the application object is constructed.
     */
    private val appComponent: ApplicationComponentManager = ApplicationComponentManager { AppComponent(ContextHelper(this, 3)) }

    internal lateinit var featureFlagManager: FeatureFlagResolver
    internal lateinit var brazeManager: BrazeManager
    internal lateinit var tokenStore: ChatRepository
    internal lateinit var launchRepository: AppVersionDependencies
    internal lateinit var referralManager: ReferralManager
    internal lateinit var appsFlyerInitializeUseCase: AnalyticsEventHub
    internal lateinit var overlayController: OverlayController

    /**
     * SupervisorJob keeps one failing launched job from cancelling its siblings in this scope.
     * Dispatchers.IO keeps that work off the main thread.
     */
    private val applicationScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun generatedComponent(): Any {
        return appComponent.generatedComponent()
    }

    /**
     * Builds the image loader with two SingletonFactory entries (memory cache 0, disk cache 1) plus
     * one component registry; the context argument is not used.
     */
    override fun newImageLoader(context: Context): ImageLoader {
        val builder = ImageLoader.Builder(this)
        // Coil calls these factories only when it first needs a cache, so the cache objects are
        // not built together with the loader.
        builder.memoryCache(SingletonFactory(this, 0) as () -> MemoryCache)
        builder.diskCache(SingletonFactory(this, 1) as () -> DiskCache)
        val registry = ComponentRegistry.Builder()
        registry.add(OkHttpNetworkFetcherFactory())
        builder.components(registry.build())
        builder.crossfade(true)
        return builder.build()
    }

    /**
     * This flag makes the field injection run once even if initializeDependencies is called again.
     */
    private var initialized = false

    // Fills the injected fields from the application component once, then runs the platform onCreate.
    private fun initializeDependencies() {
        if (!initialized) {
            initialized = true
            val component = (appComponent.generatedComponent() as GeneratedComponent) as AppComponent
            featureFlagManager = component.featureFlagManagerProvider.get() as FeatureFlagResolver
            // The provider is queried a second time here. Its result feeds only the Braze manager,
            // while featureFlagManager keeps the first result.
            val featureFlagRepo = AppModule.provideFeatureFlagProvider(
                component.featureFlagManagerProvider.get() as FeatureFlagResolver
            )
            brazeManager = BrazeManager(featureFlagRepo)
            tokenStore = component.getStreamRepository()
            val launchRepositoryImpl = component.launchRepositoryProvider.get() as AppVersionDependencies
            // checkNotNull throws IllegalStateException, which aborts startup before a null
            // reaches the lateinit field.
            checkNotNull(launchRepositoryImpl)
            launchRepository = launchRepositoryImpl
            val context = component.contextHolder.context
            checkNotNull(context)
            // The referral manager is built by hand from three component dependencies instead of
            // being taken from a provider.
            referralManager = ReferralManager(
                context,
                component.configProvider.get() as AnalyticsRouter,
                component.dataStore.get() as LuziaDataStore
            )
            appsFlyerInitializeUseCase = component.appsFlyerInitializeUseCaseProvider.get() as AnalyticsEventHub
            overlayController = component.overlayControllerProvider.get() as OverlayController
        }
        // The platform onCreate runs on every call, including when the guard skipped injection.
        super.onCreate()
    }

    override fun onCreate() {
        // This call must come first, because every later line reads a lateinit field.
        initializeDependencies()
        val providers = featureFlagManager.configList
        MediaFileProvider.log("Initializing providers $providers")
        // Each configured provider is initialized on the calling thread, one after another, before
        // any background job is launched.
        providers.forEach {
            it.initialize()
        }
        // The Braze lifecycle job starts only when its configuration reports it enabled, and it
        // runs in the Braze manager's own scope.
        if (brazeManager.brazeConfig.isEnabled()) {
            val lifecycle = BrazeLifecycleInit(this, null)
            brazeManager.scope.launch(block = lifecycle as suspend CoroutineScope.() -> Unit)
        }
        applicationScope.launch { startStream() }
        referralManager.scope.launch(block = ReferralConnectLambda(referralManager, null) as suspend CoroutineScope.() -> Unit)
        appsFlyerInitializeUseCase.scope.launch { AppsFlyerStartJob(appsFlyerInitializeUseCase).start() }
        launchRepository.coroutineScope.launch { AppVersionCheck(launchRepository).check() }
        // This start call is synchronous, unlike the launched jobs around it.
        overlayController.start()
        applicationScope.launch(block = ImageLoaderInitializer(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
