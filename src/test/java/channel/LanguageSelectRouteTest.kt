/*
 * Checks that choosing Italian in LanguageSelect sets the app's locale and returns to Settings.
 * The test opens Settings, then taps the language entry and then the Italian option, finding each
 * by TestTag. It waits for the Settings destination. It then reads the application locales from
 * the system LocaleManager.
 */
package channel

import android.app.LocaleManager
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import co.landero.luzia.core.navigation.usersession.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Settings' language entry opens LanguageSelect; choosing Italian makes it the app's locale and goes back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class LanguageSelectRouteTest {
    /**
     * Returns the first node in depth-first order with the tag, or null.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    // AppCompat keeps the chosen app locale for the whole JVM: later tests start from the system's again.
    @After
    fun resetLocale() = androidx.appcompat.app.AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.getEmptyLocaleList())

    @Test
    fun choosingALanguageSetsTheAppLocale() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Sleeps 20 ms, then runs queued main-looper tasks one at a time, up to 300 of them, and
        // stops early once the looper is idle.
        fun settle() { Thread.sleep(20); repeat(300) { if (!looper.isIdle) looper.runOneTask() } }
        // Up to 200 settle rounds. A timeout only ends the wait.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; settle() } }
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // Waits for the tag, then searches again and clicks. If the tag never appears, !! fails.
        fun click(tag: String) { await { find(root.semanticsOwner.unmergedRootSemanticsNode, tag) != null }; find(root.semanticsOwner.unmergedRootSemanticsNode, tag)!!.config[SemanticsActions.OnClick].action!!.invoke() }
        activity.navController.navigate(Settings())
        click("settingsLanguage")
        // Tapping an option both sets the locale and pops back, which the next wait relies on.
        click("language_it")
        await { activity.navController.currentDestination?.hasRoute(Settings::class) == true }
        assertTrue(activity.navController.currentDestination!!.hasRoute(Settings::class))
        // The system's per-app locale list must hold exactly Italy's Italian.
        assertEquals("it-IT", activity.getSystemService(LocaleManager::class.java)!!.applicationLocales.toLanguageTags())
    }
}
