/*
 * Opens the ResponseStyles route for the LuzIA personality, with or without styles stored in the
 * database first, and checks selection state through the Compose semantics tree. One test reads
 * the stored response style straight from the key-value store to show that a tap alone stores
 * nothing. Another lets the repository fetch personalities after a guest session exists and reads
 * the styles from what it stored. The last checks that without styles the route returns to
 * Profile.
 */
package channel

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import app.database.query.PersonalityEntity
import app.di.AppComponent
import co.landero.fouundation.persistence.LuziaDatabase
import co.landero.luzia.core.navigation.usersession.Profile
import co.landero.luzia.core.navigation.usersession.ResponseStyles
import app.database.query.loadResponseStyle
import app.db.migrations.KeyValueStore
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The ResponseStyles route over the stored personality: the default style is selected, a tap selects another, nothing is stored before Save; without styles the route closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ResponseStylesRouteTest {
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }
    private fun selected(n: SemanticsNode): Boolean =
        n.config.getOrNull(SemanticsProperties.Selected) == true || n.children.any { selected(it) }

    @get:Rule
    val settings = RouteTestSettings()

    /**
     * Inserts the personality only when styles is non-null, idles the main looper, then navigates
     * without waiting; callers settle or poll afterwards.
     */
    private fun open(styles: String?): RouteHostActivity {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val db = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).luziaDatabaseProvider.get() as LuziaDatabase
        if (styles != null) runBlocking {
            db.getPersonalityDao().addPersonality(PersonalityEntity("LuzIA", "Luzia", "", "", "", "", null, -1, true, emptyList(), null, null, styles))
        }
        shadowOf(Looper.getMainLooper()).idle()
        activity.navController.navigate(ResponseStyles("LuzIA"))
        return activity
    }

    /**
     * Runs 15 rounds of a 50 ms sleep and 100 ms of main-looper time.
     */
    private fun settle() = repeat(15) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    /**
     * Returns the first non-null result within 200 polls, or null, which the callers' !! turns
     * into a failure.
     */
    private fun <T> await(get: () -> T?): T? { repeat(200) { get()?.let { return it }; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }; return null }

    @Test
    fun defaultStyleIsSelectedAndATapSelectsAnotherWithoutStoringIt() {
        val component = (org.robolectric.RuntimeEnvironment.getApplication() as RouteTestApp).generatedComponent() as AppComponent
        // The store and Moshi instance passed to loadResponseStyle come from the same component
        // the app uses.
        val store = component.appDataStoreProvider.get() as KeyValueStore
        val moshi = component.dispatcherProviderProvider.get() as Moshi
        val activity = open("""[{"responseStyleId":"short","title":"Short","description":"Brief answers","default":true},{"responseStyleId":"fun","title":"Fun","description":"Playful answers","default":false}]""")
        settle()
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun node(tag: String) = await { find(root.semanticsOwner.unmergedRootSemanticsNode, tag) }!!
        assertEquals(listOf(true, false), listOf("responseStyle_short", "responseStyle_fun").map { selected(node(it)) })
        node("responseStyle_fun").config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertEquals(listOf(false, true), listOf("responseStyle_short", "responseStyle_fun").map { selected(node(it)) })
        // On this route a selection is stored only by Save: nothing is stored yet.
        assertEquals(null, runBlocking { loadResponseStyle(store, "LuzIA", moshi) })
        // Save carries no Disabled property, so it can be pressed.
        assertTrue(node("responseStylesSave").config.getOrNull(SemanticsProperties.Disabled) == null)
    }

    @Test
    fun onAFreshInstallTheStoredPersonalitiesListGivesTheServersStyles() {
        val component = (org.robolectric.RuntimeEnvironment.getApplication() as RouteTestApp).generatedComponent() as AppComponent
        val sessions = component.sessionRepository()
        // A failure to create the session is swallowed; the loop below waits up to 200 rounds for
        // a session to appear.
        runBlocking { runCatching { sessions.createGuestSession(0) } }
        for (i in 0 until 200) { if (sessions.userSession != null) break; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // As the Home tab and the chat list do at start: the personalities list is read (nothing is stored before).
        runBlocking { (component.provider36.get() as app.lannotor.PersonalityRepository).observePersonality().first() }
        // Nothing is inserted here, so the styles shown come from what the repository read stored.
        val activity = open(null)
        settle()
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // Expects three server styles in this order, with balanced as the selected default.
        assertEquals(listOf(true, false, false), listOf("balanced", "short", "detailed").map { selected(await { find(root.semanticsOwner.unmergedRootSemanticsNode, "responseStyle_$it") }!!) })
    }

    @Test
    fun withoutStoredStylesTheRouteCloses() {
        // No personality is stored, so the route has no styles to show.
        val activity = open(null)
        // Stops once the route has closed.
        for (i in 0 until 300) {
            if (activity.navController.currentDestination!!.hasRoute(Profile::class)) break
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        assertTrue(activity.navController.currentDestination!!.hasRoute(Profile::class))
    }
}
