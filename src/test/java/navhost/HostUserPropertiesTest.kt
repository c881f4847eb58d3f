/*
 * Builds the host view model by hand from the test app's component and checks the user properties
 * it reports. A proxy standing in for both tracker interfaces records the maps passed to
 * setUserProperties and setDeviceData. OnCreate starts the view model, which reports the stored
 * haptics and theme; the test then writes new values and waits for the updated properties. Polling
 * is needed because the work runs on Dispatchers.IO.
 */
package navhost

import app.home.HomeViewModel
import app.home.OnCreate
import app.models.AnalyticsEventHub
import app.network.NetworkObserver
import appversion.AppVersionDependencies
import connectivity.ConnectivityTracker
import deviceid.DeviceIdProvider
import groupjoin.GroupJoinStore
import kotlinx.coroutines.Dispatchers
import player.progress.SyncUserDataUseCase

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.chat.paging.PrrTimestampUpdater
import app.db.migrations.KeyValueStore
import app.di.AppComponent
import app.di.ViewModelComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import routing.ScopeMarker
import settings.SettingsRepository
import java.lang.reflect.Proxy

/** The host view model (started by OnCreate) reports the haptics setting and the theme (by name) as user properties as they change. */
@RunWith(RobolectricTestRunner::class)
@Config(application = channel.RouteTestApp::class, sdk = [35])
class HostUserPropertiesTest {
    @get:org.junit.Rule
    val settings = channel.RouteTestSettings()

    @Test
    fun hapticsAndThemeChangesBecomeUserProperties() {
        val graph = (RuntimeEnvironment.getApplication() as channel.RouteTestApp).generatedComponent() as AppComponent
        val store = graph.appDataStoreProvider.get() as KeyValueStore
        val properties = mutableListOf<Map<*, *>>()
        // The proxy is called from IO threads, so every add to the list and every read of it holds
        // the list's own monitor.
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.analytics2.AnalyticsTracker::class.java,
            app.analytics2.AnalyticsListener::class.java)) { _, method, args ->
            if (method.name == "setUserProperties" || method.name == "setDeviceData") synchronized(properties) { properties += args[0] as Map<*, *> }
            null
        }
        val settings = SettingsRepository(store)
        val analytics = AnalyticsRouter(listOf(tracker))
        // The same preference store fills two constructor parameters.
        val gamification = AppComponent.createPreferenceStore(graph)
        val flags = graph.featureFlagResolverProvider.get() as app.featureflags.FeatureFlagResolver
        HomeViewModel(Dispatchers.IO, analytics, SyncUserDataUseCase(graph.profileRepository()), graph.deviceIdProviderProvider.get() as DeviceIdProvider,
            ConnectivityTracker(graph.provider38.get() as NetworkObserver, analytics, Dispatchers.IO),
            ViewModelComponent.pushTokenManager(ViewModelComponent(graph, null, SavedStateHandle())), settings, graph.sessionRepository(),
            PrrTimestampUpdater(graph.getChatDao(), store), GroupJoinStore(graph.appsFlyerInitializeUseCaseProvider.get() as AnalyticsEventHub, flags),
            graph.launchRepositoryProvider.get() as AppVersionDependencies, gamification, gamification,
            app.gamification.GamificationAdapter((graph.luziaDatabaseProvider.get() as co.landero.fouundation.persistence.LuziaDatabase).getRewardDao()),
            app.overlay.PromoteOverlayGate(store, flags)).onAction(OnCreate(false))
        // Polls up to 300 times, with a 30 ms sleep and a looper idle each round, until every
        // wanted map has appeared. It never fails by itself; the assertions below do.
        fun settle(vararg want: Map<*, *>) = repeat(300) { if (!synchronized(properties) { properties.containsAll(want.toList()) }) {
            Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle() } }
        // With nothing stored yet, haptics is reported as false and the theme as system.
        settle(mapOf(AnalyticsParam.Haptic to false), mapOf(AnalyticsParam.Theme to "system"))
        // Theme value 2 is reported by the name dark, as the next wait expects.
        runBlocking { store.writeEntry(ScopeMarker.hapticFeedbackKey, true); settings.saveTheme(2) }
        settle(mapOf(AnalyticsParam.Haptic to true), mapOf(AnalyticsParam.Theme to "dark"))
        val seen = synchronized(properties) { properties.toList() }
        // The full list of seen maps is the failure message, so a failing run shows everything
        // that was reported.
        assertEquals(seen.toString(), true, seen.any { it == mapOf(AnalyticsParam.Haptic to false) })
        assertEquals(seen.toString(), true, seen.any { it == mapOf(AnalyticsParam.Theme to "system") })
        assertEquals(seen.toString(), true, seen.any { it == mapOf(AnalyticsParam.Haptic to true) })
        assertEquals(seen.toString(), true, seen.any { it == mapOf(AnalyticsParam.Theme to "dark") })
    }
}
