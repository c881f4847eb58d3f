/*
 * Runs the Account route inside RouteHostActivity with the app's generated component, the server
 * from RouteTestSettings and Robolectric's main looper. Each test creates a guest session, waits
 * for it and navigates to Account. It then drives the Compose UI through its semantics tree: it
 * finds nodes by test tag, sets text and clicks through semantics actions, and waits by running
 * looper tasks until a condition holds. Results are checked on the screen text, the server's
 * profile, the navigation destination, and the stored session and reward data.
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
import androidx.compose.ui.text.AnnotatedString
import account.UserType
import app.database.PendingRewardEntity
import app.di.AppComponent
import app.gamification.GamificationAdapter
import co.landero.fouundation.persistence.LuziaDatabase
import co.landero.luzia.core.gamification.data.model.LevelDto
import co.landero.luzia.core.gamification.data.model.UserScoreDto
import co.landero.luzia.foundation.networking.session.model.CreateTokenResponse
import co.landero.luzia.core.navigation.usersession.Account
import co.landero.luzia.core.navigation.usersession.Signup
import androidx.navigation.NavDestination.Companion.hasRoute
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Account route: a blank name is refused; a new name is saved to the user's profile on the API; a deleted account ends the session at Signup, where Back leaves the app, and its stored score and rewards go. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class AccountRouteTest {
    /**
     * Collects the Text values of a node and all its descendants depth first, so a message shown
     * anywhere on the screen is found.
     */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
    /**
     * A depth-first search for the first node carrying this test tag; it returns null when none
     * exists.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    /**
     * The rule sets up the server around each test; its baseUrl is where the profile check is
     * sent.
     */
    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun refusesABlankNameAndSavesANewOne() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val sessions = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).sessionRepository()
        // runCatching swallows a failed guest session. The await below fails the test later if no
        // session appears.
        runBlocking { runCatching { sessions.createGuestSession(0) } }
        val looper = shadowOf(Looper.getMainLooper())
        // Bounded: the loading indicator animates without end while a save runs, so the looper is never idle.
        fun settle() { Thread.sleep(50); repeat(300) { if (!looper.isIdle) looper.runOneTask() } }
        // Up to 200 rounds of settle, about 10 seconds of sleeping plus queued work; it returns
        // without failing on timeout.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; settle() } }
        await { sessions.userSession != null }
        // Profile updates are for signed-up users only: the session becomes a full user's.
        sessions.userSession!!.let { runBlocking { sessions.saveFullUserSession(CreateTokenResponse(it.refreshToken, it.accessToken, it.sessionId, it.masterUserId, null)) } }
        await { sessions.userSession?.userType == UserType.FULL_USER }
        activity.navController.navigate(Account)
        // Goes from the content view to the ComposeView's first child, which is the root that owns
        // the semantics tree.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // The tree is read fresh on every call because recomposition replaces nodes.
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode
        fun save(name: String) {
            // SetText replaces the field's whole contents. settle runs before the click so that
            // Save sees the new value.
            find(tree(), "settingsUsername")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(name))
            settle()
            find(tree(), "settingsSave")!!.config[SemanticsActions.OnClick].action!!.invoke()
        }
        await { find(tree(), "settingsUsername") != null }

        // A single space counts as blank, so the screen must show its prompt instead of saving.
        save(" ")
        await { "Enter a name" in texts(tree()) }
        assertTrue("Enter a name" in texts(tree()))

        save("Marta")
        await { "Name saved" in texts(tree()) }
        assertTrue("Name saved" in texts(tree()))
        // Reads the profile from the server with the session's bearer token, so the check passes
        // only if the save reached the API and not just the screen.
        val profile = OkHttpClient().newCall(Request.Builder().url(settings.server.baseUrl + "user/profile")
            .header("Authorization", "Bearer " + sessions.userSession!!.accessToken).build()).execute().use { JSONObject(it.body!!.string()) }
        assertEquals("Marta", profile.optString("nickname"))
    }

    @Test
    fun aDeletedAccountEndsTheSessionAtSignup() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val component = (activity.application as RouteTestApp).generatedComponent() as AppComponent
        val sessions = component.sessionRepository()
        runBlocking { runCatching { sessions.createGuestSession(0) } }
        // A level-2 score with an unclaimed reward: the tables hold no user id, so they must not reach the next user.
        val rewards = GamificationAdapter((component.luziaDatabaseProvider.get() as LuziaDatabase).getRewardDao())
        // Stores a level-2 score and one major pending reward, r1. After deletion, observeLevel
        // must give null and observeClaims an empty list.
        runBlocking { rewards.saveUserScore(UserScoreDto(LevelDto(2, 100, 100, 300))); rewards.addPendingReward(PendingRewardEntity(id = "r1", isMajor = true, earnedPoints = 100, level = 2)) }
        val looper = shadowOf(Looper.getMainLooper())
        // The same bounded wait as in the first test: 200 rounds of a 50 ms sleep and up to 300
        // looper tasks each.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); repeat(300) { if (!looper.isIdle) looper.runOneTask() } } }
        await { sessions.userSession != null }
        activity.navController.navigate(Account)
        fun tap(tag: String) {
            // Searches the activity window and then the latest dialog's window, because a button
            // shown in a dialog lives under a separate Compose root.
            fun node() = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.window?.decorView)
                .firstNotNullOfOrNull { v -> rootIn(v)?.let { find(it.semanticsOwner.unmergedRootSemanticsNode, tag) } }
            await { node() != null }
            node()!!.config[SemanticsActions.OnClick].action!!.invoke()
        }
        // Delete comes first and Confirm second; each tap waits until its node is on screen.
        tap("settingsDelete")
        tap("settingsConfirm")
        // The destination and the cleared session are awaited together, since either can settle
        // first.
        await { activity.navController.currentDestination!!.hasRoute(Signup::class) && runBlocking { sessions.sessionFlow.first() } == null }
        assertTrue(activity.navController.currentDestination!!.hasRoute(Signup::class))
        assertEquals(null, runBlocking { sessions.sessionFlow.first() })
        assertEquals(null, runBlocking { rewards.observeLevel().first() })
        assertEquals(emptyList<PendingRewardEntity>(), runBlocking { rewards.observeClaims().first() })
        // Nothing is under Signup now: one Back leaves the app.
        await { rootIn(activity.window.decorView)?.let { find(it.semanticsOwner.unmergedRootSemanticsNode, "containerLogin") } != null }
        // With Signup as the only entry left, this back press finishes the activity, which
        // isFinishing confirms.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /**
     * A depth-first search of the view tree for the first RootForTest, the Compose root that owns
     * a semantics tree; it returns null when there is none.
     */
    private fun rootIn(v: android.view.View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootIn(g.getChildAt(it)) } }
}
