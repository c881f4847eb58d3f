package channel

import account.UserType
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
import co.landero.luzia.core.navigation.usersession.Profile
import co.landero.luzia.core.navigation.usersession.ProfileEdit
import co.landero.luzia.core.navigation.usersession.ProfileEditItem
import co.landero.luzia.foundation.networking.session.model.CreateTokenResponse
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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

/**
 * The ProfileEdit and ProfileEditItem routes: the own profile's items and visibility, saved to the API;
 * the username item opens its wizard step, whose save changes the username and closes the route.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ProfileEditRouteTest {
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    private fun call(path: String, method: String, token: String, body: String?): JSONObject =
        OkHttpClient().newCall(Request.Builder().url(settings.server.baseUrl + path).header("Authorization", "Bearer $token")
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()).execute().use { JSONObject(it.body!!.string()) }

    @Test
    fun showsTheProfileSavesItsVisibilityAndEditsTheUsername() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val sessions = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).sessionRepository()
        runBlocking { runCatching { sessions.createGuestSession(0) } }
        val looper = shadowOf(Looper.getMainLooper())
        // Bounded: a step's loading indicator may animate without end, so the looper is never idled.
        fun settle() { Thread.sleep(50); repeat(300) { if (!looper.isIdle) looper.runOneTask() } }
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; settle() } }
        await { sessions.userSession != null }
        // Profile updates are for signed-up users only: the session becomes a full user's.
        sessions.userSession!!.let { runBlocking { sessions.saveFullUserSession(CreateTokenResponse(it.refreshToken, it.accessToken, it.sessionId, it.masterUserId, null)) } }
        await { sessions.userSession?.userType == UserType.FULL_USER }
        val token = sessions.userSession!!.accessToken
        call("user/profile", "PATCH", token, """{"nickname":"Ana","username":"ana","schoolName":"North High","privacy":"PUBLIC","isStudent":true}""")
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode
        fun click(tag: String) = find(tree(), tag)!!.config[SemanticsActions.OnClick].action!!.invoke()
        val screens = mutableListOf<Any?>() // the graph router's first (Firebase) tracker swapped for a recorder of screens
        @Suppress("UNCHECKED_CAST") (analytics.AnalyticsRouter::class.java.getDeclaredField("providers").apply { isAccessible = true }.get(((activity.application as RouteTestApp).generatedComponent() as AppComponent).analyticsRouterProvider.get()) as MutableList<Any>)[0] =
            java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.analytics2.AnalyticsTracker::class.java)) { _, m, a -> if (m.name == "getConfig") analytics.ProviderType.FIREBASE else { if (m.name == "trackDeepLink") screens.add(a[0]); null } }

        activity.navController.navigate(ProfileEdit)
        await { "North High" in texts(tree()) }
        assertTrue(screens.contains(app.profile.wizard.ProfileEdition.INSTANCE))
        assertTrue(texts(tree()).containsAll(listOf("Ana", "ana", "North High")))
        // The view model shows the loaded profile's visibility first; a choice made before that is replaced.
        await { find(tree(), "profileEditPrivacy_PUBLIC")?.config?.getOrNull(SemanticsProperties.Selected) == true }
        click("profileEditPrivacy_PRIVATE")
        await { call("user/profile", "GET", token, null).optString("privacy") == "PRIVATE" }
        assertEquals("PRIVATE", call("user/profile", "GET", token, null).optString("privacy"))

        click("profileEditItem_USERNAME")
        await { find(tree(), "profileFillUsername") != null }
        assertTrue(activity.navController.currentDestination!!.hasRoute(ProfileEditItem::class))
        find(tree(), "profileFillUsername")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("marta1"))
        await { find(tree(), "profileFillSubmit")?.config?.getOrNull(SemanticsProperties.Disabled) == null }
        click("profileFillSubmit")
        await { activity.navController.currentDestination!!.hasRoute(ProfileEdit::class) }
        assertEquals("marta1", call("user/profile", "GET", token, null).optString("username"))
        assertTrue(activity.navController.currentDestination!!.hasRoute(ProfileEdit::class))
    }
}
