/*
 * Hosts the theme selection content in a plain ComponentActivity without running Hilt:
 * HostActivity acts as its own generated component, so hiltViewModel() falls back to the
 * activity's default factory, which builds ThemeViewModel over a SettingsRepository backed by the
 * in-memory MemoryStore. The first test reads the screen through Compose semantics, taps the dark
 * option, waits until the view model reports dark as the only enabled theme, then taps back. The
 * second composes SavedTheme at priorities 0 to 2 side by side and compares the dark flag and
 * background colours each one provides.
 */
package common

import analytics.AnalyticsRouter
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.db.migrations.KeyValueStore
import app.theme.ThemeViewModel
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.SettingsRepository
import theme.AppTheme
import theme.LocalDarkTheme
import theme.SavedTheme

/** The ThemeSelect screen: lists the three modes, saves the one tapped and closes through onBack. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThemeSelectScreenTest {
    /**
     * A KeyValueStore kept in one StateFlow of a map; every write or remove replaces the whole
     * map, so each entryFor flow emits after any change, even for keys that stayed the same.
     */
    class MemoryStore : KeyValueStore {
        val entries = MutableStateFlow<Map<Preferences.Key<*>, Any?>>(emptyMap())
        /**
         * An absent key reads as null, the same as a key stored with a null value.
         */
        override suspend fun readEntry(key: Preferences.Key<*>): Any? = entries.value[key]
        override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = entries.map { it[key] }
        override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) { entries.value = entries.value + (key to value) }
        override suspend fun removeEntry(key: Preferences.Key<*>) { entries.value = entries.value - key }
    }

    /** hiltViewModel() asks the activity's component for its Hilt view model keys: none here, so the default factory builds the view model. */
    class HostActivity : ComponentActivity(), GeneratedComponentManager<Any> {
        /**
         * Answers the entry point hiltViewModel() looks up; the empty key map means no Hilt view
         * model is asked for.
         */
        private val component = object : HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {
            override fun getViewModelKeys(): Map<Class<*>, Boolean> = emptyMap()
            override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = object : ViewModelComponentBuilder {
                override fun savedStateHandle(handle: androidx.lifecycle.SavedStateHandle) = this
                override fun viewModelLifecycle(lifecycle: dagger.hilt.android.ViewModelLifecycle) = this
                // Building throws, so the test fails loudly if a Hilt view model component is ever
                // requested.
                override fun build(): dagger.hilt.android.components.ViewModelComponent = error("no Hilt view models")
            }
        }
        override fun generatedComponent(): Any = component
        /**
         * The store is created with the activity, so each test's activity starts with no saved
         * theme.
         */
        val store = MemoryStore()
        var backs = 0
        /**
         * Builds a ThemeViewModel whatever modelClass is asked for, over this activity's store and
         * an AnalyticsRouter with no destinations.
         */
        override val defaultViewModelProviderFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                ThemeViewModel(SettingsRepository(store), AnalyticsRouter(emptyList())) as T
        }
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // onBack only increments backs, so a close shows up as a count and the activity keeps
            // running.
            setContent { Encoder.actionIcon(onBack = { backs++ }) }
        }
    }

    /**
     * Collects every Text value of a node and its descendants, parent before children; a node
     * without text contributes nothing.
     */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
    /**
     * Depth-first search for the first node whose TestTag equals tag, checking a node before its
     * children; null when none matches.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }
    /**
     * Three rounds of idling the main looper with 20 ms sleeps between them, giving work posted
     * from other threads a chance to run.
     */
    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun tappingAModeSavesItAndBackCloses() {
        // A background SDK thread failing under Robolectric must not end the test JVM (see channel/ReferralRouteTest).
        Thread.setDefaultUncaughtExceptionHandler { _, e -> println("background: $e") }
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        idle()
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode
        // The screen title and the three modes, as rendered text.
        assertTrue(texts(tree()).containsAll(listOf("Theme", "System default", "Light", "Dark")))

        // Invokes the click action of the node tagged theme_dark directly, without a touch event.
        find(tree(), "theme_dark")!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // ViewModelProvider(activity) uses the activity's store and default factory, so it should
        // return the same instance the screen holds.
        val viewModel = ViewModelProvider(activity)[ThemeViewModel::class.java]
        // Polls up to 200 rounds of 50 ms while dark is not the single enabled theme; singleOrNull
        // gives null when none or several are enabled.
        repeat(200) { if (viewModel.getState().value.themes.singleOrNull { it.enabled }?.name != "dark") { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) } }
        assertEquals("dark", viewModel.getState().value.themes.single { it.enabled }.name)

        find(tree(), "theme_back")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The click lambda runs on the test thread and increments backs at once, so no idling is
        // needed before this check.
        assertEquals(1, activity.backs)
    }

    @Test
    fun theSavedThemeDecidesTheColoursOfTheApp() {
        // Each map is keyed by priority and filled while SavedTheme's content composes.
        val dark = mutableMapOf<Int, Boolean?>()
        val background = mutableMapOf<Int, androidx.compose.ui.graphics.Color>()
        val scheme = mutableMapOf<Int, androidx.compose.ui.graphics.Color>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // All three priorities are composed in the same content, so one idle fills all three
            // maps.
            for (priority in 0..2) SavedTheme(priority) {
                dark[priority] = LocalDarkTheme.current
                background[priority] = AppTheme.colors.background.primary
                scheme[priority] = androidx.compose.material3.MaterialTheme.colorScheme.background
            }
        }
        idle()
        // 2 = dark, 1 = light, 0 = the system setting (light under Robolectric).
        assertEquals(mapOf(0 to false, 1 to false, 2 to true), dark.toMap())
        // Priority 0 follows the system setting, which is light here, so its background matches
        // priority 1.
        assertEquals(background[0], background[1])
        assertTrue(background[2] != background[1])
        // The Material background at priority 2 is the stock dark scheme's, and at priority 1 the
        // stock light scheme's.
        assertEquals(androidx.compose.material3.darkColorScheme().background, scheme[2])
        assertEquals(androidx.compose.material3.lightColorScheme().background, scheme[1])
    }
}
