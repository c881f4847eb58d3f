package channel

import account.UserType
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
import app.message.MessageEntity
import app.message.MessageType
import app.message.insertMessage
import app.message.loadMessage
import co.landero.luzia.core.navigation.usersession.ChatDetail
import co.landero.luzia.core.navigation.usersession.FavoritesSignupModal
import co.landero.luzia.core.navigation.usersession.PersonalityProfile
import co.landero.luzia.foundation.networking.session.model.CreateTokenResponse
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * A full user favorites an answer in the chat; the chat's profile opens the Favorites route, which lists it: a tap
 * opens the chat at it, and deleting it in edit mode removes the message; each step is logged.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class FavoritesRouteTest {
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n
        else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun favoriteInChatIsListedAndDeletedFromFavorites() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        fun await(done: () -> Boolean) {
            for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }
        }
        val graph = (activity.application as RouteTestApp).generatedComponent() as AppComponent
        val sessions = graph.sessionRepository()
        runBlocking { runCatching { sessions.createGuestSession(0) } }
        await { sessions.userSession != null }
        sessions.userSession!!.let {
            val token = CreateTokenResponse(it.refreshToken, it.accessToken, it.sessionId, it.masterUserId, null)
            runBlocking { sessions.saveFullUserSession(token) }
        }
        await { sessions.userSession?.userType == UserType.FULL_USER }
        val fullUser = """{"userType":"FULL_USER"}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(
            Request.Builder().url(settings.server.baseUrl + "user/profile")
                .header("Authorization", "Bearer " + sessions.userSession!!.accessToken).patch(fullUser).build(),
        ).execute().close()
        val dao = graph.sessionHelper.messageDao
        val logged = mutableListOf<Pair<Any, Any?>>()
        val tracker = arrayOf(AnalyticsTracker::class.java)
        val recorder = Proxy.newProxyInstance(javaClass.classLoader, tracker) { _, m, args ->
            if (m.name == "trackRevenue" || m.name == "trackDeepLink") logged.add(args!![0] to args[1])
            if (m.name == "getConfig") analytics.ProviderType.FACEBOOK else null
        }
        AnalyticsRouter::class.java.getDeclaredField("providers").apply { isAccessible = true }
            .set(graph.analyticsRouterProvider.get(), listOf(recorder))
        val answer = MessageEntity(
            0, "LuzIA", "Paris is the capital", null, true, true, false, MessageType.Text, null, 1L, null, null, null,
            false, false, null, null, null, null,
        )
        val id = runBlocking { dao.insertMessage(answer) }
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val root = content.getChildAt(0) as RootForTest
        fun click(tag: String) {
            await { find(root.semanticsOwner.unmergedRootSemanticsNode, tag) != null }
            find(root.semanticsOwner.unmergedRootSemanticsNode, tag)!!.config[SemanticsActions.OnClick].action!!.invoke()
        }

        activity.navController.navigate(ChatDetail("LuzIA", isLannoTor = false))
        click("chatFavorite")
        await { runBlocking { dao.loadMessage(id) }?.isFavorite == true }
        assertTrue(runBlocking { dao.loadMessage(id) }!!.isFavorite)

        // The chat's profile opens its favorites.
        activity.navController.navigate(PersonalityProfile("LuzIA", false))
        click("personalityProfileFavorites")
        click("favoritesItem")
        await { activity.navController.currentDestination!!.hasRoute(ChatDetail::class) }
        assertEquals(id, activity.navController.currentBackStackEntry!!.toRoute<ChatDetail>().highlightId)
        activity.navController.popBackStack()
        click("favoritesEdit")
        click("favoritesSelect")
        click("favoritesDelete")
        await { runBlocking { dao.loadMessage(id) } == null }
        assertNull(runBlocking { dao.loadMessage(id) })
        val favorites = listOf(Favorites, FavoriteEditClicked, FavoriteSelectedInEdition, FavoriteEditConfirmation)
        assertEquals(favorites, logged.map { it.first }.filter { it in favorites }.distinct())
        val confirmation = logged.last { it.first == FavoriteEditConfirmation }.second as Map<*, *>
        assertEquals("[$id]", confirmation[AnalyticsParam.MessageIds])
    }

    @Test
    fun userWhoIsNotFullIsAskedToSignUp() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        activity.navController.navigate(co.landero.luzia.core.navigation.usersession.Favorites("LuzIA", false))
        for (i in 0 until 200) {
            if (activity.navController.currentDestination!!.hasRoute(FavoritesSignupModal::class)) break
            Thread.sleep(50)
            looper.idleFor(Duration.ofMillis(100))
        }
        assertTrue(activity.navController.currentDestination!!.hasRoute(FavoritesSignupModal::class))
    }
}
