/*
 * Launches the real host activity with a pending reward in the database and walks the level-up
 * notice through its claim. Class setup points the API at a stub server and turns the overlay flag
 * on, and teardown clears every property. Nodes are found by text and test tag in the whole
 * semantics tree, which is reread on every poll because the composition keeps changing. At the end
 * the test reads the reward's claim record.
 */
package navhost

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.database.PendingRewardEntity
import app.di.AppComponent
import app.gamification.GamificationAdapter
import co.landero.fouundation.persistence.LuziaDatabase
import co.landero.luzia.LuziaApplication
import co.landero.luzia.ui.NavHostActivity
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.ApiStubServer
import java.time.Duration

/** A pending reward shows the host's level-up notice; its button claims the reward and opens the overlay offer (OverlayLuziaInfo) while it is promoted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LuziaApplication::class, sdk = [35])
class LevelUpNoticeTest {
    companion object {
        lateinit var server: ApiStubServer
        /**
         * The first key receives the stub's URL. Of the others, the one ending in enabled gets
         * true and the rest get a placeholder.
         */
        private val keys = listOf("luzia.api.baseUrl", "luzia.key.KEY_GET_STREAM_API", "luzia.key.KEY_AMPLITUDE", "luzia.flag.overlay_enabled")

        @JvmStatic @BeforeClass
        fun start() {
            server = ApiStubServer()
            System.setProperty("luzia.api.baseUrl", server.baseUrl)
            for (key in keys.drop(1)) System.setProperty(key, if (key.endsWith("enabled")) "true" else "t")
        }

        @JvmStatic @AfterClass
        fun stop() {
            for (key in keys) System.clearProperty(key)
            server.close()
        }
    }

    /**
     * Flattens the tree in pre-order, so a parent always comes before its children.
     */
    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
    /**
     * Joins all Text values of a node with the default comma separator; a node without text gives
     * an empty string.
     */
    private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    @Test
    fun claimFromTheNoticeOpensTheOverlayOffer() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> System.err.println("uncaught: $e") }
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val graph = (RuntimeEnvironment.getApplication() as LuziaApplication).generatedComponent() as AppComponent
        val rewards = GamificationAdapter((graph.luziaDatabaseProvider.get() as LuziaDatabase).getRewardDao())
        // The 30 earned points are the number the notice must show.
        runBlocking { rewards.addPendingReward(PendingRewardEntity(id = "r1", isMajor = false, earnedPoints = 30, level = 2)) }
        val activity = Robolectric.buildActivity(NavHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        fun nodes(): List<SemanticsNode> {
            val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
            return all(root.semanticsOwner.unmergedRootSemanticsNode)
        }
        // Each round sleeps 50 ms and advances the looper by 40 ms, for up to 300 rounds, and
        // stops doing work once the check holds.
        fun waitFor(what: (List<SemanticsNode>) -> Boolean) = repeat(300) { if (!what(nodes())) { Thread.sleep(50); looper.idleFor(Duration.ofMillis(40)) } }
        waitFor { n -> n.any { text(it) == "You earned 30 points" } }
        assertTrue(nodes().any { text(it) == "You earned 30 points" })
        // The first clickable node in pre-order whose subtree holds the Claim text is the
        // outermost such button, and its click action is invoked directly.
        nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null && all(it).any { c -> text(c) == "Claim" } }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { n -> n.any { it.config.getOrNull(SemanticsProperties.TestTag) == "overlayEnable" } }
        assertTrue(nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "overlayEnable" })
        // The first emission must hold exactly one claim, and that claim must be both claimed and
        // dismissed.
        val claim = runBlocking { rewards.observeClaims().first() }.single()
        assertTrue(claim.isClaimed && claim.dismissed)
    }
}
