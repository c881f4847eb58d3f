/*
 * Seeds the reward tables directly, then opens the MajorReward route and checks what the
 * celebration shows and what each exit leaves in the store. A GamificationAdapter over the app
 * graph's own database writes the score, the reward and a pending entry before the activity
 * starts, so the route reads them on its first load. One test claims the reward and expects
 * Profile plus a dismissed, delayed claim. The other closes, confirms in a dialog and expects a
 * claim that is dismissed but not claimed. Both tests poll the UI and the database in bounded
 * loops, because the writes finish asynchronously.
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
import app.database.PendingRewardEntity
import app.database.RewardEntity
import app.database.RewardStatus
import app.di.AppComponent
import app.gamification.GamificationAdapter
import co.landero.fouundation.persistence.LuziaDatabase
import co.landero.luzia.core.gamification.data.model.LevelDto
import co.landero.luzia.core.gamification.data.model.UserScoreDto
import co.landero.luzia.core.navigation.usersession.MajorReward
import co.landero.luzia.core.navigation.usersession.Profile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The MajorReward route shows the stored reward's celebration; claiming dismisses its notification and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class MajorRewardRouteTest {
    /**
     * Collects every node carrying the tag anywhere in the subtree, so callers can require a
     * unique one with single().
     */
    private fun tagged(n: SemanticsNode, tag: String): List<SemanticsNode> =
        (if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) listOf(n) else emptyList()) + n.children.flatMap { tagged(it, tag) }

    /**
     * Plain Text entries only; editable text is not collected.
     */
    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun claimDismissesTheRewardAndCloses() {
        val app = RuntimeEnvironment.getApplication() as RouteTestApp
        // Built on the same database instance the app uses, so the rows written here are the ones
        // the route observes.
        val rewards = GamificationAdapter(((app.generatedComponent() as AppComponent).luziaDatabaseProvider.get() as LuziaDatabase).getRewardDao())
        // The reward and the pending entry share the id r1 used as the route argument, and they
        // are written before the activity exists.
        runBlocking {
            rewards.saveUserScore(UserScoreDto(LevelDto(5, 500, 500, 800)))
            rewards.saveRewards(listOf(RewardEntity("r1", 5, 500, "", "", "m", "You reached level 5!", "t", "Level 5", "major", RewardStatus.Unclaimed, "Take it", "", "")))
            rewards.addPendingReward(PendingRewardEntity(id = "r1", isMajor = true, earnedPoints = 50, level = 5))
        }
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Runs the startup work before navigating, so the start destination is in place first.
        looper.idle()
        activity.navController.navigate(MajorReward("r1"))
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // Polls up to 200 rounds for tagged nodes and returns an empty list on timeout, which
        // makes single() below throw.
        fun find(tag: String): List<SemanticsNode> {
            for (i in 0 until 200) { tagged(root.semanticsOwner.unmergedRootSemanticsNode, tag).let { if (it.isNotEmpty()) return it }; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }
            return emptyList()
        }
        val claimButton = find("rewardClaim").single()
        assertTrue(texts(root.semanticsOwner.unmergedRootSemanticsNode).containsAll(listOf("Level 5", "You reached level 5!", "Take it")))
        claimButton.config[SemanticsActions.OnClick].action!!.invoke()
        // A destination without arguments has its qualified class name as its route, so a string
        // comparison identifies Profile.
        for (i in 0 until 200) { if (activity.navController.currentDestination?.route == Profile::class.qualifiedName) break; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }
        assertEquals(Profile::class.qualifiedName, activity.navController.currentDestination?.route)
        // Only sleeps here, without advancing the looper, while the dismissal write lands. It
        // gives up after 100 rounds and leaves the assertion to report the failure.
        for (i in 0 until 100) {
            if (runBlocking { rewards.observeClaims().first() }.single().dismissed) break
            Thread.sleep(50)
        }
        val claim = runBlocking { rewards.observeClaims().first() }.single()
        assertTrue(claim.dismissed && claim.isDelayed)
    }

    /** Close asks first; its confirmation dismisses the reward unclaimed and closes. */
    @Test
    fun closeAsksThenDismissesTheRewardAndCloses() {
        val app = RuntimeEnvironment.getApplication() as RouteTestApp
        val rewards = GamificationAdapter(((app.generatedComponent() as AppComponent).luziaDatabaseProvider.get() as LuziaDatabase).getRewardDao())
        runBlocking {
            rewards.saveUserScore(UserScoreDto(LevelDto(5, 500, 500, 800)))
            rewards.saveRewards(listOf(RewardEntity("r2", 5, 500, "", "", "m", "Level 5!", "t", "Level 5", "major", RewardStatus.Unclaimed, "Take it", "Later", "")))
            rewards.addPendingReward(PendingRewardEntity(id = "r2", isMajor = true, earnedPoints = 50, level = 5))
        }
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        activity.navController.navigate(MajorReward("r2"))
        // Finds the first compose root in the view tree, depth first. This is needed because the
        // confirmation lives in a dialog window and not under the activity's content view.
        fun rootOf(v: android.view.View?): RootForTest? = v as? RootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }
        // The view is passed as a lambda and read again each round, since the dialog window may
        // not exist yet. The function clicks the single tagged node and returns, or throws after
        // 200 rounds.
        fun tap(view: () -> android.view.View?, tag: String) {
            for (i in 0 until 200) {
                val root = rootOf(view())
                root?.let { tagged(it.semanticsOwner.unmergedRootSemanticsNode, tag) }?.singleOrNull()?.let { it.config[SemanticsActions.OnClick].action!!.invoke(); return }
                Thread.sleep(50); looper.idleFor(Duration.ofMillis(100))
            }
            error("no $tag")
        }
        tap({ activity.window.decorView }, "rewardDismiss")
        // Robolectric records the most recently shown dialog; its decor view holds the
        // confirmation's compose root.
        tap({ org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView }, "rewardDismissConfirm")
        // Waits for both the navigation and the database write, since either can finish first.
        for (i in 0 until 200) { if (activity.navController.currentDestination?.route == Profile::class.qualifiedName && runBlocking { rewards.observeClaims().first() }.single().dismissed) break; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }
        assertEquals(Profile::class.qualifiedName, activity.navController.currentDestination?.route)
        val claim = runBlocking { rewards.observeClaims().first() }.single()
        // Dismissed without being claimed tells closing apart from claiming.
        assertTrue(claim.dismissed && !claim.isClaimed)
    }
}
