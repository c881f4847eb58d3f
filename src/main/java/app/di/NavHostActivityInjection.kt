/*
 * Assigns every injected field of NavHostActivity in one pass. Shared objects come from the
 * component's providers, and the per-activity helpers are built with new each time inject runs.
 */
package app.di

import analytics.AnalyticsRouter
import app.ads.AdManagerStarter
import app.braze.BrazeManager
import app.capture.AnalyticsHub
import app.deeplink.DeeplinkHandler
import app.di2.AppModule
import app.featureflags.FeatureFlagResolver
import co.landero.luzia.ui.NavHostActivity
import fileimport.ImportOwner
import kotlinx.coroutines.Dispatchers

/**
 * Fills NavHostActivity's @Inject fields from the application component: the file importer of
 * provider 37, the analytics router of provider 11, and per-activity handlers built around them.
 */
internal object NavHostActivityInjection {
    @JvmStatic
    fun inject(component: AppComponent, activity: NavHostActivity) {
        // Fetched once, so the activity's field, DeeplinkHandler and AnalyticsHub all get the same
        // router.
        val analytics = component.analyticsRouterProvider.get() as AnalyticsRouter
        activity.fileImporter = component.provider37.get() as ImportOwner
        activity.analytics = analytics
        activity.deepLinkHandler = DeeplinkHandler(analytics)
        activity.sessionHelper = component.sessionHelper
        activity.initialDestinationResolver = component.initialDestinationResolver
        activity.launchRepository = component.launchRepositoryProvider.get() as appversion.AppVersionDependencies
        activity.screenshotManager = AnalyticsHub(analytics, Dispatchers.IO)
        activity.brazeManager = BrazeManager(
            AppModule.provideFeatureFlagProvider(component.featureFlagResolverProvider.get() as FeatureFlagResolver)
        )
        // Comes from the activity's own generated component, which must be a ComponentImpl; any
        // other component type fails the cast with ClassCastException.
        activity.adManagerStarter = (activity.generatedComponent() as ComponentImpl)
            .adManagerStarterProvider.get() as AdManagerStarter
    }
}
