package channel

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavDestination.Companion.hasRoute
import app.di.AppComponent
import app.lannotor.analytics.LannoTorCreatedEvent
import co.landero.luzia.core.navigation.usersession.LannoTorCreation
import co.landero.luzia.core.navigation.usersession.LannoTorCreationModal
import co.landero.luzia.core.navigation.usersession.Profile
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

/** The LannoTorCreation route: the form creates the bestie on the server and closes; one more is refused (429) and opens the creation modal. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class LannoTorCreationRouteTest {
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun createsTheBestieThenRefusesASecond() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode
        val graph = (activity.application as RouteTestApp).generatedComponent() as AppComponent
        val events = graph.recordFilteredEvents()
        val sessions = graph.sessionRepository()
        runBlocking { runCatching { sessions.createGuestSession(0) } }
        await { sessions.userSession != null }

        fun create(name: String) {
            activity.navController.navigate(LannoTorCreation)
            await { find(tree(), "lannoTorName") != null }
            find(tree(), "lannoTorName")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(name))
            find(tree(), "lannoTorFreeText")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Loves jazz"))
            looper.idleFor(Duration.ofMillis(100))
            find(tree(), "lannoTorSubmit")!!.config[SemanticsActions.OnClick].action!!.invoke()
        }
        create("Nova")
        await { activity.navController.currentDestination!!.hasRoute(Profile::class) }
        assertTrue(activity.navController.currentDestination!!.hasRoute(Profile::class))
        assertEquals(listOf("Nova" to "Loves jazz"), settings.server.customBesties.map { it["name"] to it["freeText"] })
        assertEquals(listOf(LannoTorCreatedEvent(mapOf("cb_name" to "Nova", "cb_free_text" to "Loves jazz"))), events)

        create("Luna")
        await { activity.navController.currentDestination!!.hasRoute(LannoTorCreationModal::class) }
        assertTrue(activity.navController.currentDestination!!.hasRoute(LannoTorCreationModal::class))
        assertEquals(1, settings.server.customBesties.size)
        assertEquals(1, events.size)
    }
}
