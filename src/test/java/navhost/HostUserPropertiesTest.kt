package navhost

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

/** The host view model reports the haptics setting and the theme (by name) as user properties as they change. */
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
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.analytics2.AnalyticsTracker::class.java)) { _, method, args ->
            if (method.name == "setUserProperties" || method.name == "setDeviceData") synchronized(properties) { properties += args[0] as Map<*, *> }
            null
        }
        val settings = SettingsRepository(store)
        NavHostViewModel(AnalyticsRouter(listOf(tracker)), ViewModelComponent.pushTokenManager(ViewModelComponent(graph, null, SavedStateHandle())),
            PrrTimestampUpdater(graph.getChatDao(), store), settings, AppComponent.createPreferenceStore(graph),
            app.gamification.GamificationAdapter((graph.luziaDatabaseProvider.get() as co.landero.fouundation.persistence.LuziaDatabase).getRewardDao()),
            app.overlay.PromoteOverlayGate(store, graph.featureFlagResolverProvider.get() as app.featureflags.FeatureFlagResolver))
        fun settle(n: Int) = repeat(300) { if (synchronized(properties) { properties.size } < n) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle() } }
        settle(2)
        runBlocking { store.writeEntry(ScopeMarker.hapticFeedbackKey, true); settings.saveTheme(2) }
        settle(4)
        val seen = synchronized(properties) { properties.toList() }
        assertEquals(seen.toString(), true, seen.any { it == mapOf(AnalyticsParam.Haptic to false) })
        assertEquals(seen.toString(), true, seen.any { it == mapOf(AnalyticsParam.Theme to "system") })
        assertEquals(seen.toString(), true, seen.any { it == mapOf(AnalyticsParam.Haptic to true) })
        assertEquals(seen.toString(), true, seen.any { it == mapOf(AnalyticsParam.Theme to "dark") })
    }
}
