/*
 * Drives the app's real navigation graph inside a Robolectric activity and checks the Favorites
 * route through the Compose semantics tree rather than through a Compose test rule. Helpers find
 * nodes by test tag in the unmerged tree and invoke their click or set-text actions directly. They
 * poll with await, which alternates real sleeps with advancing the main looper so background work
 * and UI updates both get to run. Analytics are captured by swapping the router's providers for a
 * reflective proxy, and chat state is checked against the message DAO from the app's component.
 */
package channel

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import app.analytics2.AnalyticsTracker
import app.chat.events.FavoriteEditClicked
import app.chat.events.FavoriteEditConfirmation
import app.chat.events.FavoriteSelectedInEdition
import app.chat.events.Favorites
import app.di.AppComponent
import app.message.insertMessage
import app.message.loadMessage
import co.landero.luzia.core.navigation.usersession.ChatDetail
import co.landero.luzia.core.navigation.usersession.FavoritesSignupModal
import co.landero.luzia.core.navigation.usersession.PersonalityProfile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.signUpWithGoogle
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * A user signed up with Google favorites two answers in the chat; the chat's profile opens the Favorites route, which lists
 * them on a light screen in the light theme: a tap opens the chat at one, and deleting it in edit mode unfavorites that answer, which stays in the chat; each step is logged.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class FavoritesRouteTest {
    /**
     * Depth-first, parent before children: returns the first node carrying the tag, or null when
     * the subtree has none.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n
        else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun favoriteInChatIsListedAndDeletedFromFavorites() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Up to 200 rounds of a 50 ms real sleep plus 100 ms of looper time; returns early once
        // done holds and returns quietly on timeout, leaving the next assertion or !! to report
        // it.
        fun await(done: () -> Boolean) {
            for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }
        }
        val graph = (activity.application as RouteTestApp).generatedComponent() as AppComponent
        graph.signUpWithGoogle("Ana Lima", "ana@example.com")
        val dao = graph.sessionHelper.messageDao
        val logged = mutableListOf<Pair<Any, Any?>>()
        val tracker = arrayOf(AnalyticsTracker::class.java)
        // Proxy for AnalyticsTracker: calls to trackRevenue or trackDeepLink are recorded as
        // (first argument, second argument) pairs, getConfig answers with a provider type, and
        // every other method returns null.
        val recorder = Proxy.newProxyInstance(javaClass.classLoader, tracker) { _, m, args ->
            if (m.name == "trackRevenue" || m.name == "trackDeepLink") logged.add(args!![0] to args[1])
            if (m.name == "getConfig") analytics.ProviderType.FACEBOOK else null
        }
        // Replaces the private providers list of the graph's router with a list holding only the
        // recorder, so routed events reach the proxy.
        AnalyticsRouter::class.java.getDeclaredField("providers").apply { isAccessible = true }
            .set(graph.analyticsRouterProvider.get(), listOf(recorder))
        // The ComposeView is the content frame's first child, and its own first child is the root
        // that exposes the semantics owner.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val root = content.getChildAt(0) as RootForTest
        fun click(tag: String) {
            await { find(root.semanticsOwner.unmergedRootSemanticsNode, tag) != null }
            // Calls the node's OnClick action itself, so no touch input or hit testing is
            // involved.
            find(root.semanticsOwner.unmergedRootSemanticsNode, tag)!!.config[SemanticsActions.OnClick].action!!.invoke()
        }

        // all lists a subtree in pre-order, so tagged returns matches in tree order, which the row
        // lookup further down depends on.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        fun texts(n: SemanticsNode): List<String> = all(n).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        fun tagged(tag: String) = all(root.semanticsOwner.unmergedRootSemanticsNode).filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

        // Two questions answered in the chat; both answers are favourited.
        activity.navController.navigate(ChatDetail("LuzIA", isLannoTor = false))
        for ((n, question) in listOf("Capital of France?", "Capital of Spain?").withIndex()) {
            await { tagged("chatInput").isNotEmpty() }
            tagged("chatInput").first().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(question))
            click("chatSend")
            // Waits until the count of AI messages containing You said reaches n + 1, so the
            // second question's answer is not mistaken for the first.
            await { tagged("chatMessageAi").count { m -> texts(m).any { "You said" in it } } == n + 1 }
        }
        tagged("chatMessageAi").filter { m -> texts(m).any { "You said" in it } }.forEach { m ->
            all(m).first { it.config.getOrNull(SemanticsProperties.TestTag) == "chatFavorite" }.config[SemanticsActions.OnClick].action!!.invoke()
        }

        // The chat's profile opens its favorites: both listed, a tap opens the chat at that answer.
        activity.navController.navigate(PersonalityProfile("LuzIA", false))
        click("personalityProfileFavorites")
        await { tagged("favoritesItem").size == 2 }
        // await does not fail on timeout, so the count is asserted separately.
        assertEquals(2, tagged("favoritesItem").size)
        // The device's light theme: the rows' dark text is on a light screen.
        val shot = android.graphics.Bitmap.createBitmap(content.width, content.height, android.graphics.Bitmap.Config.ARGB_8888)
        content.draw(android.graphics.Canvas(shot))
        // Samples one pixel at the horizontal centre, 10 px above the bottom edge; a luminance
        // above 0.5 counts as light.
        assertTrue(android.graphics.Color.luminance(shot.getPixel(content.width / 2, content.height - 10)) > 0.5f)
        click("favoritesItem")
        await { activity.navController.currentDestination!!.hasRoute(ChatDetail::class) }
        // The chat route's highlightId is the id of the favourited message, which is then checked
        // against the DAO.
        val id = activity.navController.currentBackStackEntry!!.toRoute<ChatDetail>().highlightId!!
        val answer = runBlocking { dao.loadMessage(id) }!!
        assertTrue(answer.isAi && answer.isFavorite && "You said" in answer.text)
        // Pops back to the favorites list for the edit steps.
        activity.navController.popBackStack()
        // In edit mode one is selected and deleted from the favorites; the other stays, and the answer stays in the chat.
        click("favoritesEdit")
        await { tagged("favoritesSelect").size == 2 }
        // Each row's box comes before its item.
        val row = tagged("favoritesItem").indexOfFirst { answer.text in texts(it) }
        // row indexes both tagged lists, pairing the clicked box with the row that holds the
        // answer.
        tagged("favoritesSelect")[row].config[SemanticsActions.OnClick].action!!.invoke()
        click("favoritesDelete")
        // Polls until both the stored flag and the visible list reflect the deletion.
        await { runBlocking { dao.loadMessage(id) }?.isFavorite == false && tagged("favoritesItem").size == 1 }
        assertEquals(false, runBlocking { dao.loadMessage(id) }?.isFavorite)
        assertEquals(1, tagged("favoritesItem").size)
        val favorites = listOf(Favorites, FavoriteEditClicked, FavoriteSelectedInEdition, FavoriteEditConfirmation)
        // distinct keeps first occurrences, so the four events must first appear in exactly this
        // order; other logged events are filtered out.
        assertEquals(favorites, logged.map { it.first }.filter { it in favorites }.distinct())
        val confirmation = logged.last { it.first == FavoriteEditConfirmation }.second as Map<*, *>
        // The confirmation's MessageIds parameter is the selected id in list-to-string form, so id
        // m1 would give [m1].
        assertEquals("[$id]", confirmation[AnalyticsParam.MessageIds])
    }

    @Test
    fun userWhoIsNotFullIsAskedToSignUp() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // No sign-up happens in this test, so opening Favorites is expected to end on the sign-up
        // modal.
        activity.navController.navigate(co.landero.luzia.core.navigation.usersession.Favorites("LuzIA", false))
        // Same polling as await, stopping once the modal is the current destination.
        for (i in 0 until 200) {
            if (activity.navController.currentDestination!!.hasRoute(FavoritesSignupModal::class)) break
            Thread.sleep(50)
            looper.idleFor(Duration.ofMillis(100))
        }
        assertTrue(activity.navController.currentDestination!!.hasRoute(FavoritesSignupModal::class))
    }
}
