/*
 * Exercises the own-profile edit route against the local server. It signs up, gives a second
 * account the username "bo" and patches the user's own profile. It also swaps the analytics
 * router's first tracker for a recording proxy. The test then opens ProfileEdit and checks the
 * recorded screen and the shown fields. It changes the visibility and confirms the server stores
 * it, and edits the name through its wizard step. It tries a taken username, which is refused,
 * then a free one, checking that each save returns to ProfileEdit and reaches the server.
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
import androidx.navigation.NavDestination.Companion.hasRoute
import app.di.AppComponent
import co.landero.luzia.core.navigation.usersession.Profile
import co.landero.luzia.core.navigation.usersession.ProfileEdit
import co.landero.luzia.core.navigation.usersession.ProfileEditItem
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
import testsupport.signUpWithGoogle
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The ProfileEdit and ProfileEditItem routes: the own profile's items and visibility, saved to the API;
 * the name and username items open their wizard steps, whose saves change them (a taken username refused) and close the route.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ProfileEditRouteTest {
    /**
     * Collects every Text value in the tree, depth-first and parent first.
     */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
    /**
     * Depth-first search for the first node carrying the tag, or null.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    /**
     * A blocking call with a bearer token. A null body is used for GET. The answer must parse as a
     * JSON object, or JSONObject throws.
     */
    private fun call(path: String, method: String, token: String, body: String?): JSONObject =
        OkHttpClient().newCall(Request.Builder().url(settings.server.baseUrl + path).header("Authorization", "Bearer $token")
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()).execute().use { JSONObject(it.body!!.string()) }

    @Test
    fun showsTheProfileSavesItsVisibilityAndEditsTheNameAndUsername() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val graph = (activity.application as RouteTestApp).generatedComponent() as AppComponent
        val looper = shadowOf(Looper.getMainLooper())
        // Bounded in time: a step's loading indicator may animate without end; the username check waits a second.
        fun settle() { Thread.sleep(50); looper.idleFor(java.time.Duration.ofMillis(100)) }
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; settle() } }
        // Signing up gives the account whose profile the route edits; its token authorizes the
        // server checks below.
        val token = graph.signUpWithGoogle("Ana Lima", "ana@example.com").accessToken
        // Another user, on their own device, holds the username "bo".
        val other = OkHttpClient().newCall(Request.Builder().url(settings.server.baseUrl + "auth/guest").header("X-DEVICE-KEY", "bo-phone")
            .post("{}".toRequestBody("application/json".toMediaType())).build()).execute().use { JSONObject(it.body!!.string()).getString("token") }
        // Taking "bo" from a different account is what makes the later attempt to use it fail.
        call("user/profile", "PATCH", other, """{"username":"bo"}""")
        // These values are on the server before the route loads, so the screen must show them.
        call("user/profile", "PATCH", token, """{"username":"ana","schoolName":"North High","privacy":"PUBLIC","isStudent":true}""")
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode
        fun click(tag: String) = find(tree(), tag)!!.config[SemanticsActions.OnClick].action!!.invoke()
        val screens = mutableListOf<Any?>() // the graph router's first (Firebase) tracker swapped for a recorder of screens
        // Replaces providers[0] of the router with a proxy that implements AnalyticsTracker.
        // getConfig reports the FIREBASE type, and trackDeepLink records its first argument into
        // screens. Every other call does nothing and returns null.
        @Suppress("UNCHECKED_CAST") (analytics.AnalyticsRouter::class.java.getDeclaredField("providers").apply { isAccessible = true }.get(((activity.application as RouteTestApp).generatedComponent() as AppComponent).analyticsRouterProvider.get()) as MutableList<Any>)[0] =
            java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.analytics2.AnalyticsTracker::class.java)) { _, m, a -> if (m.name == "getConfig") analytics.ProviderType.FIREBASE else { if (m.name == "trackDeepLink") screens.add(a[0]); null } }

        // Navigating should make the router report the ProfileEdition screen through the proxy.
        activity.navController.navigate(ProfileEdit)
        await { "North High" in texts(tree()) }
        assertTrue(screens.contains(app.profile.wizard.ProfileEdition.INSTANCE))
        assertTrue(texts(tree()).containsAll(listOf("Ana Lima", "ana", "North High")))
        // The view model shows the loaded profile's visibility first; a choice made before that is replaced.
        await { find(tree(), "profileEditPrivacy_PUBLIC")?.config?.getOrNull(SemanticsProperties.Selected) == true }
        // Choosing PRIVATE must save it to the server without any other action.
        click("profileEditPrivacy_PRIVATE")
        // The server is polled, since the save runs in the background.
        await { call("user/profile", "GET", token, null).optString("privacy") == "PRIVATE" }
        assertEquals("PRIVATE", call("user/profile", "GET", token, null).optString("privacy"))

        fun type(tag: String, text: String) = find(tree(), tag)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        click("profileEditItem_NAME")
        // The name step opens filled with the current name.
        await { find(tree(), "profileFillName")?.config?.getOrNull(SemanticsProperties.EditableText)?.text == "Ana Lima" }
        type("profileFillName", "Ana Maria")
        // Submit is ready once it no longer carries the Disabled property.
        await { find(tree(), "profileFillSubmit")?.config?.getOrNull(SemanticsProperties.Disabled) == null }
        click("profileFillSubmit")
        // Saving closes the step. The edit screen must then show the new name, which the server
        // also stores as nickname.
        await { activity.navController.currentDestination!!.hasRoute(ProfileEdit::class) && "Ana Maria" in texts(tree()) }
        assertEquals("Ana Maria", call("user/profile", "GET", token, null).optString("nickname"))
        click("profileEditItem_USERNAME")
        await { find(tree(), "profileFillUsername")?.config?.getOrNull(SemanticsProperties.EditableText)?.text == "ana" }
        // While a step is open, the destination is ProfileEditItem.
        assertTrue(activity.navController.currentDestination!!.hasRoute(ProfileEditItem::class))
        type("profileFillUsername", "bo")
        // The refusal is shown as a message on the step. The wait also covers the second-long
        // check noted above.
        await { "This username is taken." in texts(tree()) }
        assertTrue("This username is taken." in texts(tree()))
        type("profileFillUsername", "marta1")
        // A free username re-enables Submit.
        await { find(tree(), "profileFillSubmit")?.config?.getOrNull(SemanticsProperties.Disabled) == null }
        click("profileFillSubmit")
        await { activity.navController.currentDestination!!.hasRoute(ProfileEdit::class) }
        // The server now holds the new username, and the step has closed back to ProfileEdit.
        assertEquals("marta1", call("user/profile", "GET", token, null).optString("username"))
        assertTrue(activity.navController.currentDestination!!.hasRoute(ProfileEdit::class))
    }
}
