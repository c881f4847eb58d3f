/*
 * Each function is an extension on AppComponent's companion. It pulls its inputs from the given
 * component's providers, casts them to the needed types and returns the built object. Several also
 * pass the result to a registration call on Bindings or AppModuleExtras before returning it. If a
 * provider holds some other type, the cast throws ClassCastException.
 */
package app.di

import analytics.AnalyticsRouter
import app.analytics2.AppsFlyerTracker
import app.di2.AppModuleExtras
import bindings.Bindings
import co.landero.fouundation.persistence.LuziaDatabase
import config.ConfigProvider
import gamification.GamificationResponseConverter
import kotlinx.coroutines.Dispatchers
import retrofit2.Retrofit
import app.chat.adapter.DynamicToolRepository
import app.db.migrations.KeyValueStore as AppDataStore
import app.featureflags.FeatureFlagResolver
import com.squareup.moshi.Moshi
import app.lannotor.LannoTorRepository
import app.lannotor.LannoTorRepositoryImpl

/**
 * Factories of the application graph that nothing calls; they name classes that are not built, so they stand apart
 * from AppComponent's companion. Called as AppComponent.createX(component).
 */
fun AppComponent.Companion.createDatabaseObserver(component: AppComponent): androidx.lifecycle.b_2 {
    val database = component.luziaDatabaseProvider.get() as LuziaDatabase
    val result = androidx.lifecycle.b_2(Bindings.persistenceDao(database))
    AppModuleExtras.bindLifecycle(result)
    return result
}

fun AppComponent.Companion.createSyncWorker(component: AppComponent): ConfigProvider {
    // The config API comes from restClientProvider's Retrofit. That is a separate provider from
    // the retrofitProvider that most SwitchProvider cases use.
    val apiClient = Bindings.configApi(component.restClientProvider.get() as Retrofit)
    val analytics = component.analyticsRouterProvider.get() as AnalyticsRouter
    val result = ConfigProvider(apiClient, analytics)
    Bindings.bindConfigProvider(result)
    return result
}

fun AppComponent.Companion.createAuthProvider(component: AppComponent): GamificationResponseConverter {
    val api = AppModuleExtras.provideReferralApi(component.restClientProvider.get() as Retrofit)
    val contextHelper = component.createContextHolder()
    // The IO dispatcher is passed in directly rather than taken from a provider.
    val dispatcher = Dispatchers.IO
    val appsFlyerTracker = component.appsFlyerTrackerProvider.get() as AppsFlyerTracker
    val result = AppModuleExtras.provideAppsFlyerAnalytics(
        api,
        contextHelper,
        dispatcher,
        appsFlyerTracker
    )
    return result
}

fun AppComponent.Companion.createDynamicToolRepository(component: AppComponent): DynamicToolRepository {
    val toolsApi = component.createApiService()
    val database = component.luziaDatabaseProvider.get() as LuziaDatabase
    val toolDao = database.getToolDao()
    // Throws IllegalStateException when the database returns no tool DAO, before anything else is
    // fetched.
    checkNotNull(toolDao)
    val dataStoreHelper = component.appDataStoreProvider.get() as AppDataStore
    // dispatcherProviderProvider yields a Moshi instance. SwitchProvider's cases 24 and 39 use the
    // same provider and cast to build DynamicToolRepository.
    val dispatcherProvider = component.dispatcherProviderProvider.get() as Moshi
    val featureFlagResolver = component.featureFlagResolverProvider.get() as FeatureFlagResolver
    return DynamicToolRepository(
        toolsApi,
        toolDao,
        dataStoreHelper,
        dispatcherProvider,
        featureFlagResolver
    )
}

fun AppComponent.Companion.createNotifier(component: AppComponent): LannoTorRepository {
    // Requires the provider's object to be LannoTorRepositoryImpl itself, not just any
    // LannoTorRepository.
    val impl = component.lannoTorRepositoryProvider.get() as LannoTorRepositoryImpl
    AppModuleExtras.bindWebApi(impl)
    return impl
}
